/*
 * Stand-in for the outside service framework's regular-expression helper (no registry serves it):
 * it keeps the evaluator class the framework is told to use.
 */
package com.installshield.util.regex;

public class RegexUtil
{
    private static Class evaluatorClass = null;

    public static void setRegexEvaluatorClass(String className) throws ClassNotFoundException
    {
        evaluatorClass = Class.forName(className);
    }
}
