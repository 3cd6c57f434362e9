/*
 * Static helpers the rest of the app calls directly: lenient number and query-string parsing, list
 * paging, image-URL suffix variants, count and duration formatting, and brand-specific push
 * registration. Most user-state checks read flags from SPUtils, either from the default store or
 * from a per-user store opened under the current UserInfo user id. The certification helpers
 * combine those flags with UserInfo.isMan and show a DialogHelper dialog when a check fails.
 * Device identifiers and the activity-name list are cached in public static fields that their
 * getters fill lazily and fetch again while the field is empty. In-app navigation turns a path
 * such as ".ui.XActivity?id=7" into an Intent: parseQueryParams supplies the extras,
 * resolveActivityClass strips the query and may swap the profile activity, and the package prefix
 * is cut from this class's own name.
 */
package com.zy.pelsatec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.liteav.login.UserInfo;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zy.pelsatec.App;
import com.zy.pelsatec.business.MapDeserializer;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.AnnouncementResponse;
import com.zy.pelsatec.model.responseBean.DressUp;
import com.zy.pelsatec.model.responseBean.LocationResponse;

import org.greenrobot.eventbus.EventBus;

import account.AccountHelper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 通用工具类
 */
public class CommonUtils {
    public static final String TAG = "CommonUtils";
    /**
     * Each identifier cache starts empty and is filled by its getter on first use. A getter
     * fetches again while its field is still empty, and some getters also fetch again while it
     * holds "unknown".
     */
    public static String androidId = "";//设备id
    public static String uniqueDeviceId = "";//设备id
    public static String deviceIdentifier = "";//设备标识
    public static String userAgent = "";//设备信息
    public static String imei2 = "";//imei2
    /**
     * Fully qualified activity names declared in the manifest, loaded by hasActivityContaining
     * when the list is empty.
     */
    public static List<String> activityNames = new ArrayList<>();//页面名称

    /**
     * Falls back to the JVM "http.agent" system property and caches it. If that property is
     * absent, the result is null and the next call tries again.
     */
    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent) || userAgent.equals("unknown")) {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }


    /**
     * 根据定位信息获取ip
     *
     * @param location
     * @return
     */
    public static String getIp2(String location) {
        String ip = "";
        try {
            // 参数为空，取本地存储的位置信息
            if (TextUtils.isEmpty(location)) {
                location = SPUtils.getInstance().getString("sp_ip_location");
            }
            LocationResponse locationInfo = GsonUtils.fromJson(location, LocationResponse.class);
            if (locationInfo.getStatus() == 0) {
                ip = locationInfo.getResult().getIp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 判断是否存在包含某个单词的页面
     *
     * @return
     */
    public static boolean hasActivityContaining(String word) {
        if (activityNames.isEmpty()) {
            activityNames = getActivityNames(App.getAppContext());
        }
        if (activityNames != null && !activityNames.isEmpty()) {
            for (String name : activityNames) {
                if (name.contains(word))
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断用户的实名认证状态
     *
     * @return true:男或已实名认证 false：未实名认证
     */
    public static boolean isCertifiedAdult() {
        if (UserInfo.getInstance().isMan()) return true;
        if (UserInfo.getInstance().isMan() || !SPUtils.getInstance().getBoolean("sp_has_real_certification"))
            return false;
        return true;
    }

    /**
     * 十六进制转字符串
     */
    public static String hexToString(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.replace(" ", "");
        byte[] baKeyword = new byte[hexString.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // If decoding throws, the method returns the space-stripped input instead of decoded
            // text.
            hexString = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Registration runs once per call, and each vendor SDK is only touched when PhoneBrand (or the
     * Meizu SDK's own brand check) matches the device. Uses the application context, so it can run
     * before any Activity exists.
     */
    public static void registerPush() {
        // 厂商推送接口调整，必须先设置隐私协议状态，否则无法正常推送
        if (PhoneBrand.isVivo()) {
            try {
                PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
                PushClient.getInstance(App.getAppContext()).initialize(config);
            } catch (VivoPushException e) {
                e.printStackTrace();
            }
        }
        // 厂商推送接口调整，必须先设置隐私协议状态，否则无法正常推送
        if (PhoneBrand.isOppo()) {
            HeytapPushManager.init(App.getAppContext(), true);
        }
        //小米离线推送注册
        if (PhoneBrand.isXiaomi()) {
            AppLogger.log("小米推送小米离线推送");
            MiPushClient.registerPush(App.getAppContext(), "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        } else if (PhoneBrand.isHuawei()) {
            //开启华为推送
            HmsMessaging.getInstance(App.getAppContext()).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.i(TAG, "huawei turnOnPush Complete");
                    } else {
                        Log.i(TAG, "Huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        } else if (PhoneBrand.isHonor()) {
            //注册
            HonorPushClient.getInstance().init(App.getAppContext(), true);
        }

        // 注册魅族推送
        if (MzSystemUtils.isBrandMeizu(App.getAppContext())) {
            PushManager.register(App.getAppContext(), "", "");
        }
        // 厂商推送接口调整，必须先设置隐私协议状态，否则无法正常推送
        if (PhoneBrand.isOppo()) {
            HeytapPushManager.init(App.getAppContext(), true);
        }
    }

    /**
     * 检测一些使用模型的地方是否实名认证或打赏过
     *
     * @return
     */
    public static boolean checkCertificationWithModel(Context context) {
        if (isModelEnabled()) {
            return true;
        }
        if (!isRealNameOrMan()) {

            DialogHelper.getInstance().showRealNameDialog(context);
            return false;
        }
        if (isRestricted()) {
            DialogHelper.getInstance().showGeneralCertificationDialog(context);
            return false;
        }
        return true;
    }

    /**
     * 检测字符是否为英文字母或空白符
     *
     * @param input
     * @return
     */
    public static boolean isLetterOrSpace(char input) {
        Pattern pattern = Pattern.compile("[a-zA-Z\\s\r\n]+");
        Matcher matcher = pattern.matcher(Character.toString(input));
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 是否通用认证
     *
     * @return
     */
    public static boolean isRestricted() {

        return !UserInfo.getInstance().isMan() && SPUtils.getInstance().getBoolean("sp_is_restricted");
    }

    /**
     * 获取 ip 时如果超过两小时，返回 true 再次请求获取位置ip
     *
     * @return
     */
    public static boolean isLocationStale() {
        long twoHours = SPUtils.getInstance().getLong("sp_two_hours");
        String location = SPUtils.getInstance().getString("sp_ip_location");
        if (AgeUtils.isExpired(twoHours) || TextUtils.isEmpty(location)) return true;
        return false;
    }

    /**
     * 检测是否实名认证且未受限
     *
     * @return
     */
    public static boolean checkCertification(Context context) {
        if (!isRealNameOrMan()) {

            DialogHelper.getInstance().showRealNameDialog(context);
            return false;
        }
        if (isRestricted()) {
            DialogHelper.getInstance().showGeneralCertificationDialog(context);
            return false;
        }
        return true;
    }

    /**
     * JSON字符串转换为Map<String,Object>对象
     *
     * @param json
     * @return
     */
    public static Map<String, Object> jsonToMap(String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new MapDeserializer())
                .create();
        Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<String, Object>() : map;
    }

    /**
     * 安全字符串转浮点数
     *
     * @param value 字符串
     * @return Double数字
     */
    public static double safeParseDouble(String value) {
        double result = 0d;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Double.parseDouble(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全字符串转浮点数
     *
     * @param value  字符串
     * @param defVal 默认值
     * @return float数字
     */
    public static float safeParseFloat(String value, float defVal) {
        float result = defVal;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Float.parseFloat(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 安全字符串转整数
     *
     * @param value 字符串
     * @return int数字
     */
    public static int safeParseInt(String value) {
        int result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全将指定URL的字符串转换为Map<String,String>
     *
     * @param url
     * @return
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> result = new HashMap<>();
        try {
            if (!url.contains("?")) {
                return result;
            } else {
                String[] queryArray = url.substring(url.lastIndexOf("?") + 1).split("&");
                for (String query : queryArray) {
                    String[] temp = query.split("=");
                    result.put(URLDecoder.decode(temp[0], "UTF-8"), URLDecoder.decode(temp[1], "UTF-8"));
                }
            }
            return result;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 安全字符串转长整数
     * <p>
     * value 字符串
     *
     * @return long数字
     */
    public static long safeParseLong(String value) {
        long result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Long.parseLong(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全字符串转整数，失败时返回-2
     *
     * @param value 字符串
     * @return int数字
     */
    public static int safeParseIntOrMinusTwo(String value) {
        int result = -2;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查当前图片url是否包含某种后缀
     *
     * @param url
     * @param suffix
     * @return
     */
    public static boolean endsWithSuffix(String url, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.endsWith(suffix);
    }

    /**
     * 将 ArrayList 按照 pageSize 分割输出为 ArrayList<ArrayList<T>>
     *
     * @param list
     * @param pageSize
     * @param <T>
     * @return
     */
    public static <T> ArrayList<ArrayList<T>> chunkList(ArrayList<T> list, int pageSize) {
        ArrayList<ArrayList<T>> listPages = new ArrayList<>();
        int pageCount = list.size() / pageSize;
        if (list.size() % pageSize != 0) {
            pageCount++;
        }
        for (int index = 0; index < pageCount; index++) {
            ArrayList<T> page = getPage(index, pageSize, list);
            listPages.add(page);
        }
        return listPages;
    }

    /**
     * 检查用户是否已完善
     *
     * @return
     */
    public static boolean isProfileComplete() {
        boolean isPhoneVerify = TextUtils.isEmpty(UserInfo.getInstance().getPhone());
        boolean isRealName = isRealName();
        boolean hasCertification = hasRealCertification();
        if (isPhoneVerify || !isRealName || !hasCertification) return false;
        return true;
    }

    /**
     * 根据url参数创建界面
     *
     * @param context
     * @param path    url
     */
    public static void startActivityFromUrl(Context context, String path) {
        try {
            String packageName = CommonUtils.class.getName();
            // The base package is cut from this class's own name:
            // "com.zy.pelsatec.utils.CommonUtils" becomes "com.zy.pelsatec", so a path like
            // ".ui.HomeActivity?id=7" opens com.zy.pelsatec.ui.HomeActivity. If this class moves to
            // a package without "utils" in it, indexOf returns -1 and substring throws. The catch
            // below only logs it, so nothing opens.
            packageName = packageName.substring(0, packageName.indexOf("utils") - 1);
            Map<String, String> querysMap = parseQueryParams(path);
            Intent intent = new Intent();
            for (Map.Entry<String, String> param : querysMap.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an Activity from a
            // non-Activity context, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(context, packageName + resolveActivityClass(path));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是 Emoji
     *
     * @param codePoint 比较的单个字符
     * @return
     */
    public static boolean isEmojiChar(char codePoint) {

        String regex = "[\\ud83c\\udc00-\\ud83c\\udfff]|" +
                "[\\ud83d\\udc00-\\ud83d\\udfff]|" +
                "[\\u2600-\\u27ff]|" +
                "\\s|" +
                "[&*]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(Character.toString(codePoint));
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据url参数创建界面
     *
     * @param context
     * @param path    url
     */
    public static void startActivityWithQuery(Context context, String className, String path) {
        try {
            String packageName = CommonUtils.class.getName();
            packageName = packageName.substring(0, packageName.indexOf("utils") - 1);
            Map<String, String> querysMap = parseQueryParams(path);
            Intent intent = new Intent();
            for (Map.Entry<String, String> param : querysMap.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            intent.setClassName(context, packageName + resolveActivityClass(className));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据url参数创建界面
     *
     * @param context
     * @param params
     * @param className class name
     */
    public static void startActivityWithMap(Context context, String className, Map<String, Object> params) {
        try {
            String packageName = CommonUtils.class.getName();
            packageName = packageName.substring(0, packageName.indexOf("utils") - 1);
            Intent intent = new Intent();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof Integer) {
                    intent.putExtra(param.getKey(), (Integer) param.getValue());
                }
                if (param.getValue() instanceof String) {
                    intent.putExtra(param.getKey(), (String) param.getValue());
                }
                if (param.getValue() instanceof Float) {
                    intent.putExtra(param.getKey(), (float) param.getValue());
                }
                if (param.getValue() instanceof Long) {
                    intent.putExtra(param.getKey(), (long) param.getValue());
                }
                if (param.getValue() instanceof Boolean) {
                    intent.putExtra(param.getKey(), (boolean) param.getValue());
                }
            }
            intent.setClassName(context, packageName + resolveActivityClass(className));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化带“万”，“亿”的展示
     *
     * @param amount
     * @return
     */
    public static String formatCount(double amount) {
        if (amount >= 10000 && amount < 1 * 100000000) {//如果大于等于一万则除以1万
            return (int) (amount / 10000) + "万";
        } else if (amount >= 99999997952.0) {//超过上限则显示999亿+
            return "999亿+";
        } else if (amount >= 1 * 100000000) {//如果大于等于一亿则除以1亿
            return (int) (amount / (1 * 100000000)) + "亿";
        } else {
            return String.valueOf((int) amount);
        }
    }

    /**
     * 替换指定正则表达式的字符
     *
     * @param value       字符串值
     * @param pattern     正则表达式
     * @param replacement 替换字符
     * @return 替换结果
     */
    public static String replacePattern(String value, Pattern pattern, String replacement) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            final Matcher matcher = pattern.matcher(value);
            return matcher.replaceAll(replacement);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 新的定制头像,high definition 高清
     *
     * @param url
     * @return
     */
    public static String toHdImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.endsWith(".png")) {
            return url.substring(0, url.lastIndexOf(".png")) + "_hd.png";
        } else if (url.endsWith(".jpg")) {
            return url.substring(0, url.lastIndexOf(".jpg")) + "_hd.jpg";
        }
        return url;
    }

    /**
     * 新的定制头像 ,high definition + mirror 高清-镜像
     *
     * @param url
     * @return
     */
    public static String toHdMirrorImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.endsWith(".png")) {
            return url.substring(0, url.lastIndexOf(".png")) + "_hd_mir.png";
        } else if (url.endsWith(".jpg")) {
            return url.substring(0, url.lastIndexOf(".jpg")) + "_hd_mir.jpg";
        }
        return url;
    }

    /**
     * 设置响铃模式
     */
    public static void setRingerMode(int ringerMode) {
        try {
            AudioManager audioManager = (AudioManager) App.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setRingerMode(ringerMode);
            audioManager.getStreamVolume(AudioManager.STREAM_RING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Activity类名
     *
     * @return
     */
    public static List<String> getActivityNames(Context context) {
        List<String> activityNames = null;
        PackageManager packageManager = context.getPackageManager();
        activityNames = new ArrayList<>();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) return null;
            ActivityInfo[] activityInfos = packageInfo.activities;
            if (activityInfos == null) return null;
            for (ActivityInfo activityInfo : activityInfos) {
                activityNames.add(activityInfo.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return activityNames;
    }

    /**
     * 获取当前响铃模式
     */
    public static int getRingerModeType() {
        try {
            AudioManager audioManager = (AudioManager) App.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            return audioManager.getRingerMode();
        } catch (Exception e) {
            // 默认静音
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 判断是否可以使用亲子模式
     */
    public static boolean canUseFamilyMode() {
        // 服务端未开通亲子模式
        if (AccountHelper.getConfig().getFamilyOpenFlag() != 1) {
            return false;
        }
        // 已有亲子模式数据则直接返回true
        if (AccountHelper.getFamilyMode() != null)
            return true;
        // 否则按是否处于无效模式判断
        return !SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_invalid_mode");
    }

    /**
     * 获取唯一id
     */
    public static String getUniqueDeviceId() {
        if (TextUtils.isEmpty(uniqueDeviceId)) {
            uniqueDeviceId = DeviceUtils.getUniqueDeviceId();
        }
        return uniqueDeviceId;
    }


    /**
     * 获取androidid
     */
    public static String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = DeviceUtils.getAndroidID();
        }
        return androidId;
    }

    /**
     * 获取是否实名认证
     */
    public static boolean hasRealCertification() {
        return SPUtils.getInstance().getBoolean("sp_has_real_certification");
    }

    /**
     * 是否已验证手机号
     */
    public static boolean isPhoneVerified() {
        return SPUtils.getInstance().getBoolean("sp_is_phone_verify");
    }

    /**
     * 是否符合Activity命名规范
     */
    public static boolean isActivityClassName(String className) {
        return className.startsWith(".") && className.endsWith("Activity");
    }

    /**
     * 判断url解析地址, 是否要切换版本
     *
     * @param url
     * @return
     */
    public static String resolveActivityClass(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(".NewUserDetailActivity")) {
            // 由配置控制是否使用新版个人主页
            if (AccountHelper.getConfig().isHomePageVersionV2()) {
                url = url.replace(".NewUserDetailActivity", ".NewUserDetailActivityV2");
            }
            String packageName = AppUtils.getAppPackageName();
            if (packageName.equals("com.gdwk.tangxin") ||
                    packageName.equals("com.bcm.hiface") ||
                    packageName.equals("com.chat.nearby") ||
                    packageName.equals("same.city.look")) {
                url = url.replace(".NewUserDetailActivity", ".TXNewUserDetailActivity");
            }
            if (packageName.equals("com.zy.miyue")) {
                url = url.replace(".NewUserDetailActivity", ".MYNewUserDetailActivity");
            }
        }

        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        return url;
    }

    /**
     * 是否显示bling box
     */
    public static boolean isBlingBoxShown() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_show_bling_box");
    }

    /**
     * 是否处于无效模式
     */
    public static boolean isInvalidMode() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_invalid_mode");
    }


    /**
     * 是否实名认证
     */
    public static boolean isRealNameOrMan() {
        return UserInfo.getInstance().isMan() || SPUtils.getInstance().getBoolean("sp_is_real_name");
    }

    /**
     * 用于切割集合的条件
     *
     * @param source   要分割的源
     * @param maxCount 每个集合的最多包含的元素数
     * @param <T>      泛型
     * @return 集合
     */
    public static <T> ArrayList<T> getPage(int pageNum, int maxCount, ArrayList<T> source) {
        ArrayList<T> allResultPage = new ArrayList<>();
        int offset = pageNum * maxCount;
        int count = Math.min(offset + maxCount, source.size());//解决越界问题
        // 从偏移量循环，并获取目标个数
        for (int index = offset; index < count; index++) {
            allResultPage.add(source.get(index));
        }
        return allResultPage;
    }

    /**
     * 是否开启前台服务
     */
    public static boolean isForegroundServiceEnabled() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_foreground_service", !UserInfo.getInstance().isMan());
    }

    /**
     * 是否开启动态发送入口
     */
    public static boolean isMomentEnterEnabled() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_moment_enter_status");
    }

    /**
     * Whether a redirect url is an in-app route: a class path relative to the app package, as
     * startActivityFromUrl opens it (e.g. ".ui.home.HomeActivity?id=7").
     */
    public static boolean isAppRoute(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(".");
    }

    /**
     * Whether beginner guides are switched off (stored flag "sp_guide_disabled"; off by default).
     */
    public static boolean isGuideDisabled() {
        return SPUtils.getInstance().getBoolean("sp_guide_disabled");
    }

    /**
     * 模型启用
     */
    public static boolean isModelEnabled() {
        return SPUtils.getInstance().getBoolean("sp_model_enable");
    }

    /**
     * 是否使用默认头像
     */
    public static boolean hasDefaultAvatar() {
        if (TextUtils.isEmpty(UserInfo.getInstance().getAvatar())) {
            return false;
        } else {
            if (UserInfo.getInstance().getAvatar().contains("default_"))
                return true;
        }
        return false;
    }

    /**
     * 转换透明度参数成Hex的16进制值
     *
     * @param progress 透明度
     * @return
     */
    public static String alphaToHex(float progress) {
        return String.format("%02X", (int) (progress * 255));
    }

    /**
     * 字符串转十六进制
     */
    public static String toHexString(String s) {
        String hex = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            hex = hex + Integer.toHexString(ch);
        }
        return hex;
    }

    /**
     * 解析“#”后以“_”分隔的两个整数，解析失败时为0
     *
     * @param value
     * @return
     */
    public static int[] parseDimensions(String value) {
        int[] result = {0, 0};
        try {
            if (value.contains("#") && value.contains("_")) {
                String[] parts = value.split("#")[1].split("_");
                result[0] = Integer.parseInt(parts[0]);
                result[1] = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 秒转为分秒
     */
    public static String formatDuration(long durationSeconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", durationSeconds % 3600 / 60, durationSeconds % 60);
    }

    /**
     * 从各公告的弹出位置中移除指定位置
     *
     * @param response
     * @param popupPositions
     */
    public static void filterPopupPositions(AnnouncementResponse response, String popupPositions) {
        List<AnnouncementResponse.Announcement> list = ((AnnouncementResponse) EventBus.getDefault().getStickyEvent(response.getClass())).getSystemNotices();
        for (int i = 0; i < list.size(); i++) {
            AnnouncementResponse.Announcement announcement = list.get(i);
            String popupPosition = announcement.getPopupPositions();
            if (!TextUtils.isEmpty(popupPosition) && announcement.getPopupFreq() != 3) {
                List<String> keptPositions = new ArrayList<>();
                for (String position : popupPosition.split(",")) {
                    if (!position.equals(popupPositions))
                        keptPositions.add(position);
                }
                popupPosition = TextUtils.join(",", keptPositions);
                announcement.setPopupPositions(popupPosition);
            }
        }
    }

    /**
     * 获取类型为2的装扮url
     *
     * @param dressUps
     */
    public static String getDressUpUrl(List<DressUp> dressUps) {
        if (dressUps != null && !dressUps.isEmpty()) {
            for (DressUp dressUp : dressUps) {
                if (dressUp.getType() == 2) {
                    return dressUp.getUrl();
                }
            }
        }
        return null;
    }

    /**
     * 获取指定页的数据
     *
     * @param list     源数据
     * @param page     指定第几页
     * @param pageSize 分页大小
     */
    public static List getPageSublist(List list, int page, int pageSize) {
        if (list == null)
            return null;
        if (list.size() == 0)
            return null;
        int count = list.size(); // 数据数量总计
        int pageStart = 0;
        int pageCount = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;// 页数
        int fromIndex = 0; // 开始索引
        int toIndex = 0; // 结束索引
        if (page < 1) {
            page = 1;
        }
        if (page > pageCount) {
            page = pageCount;
        }
        if (page != pageCount) {
            pageStart = (page - 1) * pageSize;
            fromIndex = pageStart;
            toIndex = pageStart + pageSize;
        } else {
            pageStart = (page - 1) * pageSize;
            fromIndex = pageStart;
            toIndex = count;
        }
        List pageList = list.subList(fromIndex, toIndex);
        return pageList;
    }

    /**
     * 按指定大小将列表分块
     */
    public static <T> List<List<T>> chunkSubLists(List<T> list, int chunkSize) {
        if (list == null || list.isEmpty() || chunkSize < 1) return Collections.emptyList();
        List<List<T>> resultList = new ArrayList<>();
        int listSize = list.size();
        int chunkCount = (listSize + chunkSize - 1) / chunkSize; // 计算分块数量
        // 将原列表分成多个子列表
        for (int i = 0; i < chunkCount; i++) {
            int fromIndex = i * chunkSize;
            int toIndex = Math.min((i + 1) * chunkSize, listSize);
            resultList.add(list.subList(fromIndex, toIndex));
        }

        return resultList;
    }

    /**
     * 按分隔符分成string数组
     *
     * @return
     */
    public static String[] splitString(String str, String split) {
        String[] strArray = null;
        if (TextUtils.isEmpty(str)) return null;
        if (!str.contains(split)) {
            strArray = new String[]{str};
        } else {
            strArray = str.split(split);
        }
        return strArray;
    }

    /**
     * 只保留中文字符
     *
     * @param keyword
     * @return
     */
    public static String keepChineseOnly(String keyword) throws PatternSyntaxException {
        String regEx = "[^\\u4e00-\\u9fa5]"; // 中文字符的Unicode范围
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(keyword);
        return m.replaceAll("").trim();
    }

    /**
     * 是否启用实名认证
     */
    public static boolean isRealName() {
        return SPUtils.getInstance().getBoolean("sp_is_real_name");
    }

    /**
     * 删除末尾不是中文、表情或标点的字符
     *
     * @param keyword
     * @return
     */
    public static String removeInvalidChars(String keyword) throws PatternSyntaxException {
        String regEx = "[^\\u4e00-\\u9fa5|\\ud83c\\udf00-\\ud83d\\uddff|\\ud83d\\udc00-\\ud83d\\udfff|\\u2600-\\u27ff](?<!,)(?<!，)(?<!。)(?<!！)(?<!？)(?<!!)$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(keyword);
        return m.replaceAll("").trim();
    }

    /**
     * 是否显示邀请入口
     */
    public static boolean shouldShowInvite() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_show_invite") && !TextUtils.isEmpty(getInviteUrl());
    }

    /**
     * 获取分页数
     * * Ex: e.g. 10 /5 = 2.   11/5 = 3, 9/5 = 2.
     *
     * @param list
     * @param pageSize
     * @return
     */
    public static int getPageCount(List list, int pageSize) {
        int size = list.size();
        int pageCount = size % pageSize == 0 ? size / pageSize : size / pageSize + 1;// 页数
        return pageCount;
    }

    /**
     * 获取imei2
     */
    public static String getImei() {
        if (TextUtils.isEmpty(imei2) || imei2.equals("unknown")) {
            imei2 = Tracking.getImei2();
        }
        return imei2;
    }

    /**
     * 获取设备标识
     */
    public static String getDeviceIdentifier() {
        if (TextUtils.isEmpty(deviceIdentifier) || deviceIdentifier.equals("unknown")) {
            String oaid = Tracking.getOaid(App.getApp());
            if (!TextUtils.isEmpty(oaid) && !oaid.equals("unknown")) {
                deviceIdentifier = oaid;
            } else {
                deviceIdentifier = Tracking.getDeviceId();
            }
        }
        return deviceIdentifier;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName() {
        return "1.0.1";
    }

    /**
     * 生成[0, rand)范围内的随机整数
     */
    public static int randomInt(int rand) {
        Random random = new Random();
        return random.nextInt(rand);
    }

    /**
     * 根据定位信息获取用户城市
     */
    public static String getCity2(String location) {
        String city = "";
        try {
            // 参数为空，取本地存储的位置信息
            if (TextUtils.isEmpty(location)) {
                location = SPUtils.getInstance().getString("sp_ip_location");
            }
            LocationResponse locationInfo = GsonUtils.fromJson(location, LocationResponse.class);
            if (locationInfo.getStatus() == 0) {
                city = locationInfo.getResult().getAd_info().getCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * 保存邀请链接
     *
     * @param url
     */
    public static void saveInviteUrl(String url) {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_invite_url", url);
    }

    /**
     * 获取邀请链接
     */
    public static String getInviteUrl() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("sp_invite_url");
    }

    /**
     * 原样返回字符串
     */
    public static String returnUnchanged(String value) {
        return value;
    }

    /**
     * 原样返回字符串
     */
    public static String returnOriginal(String value) {
        return value;
    }


    /**
     * 新的定制头像,mirror 镜像
     *
     * @param url
     * @return
     */
    public static String toMirrorImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.endsWith(".png")) {
            return url.substring(0, url.lastIndexOf(".png")) + "_mir.png";
        } else if (url.endsWith(".jpg")) {
            return url.substring(0, url.lastIndexOf(".jpg")) + "_mir.jpg";
        }
        return url;
    }
}
