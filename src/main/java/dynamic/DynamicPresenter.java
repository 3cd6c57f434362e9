/*
 * Loads the moment feed page by page and likes moments, handing every result to the attached view.
 * pageNum is paging state shared between calls: a refresh resets it to 1 and each successful page
 * advances it. searchId and targetUserId are sent with every page request and are set from
 * outside. Replies that arrive after onDetach are dropped, because each callback checks mvpView
 * first.
 */
package dynamic;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.pelsatec.model.responseBean.CheckDynamicResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import app.moment2.DynamicFeedView;

/**
 * The moment feed (动态): pages of moments (162 userMoment, 20 a page) and liking one
 * (40 userMoment). Subclasses narrow the feed (MomentPresenter: one family's moments).
 */
public class DynamicPresenter {

    public DynamicFeedView mvpView;
    /**
     * This is a 1-based page number, even though it is sent as "startRow", because each successful
     * load adds only 1.
     */
    public int pageNum = 1;
    public String searchId = "";
    public String targetUserId = "";

    public void onAttach(DynamicFeedView view) {
        mvpView = view;
    }

    public void onDetach() {
        mvpView = null;
    }

    public void getHotDynamicData(LifecycleOwner lifecycleOwner, boolean isRefresh, String topicId, boolean likeSorted) {
        if (isRefresh) {
            // A load-more keeps the pageNum left by the previous successful load.
            pageNum = 1;
        }
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("startRow", pageNum);
        map.put("pageSize", 20);
        map.put("topicId", topicId);
        map.put("likeSorted", likeSorted);
        map.put("searchId", searchId);
        map.put("targetUserId", targetUserId);
        ApiClient.request(lifecycleOwner, 162, "userMoment", map, CheckDynamicResponse.class,
                new ResponseCallback<CheckDynamicResponse>() {
                    @Override
                    public void onSuccess(CheckDynamicResponse data) {
                        if (mvpView == null) return;
                        List<MomentData> list = new ArrayList<>();
                        // A null body or list becomes an empty list, so the view is still told and
                        // paging still ends.
                        if (data.getResponseBean() != null && data.getResponseBean().userMomentList != null) {
                            list.addAll(data.getResponseBean().userMomentList);
                        }
                        // The first-page flag is read before the increment. For example, a refresh
                        // requests page 1 and passes true, then pageNum becomes 2; the next
                        // load-more requests page 2 and passes false.
                        mvpView.getDynamicDataSuccess(pageNum == 1, list);
                        mvpView.finishRefreshAndLoadMore(list);
                        // Only success advances the page, empty pages included. A failure leaves
                        // pageNum alone, so a retry asks for the same page.
                        pageNum++;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (mvpView == null) return;
                        mvpView.showMessage(msg);
                        // Null tells the view that the load failed, as distinct from an empty
                        // page.
                        mvpView.finishRefreshAndLoadMore(null);
                    }
                });
    }

    public void likeDynamic(LifecycleOwner lifecycleOwner, MomentData data) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The like is sent as the signed-in user; targetUserId is the moment's author.
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", data.getMomentId());
        params.put("targetUserId", data.getUserId());
        ApiClient.request(lifecycleOwner, 40, "userMoment", params, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The view is not told which moment was liked, so it has to keep track of that
                // itself.
                if (mvpView != null) mvpView.likeDynamicSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) mvpView.showMessage(msg);
            }
        });
    }
}
