/*
 * Sends requests for one moment's comment thread through ApiClient: loading top-level comments,
 * loading the replies under one parent comment, posting a comment and posting a reply to a user.
 * Each method builds a fresh ArrayMap with the current user id from UserInfo plus the moment id
 * and the moment owner's id, and sets level 1 or 2. Both loads use request code 125 and both posts
 * use 124, all on "momentComment". Results go to mvpView, a CommentReplyView. No state is kept
 * between calls, so the caller supplies the paging start index each time.
 */
package app.moment;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.CommentReplyResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class CommentReplyPresenter extends BasePresenter<CommentReplyView> {

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * 加载一级评论（回复）列表
     */
    public void loadComments(LifecycleOwner lifecycleOwner, MomentData momentData, int lastIndex) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentData.getMomentId());
        params.put("momentUserId", momentData.getUserId());
        params.put("level", 1);// level 1 评论 level 2 回复
        params.put("index", lastIndex);// 下一分页从哪里开始
        // Page size is fixed at 10 items, and the caller advances lastIndex to fetch the next
        // page.
        params.put("length", 10);
        // This overload delivers a raw BaseResponse, so its data field is parsed by hand in
        // onSuccess.
        ApiClient.request(lifecycleOwner, 125, "momentComment", params, new ResponseCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                // The data field is parsed with Gson and passed straight to the view, which must
                // cope with whatever the parse returns.
                CommentReplyResponse commentReplyData = GsonUtils.fromJson(response.getData(), CommentReplyResponse.class);
                mvpView.showReplies(commentReplyData);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows a toast, and the view is not called.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * 加载二级评论子列表
     */
    public void loadSubComments(LifecycleOwner lifecycleOwner, MomentData momentData, String parentId, int lastIndex, int position) {
        // parentId limits the query to the replies under one top-level comment, with the same
        // 10-item paging as loadComments.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentData.getMomentId());
        params.put("momentUserId", momentData.getUserId());
        params.put("parentId", parentId);
        params.put("level", 2);
        params.put("index", lastIndex);
        params.put("length", 10);
        ApiClient.request(lifecycleOwner, 125, "momentComment", params, new ResponseCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                CommentReplyResponse replyRsp = GsonUtils.fromJson(response.getData(), CommentReplyResponse.class);
                // position is handed back unchanged, so the view can tell which comment row the
                // replies belong to.
                mvpView.showSubReplies(replyRsp, position);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * 发布评论
     */
    public void postComment(LifecycleOwner lifecycleOwner, MomentData momentData, String content) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentData.getMomentId());
        params.put("momentUserId", momentData.getUserId());
        params.put("level", 1);
        // A top-level comment is addressed to the moment's owner, so toUserId is the same value as
        // momentUserId.
        params.put("toUserId", momentData.getUserId());
        params.put("content", content);
        // Passing CommentReplyResponse.class makes ApiClient deliver a typed response instead of a
        // raw BaseResponse.
        ApiClient.request(lifecycleOwner, 124, "momentComment", params, CommentReplyResponse.class, new ResponseCallback<CommentReplyResponse>() {

            @Override
            public void onSuccess(CommentReplyResponse response) {
                // The view receives the text that was submitted, not the server response, which is
                // only logged.
                mvpView.onCommentPosted(content);
                LogUtils.v(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike the other three methods, a failure here goes to the view's showMessage
                // instead of a toast.
                mvpView.showMessage(msg);
            }
        });
    }

    /**
     * 回复指定的用户
     */
    public void postSubComment(LifecycleOwner lifecycleOwner, MomentData momentData, String content, String targetUserId, String replyMomentId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentData.getMomentId());
        params.put("momentUserId", momentData.getUserId());
        params.put("level", 2);
        params.put("content", content);
        // contentType is sent only with replies, and top-level comments omit it.
        params.put("contentType", 1);
        // 父级回复momentId
        params.put("parentId", replyMomentId);
        // 回复对象userId
        params.put("toUserId", targetUserId);

        ApiClient.request(lifecycleOwner, 124, "momentComment", params, CommentReplyResponse.class, new ResponseCallback<CommentReplyResponse>() {

            @Override
            public void onSuccess(CommentReplyResponse response) {
                // The target user and parent id are passed back so the view can place the new
                // reply under the right comment.
                mvpView.onReplyPosted(content, targetUserId, replyMomentId);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }
}
