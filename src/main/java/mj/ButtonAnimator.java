package mj;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Small helpers used around login and greeting buttons: the click animation, and the anti-cheat
 * token that login requests carry. The anti-cheat vendor SDK is not part of this build, so the
 * token delivered is empty.
 */
public final class ButtonAnimator {

    /** The press animation: a short shrink and spring back. */
    public static final int CLICK = 1;

    private static final long CLICK_HALF_MS = 100;
    private static final float CLICK_SCALE = 0.9f;

    public interface TokenCallback {
        void onToken(String token);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ButtonAnimator() {
    }

    public static void play(View view, int anim) {
        if (view == null || anim != CLICK) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(CLICK_SCALE).scaleY(CLICK_SCALE).setDuration(CLICK_HALF_MS)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_HALF_MS).start())
                .start();
    }

    /** Delivers the anti-cheat token to the callback on the main thread. */
    public static void getAntiCheatToken(TokenCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> callback.onToken(""));
    }
}
