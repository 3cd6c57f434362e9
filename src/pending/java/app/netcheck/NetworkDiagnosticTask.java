/*
 * Runs a cellular network self-check and reports progress through the dialog host. When permitted
 * and the device is on WiFi or offline, it turns WiFi off and waits five seconds with progress
 * updates. It then gathers device, date, emulator, root, SIM, network, mobile-data, carrier, proxy
 * and local IPv4 details into one text and shows it with a ping notice. Next it adds the carrier
 * ping time if positive, and passes the text to CountDownHelper.buildReport, whose result is the
 * last message shown. Every step runs synchronously on the calling thread, and any exception ends
 * the run after logging.
 */
package app.netcheck;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.log.AuthLog;
import app.log.StackTraceFormatter;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.utils.security.CheckRoot;
import com.mobile.auth.gatewayauth.utils.security.EmulatorDetector;
import com.nirvana.tools.operation.i_2;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

public final class NetworkDiagnosticTask implements Runnable {
    public final Activity activity;
    public final String networkType;
    public final Context context;
    public final i_2 dialogHost;
    public final PhoneNumberAuthHelper authHelper;
    public final String appId;
    public final String appKey;

    public NetworkDiagnosticTask(Activity activity, String networkType,
                          Context context, i_2 dialogHost,
                          PhoneNumberAuthHelper authHelper,
                          String appId, String appKey) {
        this.activity    = activity;
        this.networkType = networkType;
        this.context     = context;
        this.dialogHost  = dialogHost;
        this.authHelper  = authHelper;
        this.appId       = appId;
        this.appKey      = appKey;
    }

    @Override
    public void run() {
        try {
            boolean nativeWifiEnabled = false;
            // Needs both the CHANGE_WIFI_STATE permission and a network type of WIFI or
            // NO_NETWORK; otherwise the check runs on the current connection without waiting.
            if (ContextCompat.checkSelfPermission(this.activity.getApplicationContext(), "android.permission.CHANGE_WIFI_STATE")
                    == PackageManager.PERMISSION_GRANTED
                    && ("WIFI".equals(this.networkType) || "NO_NETWORK".equals(this.networkType))) {
                CountDownHelper.setWifiEnabled(this.context, false);
                // Five one-second sleeps, reporting i*20 percent after each, so progress reads 0,
                // 20, 40, 60, 80 and never 100.
                for (int i = 0; i < 5; i++) {
                    Thread.sleep(1000L);
                    CountDownHelper.showProgress(this.dialogHost,
                            String.format("正在检测蜂窝网络状况,当前进度%d%%", i * 20), this.activity);
                }
                // Set only after WiFi was switched off and the wait finished; buildReport receives
                // it.
                nativeWifiEnabled = true;
            }
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any SIM state other than READY, such as absent or PIN-locked, is reported as no SIM.
            boolean simAvailable = tm.getSimState() == TelephonyManager.SIM_STATE_READY;

            StringBuilder netDetectInfo = new StringBuilder();
            netDetectInfo.append("当前设备信息：").append(Build.BRAND + ":" + Build.MODEL).append("\n");
            // getDateInstance formats the date only, without time of day, in the Chinese locale.
            netDetectInfo.append("当前系统时间：").append(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA).format(new Date(System.currentTimeMillis()))).append("\n");
            netDetectInfo.append("是否为模拟器：").append(EmulatorDetector.isEmulator(this.context) ? "是" : "否").append("\n");
            netDetectInfo.append("是否Root：").append(CheckRoot.isDeviceRooted() ? "是" : "否").append("\n");
            netDetectInfo.append("是否有SIM卡：").append(simAvailable ? "是" : "否").append("\n");
            netDetectInfo.append("当前网络状态：").append(CountDownHelper.getNetworkState(this.context)).append("\n");

            // Mobile data is reported as enabled unless the hidden API says otherwise
            boolean mobileEnabled = true;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) this.context
                        .getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Method getMobileDataEnabled = ConnectivityManager.class
                        .getDeclaredMethod("getMobileDataEnabled");
                getMobileDataEnabled.setAccessible(true);
                // A null return would fail the unboxing and also land in the catch, leaving the
                // enabled default.
                mobileEnabled = (Boolean) getMobileDataEnabled.invoke(connectivityManager);
            } catch (Exception e) {
                AuthLog.logError(StackTraceFormatter.format(e));
            }

            netDetectInfo.append(mobileEnabled ? "蜂窝网络检测结果：已开启\n" : "蜂窝网络检测结果：未开启\n");
            netDetectInfo.append(CountDownHelper.getCarrierInfo(this.authHelper, this.context)).append("\n");

            // Null or empty host counts as no proxy.
            String host = Proxy.getDefaultHost();
            netDetectInfo.append("是否使用了代理：").append(
                    !TextUtils.isEmpty(host) ? ("代理主机地址：" + host) : "没有使用代理")
                    .append("\n");

            String localIp = "";
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                // The label lets the first non-loopback IPv4 address end both loops; if none is
                // found or enumeration throws, the line shows an empty address.
                outerLoop:
                while (interfaces.hasMoreElements()) {
                    Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress addr = addresses.nextElement();
                        if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                            localIp = addr.getHostAddress();
                            break outerLoop;
                        }
                    }
                }
            } catch (Exception e) {
                AuthLog.logError(StackTraceFormatter.format(e));
            }
            netDetectInfo.append("私网ip地址：").append(localIp).append("\n");

            // Shows the details gathered so far with a waiting notice before the ping is measured.
            CountDownHelper.showProgress(this.dialogHost,
                    netDetectInfo.toString() + "正在ping运营商接口, 请稍等...\n", this.activity);
            String carrier = this.authHelper.getCurrentCarrierName();
            long responseTime = CountDownHelper.measurePingTime(carrier);
            // Only a positive time is appended; zero or negative leaves the line out.
            if (responseTime > 0L) {
                netDetectInfo.append("运营商地址响应时间：").append(responseTime).append("ms\n");
            }

            // buildReport also receives the WiFi flag and the app id and key.
            String resultText = CountDownHelper.buildReport(
                    netDetectInfo.toString(), this.activity, nativeWifiEnabled, this.appId, this.appKey);
            CountDownHelper.showProgress(this.dialogHost, resultText, this.activity);
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, is only logged, and the run stops
            // before the final report is shown.
            AuthLog.logError(StackTraceFormatter.format(e));
        }
    }
}
