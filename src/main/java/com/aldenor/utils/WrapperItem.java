package com.aldenor.utils;

public class WrapperItem extends ConfigurationEntry {

	public ConfigurationEntry getInner() {
		return inner;
	}

	protected WrapperItem() {
		super(null, null, null);
	}

	private ConfigurationEntry inner;
}
