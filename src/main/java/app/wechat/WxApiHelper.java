/*
 * Wraps one IWXAPI instance for WeChat auth, sharing and payment requests. The constructor creates
 * and registers the api, and each send method builds an SDK request object, fills it and hands it
 * to api.sendReq. Replies come back through handleIntent, which passes the incoming Intent to the
 * caller's IWXAPIEventHandler. getInstance gives a lazily created shared helper, though the
 * constructor is also public. Both auth methods and sendPayWithTransaction check that WeChat is
 * installed before sending, but the share methods and sendPay do not.
 */
package app.wechat;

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
 * 功能描述：微信辅助类<br>
 * 包括登录、登录绑定、分享以及支付功能<br>
 */
public class WxApiHelper {
    public static final String PACKAGE_VALUE_WXPAY = "Sign=WXPay";
    public static final String WX_BIND_STATE = "app_wx_bind_auth";
    public static final String WX_LOGIN_STATE = "my_app_wx_login";
    public static final String WX_SCOPE_USERINFO = "snsapi_userinfo";
    public static final String GRANT_TYPE_AUTH_CODE = "authorization_code";
    public static final String TYPE_BUY_VIP = "buyVip";
    public static final String TYPE_GIVE_VIP = "giveVip";
    public static final String TYPE_LIMIT_RECHARGE = "limit_recharge";
    public static final String TYPE_BUY_DIAMOND = "buyDiamond";
    public static final String TYPE_BUY_NOBLE = "buyNoble";
    public static final int SCENE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline;
    public static final int SCENE_FAVORITE = SendMessageToWX.Req.WXSceneFavorite;

    /**
     * Public and mutable: assigning it changes what getInstance returns next, and a null value
     * makes the next call build a fresh helper.
     */
    public static WxApiHelper instance;

    public static WxApiHelper getInstance() {
        if (instance == null)
            instance = new WxApiHelper();
        return instance;
    }

    public final IWXAPI api;

    /**
     * Creates the api from the application context rather than an Activity and registers it at
     * once, so it is usable before any send method runs; each new helper repeats this
     * registration.
     */
    public WxApiHelper() {
        api = WXAPIFactory.createWXAPI(App.getAppContext(), "", false);
        api.registerApp("");
    }

    /**
     * Shares its scope with sendLoginAuth and differs only in the state value, which the SDK
     * returns in the auth response; when WeChat is missing, the request built here is dropped
     * after a toast.
     */
    public void sendBindAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE_USERINFO;
        req.state = WX_BIND_STATE;
        if (!api.isWXAppInstalled()) {//判断是否安装微信
            Toast.makeText(App.getAppContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        api.sendReq(req);
    }

    public void sendLoginAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE_USERINFO;//授权作用域
        req.state = WX_LOGIN_STATE;//第三方程序本身用来标识其请求的唯一性
        if (!api.isWXAppInstalled()) {//判断是否安装微信
            Toast.makeText(App.getAppContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        api.sendReq(req);
    }

    public void shareImageToTimeline(Bitmap bitmap) {
        shareImage(bitmap, SCENE_TIMELINE);
    }

    public void shareImageToSession(Bitmap bitmap) {
        shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String description, String url) {
        shareWebpage(title, description, url, SCENE_TIMELINE);
    }

    public void shareWebpageWithThumbToTimeline(String title, String description, String url, Bitmap bitmap) {
        shareWebpageWithThumb(title, description, url, bitmap, SCENE_TIMELINE);
    }

    public void shareWebpageToSession(String title, String description, String url) {
        shareWebpage(title, description, url, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageWithThumbToSession(String title, String description, String url, Bitmap bitmap) {
        shareWebpageWithThumb(title, description, url, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Must be given the Intent that WeChat delivers back; the SDK parses it and calls the
     * handler's onReq or onResp, which is how this class passes results of the send methods on to
     * the app.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * The image object and the 150x150 thumbnail are both built from bitmap before it is recycled,
     * because a recycled bitmap can no longer be read; the caller must not use its bitmap after
     * this call.
     */
    public final void shareImage(Bitmap bitmap, int scene) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        mediaMessage.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // An empty type yields just the current millisecond count (at 12345 ms it gives "12345"),
        // so image shares get time-based transaction ids, while webpage shares all use the fixed
        // "webpage".
        req.transaction = buildTransaction("");
        req.message = mediaMessage;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * App图标作为缩略图
     */
    public final void shareWebpage(String title, String description, String url, int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = description;
        // The launcher icon is decoded afresh for each share and recycled once its 150x150 copy
        // exists; the scaled copy stays alive because thumbData is encoded from it next.
        Bitmap thumb = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.app_launcher);
        Bitmap smallThumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        mediaMessage.thumbData = ConvertUtils.bitmap2Bytes(smallThumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = mediaMessage;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Unlike shareImage, this leaves the caller's bitmap unrecycled, so the caller keeps ownership
     * and must free it.
     */
    public final void shareWebpageWithThumb(String title, String description, String url, Bitmap bitmap, int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = description;
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        mediaMessage.thumbData = ConvertUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = mediaMessage;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Copies the order fields from payInfo but always sends PACKAGE_VALUE_WXPAY instead of
     * payInfo's packageValue, and uses appId without appIdSuffix; it sends without checking that
     * WeChat is installed.
     */
    public void sendPay(PayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.packageValue = PACKAGE_VALUE_WXPAY;
        req.sign = payInfo.getSign();
        req.extData = payInfo.getExtData();

        api.sendReq(req);
    }

    /**
     * Builds the same request as sendPay plus the caller's transaction string, after an install
     * check that shows a toast and returns without sending when WeChat is absent.
     */
    public void sendPayWithTransaction(PayInfo payInfo, String transaction) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(App.getAppContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.packageValue = PACKAGE_VALUE_WXPAY;
        req.transaction = transaction;
        req.sign = payInfo.getSign();
        req.extData = payInfo.getExtData();

        api.sendReq(req);
    }

    public final String buildTransaction(final String type) {
        // A null type gives the bare millisecond count and any other type is prefixed, so "pay" at
        // 12345 ms gives "pay12345", and an empty type gives "12345", the same as null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }
}
