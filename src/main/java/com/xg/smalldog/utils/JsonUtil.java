/*
 * Thin static wrappers around one shared Gson instance for turning JSON into beans or lists and
 * beans back into JSON.
 */
package com.xg.smalldog.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson wrapper for beans read from the server and kept in preferences.
 */
public class JsonUtil {
    /**
     * One Gson for all calls, kept for the life of the process instead of being built per call.
     */
    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        // Fields are matched to JSON keys by name through Gson's reflection.
        return GSON.fromJson(json, clazz);
    }

    /**
     * The list type comes from a TypeToken, so the elements keep their bean class. Raw, as
     * callers both cast the result and assign it to a typed list.
     */
    @SuppressWarnings("rawtypes")
    public static List parseJsonToList(String json, Type type) {
        // Passing a bare List.class instead of a TypeToken type would make the elements Gson maps
        // rather than beans.
        return GSON.fromJson(json, type);
    }

    public static String parseObjectToJson(Object object) {
        return GSON.toJson(object);
    }
}
