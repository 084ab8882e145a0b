package com.aldenor.utils;

/**
 * Shared default values. DEFAULT_BOOLEAN and flag are the same default, boxed and plain: the
 * search bar (setting "withSearchFragment") is shown unless the configuration says otherwise.
 */
public class Sentinels {

	public static final boolean flag = true;

	public static final Boolean DEFAULT_BOOLEAN = Boolean.valueOf(flag);
}
