/*
 * Eagerly created singleton that wraps one Gson instance; gsonToEntity parses JSON text into an
 * object of the requested class through it.
 */
package com.ixdelin.scrcpy.util;

import com.google.gson.Gson;

/**
 * One shared Gson for the cast messages.
 */
public final class GsonUtil {
    private static final GsonUtil INSTANCE = new GsonUtil();

    private final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T gsonToEntity(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
