package com.zerog.ia.installer;

/**
 * The outcome of an install step: a message and a status code, with the name and directory of the
 * file it concerns.
 */
public class IAStatus
{
    public String message;
    public int code;
    /**
     * Both stay null until set, since a status need not concern a file.
     */
    public String destinationName = null;
    public String destinationPath = null;

    public IAStatus(String message, int code)
    {
        this.message = message;
        this.code = code;
    }

    public void setDestinationName(String destinationName)
    {
        this.destinationName = destinationName;
    }

    public void setDestinationPath(String destinationPath)
    {
        this.destinationPath = destinationPath;
    }
}
