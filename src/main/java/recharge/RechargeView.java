package recharge;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.RechargeResponse;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * What RechargePresenter reports to the recharge screens.
 */
public interface RechargeView extends MvpView {

    /** The packages, pay channels, gift bags, vouchers and balance arrived. */
    void onRechargeInfoLoaded(RechargeResponse response);

    /** Loading them failed (server error or no connection). */
    void onLoadFailed();

    /** A paid order was confirmed: the balance shown is out of date, load again. */
    void onReloadRequested();

    /**
     * The order was created: payType 1 gives an AliPayResponse (signed order string), payType 2 a
     * WxPayResponse (prepay order). The screen starts the payment.
     */
    void onPayOrderCreated(BaseResponse response, int payType);
}
