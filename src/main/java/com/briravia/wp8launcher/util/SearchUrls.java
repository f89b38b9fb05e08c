package com.briravia.wp8launcher.util;

/**
 * The built-in search engines, used until the server's list arrives: Baidu for channel 1, unless
 * engine 1 (Google) is preferred, and Google for the other channels.
 */
public class SearchUrls {
    public static String getSearchUrl(int fromId, int engineIndex) {
        if (fromId == 1 && engineIndex != 1)
            return "http://www.baidu.com/s?wd=";
        return "http://www.google.com/search?q=";
    }
}
