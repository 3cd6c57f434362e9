package app.callbacks;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CallRecordResponse;

/**
 * ============================================
 * 通话记录 View 接口
 * ============================================
 */
public interface CallRecordView extends MvpView {

    /** 显示通话记录列表 */
    void showCallRecords(CallRecordResponse response);

    /** 删除通话记录成功 */
    void onRoomDeleted(CallRecordResponse.CallRecord record);

    /** 取消黑名单成功 */
    void onBlackRemoved();
}
