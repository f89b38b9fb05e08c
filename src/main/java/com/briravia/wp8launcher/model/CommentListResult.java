/*
 * Holds one page of comments in server order, filled by CommentListLoader.parse. Starts empty.
 */
package com.briravia.wp8launcher.model;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.model.ThemeComment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a theme's comments.
 */
public class CommentListResult extends ItemInfo {
    public final List<ThemeComment> comments = new ArrayList<ThemeComment>();
}
