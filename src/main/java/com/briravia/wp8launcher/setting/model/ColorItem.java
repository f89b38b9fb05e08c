/*
 * Holds one colour value and the name shown for it as two mutable fields, filled through the
 * setters.
 */
package com.briravia.wp8launcher.setting.model;

/**
 * A colour of the picker with the name shown for it.
 */
public class ColorItem {
	private int color;
	private String name;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
