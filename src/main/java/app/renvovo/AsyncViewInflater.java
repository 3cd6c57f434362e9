/*
 * Gives RenvoVoHelper two ways to inflate a layout. createView inflates synchronously through the
 * parent's LayoutInflater without attaching the view. inflateAsync uses an AndroidX
 * AsyncLayoutInflater, which inflates off the main thread and hands the view back on it.
 * InstanceHolder keeps one shared instance, created on the first call to getInstance.
 */
package app.renvovo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

public class AsyncViewInflater implements RenvoVoHelper.Inflater {
    public AsyncLayoutInflater inflater;

    public AsyncViewInflater() {
    }

    public static AsyncViewInflater getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public View createView(@NonNull ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void inflateAsync(@NonNull ViewGroup parent, int layoutId, RenvoVoHelper.InflateCallback callback) {
        // Built once and then reused, so later calls keep the first parent's theme even if a later
        // parent uses another.
        if (this.inflater == null) {
            Context context = parent.getContext();
            this.inflater = new AsyncLayoutInflater(new ContextThemeWrapper(context.getApplicationContext(), context.getTheme()));
        }
        this.inflater.inflate(layoutId, parent, (view, resId, parent1) -> {
            // With a null callback the inflated view is discarded.
            if (callback != null) {
                callback.onInflated(resId, view);
            }
        });
    }

    public static final class InstanceHolder {
        public static final AsyncViewInflater INSTANCE = new AsyncViewInflater();
    }

}
