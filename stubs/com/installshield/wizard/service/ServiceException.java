/*
 * Stand-in for the outside service framework's checked exception (no registry serves it): thrown
 * when a wizard service cannot do what was asked.
 */
package com.installshield.wizard.service;

public class ServiceException extends Exception
{
    public ServiceException()
    {
    }

    public ServiceException(String message)
    {
        super(message);
    }
}
