package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zy.gamlib.base.BaseApplication;

/**
 * Builds text in which chosen parts are coloured and, when a listener is given, clickable. Each
 * part is looked up at its first occurrence; a part not found in the text is left out. A clickable
 * part only receives taps when its TextView has a LinkMovementMethod.
 */
public class ColorTextUtils {

    /** Told which highlighted part was tapped. */
    public interface OnSpanClickListener {
        void onSpanClick(String text);
    }

    /** Colours {@code part} with {@code color} ("#RRGGBB"; empty for no colour) at {@code textSizeDp}. */
    public static SpannableStringBuilder setSignalSpanClick(String text, String part, String color, int textSizeDp,
                                                            View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(nonNull(text));
        int start = indexOf(text, part);
        if (start < 0) {
            return builder;
        }
        int end = start + part.length();
        builder.setSpan(new AbsoluteSizeSpan(textSizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        applyColor(builder, start, end, parseColor(color), listener);
        return builder;
    }

    /** Colours {@code part} with {@code color} ("#RRGGBB"; empty for no colour). */
    public static SpannableStringBuilder setSignalSpanClick(String text, String part, String color,
                                                            View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(nonNull(text));
        int start = indexOf(text, part);
        if (start >= 0) {
            applyColor(builder, start, start + part.length(), parseColor(color), listener);
        }
        return builder;
    }

    /** Colours {@code part} with the colour resource {@code colorRes}. */
    public static SpannableStringBuilder setSignalSpanClick(String text, String part, int colorRes,
                                                            View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(nonNull(text));
        int start = indexOf(text, part);
        if (start >= 0) {
            applyColor(builder, start, start + part.length(), resolveColor(colorRes), listener);
        }
        return builder;
    }

    /** Colours every one of {@code parts} with the colour resource {@code colorRes}. */
    public static SpannableStringBuilder setSignalSpanClick(String text, int colorRes, View.OnClickListener listener,
                                                            String... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(nonNull(text));
        Integer color = resolveColor(colorRes);
        if (parts != null) {
            for (String part : parts) {
                int start = indexOf(text, part);
                if (start >= 0) {
                    applyColor(builder, start, start + part.length(), color, listener);
                }
            }
        }
        return builder;
    }

    /**
     * Colours every one of {@code parts} with the colour resource {@code colorRes}; a tap on one
     * passes that part's text to {@code listener}.
     */
    public static SpannableStringBuilder setSpanClick(String text, int colorRes, final OnSpanClickListener listener,
                                                      String[] parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(nonNull(text));
        Integer color = resolveColor(colorRes);
        if (parts != null) {
            for (final String part : parts) {
                int start = indexOf(text, part);
                if (start < 0) {
                    continue;
                }
                View.OnClickListener click = listener == null ? null : v -> listener.onSpanClick(part);
                applyColor(builder, start, start + part.length(), color, click);
            }
        }
        return builder;
    }

    /** Gives {@code part} the text colour {@code textColor} on the background {@code bgColor} (colour ints). */
    public static SpannableStringBuilder setStrSpanClick(String text, String part, int textColor, int bgColor,
                                                         View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(nonNull(text));
        int start = indexOf(text, part);
        if (start < 0) {
            return builder;
        }
        int end = start + part.length();
        builder.setSpan(new BackgroundColorSpan(bgColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        applyColor(builder, start, end, textColor, listener);
        return builder;
    }

    private static void applyColor(SpannableStringBuilder builder, int start, int end, final Integer color,
                                   final View.OnClickListener listener) {
        if (listener != null) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    if (color != null) {
                        paint.setColor(color);
                    }
                    paint.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (color != null) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int indexOf(String text, String part) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(part)) {
            return -1;
        }
        return text.indexOf(part);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Integer resolveColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.Companion.getAppContext(), colorRes);
    }
}
