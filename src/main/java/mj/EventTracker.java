package mj;

import android.content.Context;
import android.util.Log;

import com.zy.gamlib.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Counts app events (event id plus its values) and answers the channel switches of this build.
 * The analytics vendor SDK is not part of this build, so events are only logged and the most
 * recent ones kept in memory.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";
    private static final int MAX_KEPT_EVENTS = 200;

    private static final EventTracker INSTANCE = new EventTracker();

    /** Per-build channel switches; this build sets none of them. */
    private static boolean enabled = false;
    private static boolean inviteChannel = false;
    private static boolean partnerChannel = false;
    private static boolean simpleProfileMode = false;
    private static boolean femaleDefault = false;
    private static boolean avatarOptional = false;

    private final List<String> events = new ArrayList<>();
    private boolean initialized;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
        Log.d(TAG, "init");
    }

    /**
     * Records one event. The values are kept in the order given, e.g. user id, target id, action
     * and result.
     */
    public synchronized void trackEvent(Context context, String eventId, Object... values) {
        String entry = eventId + (values == null || values.length == 0 ? "" : " " + Arrays.toString(values));
        if (!initialized) {
            Log.d(TAG, "event before init: " + entry);
        }
        Log.d(TAG, entry);
        events.add(entry);
        if (events.size() > MAX_KEPT_EVENTS) {
            events.remove(0);
        }
    }

    /** The channel this build was packaged for, as the application reports it. */
    public static String getChannel(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app instanceof BaseApplication) {
            return ((BaseApplication) app).getChannelName();
        }
        return "";
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isInviteChannel() {
        return inviteChannel;
    }

    public static boolean isPartnerChannel() {
        return partnerChannel;
    }

    public static boolean isSimpleProfileMode() {
        return simpleProfileMode;
    }

    public static boolean isFemaleDefault() {
        return femaleDefault;
    }

    public static boolean isAvatarOptional() {
        return avatarOptional;
    }
}
