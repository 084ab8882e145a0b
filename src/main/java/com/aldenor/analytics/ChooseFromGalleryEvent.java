package com.aldenor.analytics;

/**
 * An item was picked from an online gallery, with its id, name and position in the list.
 */
public class ChooseFromGalleryEvent extends Event {
	/** Logo gallery. */
	public static final int KIND_ONE = 1;
	/** Background gallery. */
	public static final int KIND_TWO = 2;
	/** Sound gallery. */
	public static final int KIND_THREE = 3;
	/** RSS gallery. */
	public static final int KIND_FOUR = 4;

	private int kind;
	private String itemId;
	private String itemName;
	private int position;

	public ChooseFromGalleryEvent(int kind, String itemId, String itemName, int position) {
		super(EventType.CHOOSE_FROM_GALLERY_EVENT_ID.getEventId());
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
