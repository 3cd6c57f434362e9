/*
 * Loads a user's moments page by page for a MomentListView and handles liking that user, using the
 * same code-100 unblock prompt as DynamicLikePresenter. pageIndex starts at 1 and advances after
 * every successful page. The view is told a page is a refresh only while pageIndex is 1, and
 * nothing here sets it back, so a caller that wants to reload must reset it.
 */
package app.moment2;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.model.responseBean.CheckDynamicResponse;
import com.zy.pelsatec.model.responseBean.GetTargetUsersResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentListPresenter extends BasePresenter<MomentListView> {

    /**
     * The 1-based page number sent as currentPage; it is shared by every loadDynamicList call on
     * this presenter.
     */
    public int pageIndex = 1;
    public DeleteDialog deleteDialog;




    /**
     * Lifts the block on targetUserId and reports the outcome only as a toast, with the success
     * toast saying the user was removed from the blacklist. Unlike DynamicLikePresenter it leaves
     * the chat kit's block list alone.
     */
    public void deleteBlacklist(final LifecycleOwner owner, final long targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        //删除黑名单
        params.put("likeType", 4);

        ApiClient.request(owner, 19,
                "userLike", params, GetTargetUsersResponse.class, new ResponseCallback<GetTargetUsersResponse>() {
                    @Override
                    public void onSuccess(GetTargetUsersResponse response) {
                        ToastUtil.toastShortMessage("已成功从黑名单中移除");
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ToastUtil.toastShortMessage(errorMsg);
                    }
                });
    }



    /**
     * Same flow as DynamicLikePresenter.addLike: code 100 opens the unblock dialog instead of
     * showing a message, and success passes resultInfo to the view.
     */
    public void addLike(final Context context, final String targetUserId) {
        ApiClient.cancel("addLike");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 1);
        ApiClient.requestTagged("addLike", 18,
                "userLike", params, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mvpView.addLikeSuccess(response.getResultInfo());
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        if (statusCode == 100) {
                            showRemoveBlackListDialog(context, CommonUtils.safeParseLong(targetUserId));
                        } else {
                            mvpView.showMessage(errorMsg);
                        }
                    }
                });
    }

    public void loadDynamicList(LifecycleOwner owner, String targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("currentPage", pageIndex);
        params.put("targetUserId", targetUserId);
        params.put("pageSize", 20);
        // Asks for 20 items per page, limited to moment types "1" and "2".
        List<String> typeLists = new ArrayList<>();
        typeLists.add("1");
        typeLists.add("2");
        params.put("momentTypeList", typeLists);

        ApiClient.request(owner, 13, "userMoment", params, CheckDynamicResponse.class,
                new ResponseCallback<CheckDynamicResponse>() {
                    @Override
                    public void onSuccess(CheckDynamicResponse response) {
                        // pageIndex advances after any success, including one whose null bean the
                        // view never sees. For example, a first call sends page 1, reports
                        // isRefresh true and leaves pageIndex at 2 for the next call.
                        if (response.getResponseBean() != null) {
                            mvpView.showDynamicList(pageIndex == 1, response.getResponseBean());
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // A failure keeps pageIndex, so the next call requests the same page
                        // again.
                        mvpView.showMessage(errorMsg);
                    }
                });
    }

    /**
     * Uses the same single-dialog guard as DynamicLikePresenter, so a dialog that is showing
     * blocks a new one. Confirming casts context to LifecycleOwner for deleteBlacklist, which
     * throws if it is not one.
     */
    public void showRemoveBlackListDialog(Context context, final long targetUserId) {
        if (deleteDialog != null && deleteDialog.isShow()) {
            return;
        }
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        deleteDialog.setCancelTxt("否");
        deleteDialog.setSureTxt("是");
        deleteDialog.setCallBack(() -> {
            deleteBlacklist((LifecycleOwner) context, targetUserId);
        });
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(deleteDialog).show();
    }


    @Override
    public void handleApiError(Exception e) {

    }
}
