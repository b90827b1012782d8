/*
 * Stand-in for the outside service framework's service loader (no registry serves it): it reads
 * a services file of "service class = implementation class" lines and builds a manager holding one
 * instance of each implementation.
 */
package com.installshield.wizard.service;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import com.zerog.interfaces.service.ServiceManager;

public class ServiceManagerLoader
{
    public static ServiceManager loadServiceManager(String path) throws ServiceException
    {
        if (path == null)
        {
            throw new ServiceException("no services file");
        }
        Properties list = new Properties();
        try
        {
            InputStream in = new FileInputStream(path);
            try
            {
                list.load(in);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            throw new ServiceException("cannot read services file " + path + ": " + e);
        }
        ServiceManagerImpl manager = new ServiceManagerImpl();
        Enumeration names = list.propertyNames();
        while (names.hasMoreElements())
        {
            String name = (String) names.nextElement();
            String impl = list.getProperty(name).trim();
            try
            {
                Class cls = Class.forName(name);
                Object service = Class.forName(impl).newInstance();
                if (!cls.isInstance(service))
                {
                    throw new ServiceException(impl + " is not a " + name);
                }
                manager.addService(cls, service);
            }
            catch (ServiceException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new ServiceException("cannot load service " + name + ": " + e);
            }
        }
        return manager;
    }
}
