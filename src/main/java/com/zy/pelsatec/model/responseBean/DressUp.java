package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * A decoration resource of a user (type 2 avatar frame, 4 medal, ...).
 */
public class DressUp implements Serializable {
    private int type;
    private String url;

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
}
