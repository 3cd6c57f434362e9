/*
 * Keeps a per-layout pool of pre-inflated views so callers can often skip inflating on demand.
 * Views enter the pool only through async inflation callbacks from the current Inflater. They are
 * held by soft references, so memory pressure may reclaim them, and they leave oldest first. The
 * renvoVo methods prefill the pool up to a target, either all at once or one inflation per call.
 * Each ViewCache method synchronizes on the cache.
 */
package app.renvovo;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;

public class RenvoVoHelper {
    public static final String TAG = "RenvoVoHelper";

    public static final int MAX_CACHE_SIZE = 12;
    public final ViewCache cache = new ViewCache();
    /**
     * Defaults to the shared AsyncViewInflater; setInflater swaps it and returns this for
     * chaining.
     */
    public Inflater inflater = AsyncViewInflater.getInstance();

    public interface InflateCallback {
        void onInflated(int layoutId, View view);
    }

    public interface Inflater {
        View createView(@NonNull ViewGroup parent, int layoutId);

        void inflateAsync(@NonNull ViewGroup parent, int layoutId, InflateCallback callback);
    }

    public static class ViewCache {
        /**
         * Keyed by layout id; recycle appends at the tail and take pops from the head, so views
         * come out in the order they arrived.
         */
        public final SparseArray<LinkedList<SoftReference<View>>> views = new SparseArray<>();

        // Skips entries whose views were already garbage collected
        public final synchronized View pollValid(@NonNull LinkedList<SoftReference<View>> list) {
            // Recursion depth equals the number of cleared entries at the head: for [cleared, v1]
            // it drops the cleared one and returns v1.
            if (list.isEmpty()) {
                return null;
            }
            View view = list.pop().get();
            if (view == null) {
                return pollValid(list);
            }
            return view;
        }

        /**
         * Creates and stores an empty list on first request, so callers never get null.
         */
        public synchronized @NonNull LinkedList<SoftReference<View>> listFor(int layoutId) {
            LinkedList<SoftReference<View>> list = this.views.get(layoutId);
            if (list == null) {
                list = new LinkedList<>();
                this.views.put(layoutId, list);
            }
            return list;
        }

        /**
         * Counting also prunes cleared entries, so the list shrinks to views that still exist.
         */
        public synchronized int countValid(int layoutId) {
            LinkedList<SoftReference<View>> list = listFor(layoutId);
            int count = 0;
            Iterator<SoftReference<View>> iter = list.iterator();
            while (iter.hasNext()) {
                if (iter.next().get() != null) {
                    count++;
                } else {
                    iter.remove();
                }
            }
            return count;
        }

        public synchronized void recycle(int layoutId, View view) {
            if (view == null) {
                return;
            }
            listFor(layoutId).offer(new SoftReference<>(view));
        }

        public synchronized @Nullable View take(int layoutId) {
            return pollValid(listFor(layoutId));
        }

    }

    /**
     * A hit returns the pooled view and starts at most one async inflation toward limit to replace
     * it; a miss inflates synchronously and leaves the pool unchanged.
     */
    public View obtainWithLimit(@NonNull ViewGroup parent, int layoutId, int limit) {
        View view = this.cache.take(layoutId);
        if (view != null) {
            renvoVoAsync(parent, layoutId, limit);
            return view;
        }
        return this.inflater.createView(parent, layoutId);
    }

    public void fill(@NonNull ViewGroup parent, int layoutId, int target, int maxAsync) {
        // Counts only views already delivered; inflations still in flight are not included.
        int current = this.cache.countValid(layoutId);
        if (current >= target) {
            return;
        }
        int needed = target - current;
        // maxAsync of zero or less means no cap. Example: target 12 with 9 live views gives needed
        // 3; maxAsync 1 starts one inflation, maxAsync 0 starts three.
        int count = maxAsync > 0 ? Math.min(maxAsync, needed) : needed;
        for (int i = 0; i < count; i++) {
            renvoVoOne(parent, layoutId);
        }
    }

    public View obtainView(@NonNull ViewGroup parent, int layoutId) {
        return obtainWithLimit(parent, layoutId, MAX_CACHE_SIZE);
    }

    public final void renvoVoOne(@NonNull ViewGroup parent, int layoutId) {
        this.inflater.inflateAsync(parent, layoutId, new InflateCallback() {

            @Override
            public void onInflated(int layoutId2, View view) {
                // Stored under the id the inflater reports back.
                cache.recycle(layoutId2, view);
            }
        });
    }

    public void renvoVo(@NonNull ViewGroup parent, int layoutId) {
        fill(parent, layoutId, MAX_CACHE_SIZE, 0);
    }

    public void renvoVoTo(@NonNull ViewGroup parent, int layoutId, int target) {
        fill(parent, layoutId, target, 0);
    }

    public void renvoVoAsyncDefault(@NonNull ViewGroup parent, int layoutId) {
        renvoVoAsync(parent, layoutId, MAX_CACHE_SIZE);
    }

    public void renvoVoAsync(@NonNull ViewGroup parent, int layoutId, int target) {
        // At most one inflation per call, so the pool grows gradually toward target.
        fill(parent, layoutId, target, 1);
    }

    public RenvoVoHelper setInflater(Inflater inflater) {
        this.inflater = inflater;
        return this;
    }

}
