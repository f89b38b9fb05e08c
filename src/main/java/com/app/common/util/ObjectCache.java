/*
 * Keeps one static HashMap for the whole process, and shown code never empties it. Note that put
 * takes the value before the key.
 */
package com.app.common.util;

import java.util.HashMap;

/**
 * Answers kept by key for this run, so a screen opened again shows the last list at once.
 */
public class ObjectCache {
    private static final HashMap<String, Object> objects = new HashMap<String, Object>();

    public static Object get(String key) {
        return objects.get(key);
    }

    public static void put(Object value, String key) {
        objects.put(key, value);
    }
}
