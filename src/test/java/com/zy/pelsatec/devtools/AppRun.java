package com.zy.pelsatec.devtools;

import android.app.Activity;

import com.zy.pelsatec.ui.login.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Not a test (no Test suffix, surefire skips it): the body of the start command. Launches the
 * app from its launcher activity, prints what the screen shows and writes a screenshot.
 * -Drun.click="text" clicks that text on the first screen, then shows the screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        backend.BackendServer.start(18080);
        ActivityController<SplashActivity> controller = Screens.launch();
        Activity screen = controller.get();
        show(screen, System.getProperty("run.screenshot", "target/run/screen.png"));
        String click = System.getProperty("run.click", "");
        if (!click.isEmpty()) {
            System.out.println("click: " + click + " -> " + Screens.click(screen, click));
            // the splash waits up to 2 s for an update answer before it routes
            org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            android.content.Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                System.out.println("next screen: " + next.getComponent().getClassName());
                try {
                    Activity nextScreen = org.robolectric.Robolectric
                            .buildActivity(Class.forName(next.getComponent().getClassName())
                                    .asSubclass(Activity.class), next).setup().get();
                    show(nextScreen, System.getProperty("run.screenshot", "target/run/screen.png")
                            .replace(".png", "-next.png"));
                } catch (Exception e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) cause = cause.getCause();
                    System.out.println("  (not shown: " + cause + ")");
                }
            }
        }
    }

    private static void show(Activity activity, String png) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        for (String t : Screens.texts(activity)) System.out.println("  text: " + t);
        File out = Screens.screenshot(activity, png);
        System.out.println("screenshot: " + out);
    }
}
