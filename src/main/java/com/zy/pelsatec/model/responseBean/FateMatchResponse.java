package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * Fate match data of the home top entry "video_match"; video tells whether matching is by video.
 */
public class FateMatchResponse implements Serializable {
    private boolean video;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
