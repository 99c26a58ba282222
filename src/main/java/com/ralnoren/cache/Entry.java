/*
 * Plain holder of four private strings: key, value, extra and note, each written through its own
 * setter.
 */
package com.ralnoren.cache;

public class Entry {

	private String key;
	private String value;
	private String extra;
	private String note;

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String v) {
		this.value = v;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
