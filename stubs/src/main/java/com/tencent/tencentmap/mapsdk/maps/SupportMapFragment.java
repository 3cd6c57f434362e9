// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. The fragment's view is an empty surface (no tiles); its touches go to the
// map's gesture listener, and getMap() gives the in-memory TencentMap.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

public class SupportMapFragment extends Fragment {

    private final TencentMap map = new TencentMap();

    public TencentMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        final GestureDetector detector = new GestureDetector(inflater.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        TencentMapGestureListener l = map.getGestureListener();
                        if (l != null) {
                            l.onDown(e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        TencentMapGestureListener l = map.getGestureListener();
                        return l != null && l.onSingleTap(e.getX(), e.getY());
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        TencentMapGestureListener l = map.getGestureListener();
                        return l != null && l.onDoubleTap(e.getX(), e.getY());
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        TencentMapGestureListener l = map.getGestureListener();
                        if (l != null) {
                            l.onLongPress(e.getX(), e.getY());
                        }
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        TencentMapGestureListener l = map.getGestureListener();
                        return l != null && l.onScroll(distanceX, distanceY);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        TencentMapGestureListener l = map.getGestureListener();
                        return l != null && l.onFling(velocityX, velocityY);
                    }
                });
        // Every ACTION_UP or ACTION_CANCEL calls onUp and then onMapStable, even after a plain
        // tap, and no drag or fling moves the camera here; the SDK moves the map on these
        // gestures.
        mapView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                TencentMapGestureListener l = map.getGestureListener();
                if (l != null) {
                    l.onUp(event.getX(), event.getY());
                    l.onMapStable();
                }
            }
            return true;
        });
        return mapView;
    }
}
