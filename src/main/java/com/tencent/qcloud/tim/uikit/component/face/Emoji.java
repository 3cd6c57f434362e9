/*
 * Holds the data of one emoji panel entry, with a getter and setter for each field. No method
 * checks or converts values, so callers must keep imageUrl and pathSource consistent with each
 * other. RecentEmojiManager stores lists of these as JSON through Gson, which writes these private
 * fields under their names, so renaming a field stops stored values from being read back into it.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import java.io.Serializable;

/**
 * One entry of the emoji panels: a small emoji (filter is its text code), a built-in game emoji
 * (imageUrl is a drawable id) or a GIF emoticon (imageUrl is its URL). pathSource says where
 * imageUrl points: "asset", "resources" or "url".
 */
public class Emoji implements Serializable {
    private String id;
    private String desc;
    /**
     * For character emojis, FaceManager sets this to the character itself. FaceGVAdapter shows it
     * as the cell's text when pathSource is "asset".
     */
    private String filter;
    /**
     * This is typed Object because it holds either a drawable id or a URL string. After a Gson
     * round trip through RecentEmojiManager, a numeric id comes back as a Double.
     */
    private Object imageUrl;
    /**
     * FaceGVAdapter compares this with "asset" exactly. Any other value, including null, makes the
     * cell load imageUrl as a picture.
     */
    private String pathSource;
    private int width;
    private int height;
    private int emoticonId;
    private long updateTime;
    private String md5;
    private int selectIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPathSource() {
        return pathSource;
    }

    public void setPathSource(String pathSource) {
        this.pathSource = pathSource;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getEmoticonId() {
        return emoticonId;
    }

    public void setEmoticonId(int emoticonId) {
        this.emoticonId = emoticonId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
