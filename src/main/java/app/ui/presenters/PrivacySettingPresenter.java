/*
 * Holds the user's privacy settings as boolean fields shared by the screen, the server and local
 * preferences. fetchPrivacySettings fills the fields from the server, writes them to SPUtils and
 * then shows the response. The setters change single fields, and saveAllPrivacy uploads the
 * current fields, re-saving them locally only after the upload succeeds. Call settings travel
 * separately as JSON: fetchVideoOfferSettings unpacks them for the view, and saveCallSetting sends
 * an object back key by key.
 */
package app.ui.presenters;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.PrivacySettingResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacySettingPresenter extends BasePresenter<PrivacySettingView> {
    
    /**
     * Defaults before the first fetch: every flag starts false except closeMatchVideo and
     * closeHighFace, which start true.
     */
    public boolean hideLevel = false;      
    public boolean hideFans = false;       
    /**
     * Takes the server's disableAutoSayHi value as is and is sent back under that same key, so
     * true means the disable flag is set.
     */
    public boolean autoSayHi = false;      
    public boolean synAutoSayHi = false;   
    public boolean hideLocation = false;   
    public boolean autoPlaySignature = false;
    public boolean anonymousOnGiftTv = false; 
    public boolean fateTodayPush = false;  
    public boolean noDisturb = false;      
    public boolean coverVideo = false;     
    public boolean hideFamily = false;     
    public boolean hideGiftWall = false;   
    /**
     * Changed only through setHideGuardian; applyPrivacyResponse leaves it untouched and
     * saveLocalSettings does not store it.
     */
    public boolean hideGuardian = false;     
    public boolean closeMatchVideo = true; 
    public boolean closeHighFace = true;   

    /**
     * Requests with code 88 and the module/privacySetting pair. The bean passes through
     * applyPrivacyResponse, then saveLocalSettings, then the view, so preferences match what the
     * screen shows. A failure leaves the fields unchanged.
     */
    public void fetchPrivacySettings(LifecycleOwner owner) {
        ApiClient.request(owner, 88, "module", "privacySetting",
                PrivacySettingResponse.class,
                new ResponseCallback<PrivacySettingResponse>() {
                    @Override
                    public void onSuccess(PrivacySettingResponse response) {
                        applyPrivacyResponse(response.getResponseBean());
                        // Must follow applyPrivacyResponse, since it writes the fields rather than
                        // the response.
                        saveLocalSettings();
                        mvpView.showPrivacySettings(response.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) { }
                });
    }

    /**
     * Copies the server's privacy config into the fields; a null config returns early and keeps
     * every current value.
     */
    public final void applyPrivacyResponse(PrivacySettingResponse response) {
        PrivacySettingResponse.PrivacyConfBean privacyConf = response.getPrivacyConf();
        if (privacyConf == null) return;
        hideLevel = privacyConf.isHideLevel();
        hideFans = privacyConf.isHideFans();
        
        autoSayHi = privacyConf.isDisableAutoSayHi();
        synAutoSayHi = privacyConf.isSynAutoSayHi();
        hideLocation = privacyConf.isHideLocation();
        autoPlaySignature = privacyConf.isAutoPlaySignature();
        anonymousOnGiftTv = privacyConf.isAnonymousOnGiftTv();
        fateTodayPush = privacyConf.isFateTodayPush();
        noDisturb = privacyConf.isNoDisturb();
        coverVideo = privacyConf.isCoverVideo();
        hideFamily = privacyConf.isHideFamily();
        hideGiftWall = privacyConf.isHideGiftWall();
        closeMatchVideo = privacyConf.isCloseMatchVideo();
        closeHighFace = privacyConf.isCloseHighFace();
    }

    /**
     * Writes twelve flags to the default SPUtils store, one put per flag; closeMatchVideo,
     * closeHighFace and hideGuardian are not written. Key names do not all mirror field names, for
     * example noDisturb goes to sp_matcher_aides and coverVideo to sp_match_video, so look a key
     * up here rather than guessing it.
     */
    public final void saveLocalSettings() {
        SPUtils.getInstance().put("sp_level_hide", hideLevel);
        SPUtils.getInstance().put("sp_fans_hide", hideFans);
        SPUtils.getInstance().put("sp_auto_say_hi", autoSayHi);
        SPUtils.getInstance().put("sp_sync_say_hi",  synAutoSayHi); 
        
        SPUtils.getInstance().put("sp_location_hide", hideLocation);
        SPUtils.getInstance().put("sp_auto_play_signature", autoPlaySignature);
        SPUtils.getInstance().put("sp_anonymous_in_gift_tv", anonymousOnGiftTv);
        SPUtils.getInstance().put("sp_today_fate", fateTodayPush);
        SPUtils.getInstance().put("sp_matcher_aides", noDisturb); 
        SPUtils.getInstance().put("sp_match_video", coverVideo);
        SPUtils.getInstance().put("sp_hide_family", hideFamily);
        SPUtils.getInstance().put("sp_hide_gift_wall", hideGiftWall);
    }

    /**
     * Builds the upload map from the current fields and sends it through uploadPrivacyConf; both
     * branches send the same fifteen keys and differ only in the two greeting values.
     */
    public void saveAllPrivacy(LifecycleOwner owner) {
        Map<String, Object> map = new HashMap<>();

        // Male users always send both greeting options as off
        if (UserInfo.getInstance().isMan()) {
            map.put("hideLevel", hideLevel);
            map.put("hideFans", hideFans);
            // Only the upload is forced false: the autoSayHi and synAutoSayHi fields keep their
            // values, and saveLocalSettings later stores those.
            map.put("disableAutoSayHi", false);
            map.put("synAutoSayHi", false);
            map.put("hideLocation", hideLocation);
            map.put("autoPlaySignature", autoPlaySignature);
            map.put("anonymousOnGiftTv", anonymousOnGiftTv);
            map.put("fateTodayPush", fateTodayPush);
            map.put("noDisturb", noDisturb);
            map.put("coverVideo", coverVideo);
            map.put("hideFamily", hideFamily);
            map.put("hideGiftWall", hideGiftWall);
            map.put("hideGuardian", hideGuardian);
            map.put("closeMatchVideo", closeMatchVideo);
            map.put("closeHighFace",  closeHighFace);
        } else {
            map.put("hideLevel", hideLevel);
            map.put("hideFans", hideFans);
            map.put("disableAutoSayHi", autoSayHi);
            map.put("synAutoSayHi", synAutoSayHi);
            map.put("hideLocation", hideLocation);
            map.put("autoPlaySignature", autoPlaySignature);
            map.put("anonymousOnGiftTv", anonymousOnGiftTv);
            map.put("fateTodayPush", fateTodayPush);
            map.put("noDisturb", noDisturb);
            map.put("coverVideo", coverVideo);
            map.put("hideFamily", hideFamily);
            map.put("hideGiftWall", hideGiftWall);
            map.put("hideGuardian", hideGuardian);
            map.put("closeMatchVideo", closeMatchVideo);
            map.put("closeHighFace",  closeHighFace);
        }

        uploadPrivacyConf(owner, map);
    }

    /**
     * Sends a privacy map under code 62 as privacyConf. On success it stores the presenter's
     * current fields, not the map, so a caller passing its own map should set the fields to match.
     * On failure the server message goes to the view and nothing is stored.
     */
    public void uploadPrivacyConf(LifecycleOwner owner, Map<String, Object> privacyConf) {
        ApiClient.request(owner, 62, "privacyConf", privacyConf, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                saveLocalSettings();
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage(message);
            }
        });
    }

    @Override
    public void handleApiError(Exception e) { }

    /**
     * Reads call settings from the raw data string returned for code 112; empty data skips the
     * view call entirely.
     */
    public void fetchVideoOfferSettings(LifecycleOwner owner) {
        ApiClient.get(owner, 112, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!StringUtils.isEmpty(response.getData())) {
                    JSONArray array = JsonUtils.getJSONArray(response.getData(),"videoOfferCallSetting", null);
                    List<JSONObject> list = new ArrayList<>();
                    // When the array is null the loop is skipped and the view gets an empty list.
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            // optJSONObject returns null for an entry that is not an object, so
                            // the list can hold nulls, and its size always equals the array's
                            // length.
                            list.add(array.optJSONObject(i));
                        }
                    }
                    JSONObject callSetting = JsonUtils.getJSONObject(response.getData(), "callSetting", null);
                    // enableSpecialOffer falls back to false through the explicit default.
                    boolean offer = JsonUtils.getBoolean(callSetting, "enableSpecialOffer", false);
                    int videoOfferCost = JsonUtils.getInt(callSetting, "videoOfferCost");

                    mvpView.showCallSetting(callSetting, offer, list, videoOfferCost);
                }
            }

            @Override
            public void onFailure(int code, String msg) { }
        });
    }

    /**
     * Copies every key of callSetting into the request map, and a null object sends an empty map. A
     * key whose get throws is skipped and the rest are still sent.
     */
    public void saveCallSetting(LifecycleOwner owner, JSONObject callSetting, boolean showToast) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        if (callSetting != null) {
            Iterator<String> iterator = callSetting.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    map.put(key, callSetting.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Sent under code 80 as callSetting; failures are ignored without a message.
        ApiClient.request(owner, 80, "callSetting", map, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The success toast appears only when showToast is true; a failure shows nothing
                // either way.
                if (showToast) {
                    ToastUtil.toastShortMessage("设置成功");
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    /**
     * Setters change only the in-memory field; nothing reaches the server or preferences until
     * saveAllPrivacy, or uploadPrivacyConf, succeeds.
     */
    public void setAutoSayHi(boolean autoSayHi) {
        this.autoSayHi = autoSayHi;
    }

    public void setSynAutoSayHi(boolean synAutoSayHi) {
        this.synAutoSayHi = synAutoSayHi;
    }

    public void setLevelHidden(boolean hide) {
        hideLevel = hide;
    }

    public void setFansHidden(boolean hide) {
        hideFans = hide;
    }

    public void setLocationHidden(boolean hide) {
        hideLocation = hide;
    }

    public void setAutoPlaySignature(boolean autoPlay) {
        autoPlaySignature = autoPlay;
    }

    public void setAnonymousOnGiftTv(boolean anonymous) {
        anonymousOnGiftTv = anonymous;
    }

    public void setFateTodayPush(boolean push) {
        fateTodayPush = push;
    }

    public void setHideFamily(boolean hide) {
        hideFamily = hide;
    }

    public void setHideGiftWall(boolean hide) {
        hideGiftWall = hide;
    }

    public void setHideGuardian(boolean hide) {
        hideGuardian = hide;
    }

    public void setCloseMatchVideo(boolean close) {
        closeMatchVideo = close;
    }

    public void setCloseHighFace(boolean close) {
        closeHighFace = close;
    }

    public void setCoverVideo(boolean cover) {
        coverVideo = cover;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

}
