package com.tencent.qcloud.tim.uikit.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Stores a list under one key of the given preferences as a JSON array.
 */
public class SharedPreferenceUtils {

    /** The list stored under key, or an empty list when none is stored. */
    public static <T> SetList<T> getListData(SharedPreferences prefs, String key, Class<T> cls) {
        SetList<T> list = new SetList<>();
        String json = prefs.getString(key, null);
        if (json == null || json.isEmpty()) return list;
        Gson gson = new Gson();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(e, cls));
        }
        return list;
    }

    public static <T> void putListData(SharedPreferences prefs, String key, List<T> list) {
        prefs.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
