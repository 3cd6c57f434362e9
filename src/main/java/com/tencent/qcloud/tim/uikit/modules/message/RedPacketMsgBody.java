package com.tencent.qcloud.tim.uikit.modules.message;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Body of a red packet chat message. The dialogs and the detail screen pass it around as JSON
 * (Gson), so every field here is part of that JSON.
 */
public class RedPacketMsgBody implements Serializable {

    /** 1: can be snatched, 2: all snatched, 3: expired. */
    @IntDef({1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RedPacketStatus {
    }

    private int id;
    private int familyId;
    @RedPacketStatus
    private int status = 1;
    /** Whether the current user has already snatched this packet. */
    private boolean isGet;
    /** The sender is shown as the mystery person. */
    private boolean mystery;
    /** The sender's words. */
    private String message;
    private String redPacketCreatorId;
    private String redPacketCreatorName;
    private String redPacketCreatorAvatar;
    /** What the current user got from this packet. */
    private int snatchedAmount;
    private int amount;
    private int totalCount;
    private int remainingCount;
    /** The cover the sender wore; null for the plain packet. */
    private RedPacketCover redPacketCover;
    private String baseCoverUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    @RedPacketStatus
    public int getStatus() {
        return status;
    }

    public void setStatus(@RedPacketStatus int status) {
        this.status = status;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public boolean isMystery() {
        return mystery;
    }

    public void setMystery(boolean mystery) {
        this.mystery = mystery;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedPacketCreatorId() {
        return redPacketCreatorId;
    }

    public void setRedPacketCreatorId(String redPacketCreatorId) {
        this.redPacketCreatorId = redPacketCreatorId;
    }

    public String getRedPacketCreatorName() {
        return redPacketCreatorName;
    }

    public void setRedPacketCreatorName(String redPacketCreatorName) {
        this.redPacketCreatorName = redPacketCreatorName;
    }

    public String getRedPacketCreatorAvatar() {
        return redPacketCreatorAvatar;
    }

    public void setRedPacketCreatorAvatar(String redPacketCreatorAvatar) {
        this.redPacketCreatorAvatar = redPacketCreatorAvatar;
    }

    public int getSnatchedAmount() {
        return snatchedAmount;
    }

    public void setSnatchedAmount(int snatchedAmount) {
        this.snatchedAmount = snatchedAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public RedPacketCover getRedPacketCover() {
        return redPacketCover;
    }

    public void setRedPacketCover(RedPacketCover redPacketCover) {
        this.redPacketCover = redPacketCover;
    }

    public String getBaseCoverUrl() {
        return baseCoverUrl;
    }

    public void setBaseCoverUrl(String baseCoverUrl) {
        this.baseCoverUrl = baseCoverUrl;
    }

    /** The cover image of a styled red packet. */
    public static class RedPacketCover implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
