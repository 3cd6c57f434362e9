package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * One banner of a placement: the picture shown, its title and where a click leads (a web link, a
 * fixed dialog key or an activity class name).
 */
public class BannerBean implements Serializable {
    private int id;
    /** The banner's kind (the conversation list pins types 12, 20 and 25 as notices). */
    private int type;
    private String coverImageUrl;
    /** The small picture of a notice pinned in the conversation list. */
    private String coverImageUrl2;
    private String title;
    private String redirectUrl;
    /** A picture of the app's own (DynamicHeaderView's default couples' banners), when there is no coverImageUrl. */
    private int imageRes;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCoverImageUrl2() {
        return coverImageUrl2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
