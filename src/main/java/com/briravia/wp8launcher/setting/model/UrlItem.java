/*
 * Immutable triple fixed in the constructor. There are no setters, so changing a link means
 * building a new item, and nulls are kept as given.
 */
package com.briravia.wp8launcher.setting.model;

/**
 * A link of the search screen's pages: the category whose page shows it, its name and its URL.
 */
public class UrlItem {
	private final String category;
	private final String name;
	private final String url;

	public UrlItem(String category, String name, String url) {
		this.category = category;
		this.name = name;
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
