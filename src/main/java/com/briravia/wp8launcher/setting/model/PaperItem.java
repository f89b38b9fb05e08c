/*
 * Carries every field a paper screen may need, local or online, as one mutable bean. id is public
 * and has no getter, and type can only be set here. Equality and hashing rest on id plus path, so
 * lists and sets treat two items as the same paper only when both match.
 */
package com.briravia.wp8launcher.setting.model;

import java.io.Serializable;

/**
 * A wallpaper or lock-screen paper: a file of the app or the assets (path and key name it), or an
 * online one with its thumbnail, preview (path), full image (original) and download URLs. Sent
 * whole between screens.
 */
public class PaperItem implements Serializable {
	public int id;
	private String name;
	private String path;
	private String key;
	private String paperId;
	private String thumbUrl;
	private String original;
	private String url;
	// The theme detail gives 1 to its wallpaper and lock pictures.
	private int type;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The server's id of the paper, which the settings store for the one in use.
	 */
	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	/**
	 * The full image; for a paper of the app or the assets, its key, which is stored when it is
	 * applied.
	 */
	public String getOriginal() {
		// Falls back to key whenever original is null. An online item with no original set
		// therefore also reports its key, which may be null as well.
		return original != null ? original : key;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getUrl() {
		return url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// A list keeps one entry per paper: the same id with the same file.
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PaperItem))
			return false;
		PaperItem other = (PaperItem) o;
		// Both the ids and the paths must match, with two null paths counting as equal. Two items
		// with id 3 and no path are equal, but id 3 with two different paths is not.
		return id == other.id && (path == null ? other.path == null : path.equals(other.path));
	}

	@Override
	public int hashCode() {
		// Hashing by id alone keeps equal items in one bucket. Items that differ only in path
		// share a hash but still stay distinct.
		return id;
	}
}
