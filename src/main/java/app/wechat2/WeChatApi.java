/*
 * Lazy singleton around the WeChat open SDK's IWXAPI, which the constructor creates with the app
 * context and registers. The share methods build a WXMediaMessage with a 150x150 JPEG thumbnail
 * and send it to the session or timeline scene. authBind and authLogin send a SendAuth request
 * with the user-info scope, and each uses its own state string so replies can be told apart. pay
 * maps a PayInfo onto a PayReq. WeChat's replies arrive as intents, which callers pass to
 * handleIntent together with their event handler.
 */
package app.wechat2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;

/**
 * 微信分享
 */
public class WeChatApi {

    /**
     * Set by the first getInstance call and reused afterwards.
     */
    public static WeChatApi instance;

    public static final String DEFAULT_EMPTY = "";
    //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    //用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），请验证state参数来防止这种攻击
    public static final String STATE_BIND = "app_wx_bind_auth";
    /**
     * Login uses a state distinct from STATE_BIND so a reply's state tells which request it
     * answers.
     */
    public static final String STATE_LOGIN = "my_app_wx_login";
    public static final String GRANT_TYPE_CODE = "authorization_code";


    /**
     * Sent as packageValue on every pay request, whatever the PayInfo holds.
     */
    public static final String PACKAGE_VALUE = "Sign=WXPay";

    public static final String BUY_VIP_TYPE = "buyVip";
    public static final String GIVE_VIP_TYPE = "giveVip";
    public static final String BUY_DIAMOND_TYPE = "buyDiamond";

    public final IWXAPI api;

    public WeChatApi() {
        api = WXAPIFactory.createWXAPI(App.getAppContext(), DEFAULT_EMPTY, false);
        api.registerApp(DEFAULT_EMPTY);
    }


    public static WeChatApi getInstance() {
        if (instance == null) {
            instance = new WeChatApi();
        }
        return instance;
    }

    /**
     * The caller's bitmap is recycled inside this method, so it must not be used afterwards; the
     * image object and thumbnail are built from it first.
     */
    public final void shareImage(Bitmap bitmap, int scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction(DEFAULT_EMPTY);
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public final void shareWebpage(String title, String description, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The thumbnail is the launcher drawable decoded and scaled to 150x150, and the decoded
        // original is recycled once the scaled copy exists.
        Bitmap thumb = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.app_launcher);
        Bitmap bmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = ConvertUtils.bitmap2Bytes(bmp, Bitmap.CompressFormat.JPEG, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Webpage shares use a fixed transaction string, while shareImage builds a time-based one.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void authBind() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = STATE_BIND;
        // The request is sent only when the WeChat app is installed; otherwise a toast is shown
        // and nothing is sent.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getAppContext(), DEFAULT_EMPTY, Toast.LENGTH_SHORT).show();
        }
    }

    public void authLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = STATE_LOGIN;
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            Toast.makeText(App.getAppContext(), DEFAULT_EMPTY, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fields are copied as they are, with no check of returnCode or resultCode before the request
     * goes out.
     */
    public void pay(PayInfo info) {
        PayReq req = new PayReq();

        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimestamp();
        req.packageValue = PACKAGE_VALUE;
        req.sign = info.getSign();
        req.extData = info.getExtData();
        api.sendReq(req);
    }


    /**
     * A null type yields only the current milliseconds as text, e.g. "12345"; otherwise the type
     * is prefixed, e.g. "img" gives "img12345".
     */
    public final String createTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The four wrappers fix the scene: Timeline posts to the user's feed, and Session sends to a
     * chat.
     */
    public void shareImageToTimeline(Bitmap bitmap) {
        shareImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareImageToSession(Bitmap bitmap) {
        shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String description, String url) {
        shareWebpage(title, description, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareWebpageToSession(String title, String description, String url) {
        shareWebpage(title, description, url, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * The SDK parses the intent and calls the matching handler method.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

}
