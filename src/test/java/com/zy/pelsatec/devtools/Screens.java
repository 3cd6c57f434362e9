package com.zy.pelsatec.devtools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zy.pelsatec.ui.login.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers shared by the start command and the tests: launch, read the screen, click, screenshot. */
public final class Screens {
    private Screens() {
    }

    /** The screens opened since the app (the test) began; {@link #endTest} closes them. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static android.app.Application openedIn;

    /**
     * A new test's app is a new process: what the test before it left in the app's process-wide parts
     * (sticky events, popup queue) goes; its screens were closed by its {@link #endTest}.
     */
    private static void closeEarlierTests() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app == openedIn) return;
        opened.clear();
        openedIn = app;
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        com.zy.gamlib.base.popmanager.PopManager.Companion.getOrCreateInstance().clear();
        // Frames come with the clock, as on a device, and not at once whenever a view asks for a
        // layout: a view that asks for one in every layout pass would otherwise keep the main looper
        // from ever going idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /** Runs what is due on the main looper, then one frame (layout and drawing). */
    private static void frame() {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts the launcher activity the way the home screen does (MAIN + LAUNCHER). */
    public static ActivityController<SplashActivity> launch() {
        // The home page's top entries (HomeTopViewV3) set their layout params in every layout pass, so
        // the page lays out again each frame and the framework logs each time: Robolectric would keep
        // every one of those log lines until the heap is full.
        org.robolectric.shadows.ShadowLog.setCaptureLogsEnabled(false);
        closeEarlierTests();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, intent).setup();
        opened.add(controller);
        frame();
        return controller;
    }

    /** The visible texts of the activity's window, popups over the content included. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The visible texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Text of the latest toast, also of one shown with a custom view (utilcode's); null when none. */
    public static String latestToast() {
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return text;
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /** Clicks the first visible view whose text is exactly {@code text}; false when there is none. */
    public static boolean click(Activity activity, String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // a dialog over this screen covers it: its text is tapped first
        View v = dialog != null && dialog.isShowing() && activityOf(dialog) == activity
                ? find(dialog.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(activity.getWindow().getDecorView(), text);
        if (v == null && dialog != null && dialog.isShowing()) {
            v = find(dialog.getWindow().getDecorView(), text);
        }
        if (v == null) return false;
        touched(v).performClick();
        frame();
        return true;
    }

    /**
     * The view a tap on {@code v} reaches, as touch dispatch goes: {@code v} when clickable, else a
     * clickable sibling drawn under it at that point (a word over a button), else the same for its parent.
     */
    private static View touched(View v) {
        while (!v.isClickable() && v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            int x = (v.getLeft() + v.getRight()) / 2, y = (v.getTop() + v.getBottom()) / 2;
            View under = null;
            for (int i = parent.indexOfChild(v) - 1; i >= 0 && under == null; i--) {
                View c = parent.getChildAt(i);
                if (c.isClickable() && c.getVisibility() == View.VISIBLE
                        && x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) under = c;
            }
            v = under != null ? under : parent;
        }
        return v;
    }

    /** The screen a dialog was opened on (its context), or null. */
    static Activity activityOf(android.app.Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Clicks the view showing {@code button} in the list row that shows {@code row} (a row's own
     * button where several rows show the same one); false when there is none.
     */
    public static boolean clickInRow(Activity activity, String row, String button) {
        View v = find(activity.getWindow().getDecorView(), row);
        View b = null;
        while (v != null && b == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            b = find(v, button);
        }
        if (b == null) return false;
        b = touched(b);
        b.performClick();
        frame();
        return true;
    }

    /** Taps the view with the id named {@code idName} in the list row that shows {@code row}; false when there is none. */
    public static boolean tapInRow(Activity activity, String row, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = find(activity.getWindow().getDecorView(), row);
        View b = null;
        while (v != null && b == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            b = v.findViewById(id);
        }
        if (b == null) return false;
        b.performClick();
        frame();
        return true;
    }

    /**
     * Signs {@code phone} in by SMS on the app's phone login screen (the code the stand-in sent is
     * typed in) and returns the screen that follows: the profile form for a new user.
     */
    public static Activity smsLogin(backend.BackendServer server, String phone) throws ClassNotFoundException {
        Activity login = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.zy.pelsatec.ui.login.PhoneLoginActivity.class));
        type(login, "ed_phone", phone);
        String before = server.lastCodeFor(phone);
        click(login, "获取验证码");
        idle(1);
        for (int i = 0; i < 20 && java.util.Objects.equals(before, server.lastCodeFor(phone)); i++) idle(0.5);
        type(login, "ed_code", server.lastCodeFor(phone));
        idle(1);
        return awaitNext(login);
    }

    /** As {@link #next}, after waiting (up to ten seconds) for a screen to start: a busy machine answers late. */
    public static Activity awaitNext(Activity activity) throws ClassNotFoundException {
        for (int i = 0; i < 20 && org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() == null
                && org.robolectric.Shadows.shadowOf(activity.getApplication()).peekNextStartedActivity() == null; i++) {
            idle(0.5);
        }
        return next(activity);
    }

    /** Grants every permission the manifest asks for, as the user would in the system dialogs. */
    public static void grantAll(Activity activity) throws Exception {
        String[] asked = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(asked);
    }

    /**
     * Answers the system picker the activity opened last (an intent to another app) with a PNG
     * picture from the device's storage; false when it opened none.
     */
    public static boolean pickImage(Activity activity) throws Exception {
        if (lastOutside == null) return false;
        File file = new File(activity.getCacheDir(), "picked_" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF6A8DFF);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(activity).receiveResult(lastOutside, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
        lastOutside = null;
        idle(1);
        return true;
    }

    /** Chooses the options menu item with the id named {@code idName}. */
    public static boolean menu(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) return false;
        boolean handled = activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(id));
        idle(2);
        return handled;
    }

    /** Hands the result the finished activity set to the activity that started it. */
    public static void deliverResult(Activity finished, Activity below) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(finished);
        if (shadow.getResultIntent() != null || shadow.getResultCode() != Activity.RESULT_CANCELED) {
            org.robolectric.Shadows.shadowOf(below).receiveResult(finished.getIntent(),
                    shadow.getResultCode(), shadow.getResultIntent());
            idle(1);
        }
    }

    static Intent lastOutside;

    /**
     * A new user signs up by SMS ({@link #smsLogin}), fills the profile (the birthday picker's
     * default date) and enters the lobby; returns the screen that follows (home), or null.
     */
    public static Activity signUpToHome(backend.BackendServer server, String phone) throws ClassNotFoundException {
        Activity profile = smsLogin(server, phone);
        if (profile == null) return null;
        click(profile, "进入大厅"); // no birthday yet: the picker opens
        click(profile, "保存");
        idle(1);
        click(profile, "进入大厅");
        idle(2);
        return next(profile);
    }

    /** Signs the user out as a fresh install would be: no user, no family, no settings. */
    public static void signOut() {
        com.tencent.liteav.login.UserInfo.getInstance().resetUserInfo();
        manager.FamilyManager.INSTANCE.setFamilyWrap(null);
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
    }

    /** Clicks {@code text} and returns the screen that opens, once its data came (1.5 s). */
    public static Activity open(Activity from, String text) throws ClassNotFoundException {
        org.junit.Assert.assertTrue(texts(from) + "", click(from, text));
        Activity next = next(from);
        idle(1.5);
        return next;
    }

    /** A new user's home ({@link #signUpToHome}) with the mine tab shown. */
    public static Activity mineTab(backend.BackendServer server, String phone) throws ClassNotFoundException {
        Activity home = signUpToHome(server, phone);
        org.junit.Assert.assertTrue(tap(home, "mine_tab"));
        idle(1);
        return home;
    }

    /** Clicks the view with the id named {@code idName} (in the screen or a dialog over it); false when there is none. */
    public static boolean tap(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (v == null && id != 0 && dialog != null && dialog.isShowing()) v = dialog.findViewById(id);
        if (v == null) return false;
        v.performClick();
        frame();
        return true;
    }

    /** The last edit box on the activity's screen (one a popup added has no id); null when there is none. */
    public static android.widget.EditText lastEditText(Activity activity) {
        return lastEditText(activity.getWindow().getDecorView());
    }

    private static android.widget.EditText lastEditText(View v) {
        android.widget.EditText found = v instanceof android.widget.EditText ? (android.widget.EditText) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = lastEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) found = e;
            }
        }
        return found;
    }

    /**
     * Types {@code text} into the view with the id named {@code idName} (in the screen or a dialog
     * over it), or with no id name into the last edit box on the screen (a popup's); false when there is none.
     */
    public static boolean type(Activity activity, String idName, String text) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = idName.isEmpty() ? lastEditText(activity) : id == 0 ? null : activity.findViewById(id);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (v == null && id != 0 && dialog != null && dialog.isShowing()) v = dialog.findViewById(id);
        if (!(v instanceof TextView)) return false;
        ((TextView) v).setText(text);
        frame();
        return true;
    }

    /** Lets the main looper (and its delayed messages) run for {@code seconds}. */
    public static void idle(double seconds) {
        long ms = (long) (seconds * 1000);
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20); // lets answers from the stand-in's threads arrive
                // A request still on its way (a busy machine) is waited for, up to five seconds.
                for (int i = 0; i < 1000 && requestInFlight(); i++) Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        frame();
    }

    /**
     * Ends a test as its app ends: the answers to the requests still out come and are handled, the
     * screens close, and what their closing asked for is answered too. An answer left out would be
     * posted to the main looper after the test and run while Robolectric sets the next test up.
     */
    public static void endTest() {
        settle();
        try {
            for (ActivityController<?> controller : opened) controller.close(); // a screen that fails to close fails the test
        } finally {
            opened.clear();
        }
        settle();
    }

    /** Runs the main looper until no request is out and nothing on it is due; fails after 30 s. */
    private static void settle() {
        long end = System.currentTimeMillis() + 30_000;
        do {
            ShadowLooper.idleMainLooper();
            try {
                while (requestInFlight() && System.currentTimeMillis() < end) Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (System.currentTimeMillis() >= end) throw new AssertionError("a request is still out after 30 s");
        } while (requestInFlight() || !ShadowLooper.shadowMainLooper().isIdle());
    }

    /**
     * True while a request is out: the stand-in server works on one (its idle "backend-" threads
     * wait for work), OkHttp runs an enqueued call (it names the thread after the URL until the
     * callback returns), or the coroutine workers have a task queued or running (a blocking call runs
     * there; their scheduler counts those tasks until they return).
     */
    private static boolean requestInFlight() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        int n = root.enumerate(threads, true);
        for (int i = 0; i < n; i++) {
            String name = threads[i].getName();
            if (name.startsWith("OkHttp http")) return true;
            if (name.startsWith("backend-") && threads[i].getState() != Thread.State.WAITING) return true;
        }
        String workers = ((kotlinx.coroutines.ExecutorCoroutineDispatcher) kotlinx.coroutines.Dispatchers.getDefault()).getExecutor().toString();
        return !workers.contains("running workers queues = [], global CPU queue size = 0, global blocking queue size = 0")
                || !workers.contains("blocking tasks = 0, CPUs acquired = 0");
    }

    /** Builds, starts and shows the activity of {@code intent}. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        org.robolectric.shadows.ShadowLog.setCaptureLogsEnabled(false); // see launch()
        closeEarlierTests();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(controller);
        Activity activity = controller.get();
        frame();
        return activity;
    }

    /** The activity {@code activity} (or the app) started last, started; null when none. */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        if (next == null) return null;
        android.content.pm.ResolveInfo own = next.getComponent() == null ? null
                : activity.getPackageManager().resolveActivity(next, 0);
        if (own == null || !own.activityInfo.packageName.equals(activity.getPackageName())) {
            System.out.println("  (to another app: " + next + ")");
            lastOutside = next;
            return null;
        }
        return start(next);
    }

    /**
     * Puts WeChat on the device, so that the app's WeChat requests go out; its pay entry is declared
     * (WeChat's SDK looks it up in WeChat's package meta-data before it sends a pay request).
     */
    public static void installWechat(Activity activity) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new android.os.Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.standin.PayEntry");
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Plays WeChat's answer to an auth request: WeChat's message channel sends the app's
     * WXEntryActivity a SendAuth answer with the user's code and the state the app asked with.
     */
    public static void wechatAnswer(Activity activity, String code, String state) {
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on its messages
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = activity.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        android.content.Context wechat = new android.content.ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        System.out.println("  wechat answer sent: " + com.tencent.mm.opensdk.channel.MMessageActV2.send(wechat, args));
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the activity's window at 360x640 into a PNG. */
    public static File screenshot(Activity activity, String path) throws Exception {
        return screenshot(activity, null, path);
    }

    /** The screen, with {@code over} (a dialog showing over it, or null) drawn where its window sits. */
    public static File screenshot(Activity activity, android.app.Dialog over, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) { // the second lays out views the first added, as a device's next frame
            if (pass == 1) forceLayout(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 360, 640);
        }
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (over != null) {
            android.view.WindowManager.LayoutParams lp = over.getWindow().getAttributes();
            View d = over.getWindow().getDecorView();
            d.measure(windowSpec(lp.width, 360), windowSpec(lp.height, 640));
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(lp.gravity == 0 ? android.view.Gravity.CENTER : lp.gravity,
                    d.getMeasuredWidth(), d.getMeasuredHeight(), new android.graphics.Rect(0, 0, 360, 640), at);
            d.layout(0, 0, at.width(), at.height());
            if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            }
            canvas.translate(at.left, at.top);
            d.draw(canvas);
        }
        File out = new File(path).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /** A dialog window's size on a screen of {@code screen} pixels: match_parent and a set size are exact. */
    private static int windowSpec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        if (size > 0) return View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    /** The host (her token) opens a party; answers a gift of giftId there to toUserId, ready for voice 107. */
    public static JsonObject giftInNewParty(String host, long toUserId, int giftId) throws Exception {
        JsonObject party = new JsonObject();
        party.addProperty("partyVisible", 0);
        JsonObject gift = new JsonObject();
        gift.addProperty("partyId", JsonParser.parseString(post(10, "voicePartyInfo", party, host).get("data").getAsString())
                .getAsJsonObject().get("roomId").getAsString());
        gift.addProperty("giftId", giftId);
        com.google.gson.JsonArray to = new com.google.gson.JsonArray();
        to.add(toUserId);
        gift.add("toUserIdList", to);
        return gift;
    }

    /** Signs a woman up straight through the server's requests; returns her token. */
    public static String registerWoman(String phone, String nickName) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("phone", phone);
        post(1, "userBase", p, null);
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("verifyCode", BackendServer.running().lastCodeFor(phone));
        login.addProperty("channelId", "");
        JsonObject data = JsonParser.parseString(post(4, "userLogin", login, null).get("data").getAsString())
                .getAsJsonObject();
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", data.get("userId").getAsString());
        profile.addProperty("gender", 2);
        profile.addProperty("nickName", nickName);
        profile.addProperty("birthday", "1998-05-05");
        post(5, "userBase", profile, data.get("token").getAsString());
        return data.get("token").getAsString();
    }

    public static JsonObject post(int code, String key, com.google.gson.JsonElement params, String token) throws Exception {
        return post("", code, key, params, token);
    }

    /** As {@link #post(int, String, com.google.gson.JsonElement, String)}, to a service of the server ("voice/", ...). */
    public static JsonObject post(String service, int code, String key, com.google.gson.JsonElement params, String token) throws Exception {
        JsonObject body = new JsonObject();
        body.add(key, params);
        Request.Builder request = new Request.Builder()
                .url(BackendServer.running().baseUrl() + service + "interface/v2/sdkData?requestId=" + code + "&a=1&b=2&action=custom")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json;charset=utf-8")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals("request " + code + ": " + reply, 0, reply.get("resultCode").getAsInt());
            return reply;
        }
    }
}
