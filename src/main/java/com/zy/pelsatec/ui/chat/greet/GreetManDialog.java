package com.zy.pelsatec.ui.chat.greet;

import androidx.fragment.app.DialogFragment;

import com.zy.pelsatec.model.responseBean.FlirtResponse;

import java.util.List;

/**
 * The greeting dialog of the conversation tab: the users to greet.
 */
public class GreetManDialog extends DialogFragment {
    private List<FlirtResponse.UserFates> userFates;
    private int freeCount;

    public void setData(List<FlirtResponse.UserFates> userFates, int freeCount) {
        this.userFates = userFates;
        this.freeCount = freeCount;
    }
}
