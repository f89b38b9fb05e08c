package com.briravia.wp8launcher.data;

/**
 * A server's answer: whether it failed, and the object it carries.
 */
public class ResponseData {
    public boolean failed;
    public Object data;

    public boolean isFailed() {
        return failed;
    }

    public Object getData() {
        return data;
    }
}
