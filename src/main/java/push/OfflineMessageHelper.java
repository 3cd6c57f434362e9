package push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.zy.gamlib.base.BaseApplication;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;

import java.nio.charset.StandardCharsets;

/**
 * Reads the message an offline push was about from the intent that a tap on the notification
 * starts, and opens that chat. The push's ext, the JSON of an
 * {@link OfflineMessageContainerBean} written when the message was sent, arrives as the string
 * extra {@link #KEY_EXT}.
 */
public final class OfflineMessageHelper {

    public static final String KEY_EXT = "ext";

    private OfflineMessageHelper() {
    }

    /** The pushed message the intent was started for, or null when it carries none. */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        if (intent == null) {
            return null;
        }
        return parseOfflineMessage(intent.getExtras());
    }

    /** The pushed message in these extras, or null when they carry none. */
    public static OfflineMessageBean parseOfflineMessage(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Object ext = bundle.get(KEY_EXT);
        String json;
        if (ext instanceof String) {
            json = (String) ext;
        } else if (ext instanceof byte[]) {
            json = new String((byte[]) ext, StandardCharsets.UTF_8);
        } else {
            return null;
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            OfflineMessageContainerBean container = new Gson().fromJson(json, OfflineMessageContainerBean.class);
            if (container == null || container.entity == null || TextUtils.isEmpty(container.entity.sender)) {
                return null;
            }
            return container.entity;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Opens the chat the pushed message belongs to: the one-to-one chat with the sender, or the group. */
    public static void handleOfflineMessage(OfflineMessageBean bean) {
        if (bean == null) {
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : BaseApplication.Companion.getAppContext();
        ChatActivity.startChat(context, bean.chatType, bean.sender, bean.nickname);
    }
}
