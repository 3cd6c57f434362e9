package com.zy.pelsatec.model.responseBean;

import java.util.List;

/** The comments of a moment: {list: [{commentId, userId, nickName, content}]}. */
public class CommentReplyResponse {
    public List<Comment> list;

    public static class Comment {
        public String commentId;
        public String userId;
        public String nickName;
        public String content;
    }

    /** A reply under a comment (the sub-replies of a comment row). */
    public static class Reply {
        public String userId;
        public String nickName;
        public String content;
    }
}
