package com.zerog.ia.installer.util.service;

/**
 * The regular-expression evaluator that ServiceManagerWrapper names, by class, to the service
 * framework's RegexUtil. Nothing is called on it yet.
 */
public class RegexEvaluatorWrapper
{
}
