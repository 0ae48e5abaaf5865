/*
 * Pairs a form field name with its content body; BaseModel.toParts creates these, and
 * HttpHelper.postMultipart adds each one as a multipart part.
 */
package com.pelterel.util.http;

import org.apache.http.entity.mime.content.ContentBody;

public class FormPart {

	private String name;
	private ContentBody part;

	public String getName() {
		return name;
	}

	public void setPart(ContentBody part) {
		this.part = part;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ContentBody getPart() {
		return part;
	}
}
