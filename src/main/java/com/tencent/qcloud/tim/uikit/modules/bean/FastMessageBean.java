package com.tencent.qcloud.tim.uikit.modules.bean;

import java.io.Serializable;

/**
 * One ready-made greeting of the user (a word, a voice clip or a photo) as the greeting records
 * (request 59) list it; check and play are the list's own selection and playing marks.
 */
public class FastMessageBean implements Serializable {
    private String id;
    private int status;
    private transient boolean check;
    private transient boolean play;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
