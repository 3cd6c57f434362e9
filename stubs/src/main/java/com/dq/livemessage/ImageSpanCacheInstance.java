// Stand-in for the live-message span cache (com.dq.livemessage), not served by any registry: a
// plain stand-in that keeps rendered badge spans in memory, keyed by text, by type and by medal.
package com.dq.livemessage;

import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;

public class ImageSpanCacheInstance {

    private static final ImageSpanCacheInstance INSTANCE = new ImageSpanCacheInstance();

    private final Map<String, ImageSpan> keySpans = new HashMap<>();
    private final Map<Integer, ImageSpan> typeSpans = new HashMap<>();
    private final Map<String, ImageSpan> medalSpans = new HashMap<>();

    private ImageSpanCacheInstance() {
    }

    public static ImageSpanCacheInstance getInstance() {
        return INSTANCE;
    }

    public synchronized ImageSpan getKeySpan(String key) {
        return keySpans.get(key);
    }

    public synchronized void putKeySpan(String key, ImageSpan span) {
        keySpans.put(key, span);
    }

    public synchronized ImageSpan getTypeSpan(int type) {
        return typeSpans.get(type);
    }

    public synchronized void putTypeSpan(int type, ImageSpan span) {
        typeSpans.put(type, span);
    }

    public synchronized ImageSpan getMedalSpan(String level, String name) {
        return medalSpans.get(medalKey(level, name));
    }

    public synchronized void putMedalSpan(String level, String name, ImageSpan span) {
        medalSpans.put(medalKey(level, name), span);
    }

    private static String medalKey(String level, String name) {
        return level + "\u0000" + name;
    }
}
