/*
 * Callbacks that CommentReplyPresenter calls with loaded comment pages and post confirmations.
 */
package app.moment;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CommentReplyResponse;

public interface CommentReplyView extends MvpView {

    /**
     * position is the value given to loadSubComments.
     */
    void showSubReplies(CommentReplyResponse commentRsp, int position);

    void showReplies(CommentReplyResponse replyRsp);

    void onCommentPosted(String content);

    void onReplyPosted(String content, String targetUserId, String replyMomentId);

    void showNoMoreComments();

    void clearInput();
}
