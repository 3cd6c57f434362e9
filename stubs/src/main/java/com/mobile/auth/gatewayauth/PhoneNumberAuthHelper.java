// Stand-in for the number-auth gateway SDK (com.mobile.auth.gatewayauth), not served by any
// registry: a plain stand-in. It only names the carrier of the SIM, from the SIM's MCC+MNC.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private final Context context;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        return instance;
    }

    /** "CMCC", "CUCC", "CTCC", or "Unknown" when there is no SIM or the operator is another one. */
    public String getCurrentCarrierName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return "Unknown";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "Unknown";
        }
    }
}
