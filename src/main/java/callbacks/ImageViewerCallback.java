package callbacks;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/** An image viewer moved to the photo at position; the caller may give it a new source view. */
public interface ImageViewerCallback {
    void onSrcViewUpdate(@NonNull BasePopupView popupView, int position);
}
