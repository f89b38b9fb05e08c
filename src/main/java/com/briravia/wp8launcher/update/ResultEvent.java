/*
 * Holds one version code, made by ActivityHelper when the server's code is higher than the
 * installed one.
 */
package com.briravia.wp8launcher.update;

/**
 * An update check's finding: the version code the server offers.
 */
public class ResultEvent {
    public final int versionCode;

    public ResultEvent(int versionCode) {
        this.versionCode = versionCode;
    }
}
