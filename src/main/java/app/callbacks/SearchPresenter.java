/*
 * Runs user and family searches by keyword through ApiClient, each sending a single searchKey
 * parameter. Both show loading first and hide it on either outcome; on failure, code 1006 goes to
 * onSessionExpired and any other code shows the server message. Only the user search logs a
 * searchuser_result_page event, once on success and once on failure, so each user search request
 * reports exactly one result.
 */
package app.callbacks;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.SearchResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.utils.PointReporter;

/**
 * ============================================
 * 搜索 Presenter
 * ============================================
 * <p>
 * 职责分层说明：
 * <ul>
 *   <li>Presenter：处理业务逻辑、网络请求、调用View接口更新UI</li>
 *   <li>View（SearchView）：接收Presenter回调，更新UI控件</li>
 *   <li>Model：使用ApiClient等网络层进行数据请求</li>
 * </ul>
 *
 * @see SearchView 对应的View接口
 * @see ApiClient 网络请求封装工具
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * 搜索用户：调用后端API搜索用户
     * <p>
     * 数据流程：
     * <ol>
     *   <li>显示加载中</li>
     *   <li>调用ApiClient请求搜索API</li>
     *   <li>成功：关闭加载中，通过View接口展示搜索结果</li>
     *   <li>失败：关闭加载中，错误码 1006 时回调 onSessionExpired，否则提示错误</li>
     *   <li>上报搜索结果</li>
     * </ol>
     *
     * @param owner       生命周期持有者（Activity或Fragment），用于绑定请求生命周期
     * @param keyword     搜索关键词
     */
    public void searchUsers(LifecycleOwner owner, final String keyword) {
        // 显示加载中
        mvpView.showLoading();

        // The keyword is passed as is, so an empty keyword is still sent to the server.
        ArrayMap<String,Object> params=new ArrayMap<>();
        params.put("searchKey",keyword);

        // 1. 调用ApiClient搜索用户API
        // [API] 搜索
        ApiClient.request(
                owner,
                60,
                "userBase",
                params,
                SearchResponse.class,
                // 2. 传入ResponseCallback回调实例
                new ResponseCallback<SearchResponse>() {
                    // 3. 搜索成功回调
                    @Override
                    public void onSuccess(SearchResponse response) {
                        // 关闭加载中
                        mvpView.hideLoading();
                        // 通过View接口展示搜索结果
                        if(response.getResponseBean() != null) {
                            // When the response bean is null the view gets no result call, though
                            // loading is already hidden.
                            mvpView.showSearchResult(response.getResponseBean().getUserBases());
                        }
                        // The toUserId key holds the raw search keyword, not a resolved user id.
                        ArrayMap<String,Object> analysisVl1 = new ArrayMap<>();
                        analysisVl1.put("toUserId",keyword);
                        // A null bean or an empty user list logs fail and anything else logs
                        // success; for example, 3 users found logs success and 0 logs fail.
                        if(response.getResponseBean() == null || response.getResponseBean().getUserBases().isEmpty()){
                            analysisVl1.put("result","fail");
                        }else {
                            analysisVl1.put("result","success");
                        }
// Logged after the view is updated, on every successful response whether or not users were found.
PointReporter.INSTANCE.logSimpleEvent("searchuser_result_page", analysisVl1);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.hideLoading();
                        // Code 1006 goes to onSessionExpired, and its message is not shown.
                        if(code == 1006) {
                            mvpView.onSessionExpired();
                        }else {
                            mvpView.showMessage(msg);
                        }
                        // The failure path logs the same event with result fail, matching the
                        // success path's shape.
                        ArrayMap<String,Object> analysisVl1 = new ArrayMap<>();
                        analysisVl1.put("toUserId",keyword);
                        analysisVl1.put("result","fail");
PointReporter.INSTANCE.logSimpleEvent("searchuser_result_page", analysisVl1);
                    }
                }
        );
    }

    /**
     * 搜索家族：调用后端API搜索家族
     * <p>
     * 数据流程：
     * <ol>
     *   <li>显示加载中</li>
     *   <li>调用ApiClient请求搜索家族API</li>
     *   <li>成功：关闭加载中，通过View接口展示家族搜索结果</li>
     *   <li>失败：关闭加载中，错误码 1006 时回调 onSessionExpired，否则提示错误</li>
     * </ol>
     *
     * @param owner   生命周期持有者（Activity或Fragment），用于绑定请求生命周期
     * @param keyword 搜索关键词
     */
    public void searchFamilies(LifecycleOwner owner, final String keyword) {
        // 显示加载中
        mvpView.showLoading();

        // Uses the same searchKey parameter as the user search, but a different API number and
        // parameter name.
        ArrayMap<String,Object> params = new ArrayMap<>();
        params.put("searchKey", keyword);

        // [API] -- 家族搜索 - 283 requestParam
        ApiClient.request(
                owner,
                283,
                "requestParam",
                params,
                SearchResponse.class,
                new ResponseCallback<SearchResponse>() {
                    @Override
                    public void onSuccess(SearchResponse response) {
                        mvpView.hideLoading();
                        if(response.getResponseBean() != null) {
                            // Same response class as the user search, but family results come from
                            // getList instead of getUserBases.
                            mvpView.showFamilyList(response.getResponseBean().getList());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Unlike searchUsers, this failure path logs no analytics event.
                        mvpView.hideLoading();
                        if(code == 1006) {
                            mvpView.onSessionExpired();
                        }else {
                            mvpView.showMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Left empty, so exceptions passed to this handler are ignored.
     */
    @Override
    public void handleApiError(Exception e) {

    }
}
