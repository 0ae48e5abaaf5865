/*
 * Image upload model that BaseModel reads through its getters. toParts sends image as a JPEG file
 * part and width and height as text, sending 0 when they are unset. title and description are sent
 * only when they are non-empty.
 */
package com.pelterel.util.http;

public class ImageAttachment extends BaseModel {

	private static final long serialVersionUID = 1L;

	private int width;
	private int height;
	private String title;
	private String description;
	private byte[] image;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTitle(String text) {
		title = text;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String desc) {
		this.description = desc;
	}

	public String getDescription() {
		return description;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte[] getImage() {
		return image;
	}
}
