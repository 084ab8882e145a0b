package com.aldenor.utils;

/**
 * Holds the settings of one queued image request until ImageResourceManager starts it. Every
 * setter returns this, so the options can be built in one chain.
 */
public class TooltipOptions {

	private String title;
	private Runnable action;
	private Boolean enabled;
	private int priority;
	private int duration;
	private boolean cancelable;

	public TooltipOptions setTitle(String title) {
		this.title = title;
		return this;
	}

	public TooltipOptions setAction(Runnable action) {
		this.action = action;
		return this;
	}

	public TooltipOptions setEnabled(Boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public TooltipOptions setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public TooltipOptions setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public TooltipOptions setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public Runnable getAction() {
		return action;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public int getPriority() {
		return priority;
	}

	public int getDuration() {
		return duration;
	}

	public boolean isCancelable() {
		return cancelable;
	}
}
