// Stand-in for OkGo's parameter map.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpParams {
    /**
     * Keeps one string per key, whereas OkGo's HttpParams keeps a list of values per key as well
     * as file parameters.
     */
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, boolean value) {
        values.put(key, String.valueOf(value));
    }

    public void putAll(HttpParams other) {
        values.putAll(other.values);
    }

    public void clear() {
        values.clear();
    }

    public Set<Map.Entry<String, String>> entries() {
        return values.entrySet();
    }
}
