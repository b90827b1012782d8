/*
 * Stand-in for the outside service framework's URL stream handler factory (no registry serves
 * it). It serves no protocol of its own, so the JVM's own handlers open every URL.
 */
package com.installshield.boot.streamhandler;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class ISMPURLStreamHandlerFactory implements URLStreamHandlerFactory
{
    public URLStreamHandler createURLStreamHandler(String protocol)
    {
        return null;
    }
}
