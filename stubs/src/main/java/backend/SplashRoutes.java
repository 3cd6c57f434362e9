// Stands in for the app's backend server, which cannot be had: splash-screen requests of the
// common service (splash/LiveConfig: 79 update check, 300 splash screen, 301 IP location, 302 ad
// attribution), answered from the server's settings.
package backend;

import com.google.gson.JsonObject;

final class SplashRoutes {

    /** Where 127.0.0.1 is: a local address has no city of its own. */
    static final String LOCAL_CITY = "本地";

    private SplashRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 79, "appVersion", SplashRoutes::checkUpdate);
        s.route("common", 300, "", SplashRoutes::splashScreen);
        s.route("common", 301, "", SplashRoutes::ipLocation);
        s.route("common", 302, "adAttribution", SplashRoutes::adAttribution);
    }

    /**
     * 79 appVersion {versionCode, versionName, channel}: update details (updateContent, isLimit,
     * downloadUrl) when a newer version than the one sent is set, else no payload.
     */
    static BackendReply checkUpdate(BackendRequest r) {
        if (r.store.latestVersion == null) return BackendReply.ok();
        int current = r.integer("versionCode", 0);
        if (r.store.latestVersionCode <= current) return BackendReply.ok();
        return BackendReply.ok(r.store.latestVersion.deepCopy());
    }

    /** 300 {}: {"appSplashScreen": ...} when one is set, else no payload. */
    static BackendReply splashScreen(BackendRequest r) {
        if (r.store.splashScreen == null) return BackendReply.ok();
        JsonObject data = new JsonObject();
        data.add("appSplashScreen", r.store.splashScreen.deepCopy());
        return BackendReply.ok(data);
    }

    /** 301 {}: the caller's location, LocationResponse shape. */
    static BackendReply ipLocation(BackendRequest r) {
        JsonObject adInfo = new JsonObject();
        adInfo.addProperty("city", LOCAL_CITY);
        JsonObject result = new JsonObject();
        result.addProperty("ip", "127.0.0.1");
        result.add("ad_info", adInfo);
        JsonObject data = new JsonObject();
        data.addProperty("status", 0);
        data.add("result", result);
        return BackendReply.ok(data);
    }

    /** 302 adAttribution {market, payload}: stored (see BackendServer.attributions). */
    static BackendReply adAttribution(BackendRequest r) {
        String market = r.str("market");
        String payload = r.str("payload");
        if (market == null || payload == null || payload.isEmpty()) {
            return BackendReply.fail(2, "归因数据为空");
        }
        JsonObject a = new JsonObject();
        a.addProperty("market", market);
        a.addProperty("payload", payload);
        a.addProperty("userId", r.user == null ? null : r.user.userId);
        a.addProperty("time", System.currentTimeMillis());
        r.store.attributions.add(a);
        return BackendReply.ok();
    }
}
