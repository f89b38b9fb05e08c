/*
 * Immutable pair of a category's display name and its id; it is Serializable, so a category can
 * travel whole in an intent or bundle.
 */
package com.briravia.wp8launcher.setting.model;

import java.io.Serializable;

/**
 * A class of online papers, as the server names it; its id asks for its papers.
 */
public class PaperCategory implements Serializable {
	private String name;
	private String classId;

	public PaperCategory(String name, String classId) {
		this.name = name;
		this.classId = classId;
	}

	public String getName() {
		return name;
	}

	public String getClassId() {
		return classId;
	}
}
