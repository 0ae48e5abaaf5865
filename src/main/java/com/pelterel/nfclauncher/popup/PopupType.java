/*
 * Process-wide holder, made on first getInstance, of which popup PopupBaseActivity should build;
 * type stays 0, APP_LIST, until setType is called.
 */
package com.pelterel.nfclauncher.popup;

public class PopupType {
	public static final int APP_LIST	= 0;
	public static final int SETTING		= 1;
	
	private static PopupType instance;
	private int type;
	
	public static PopupType getInstance() {
		if (instance == null)
			instance = new PopupType();
		return instance;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
}
