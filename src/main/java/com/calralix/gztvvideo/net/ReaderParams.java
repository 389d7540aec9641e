/*
 * Gathers key/value pairs in a TreeMap, so the JSON keys come out in sorted order, and adds the
 * token each time the map is serialised. A later put with an existing key replaces the earlier
 * value, so one object can be reused across requests with changing values.
 */
package com.calralix.gztvvideo.net;

import android.content.Context;

import com.calralix.gztvvideo.utils.UserUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Collects a request's parameters and turns them into the JSON body, with the user's token.
 */
public class ReaderParams {
    private Context context;
    private final Map<String, Object> map = new TreeMap<>();

    public ReaderParams(Context context) {
        this.context = context;
    }

    public void putExtraParams(String key, String value) {
        map.put(key, value);
    }

    public void putExtraParams(String key, int value) {
        map.put(key, value);
    }

    public void putExtraParams(String key, long value) {
        map.put(key, value);
    }

    public String generateParamsJson() {
        if (context != null) {
            // The token is read afresh on every call. After destroy the context is null, so no
            // token is added.
            map.put("token", UserUtils.getToken(context));
        }
        return HttpUtils.getGson().toJson(map);
    }

    public void destroy() {
        map.clear();
        context = null;
    }
}
