/*
 * Caches the child views of one comment row, looked up once by id from the row view so binding
 * code can reuse them.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zy.pelsatec.R;

public class CommentViewHolder {
    public ImageView headIv;
    public TextView nicknameTv;
    public TextView commentTv;
    public TextView timeTv;
    public ConstraintLayout commentRootView;

    /**
     * findViewById returns null for an id missing from this layout, leaving that field null.
     */
    public CommentViewHolder(View view) {
        headIv = view.findViewById(R.id.head_iv);
        nicknameTv = view.findViewById(R.id.nickname_tv);
        commentTv = view.findViewById(R.id.comment_tv);
        timeTv = view.findViewById(R.id.time_tv);
        commentRootView = view.findViewById(R.id.comment_rootView);
    }
}
