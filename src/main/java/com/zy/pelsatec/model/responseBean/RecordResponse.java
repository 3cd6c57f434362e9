/*
 * Groups greeting records into three FastMessageBean lists, for voice, words and photos. It has
 * getters only, and each list is null until set.
 */
package com.zy.pelsatec.model.responseBean;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/** The user's greeting records (request 59), handed whole to the greeting screens. */
public class RecordResponse extends BaseResponse<RecordResponse> {
    /**
     * All three lists share one element type, so a record's kind is known only from the list that
     * holds it.
     */
    private List<FastMessageBean> userSendVoices;
    private List<FastMessageBean> userSendWords;
    private List<FastMessageBean> userSendPhotos;

    public List<FastMessageBean> getUserSendVoices() {
        return userSendVoices;
    }

    public List<FastMessageBean> getUserSendWords() {
        return userSendWords;
    }

    public List<FastMessageBean> getUserSendPhotos() {
        return userSendPhotos;
    }
}
