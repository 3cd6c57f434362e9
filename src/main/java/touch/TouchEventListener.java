/*
 * Single-method callback that receives a MotionEvent.
 */
package touch;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouch(MotionEvent ev);
}
