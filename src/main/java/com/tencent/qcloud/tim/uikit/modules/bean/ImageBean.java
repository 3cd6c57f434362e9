package com.tencent.qcloud.tim.uikit.modules.bean;

/** One picture of a photo grid: its URL. */
public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
