package account;

import android.text.TextUtils;

import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.model.responseBean.AppFeature;

/**
 * What the server told this session about the signed-in account: its feature switches (see
 * {@link AppFeature}) and the family it uses, if any. Both are kept in memory and set by whoever
 * loads them; until then every switch reads as off and there is no family.
 */
public final class AccountHelper {

    private static final AppFeature ALL_OFF = new AppFeature(0, 0);

    private static volatile AppFeature config;
    private static volatile Object familyMode;

    private AccountHelper() {
    }

    /** The signed-in account (its session), or null while no one is signed in. */
    public static UserInfo getCurrentUser() {
        UserInfo user = UserInfo.getInstance();
        return TextUtils.isEmpty(user.getUserId()) ? null : user;
    }

    /** The account's feature switches; all off until {@link #setConfig} is called. */
    public static AppFeature getConfig() {
        AppFeature current = config;
        return current != null ? current : ALL_OFF;
    }

    public static void setConfig(AppFeature feature) {
        config = feature;
    }

    /** The family data of the account, or null when it has none (or none is loaded yet). */
    public static Object getFamilyMode() {
        return familyMode;
    }

    public static void setFamilyMode(Object family) {
        familyMode = family;
    }
}
