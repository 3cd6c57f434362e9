/*
 * Presenter behind a quick-greeting screen. It loads the user's saved voice, word and photo
 * greeting items and flirt data, sends a greeting to a list of user ids, and keeps a list's
 * checked and playing flags on one item each. Network results come back through ResponseCallback
 * and are passed to mvpView. messageMap holds the current choice: putMessage and removeMessage
 * fill it, and validateSelection checks it. Three integer preferences live in an SPUtils store
 * named by the current user id.
 */
package app.greeting;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.App;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.FlirtResponse;
import com.zy.pelsatec.model.responseBean.RecordResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mj.EventTracker;

public class GreetingPresenter extends BasePresenter<GreetingView> {
    public static final String TAG = "GreetingPresenter";

    public static final String KEY_WORD = "key_word";
    public static final String KEY_VOICE = "key_voice";
    public static final String KEY_PHOTO = "key_photo";

    /**
     * Current choice per greeting kind. KEY_WORD, KEY_VOICE and KEY_PHOTO are the key constants
     * declared above, and a later put under the same key replaces the earlier bean.
     */
    public Map<String, FastMessageBean> messageMap = new HashMap<>();

    @Override
    public void handleApiError(Exception error) {

    }

    /**
     * One request fills three view lists, always in the order voices, words, photos. A failure
     * only shows the server message.
     */
    public void loadRecords(LifecycleOwner owner) {
        ApiClient.get(owner, 59, RecordResponse.class, new ResponseCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse recordResponse) {
                mvpView.onVoicesLoaded(recordResponse.getResponseBean().getUserSendVoices());
                mvpView.onWordsLoaded(recordResponse.getResponseBean().getUserSendWords());
                mvpView.onPhotosLoaded(recordResponse.getResponseBean().getUserSendPhotos());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });

    }

    /**
     * Returns the field itself, so changes made through it also change what validateSelection
     * sees.
     */
    public Map<String, FastMessageBean> getMessageMap() {
        return messageMap;
    }

    public void putMessage(String key, FastMessageBean messageBean) {
        messageMap.put(key, messageBean);
    }

    public void removeMessage(String key) {
        messageMap.remove(key);
    }

    /**
     * Returns true for every key, null included, without reading messageMap.
     */
    public boolean isSelectable(String key) {
        return true;
    }

    /**
     * Both the success and failure paths hide the loading indicator, and success hides it before
     * handing over the bean.
     */
    public void loadFlirt(LifecycleOwner owner) {
        ApiClient.get(owner, 55, FlirtResponse.class, new ResponseCallback<FlirtResponse>() {
            @Override
            public void onSuccess(FlirtResponse flirtResponse) {
                mvpView.hideLoading();
                mvpView.onFlirtLoaded(flirtResponse.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onServerFailure(int code, String msg) {
                // Runs the inherited handling first, then shows a fixed server-failure message
                // instead of msg.
                super.onServerFailure(code, msg);
                mvpView.showMessage("服务器请求失败");
            }
        });
    }

    /**
     * Tracks the click before the request, then again with "success" or "error=" plus msg, each
     * labelled with toUserIds.toString(). type is sent as it is, and content is always
     * empty.
     */
    public void sayHello(LifecycleOwner owner, List<Integer> toUserIds, List<Integer> userSendVoices, int type) {
        // A null toUserIds throws here, before any request is made. The callbacks below also
        // capture toUserIds and call its toString() again when each one runs.
        EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG, UserInfo.getInstance().getUserId(), toUserIds.toString(), "click", "");

        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("toUserIds", toUserIds);
        arrayMap.put("userSendVoiceIds", userSendVoices);
        arrayMap.put("type", type);
        arrayMap.put("content", "");
        ApiClient.request(owner, 56, "sayHello", arrayMap, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // In both outcomes the view is notified before the result is tracked. If the
                // caller changes the list after sayHello returns, the tracked label shows those
                // changes.
                mvpView.onHelloSent();
                EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG, UserInfo.getInstance().getUserId(), toUserIds.toString(), "click", "success");

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onHelloFailed(code, msg);
                EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG, UserInfo.getInstance().getUserId(), toUserIds.toString(), "click", "error=" + msg);

            }
        });
    }

    /**
     * Single selection. Every checked bean is unchecked and its row refreshed, and the row whose
     * id equals selectedBean's is found; the loop doesn't stop, so with duplicate ids the last
     * match wins. Then selectedBean is checked and that row refreshed. Example: with A checked at
     * 0, selecting C at 2 unchecks A, notifies 0, checks C and notifies 2. If no id matches,
     * selectedBean is still checked but no extra row is refreshed. A null selectedBean only clears
     * all checks.
     */
    public void selectItem(BaseQuickAdapter adapter, List<FastMessageBean> list, FastMessageBean selectedBean) {
        int selectedPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            FastMessageBean bean = list.get(i);
            if (bean.isCheck()) {
                bean.setCheck(false);
                adapter.notifyItemChanged(i);
            }
            if (selectedBean != null) {
                if (bean.getId().equals(selectedBean.getId())) {
                    selectedPosition = i;
                }
            }
        }

        if (selectedBean != null) {
            selectedBean.setCheck(true);
        }
        if (selectedPosition != -1) {
            adapter.notifyItemChanged(selectedPosition);
        }

    }

    /**
     * Returns the first non-null bean with status 1 and an id equal to keyId, or null when none
     * matches or the list is empty.
     */
    public FastMessageBean findReadyItem(List<FastMessageBean> list, String keyId) {
        FastMessageBean selectedBean = null;
        for (int i = 0; i < list.size(); i++) {
            FastMessageBean bean = list.get(i);
            if(bean == null) continue;
            if (bean.getStatus() == 1 && bean.getId().equals(keyId)) {
                selectedBean = bean;
                break;
            }
        }
        return selectedBean;
    }

    /**
     * Collects the non-null status-1 beans and picks the one at the index CommonUtils.randomInt
     * returns for their count; with three such beans the bound is 3. Returns null when none
     * qualify.
     */
    public FastMessageBean pickRandomItem(List<FastMessageBean> list) {
        List<FastMessageBean> subList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FastMessageBean bean = list.get(i);
            if(bean == null) continue;
            if (bean.getStatus() == 1) {
                subList.add(bean);
            }
        }
        if (!subList.isEmpty()) {
            return subList.get(CommonUtils.randomInt(subList.size()));
        }
        return null;
    }

    /**
     * Same pattern as selectItem, for the play flag. Every playing bean is cleared with a row
     * refresh, then fastMessageBean is marked and its matching row refreshed; if it was already
     * playing, that row is refreshed twice. A null argument only clears every flag.
     */
    public void playItem(BaseQuickAdapter adapter, List<FastMessageBean> list, FastMessageBean fastMessageBean) {
        int itemPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            FastMessageBean playing = list.get(i);
            if (playing.isPlay()) {
                playing.setPlay(false);
                adapter.notifyItemChanged(i);
            }
            if (fastMessageBean != null && playing.getId().equals(fastMessageBean.getId())) {
                itemPosition = i;
            }
        }
        if (fastMessageBean != null) {
            fastMessageBean.setPlay(true);
        }
        if (itemPosition != -1) {
            adapter.notifyItemChanged(itemPosition);
        }
    }

    /**
     * Fails, with a short toast, only when messageMap has no entries; any entry passes, even one
     * holding a null bean.
     */
    public boolean validateSelection() {
        if (messageMap.isEmpty()) {
            ToastUtil.toastShortMessage("请选择搭讪方式");
            return false;
        }
        return true;
    }

    /**
     * The three setters and getters share one store per user id, so switching user switches the
     * values. Each setter stores the int exactly as passed.
     */
    public void setGreetDefaultWord(int isReset) {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_word", isReset);
    }

    public void setGreetDefaultVoice(int isReset) {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_voice", isReset);
    }

    public void setGreetDefaultPhoto(int isReset) {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_photo", isReset);
    }

    /**
     * Each getter returns -2 when its key was never stored for this user.
     */
    public int getGreetDefaultWord() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_is_greet_default_word", -2);
    }

    public int getGreetDefaultVoice() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_is_greet_default_voice", -2);
    }

    public int getGreetDefaultPhoto() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_is_greet_default_photo", -2);
    }
}
