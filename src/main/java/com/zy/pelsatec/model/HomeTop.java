package com.zy.pelsatec.model;

import com.zy.pelsatec.model.responseBean.FateMatchResponse;

import java.io.Serializable;

/**
 * An entry of the home top panel: key ("video_match", "task_reward", ...), title, subtitle, icon
 * and background resources, how it opens (type; 1 web page, 2 screen) with its target, a style
 * JSON text, and the fate data shown on the "video_match" entry.
 */
public class HomeTop implements Serializable {
    private String key;
    private String title;
    private String subTitle;
    private int icon;
    private int background;
    private int type;
    private String target;
    private String style;
    private FateMatchResponse fateData;

    public HomeTop(String key, String title, String subTitle, int icon, int background, int type,
                   String target, String style, FateMatchResponse fateData) {
        this.key = key;
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
        this.background = background;
        this.type = type;
        this.target = target;
        this.style = style;
        this.fateData = fateData;
    }

    public String getKey() {
        return key;
    }

    public FateMatchResponse getFateData() {
        return fateData;
    }

    public void setFateData(FateMatchResponse fateData) {
        this.fateData = fateData;
    }

    public String getName() {
        return title;
    }

    public String getDsp() {
        return subTitle;
    }

    public int getIcon() {
        return icon;
    }

    public int getBackImg() {
        return background;
    }

    public int getJumpType() {
        return type;
    }

    public String getJumpUrl() {
        return target;
    }

    /** The style JSON (HomeItemBean). */
    public String getExtra() {
        return style;
    }
}
