package badge;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Sizing of a tab badge.
 */
public class MsgViewUtils {

    /** Makes the badge a plain dot of the given size in pixels. */
    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            msgView.setLayoutParams(lp);
        }
    }
}
