package viewutil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates item layouts for adapters.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    /** layoutId inflated with parent's layout params, not attached. */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
