package fj;

/**
 * App-wide values: the login-type codes stored under "sp_last_login", and the details of the
 * payment in progress, kept until the payment result reports the purchase.
 */
public final class AppConstants {

    /** Login-type codes stored under "sp_last_login" and read back by the login screen. */
    public static final int LAST_LOGIN_PHONE = 1;
    public static final int LAST_LOGIN_WECHAT = 2;
    public static final int LAST_LOGIN_TOKEN = 3;

    /** Order number of the payment in progress. */
    public static String orderNo = "";
    /** Product (or pay channel) of the payment in progress. */
    public static String productName = "";
    /** Amount of the payment in progress, in yuan. */
    public static float payAmount;

    private AppConstants() {
    }
}
