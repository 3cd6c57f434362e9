/*
 * View callbacks for a moment's detail screen: showing or refreshing the moment, showing comments
 * and sub-replies, and reporting the results of comments, likes and reply updates, plus deletion
 * of the moment. Results arrive as DynamicDetailResponse and CommentReplyResponse objects or as
 * their Reply items.
 */
package app.moment;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CommentReplyResponse;
import com.zy.pelsatec.model.responseBean.DynamicDetailResponse;

public interface DynamicDetailView extends MvpView {

    void showDynamicInfo(DynamicDetailResponse dynamicInfoDto);
    void refreshDynamicDetail(DynamicDetailResponse dynamicInfoDto);

    void showComments(CommentReplyResponse commentRsp);

    void showSubReplies(CommentReplyResponse replyRsp, int pos);

    void showDynamicDetail(DynamicDetailResponse rsp);

    void showNoMoreComments();

    void clearInput();

    void onCommentPosted(String content, String targetUserId, String momentId, long commentTime);

    void onLikeUpdated(String momentId, long timestamp);

    void onLikeFailed();

    void onSubReplyUpdated(int subPos, CommentReplyResponse.Reply rsp);

    void onDynamicDeleted();
}
