package com.brirator.core.common.util;

import java.util.HashMap;
import java.util.Map;

/** A JSON object as read by Gson, with typed reads. */
public class StringMap extends HashMap<String, Object> {

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getMap(String key) {
        return (Map<String, Object>) get(key);
    }
}
