/*
 * Requests one page of a live room's rank list and hands it to the attached LiveRankView. loadRank
 * posts the anchor, rank type, live ID and page through ApiClient.postWithCache. Both a cached
 * response and the fresh network response reach showRankList. A failure shows the message and then
 * calls onRankLoadFailed.
 */
package liveroom;

import android.util.ArrayMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.LiveRankResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

public class LiveRankPresenter extends BasePresenter<LiveRankView> {
    @Override
    public void handleApiError(Exception e) {}

    /**
     * curPage is sent as a request parameter and is also appended to the cache key text, so page 1
     * and page 2 of the same rank are cached separately.
     */
    public void loadRank(LifecycleOwner lifecycleOwner, String anchorId, String rankDataType, String liveId, int curPage) {
        ArrayMap<String, Object> requestParam = new ArrayMap<>();
       requestParam.put("anchorUserId", anchorId);
       requestParam.put("rankDataType", rankDataType);
       requestParam.put("liveId", liveId);
       requestParam.put("curPage", curPage);
       // The cache key combines rankDataType, liveId and curPage, so each live ID and page of one
       // rank type has its own cached entry.
       ApiClient.postWithCache(lifecycleOwner, 6, "liveReq", requestParam, "sp_live_rank_cache_" + rankDataType + "_" + liveId + "_" + curPage, LiveRankResponse.class,
               new ResponseCallback<LiveRankResponse>() {
                   // Cached data goes to the view straight away, without the lifecycle check
                   // applied to the network result below.
                   @Override
                   public void onCacheSuccess(LiveRankResponse response) {
                       super.onCacheSuccess(response);
                       mvpView.showRankList(response.getResponseBean());
                   }

                   @Override
                   public void onSuccess(LiveRankResponse response) {
                       //当页面销毁时不再回调
                       if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                           return;
                       }
                       mvpView.showRankList(response.getResponseBean());
                   }

                   @Override
                   public void onFailure(int code, String msg) {
                       // The message is shown first, then the view is told that the load failed.
                       mvpView.showMessage(msg);
                       mvpView.onRankLoadFailed();
                   }
               });
    }
}
