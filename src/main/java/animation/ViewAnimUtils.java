/*
 * Slides a visible view down, then bounces it back into place. hideWithSlide moves the view 400 px
 * down over 300 ms, and when that ends it sets the view INVISIBLE and calls showWithBounce.
 * showWithBounce makes the view VISIBLE and springs translationY back to 0 over 500 ms. The
 * visibility guards set the order: hide runs only from VISIBLE and show runs only from INVISIBLE.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

import com.blankj.utilcode.util.Utils;

/**
 * 视图动画工具
 */
public class ViewAnimUtils {

    /**
     * 下滑隐藏，结束后再弹跳显示
     */
    public static void hideWithSlide(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        ViewPropertyAnimator anim = view.animate()
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationY(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        400,
                        Utils.getApp().getResources().getDisplayMetrics()));

        anim.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting INVISIBLE before the next call is what lets showWithBounce pass its
                // guard.
                view.setVisibility(View.INVISIBLE);
                showWithBounce(view);
            }
        });
        anim.start();
    }

    /**
     * 弹跳显示
     */
    public static void showWithBounce(View view) {
        if (view.getVisibility() != View.INVISIBLE) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        // view.animate() returns the view's one shared animator, so the new listener replaces
        // hide's listener; otherwise the bounce's end would hide and bounce the view again.
        view.animate()
                .setDuration(500)
                .setInterpolator(new BounceInterpolator())
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                });
    }
}
