package com.zerog.ia.installer.util;

import java.util.Hashtable;

import unnamed.Updatable;

/**
 * The one store of installer variables. A name with or without the surrounding '$' is the same
 * variable.
 */
public class VariableFacade
{
    private static VariableFacade instance;

    private Hashtable variables = new Hashtable();

    /**
     * Synchronized so two threads cannot make two stores.
     */
    public static synchronized VariableFacade getInstance()
    {
        if (instance == null)
        {
            instance = new VariableFacade();
        }
        return instance;
    }

    private static String plainName(String name)
    {
        // "$USER_INSTALL_DIR$" and "USER_INSTALL_DIR" name one variable; a lone "$" stays as
        // written.
        if (name.length() > 1 && name.startsWith("$") && name.endsWith("$"))
        {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    public Object getVariable(String name)
    {
        return variables.get(plainName(name));
    }

    /**
     * Sets a variable. When the current value is an Updatable it takes the new value through
     * update(), unless the new value is itself an Updatable, which replaces it.
     */
    public void setVariable(String name, Object value)
    {
        Object current = variables.get(plainName(name));
        // An Updatable keeps its identity and takes the value, even null; only another Updatable
        // replaces it.
        if (current instanceof Updatable && !(value instanceof Updatable))
        {
            ((Updatable) current).update(value);
        }
        else if (value == null)
        {
            // Null removes, since a Hashtable holds no null values.
            variables.remove(plainName(name));
        }
        else
        {
            variables.put(plainName(name), value);
        }
    }

    public Object removeVariable(String name)
    {
        return variables.remove(plainName(name));
    }

    /**
     * Replaces each $NAME$ that is set by its value; an unknown one stays as written.
     */
    public String substitute(String text)
    {
        if (text == null)
        {
            return null;
        }
        StringBuffer result = new StringBuffer();
        int start = 0;
        while (true)
        {
            // Pairs '$' marks left to right; an unpaired mark ends the scan and stays as written.
            int open = text.indexOf('$', start);
            int close = open < 0 ? -1 : text.indexOf('$', open + 1);
            if (close < 0)
            {
                break;
            }
            Object value = variables.get(text.substring(open + 1, close));
            if (value != null && value.toString() != null)
            {
                result.append(text.substring(start, open)).append(value.toString());
                // The value is not rescanned, so a '$' inside it is left alone.
                start = close + 1;
            }
            else
            {
                result.append(text.substring(start, close));
                // The closing '$' of an unknown name opens the next: "$A$B$" with only B set to x
                // gives "$Ax".
                start = close;
            }
        }
        return result.append(text.substring(start)).toString();
    }
}
