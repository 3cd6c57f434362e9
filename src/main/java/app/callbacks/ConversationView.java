package app.callbacks;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.BannerResponse;
import com.zy.pelsatec.model.responseBean.RechargeResponse;

/**
 * ============================================
 * 会话列表 View 接口
 * ============================================
 */
public interface ConversationView extends MvpView {

    /** 加载会话页 Banner 列表 */
    void getConversationBannerList(BannerResponse response);
    /** 展示回归用户弹窗 */
    void showBackUserDialog(RechargeResponse response);
    /** 获取回归用户信息失败 */
    void getBackUserFailure();
    /** 完成任务 */
    void finishTaskSuccess(String taskId);
    /** 刷新费用显示 */
    void refreshFeesUI(String feeInfo);
}
