/*
 * Runtime field marker; DependencyManager.inject fills each marked field that is still null.
 */
package com.aldenor.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Inject
{

}
