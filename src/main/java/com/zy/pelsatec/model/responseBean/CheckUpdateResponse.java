/*
 * Holds the result of an update check: the text to show, an int limit flag and the download link,
 * each with a getter and a setter.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * App update check result.
 */
public class CheckUpdateResponse extends BaseResponse<CheckUpdateResponse> {
    private String updateContent;
    /**
     * An int, not a boolean; it stays 0 when the reply omits it.
     */
    private int isLimit;
    private String downloadUrl;

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
