package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.List;

/**
 * A notice shown as a sliding banner over the current screen, or in the family-recruit ticker: its HTML
 * content, where and to whom it may show, its layout (dp) and what a tap opens.
 */
public class NotifyBarrageMessage {

    /** Where a tap leads: type "app", "h5", "gift", "family", "family_chat", "live" or "voice", and its target. */
    public static class SkipParam {
        private String type;
        private String uri;

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }
    }

    private String key;
    private String content;
    /** Screens the notice may show on; empty means any. */
    private List<String> showPositions;
    /** 1 men only, 2 women only, anything else everyone. */
    private int showGender;
    /** When not empty, only these users see it. */
    private List<String> toUserIds;
    private List<String> excludeUserIds;
    /** "middle" centres the text; otherwise it scrolls. */
    private String txtLocation;
    private float paddingLeft;
    private float paddingRight;
    private float marginLeft;
    private float bgHeight;
    private String bgUri;
    /** Seconds the notice stays. */
    private int showTime;
    private SkipParam skipParam;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getShowPositions() {
        return showPositions;
    }

    public int getShowGender() {
        return showGender;
    }

    public List<String> getToUserIds() {
        return toUserIds;
    }

    public List<String> getExcludeUserIds() {
        return excludeUserIds;
    }

    public String getTxtLocation() {
        return txtLocation;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getBgHeight() {
        return bgHeight;
    }

    public String getBgUri() {
        return bgUri;
    }

    public int getShowTime() {
        return showTime;
    }

    public SkipParam getSkipParam() {
        return skipParam;
    }

}
