/*
 * Factory bound to ScreenStateChecker: each create call returns a new ScreenStateInformer, which
 * DependencyManager then field-injects, so every lookup gets a fresh object.
 */
package com.aldenor.core;

import com.aldenor.interfaces.ObjectFactory;
import com.aldenor.interfaces.ScreenStateChecker;
import com.aldenor.lockScreen.ui.ScreenStateInformer;

class ScreenStateFactory implements ObjectFactory
{
    final ServiceModule registry;

    ScreenStateFactory(ServiceModule registry)
    {
        this.registry = registry;
    }

    public ScreenStateChecker createStateInformer()
    {
        return new ScreenStateInformer();
    }

    @Override
    public Object create()
    {
        return createStateInformer();
    }
}
