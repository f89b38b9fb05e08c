/*
 * Immutable value. All three strings are fixed in the constructor without checks, so any of them
 * is null if the caller passes null.
 */
package com.briravia.wp8launcher.setting.model;

/**
 * A search engine the server offers: its name, the URL the encoded query is appended to, and its
 * icon.
 */
public class SearchEngine {
	private final String name;
	private final String url;
	private final String iconUrl;

	public SearchEngine(String name, String url, String iconUrl) {
		this.name = name;
		this.url = url;
		this.iconUrl = iconUrl;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
