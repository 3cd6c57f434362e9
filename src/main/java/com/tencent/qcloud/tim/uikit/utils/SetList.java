package com.tencent.qcloud.tim.uikit.utils;

import java.util.ArrayList;

/**
 * A list that keeps each element once: adding an element it already holds changes nothing.
 */
public class SetList<T> extends ArrayList<T> {
    @Override
    public boolean add(T t) {
        return !contains(t) && super.add(t);
    }
}
