/*
 * Declares how the privacy screen receives settings: the privacy response bean, and the
 * call-setting object together with its special-offer flag, offer list and cost already unpacked.
 */
package app.ui.presenters;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.PrivacySettingResponse;

import java.util.List;

import org.json.JSONObject;

public interface PrivacySettingView extends MvpView {
    void showPrivacySettings(PrivacySettingResponse privacySettingResponse);

    void showCallSetting(JSONObject callSetting, boolean enableSpecialOffer, List<JSONObject> videoOfferCallSettings, int videoOfferCost);
}
