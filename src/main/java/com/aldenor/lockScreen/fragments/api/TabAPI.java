/*
 * Creates an IFragment by loading a class from its fully qualified name and calling its
 * no-argument constructor.
 */
package com.aldenor.lockScreen.fragments.api;

import com.aldenor.lockScreen.IFragment;

public class TabAPI
{
    public static IFragment load(String fragmentClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
       return (IFragment)Class.forName(fragmentClassName).newInstance();
    }
}
