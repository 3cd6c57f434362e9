/*
 * Caches the views of a reply row that also carries a load-more area, looked up once by id from
 * the row view so binding code can fill them without repeated searches.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.pelsatec.R;

public class LoadMoreViewHolder {
    public ImageView headIv;
    public TextView nicknameTv;
    public TextView landlordTv;
    public TextView commentTv;
    public TextView timeTv;
    public LinearLayout loadMoreLl;
    public TextView loadMoreTv;
    public LinearLayout replyRootView;

    /**
     * Every lookup runs on the given view; an id absent from its layout leaves the matching field
     * null.
     */
    public LoadMoreViewHolder(View view) {
        headIv = view.findViewById(R.id.head_iv);
        nicknameTv = view.findViewById(R.id.nickname_tv);
        landlordTv = view.findViewById(R.id.landlord_tv);
        commentTv = view.findViewById(R.id.comment_tv);
        timeTv = view.findViewById(R.id.time_tv);
        loadMoreLl = view.findViewById(R.id.load_more_ll);
        loadMoreTv = view.findViewById(R.id.load_more_tv);
        replyRootView = view.findViewById(R.id.reply_rootView);
    }
}
