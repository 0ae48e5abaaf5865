package com.pelterel.util.http;

/**
 * Pairs a form field name with its body for postMultipart.
 */
public class FormPart {

	private String name;
	private a.a.a.a.a.a.c part;

	public String getName() {
		return name;
	}

	public void setPart(a.a.a.a.a.a.c part) {
		this.part = part;
	}

	public void setName(String name) {
		this.name = name;
	}

	public a.a.a.a.a.a.c getPart() {
		return part;
	}
}
