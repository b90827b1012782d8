package com.zerog.ia.api.pub;

/**
 * Thrown when the bundled Java VM was asked for but this installer cannot install one.
 */
public class CannotInstallJREException extends Exception
{
    /**
     * The message says why no VM can be installed.
     */
    public CannotInstallJREException(String message)
    {
        super(message);
    }
}
