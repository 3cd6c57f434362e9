package com.zy.pelsatec.devtools;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Not a test (no Test suffix, surefire skips it): the body of the start command. Launches the
 * app from its launcher activity, prints what the screen shows and writes a screenshot, then runs
 * the steps of -Drun.steps, separated by ';':
 * <ul>
 *   <li>{@code click:TEXT} clicks the view showing TEXT (in the screen or a dialog over it);</li>
 *   <li>{@code tap:ID} clicks the view with that id name;</li>
 *   <li>{@code row:ROW=TEXT} clicks the view showing TEXT in the list row that shows ROW;</li>
 *   <li>{@code type:ID=TEXT} types TEXT into the view with that id name; {@code @code:PHONE} as
 *   TEXT is the last SMS code the backend stand-in sent to PHONE; the view may be in a dialog over the
 *   screen, and {@code type:=TEXT} types into the last edit box on the screen (a popup's, which has no id);</li>
 *   <li>{@code wait:SECONDS} lets the main looper run that long;</li>
 *   <li>{@code wechat-app} puts WeChat on the device;</li>
 *   <li>{@code wechat:STATE} plays WeChat's part after an auth request: WeChat's answer intent,
 *   with a code the stand-in issues and that STATE, goes to the app's WXEntryActivity;</li>
 *   <li>{@code wechat-pay} plays WeChat's answer to the app's last pay request: cancelled (nothing
 *   paid), through WeChat's message channel to the app's WXPayEntryActivity;</li>
 *   <li>{@code zego-lib} puts the party engine's native library on the device (its download cannot be
 *   had here; the engine itself is the stand-in in stubs), as the party tests do;</li>
 *   <li>{@code live-open} the server's operator gives live shows to the users (the backend
 *   stand-in's live permission), as the live tests do;</li>
 *   <li>{@code sim:PHONE} puts a SIM with that number in the device (before the login screen);</li>
 *   <li>{@code open:CLASS} opens that screen of the app (".ui.daily.DailyTaskActivity"), as a
 *   link inside the app would; {@code open:CLASS?KEY=VALUE&KEY=VALUE} gives it those string extras;</li>
 *   <li>{@code grant} grants the app the permissions it asks for;</li>
 *   <li>{@code pick} answers the system image picker the app opened with a picture;</li>
 *   <li>{@code menu:ID} chooses that action bar item (uCrop's "menu_crop");</li>
 *   <li>{@code gps:LAT,LNG} gives the device a GPS fix there;</li>
 *   <li>{@code place:TITLE,ADDRESS,LAT,LNG} a place the map search service (its stand-in in stubs)
 *   knows from now on;</li>
 *   <li>{@code clear-data} clears the app's storage in the device's settings (the signed-in user is gone)
 *   and starts it again from the launcher, so that another user can sign in;</li>
 *   <li>{@code back} presses back (closing a dialog over the screen first).</li>
 * </ul>
 * After each step the screen an activity started (if any) becomes the current one, and a finished
 * screen hands its result to the one below it; each screen (and the texts of a dialog over it) is printed and drawn to run/step-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppRun {
    private final String png = System.getProperty("run.screenshot", "target/run/screen.png");

    @Test
    public void run() throws Exception {
        backend.BackendServer server = backend.BackendServer.start(18080);
        Activity screen = Screens.launch().get();
        // the screens under the current one, for results and back
        java.util.ArrayDeque<Activity> stack = new java.util.ArrayDeque<>();
        show(screen, png);
        String steps = System.getProperty("run.steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            n++;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println("step " + n + ": " + step);
            if (step.startsWith("click:")) {
                System.out.println("  clicked: " + Screens.click(screen, arg));
            } else if (step.startsWith("tap:")) {
                System.out.println("  clicked: " + Screens.tap(screen, arg));
            } else if (step.startsWith("row:")) {
                String[] parts = arg.split("=", 2);
                System.out.println("  clicked: " + Screens.clickInRow(screen, parts[0], parts[1]));
            } else if (step.startsWith("type:")) {
                String id = arg.substring(0, arg.indexOf('='));
                String text = arg.substring(arg.indexOf('=') + 1);
                if (text.startsWith("@code:")) text = server.lastCodeFor(text.substring(6));
                System.out.println("  typed " + text + ": " + Screens.type(screen, id, text));
            } else if (step.startsWith("wait:")) {
                Screens.idle(Double.parseDouble(arg));
            } else if (step.equals("wechat-app")) {
                Screens.installWechat(screen);
            } else if (step.startsWith("wechat:")) {
                String code = server.issueWechatCode("wx-open-" + n + "-" + System.nanoTime(), "微信用户" + n, "");
                Screens.wechatAnswer(screen, code, arg);
            } else if (step.equals("wechat-pay")) {
                System.out.println("  answered: " + (WechatPayStandIn.answer(screen) != null));
            } else if (step.equals("zego-lib")) {
                com.zentetec.trtc.talk.room.zego.roomengine.ZegoSoLoader.INSTANCE.setLoaded(true);
            } else if (step.equals("live-open")) {
                server.setLiveOpen(true);
            } else if (step.startsWith("sim:")) {
                org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager)
                        screen.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number(arg);
            } else if (step.startsWith("open:")) {
                String[] target = arg.split("\\?", 2);
                String name = target[0].startsWith(".") ? screen.getPackageName() + target[0] : target[0];
                android.content.Intent intent = new android.content.Intent().setClassName(screen, name);
                for (String extra : target.length > 1 ? target[1].split("&") : new String[0]) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
                screen.startActivity(intent);
            } else if (step.equals("grant")) {
                Screens.grantAll(screen);
            } else if (step.startsWith("pick")) {
                System.out.println("  picked: " + Screens.pickImage(screen));
            } else if (step.startsWith("menu:")) {
                System.out.println("  chosen: " + Screens.menu(screen, arg));
            } else if (step.startsWith("gps:")) {
                String[] at = arg.split(",");
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(at[0]));
                fix.setLongitude(Double.parseDouble(at[1]));
                android.location.LocationManager manager = (android.location.LocationManager)
                        screen.getSystemService(android.content.Context.LOCATION_SERVICE);
                org.robolectric.Shadows.shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
                org.robolectric.Shadows.shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
            } else if (step.startsWith("place:")) {
                String[] place = arg.split(",");
                com.tencent.lbssearch.TencentSearch.addPlace(place[0], place[1], new com.tencent.tencentmap.mapsdk.maps.model.LatLng(
                        Double.parseDouble(place[2]), Double.parseDouble(place[3])));
            } else if (step.equals("clear-data")) {
                screen.finishAffinity();
                Screens.idle(0.5);
                Screens.signOut();
                // the app's process starts again: no one is logged in to its room engine
                com.tencent.cloud.tuikit.engine.room.TUIRoomEngine.login(screen, 0, "", "", null);
                stack.clear();
                screen = Screens.launch().get();
            } else if (step.equals("back")) {
                android.app.Dialog dialog = dialogOver(screen);
                if (dialog != null) {
                    dialog.onBackPressed();
                } else { // the back key goes to the screen's focused view first (a popup over it), as on a device
                    screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                }
                Screens.idle(0.5);
            }
            Screens.idle(0.2);
            Activity next;
            while ((next = Screens.next(screen)) != null) { // a screen may open another as it starts
                stack.push(screen);
                screen = next;
            }
            while (screen.isFinishing() && !stack.isEmpty()) {
                Activity below = stack.pop();
                android.content.Intent result = org.robolectric.Shadows.shadowOf(screen).getResultIntent();
                System.out.println("  result: " + org.robolectric.Shadows.shadowOf(screen).getResultCode()
                        + (result != null && result.getExtras() != null ? " " + new java.util.ArrayList<>(result.getExtras().keySet()) : ""));
                Screens.deliverResult(screen, below);
                screen = below;
            }
            show(screen, png.replace("screen.png", "step-" + n + ".png"));
        }
    }

    /** The dialog shown last, while it shows over {@code activity}; else null. */
    private static android.app.Dialog dialogOver(Activity activity) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        return Screens.activityOf(dialog) == activity ? dialog : null;
    }

    private static void show(Activity activity, String png) throws Exception {
        System.out.println("screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        for (String t : Screens.texts(activity)) System.out.println("  text: " + t);
        android.app.Dialog dialog = dialogOver(activity);
        if (dialog != null) {
            for (String t : Screens.dialogTexts()) System.out.println("  dialog text: " + t);
        }
        String toast = Screens.latestToast();
        if (toast != null && !toast.isEmpty()) System.out.println("  toast: " + toast);
        org.robolectric.shadows.ShadowToast.reset();
        File out = Screens.screenshot(activity, dialog, png);
        System.out.println("  screenshot: " + out);
    }
}
