package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * A decoration resource of a user (type 2 avatar frame, 4 medal, ...).
 */
public class DressUp implements Serializable {
    private int type;
    private String url;
    /** A ride's name, its owner and the md5 of its effect file (type 6). */
    private String name;
    private String userId;
    private String md5;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getMd5() {
        return md5;
    }
}
