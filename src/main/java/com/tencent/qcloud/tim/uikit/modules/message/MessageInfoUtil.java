package com.tencent.qcloud.tim.uikit.modules.message;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Builds the messages the app puts into chats.
 */
public class MessageInfoUtil {

    /** The anti-cheat token sent along with the call requests; empty until one is set. */
    public static String ydToken = "";

    private MessageInfoUtil() {
    }

    /**
     * A call record (e.g. "未接通") for the user's own history of the current chat only, sent by
     * the user; type (kept as the message's local int) tells what kind of call it records.
     */
    public static MessageInfo buildC2CMessageToLocalStorage(String text, int type) {
        MessageInfo info = buildLocalMessage(text, true);
        info.getTimMessage().setLocalCustomInt(type);
        return info;
    }

    /** A tip for the user's own history of the current chat only; self: shown as the user's own. */
    public static MessageInfo buildTipMessageToLocalStorage(String text, boolean self) {
        return buildLocalMessage(text, self);
    }

    private static MessageInfo buildLocalMessage(String text, boolean self) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        MessageInfo info = new MessageInfo();
        info.setId(message.getMsgID());
        info.setSelf(self);
        info.setMsgType(0);
        info.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED);
        info.setTimMessage(message);
        return info;
    }

    /** msgType of a family red packet message (a custom element of type SEND_RED_PACKET). */
    public static final int MSG_TYPE_RED_PACKET = 272;
    /** msgType of a custom element the chat does not know. */
    public static final int MSG_TYPE_CUSTOM = 2;
    /** msgType of an animated emoticon (custom element of type GIF). */
    public static final int MSG_TYPE_GIF = 3;
    /** msgType of a family gift bag (airdrop): a custom element of type SEND_GIFT_BAG, its body an Airdrop. */
    public static final int MSG_TYPE_FAMILY_GIFT_BAG = 568;

    /** The chat entry for an IM message: text as is, known custom elements with their body parsed. */
    public static MessageInfo createMessageInfo(V2TIMMessage message) {
        if (message == null) return null;
        MessageInfo info = new MessageInfo();
        info.setId(message.getMsgID());
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setStatus(message.getStatus());
        info.setTimMessage(message);
        info.setCloudCustomData(getCloudCustomData(message));
        info.setMsgType(0);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setExtra(message.getTextElem().getText());
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.setMsgType(MSG_TYPE_CUSTOM);
            try {
                String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
                String type = new JSONObject(data).optString("type");
                if (RED_PACKET_TYPE.equals(type)) {
                    info.setMsgType(MSG_TYPE_RED_PACKET);
                    info.setBody(GsonUtils.fromJson(data, RedPacketMsgBody.class));
                    info.setExtra("[红包]");
                } else if (FamilyMsgTypeConstants.SEND_GIFT_BAG.equals(type)) {
                    info.setMsgType(MSG_TYPE_FAMILY_GIFT_BAG);
                    info.setBody(GsonUtils.fromJson(data, Airdrop.class));
                    info.setExtra("[福袋]");
                } else if (GIF_TYPE.equals(type)) {
                    info.setMsgType(MSG_TYPE_GIF);
                    info.setExtra("[动态表情]");
                } else {
                    info.setExtra("[消息]");
                }
            } catch (Exception e) {
                info.setExtra("[消息]");
            }
        }
        return info;
    }

    private static final String RED_PACKET_TYPE = "SEND_RED_PACKET";
    private static final String GIF_TYPE = "GIF";

    /** A red packet message for the family group: the packet as a custom element of type SEND_RED_PACKET. */
    public static MessageInfo buildRedPacketMessage(RedPacketMsgBody body) {
        JsonObject json = GsonUtils.getGson().toJsonTree(body).getAsJsonObject();
        json.addProperty("type", RED_PACKET_TYPE);
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        return createMessageInfo(message);
    }

    /** An animated emoticon message: the emoji as a custom element of type GIF. */
    public static MessageInfo buildGifMessage(Emoji emoji, String chatId) {
        JsonObject json = GsonUtils.getGson().toJsonTree(emoji).getAsJsonObject();
        json.addProperty("type", GIF_TYPE);
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        return createMessageInfo(message);
    }

    /** The guessing-game message (rock-paper-scissors): the hand is drawn here, 1 to 3. */
    public static MessageInfo buildGuessTheBoxMessage(String chatId) {
        return buildGameMessage("GUESS", 1 + new Random().nextInt(3));
    }

    /** The dice message: the points are drawn here, 1 to 6. */
    public static MessageInfo buildSieveMessage(String chatId) {
        return buildGameMessage("DICE", 1 + new Random().nextInt(6));
    }

    private static MessageInfo buildGameMessage(String type, int value) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("value", value);
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        MessageInfo info = createMessageInfo(message);
        info.setExtra(json.toString());
        return info;
    }

    private static final String DYNAMIC_TYPE = "DYNAMIC";
    private static final String DYNAMIC_HI_TYPE = "DYNAMIC_HI";

    /** A moment message to its author (DynamicLikePresenter: the moment was liked): the moment's JSON as a custom element of type DYNAMIC. */
    public static MessageInfo buildDynamicMessage(String momentJson) {
        JsonObject json = JsonParser.parseString(momentJson).getAsJsonObject();
        json.addProperty("type", DYNAMIC_TYPE);
        return buildCustomMessage(json);
    }

    /** The greeting that a heart-beat on a moment opens the chat with: a custom element of type DYNAMIC_HI. */
    public static MessageInfo buildDynamicTextMessage() {
        JsonObject json = new JsonObject();
        json.addProperty("type", DYNAMIC_HI_TYPE);
        return buildCustomMessage(json);
    }

    private static MessageInfo buildCustomMessage(JsonObject json) {
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        return createMessageInfo(message);
    }

    /** The message's cloudCustomData parsed, or null when it has none or it is not JSON. */
    public static CloudCustomDataBean getCloudCustomData(V2TIMMessage message) {
        return message == null ? null : getCloudCustomData(message.getCloudCustomData());
    }

    public static CloudCustomDataBean getCloudCustomData(MessageInfo info) {
        if (info == null) return null;
        if (info.getCloudCustomData() != null) return info.getCloudCustomData();
        return getCloudCustomData(info.getTimMessage());
    }

    public static CloudCustomDataBean getCloudCustomData(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return GsonUtils.fromJson(json, CloudCustomDataBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
