package com.aldenor.analytics;

/**
 * A media source on the device was chosen. The mic and mp3 choices carry an empty id and name
 * and position -1.
 */
public class ChooseFromLocalResourceEvent extends Event {
	/** Image gallery. */
	public static final int KIND_ONE = 1;
	/** Camera. */
	public static final int KIND_TWO = 2;
	/** Microphone recording. */
	public static final int KIND_THREE = 3;
	/** Audio file. */
	public static final int KIND_FOUR = 4;

	private int kind;
	private String itemId;
	private String itemName;
	private int position;

	public ChooseFromLocalResourceEvent(int kind, String itemId, String itemName, int position) {
		super(EventType.CHOOSE_FROM_LOCAL_RESOURCE_EVENT_ID.getEventId());
		this.kind = kind;
		this.itemId = itemId;
		this.itemName = itemName;
		this.position = position;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + kind + "*" + itemId + "*" + itemName + "*" + position;
	}
}
