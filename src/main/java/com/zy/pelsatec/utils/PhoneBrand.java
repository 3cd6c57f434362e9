package com.zy.pelsatec.utils;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/**
 * The phone maker, for picking its push service. Honor phones count as Honor only, not as Huawei.
 */
public final class PhoneBrand {

    private PhoneBrand() {
    }

    public static boolean isXiaomi() {
        return RomUtils.isXiaomi();
    }

    public static boolean isHuawei() {
        return RomUtils.isHuawei() && !isHonor();
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return RomUtils.isVivo();
    }

    public static boolean isOppo() {
        return RomUtils.isOppo();
    }
}
