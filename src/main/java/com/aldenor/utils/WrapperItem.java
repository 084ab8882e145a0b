/*
 * A ConfigurationEntry that holds another entry and passes null for each parent constructor
 * argument.
 */
package com.aldenor.utils;

public class WrapperItem extends ConfigurationEntry {

	public ConfigurationEntry getInner() {
		return inner;
	}

	protected WrapperItem(ConfigurationEntry inner) {
		super(null, null, null);
		this.inner = inner;
	}

	private ConfigurationEntry inner;
}
