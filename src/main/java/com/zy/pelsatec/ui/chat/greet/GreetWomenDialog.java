package com.zy.pelsatec.ui.chat.greet;

import androidx.fragment.app.DialogFragment;

import com.zy.pelsatec.model.responseBean.FlirtResponse;

import java.util.List;

/**
 * The greeting dialog of the conversation tab: the users to greet.
 */
public class GreetWomenDialog extends DialogFragment {
    private List<FlirtResponse.UserFates> userFates;

    public void setData(List<FlirtResponse.UserFates> userFates) {
        this.userFates = userFates;
    }
}
