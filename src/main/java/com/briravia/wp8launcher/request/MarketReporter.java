/*
 * Sends one fire-and-forget GET on a background thread. setUrl and setParams must be called before
 * execute, and nothing reports back.
 */
package com.briravia.wp8launcher.request;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Tells the theme server, off the main thread, that a theme is being taken from the store: it
 * asks the theme's URL with the given parameters and reads nothing of the answer.
 */
public class MarketReporter extends AsyncTask<Void, Void, Void> {
    private String url;
    private String params;

    public MarketReporter(Context context) {
    }

    public MarketReporter setUrl(String url) {
        this.url = url;
        return this;
    }

    public MarketReporter setParams(String params) {
        this.params = params;
        return this;
    }

    protected Void doInBackground(Void... unused) {
        // Example: "t.aspx?id=7" with params "a=1" asks "t.aspx?id=7&a=1", while "t.aspx" gives
        // "t.aspx?a=1". The body is read to its end so the whole answer is taken.
        try (InputStream in = new URL(url + (url.contains("?") ? "&" : "?") + params).openStream()) {
            in.readAllBytes();
        } catch (Exception e) {
            // a lost report changes nothing for the user
        }
        return null;
    }
}
