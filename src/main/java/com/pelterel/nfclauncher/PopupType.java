/*
 * Two popup kinds; fromOrdinal maps 0 or 1 back to a constant and throws IllegalArgumentException
 * for any other value.
 */
package com.pelterel.nfclauncher;

public enum PopupType {
	APP_LIST_POPUP, SETTING_POPUP;

	public static PopupType fromOrdinal(int ordinal) {
		for (PopupType type : values()) {
			if (type.ordinal() == ordinal) {
				return type;
			}
		}

		throw new IllegalArgumentException("Inllegal ordinal : " + ordinal);
	}
}
