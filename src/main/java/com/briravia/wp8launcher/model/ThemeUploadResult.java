/*
 * Filled by UploadTask from the answer's status.code, failed flag and message. The message is ""
 * when the answer has none.
 */
package com.briravia.wp8launcher.model;

import com.app.common.model.ItemInfo;

/**
 * The answer to a theme upload: status.code 1 when the server took it, else its message says why
 * not.
 */
public class ThemeUploadResult extends ItemInfo {
    public final ResultStatus status = new ResultStatus();
    public String message;
}
