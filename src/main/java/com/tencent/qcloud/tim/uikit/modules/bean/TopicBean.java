package com.tencent.qcloud.tim.uikit.modules.bean;

/** A moment topic (话题) of the feed's topic row. */
public class TopicBean implements java.io.Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
