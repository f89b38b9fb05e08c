/*
 * Carries its payload as a plain Object, so a reader casts it to the type it expects.
 */
package com.briravia.wp8launcher.data;

import com.app.common.model.ItemInfo;

/**
 * A server's answer: whether it failed, and the object it carries.
 */
public class ResponseData extends ItemInfo {
    public Object data;

    public Object getData() {
        return data;
    }
}
