package recharge;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.pelsatec.base.BasePresenter;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.model.responseBean.AliPayResponse;
import com.zy.pelsatec.model.responseBean.RechargeResponse;
import com.zy.pelsatec.model.responseBean.WxPayResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import fj.AppConstants;
import mj.AdSdkManager;

/**
 * Diamond recharge: loads the recharge sheet's data, creates the order for a package and asks the
 * server about a paid order.
 */
public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * Recharge sheet data (packages, pay channels, first-charge gift bags, vouchers, banners,
     * balance) under "rechargeReq". No code in the app names this call; 320 is unused.
     */
    public static final int CODE_RECHARGE_INFO = 320;

    /** Creates a recharge order under "userRechargeRecord" (as ChatLimitRechargeDialog does). */
    public static final int CODE_CREATE_ORDER = 26;

    /** Asks the server to confirm a paid order (orderNo) under "userRechargeRecord"; 321 is unused. */
    public static final int CODE_PAY_RESULT = 321;

    /**
     * scene tells where the sheet was opened ("LIVE", "CHAT", "VOICE", "FAMILY"...), requireDiamond
     * how many diamonds the refused action needed.
     */
    public void loadRechargeInfo(FragmentActivity activity, String scene, int requireDiamond) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("scene", scene);
        map.put("requiredDiamond", requireDiamond);
        ApiClient.request(activity, CODE_RECHARGE_INFO, "rechargeReq", map, RechargeResponse.class,
                new ResponseCallback<RechargeResponse>() {
                    @Override
                    public void onSuccess(RechargeResponse response) {
                        if (mvpView == null) return;
                        if (response == null) {
                            mvpView.onLoadFailed();
                            return;
                        }
                        mvpView.onRechargeInfoLoaded(response);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        if (mvpView == null) return;
                        mvpView.showMessage(desc);
                        mvpView.onLoadFailed();
                    }

                    @Override
                    public void onServerFailure(int code, String desc) {
                        super.onServerFailure(code, desc);
                        if (mvpView == null) return;
                        mvpView.onLoadFailed();
                    }
                });
    }

    /**
     * Creates the order for rechargeConfigId, paid through payType (1 Alipay, 2 WeChat Pay), with
     * the voucher useKnapsackId (0 for none). The reply's data text holds the channel's order with
     * its own resultCode; only 0 reaches onPayOrderCreated, any other shows its resultInfo.
     */
    public void createOrder(FragmentActivity activity, int rechargeConfigId, int payType,
                            int useKnapsackId, String scene) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("rechargeConfigId", rechargeConfigId);
        map.put("rechargeType", payType);
        map.put("useKnapsackId", useKnapsackId);
        map.put("scene", scene);
        ApiClient.request(activity, CODE_CREATE_ORDER, "userRechargeRecord", map,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mvpView == null) return;
                        String result = response == null ? null : response.getData();
                        BaseResponse order = null;
                        if (payType == 1) {
                            order = GsonUtils.fromJson(result, AliPayResponse.class);
                        } else if (payType == 2) {
                            order = GsonUtils.fromJson(result, WxPayResponse.class);
                        }
                        if (order != null && order.getResultCode() == 0) {
                            // Read by the purchase report once the payment succeeds.
                            AppConstants.productName = payType == 1 ? "alipay" : "weixinpay";
                            AdSdkManager.getInstance().setUserReport(JsonUtils.getBoolean(result, "userReport"));
                            mvpView.onPayOrderCreated(order, payType);
                        } else if (order != null) {
                            mvpView.showMessage(order.getResultInfo());
                        } else {
                            mvpView.showMessage(response == null ? null : response.getResultInfo());
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        if (mvpView == null) return;
                        mvpView.showMessage(desc);
                    }
                });
    }

    /**
     * Asks the server to confirm orderNo once the payment reported success. The call is not bound
     * to the screen, which usually closes right after; a confirmation tells view to reload.
     */
    public void queryPayResult(RechargeView view, String orderNo) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("orderNo", orderNo);
        ApiClient.requestTagged("queryPayResult", CODE_PAY_RESULT, "userRechargeRecord", map,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.onReloadRequested();
                    }
                });
    }
}
