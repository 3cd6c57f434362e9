/*
 * Builds the web addresses the app opens, starting from path constants that lack a host and adding
 * the app name and distribution channel as query parameters. Most builders follow one recipe:
 * prepend the fixed host when the address does not start with "http", drop any query after the
 * first '?', then write a fresh query of common and call-specific values. appendParams and
 * appendCommonParams keep the existing query instead, and parseParams reads a query back into a
 * map. openWebPage assembles the final address and picks a full-screen or translucent web
 * activity.
 */
package com.zy.pelsatec.network;

import android.content.Context;
import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.utils.URLUtils;
import com.zy.pelsatec.App;
import com.zy.pelsatec.ui.mine.web.TranslucentWebActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import mj.EventTracker;

public class WebUrls {
    /**
     * Constants starting with '/' are paths that the builders complete with the host. In most of
     * them the query sits after a '#' route, and those ending in '=' end in an empty parameter
     * ready for a value.
     */
    public static String cheatBannerUrl = "/social-front/index.html#/banner/cheat";
    public static String liveDebutProtocolUrl = "/social-front/index.html#/protocol/live/debut";
    public static String aboutUsUrl = "/api/static/about/us";
    public static String heartBlindBoxBannerUrl = "/social-front/index.html#/banner/heartBlindBox";
    public static String heartbeatUrl = "/social-front/index.html#/heartbeat";
    public static String springFestivalUrl = "/social-front/index.html#/springFestival";
    public static String anchorUserUrl = "/social-front/index.html#/live/anchor/user";
    public static String anchorUserRecordUrl = "/social-front/index.html#/live/anchor/user/record";
    public static String charmLevelDetailsUrl = "/social-front/index.html#/level/charm/details";
    public static String richLevelDetailsUrl = "/social-front/index.html#/level/rich/details";
    public static String liveShareUrl = "/share/live/index.html";
    public static String fansRulesUrl = "/social-front/index.html#/live/fans/rules";
    public static String inviteBannerUrl = "/social-front/index.html#/banner/invite";
    /**
     * These already start with "http", so any builder given one keeps its host, and each ends in
     * an empty uid parameter.
     */
    public static String kefuChannel189Url = "https://kefu.ikbase.cn/online-chat/index.html?channel_id=189&app_id=YOUR_APP_ID&uid=";
    public static String kefuChannel194Url = "https://kefu.ikbase.cn/online-chat/index.html?channel_id=194&app_id=YOUR_APP_ID&uid=";
    public static String kefuChannel236Url = "https://kefu.ikbase.cn/online-chat/index.html?channel_id=236&app_id=YOUR_APP_ID&uid=";
    public static String kefuChannel299Url = "https://kefu.ikbase.cn/online-chat/index.html?channel_id=299&appid=YOUR_APP_ID&uid=";
    public static String cloudAccountProtocolUrl = "http://social.app.example/agreement/cloudAccount/index.html";
    public static String intimacyUrl = "/social-front/index.html#/intimacy";
    public static String familyTaskUrl = "/social-front/index.html#/family/task?familyId=";
    public static String familyTreasuryUrl = "/social-front/index.html#/family/treasury?familyId=";
    public static String familyCpRelationUrl = "/social-front/index.html#/family/relation/cp?familyId=";
    public static String crystalExplainUrl = "/social-front/index.html#/crystal/explain";
    public static String dressShopUrl = "/social-front/index.html#/dress/shop";
    public static String nobleProtocolBuyUrl = "/social-front/index.html#/noble/protocol/buy";
    public static String nobleRulesUrl = "/social-front/index.html#/noble/rules";
    public static String feedbackUrl = "/social-front/index.html#/feedback";
    public static String liveListRulesUrl = "/social-front/index.html#/live/list/rules";
    public static String communityBannerUrl = "/social-front/index.html#/banner/community";
    public static String rewardsDetailsUrl = "/social-front/index.html#/details/rewards";
    public static String integrityBannerUrl = "/social-front/index.html#/banner/integrity";
    public static String familyNewUserUrl = "/social-front/index.html#/family/new/user";
    public static String intimacyBannerUrl = "/social-front/index.html#/banner/intimacy";
    public static String chatRulesUrl = "/social-front/index.html#/chat/rules";
    public static String reportBannerUrl = "/social-front/index.html#/banner/report";
    public static String chatDetailsUrl = "/social-front/index.html#/chat/details";
    public static String rumorBannerUrl = "/social-front/index.html#/banner/rumor";
    public static String relationshipRulesUrl = "/social-front/index.html#/relationship/rules";
    public static String underageBannerUrl = "/social-front/index.html#/banner/underage";
    /**
     * If this h value reaches openWebPage in its params map, 0.9999 is below 1.0, so the page
     * opens in TranslucentWebActivity at that height.
     */
    public static String fishingActivityUrl = "/social-front/index.html#/activity/fishing?h=0.9999";
    public static String vulgarBannerUrl = "/social-front/index.html#/banner/vulgar";
    public static String withdrawRecordUrl = "/social-front/index.html#/withdraw/record";
    public static String televisionUrl = "/social-front/index.html#/television";
    public static String freezeDetailsUrl = "/social-front/index.html#/details/freeze";
    public static String agreementProtocolUrl = "/social-front/index.html#/protocol/agreement";
    public static String privacyProtocolUrl = "/social-front/index.html#/protocol/privacy";
    public static String rechargeProtocolUrl = "/social-front/index.html#/protocol/recharge";
    public static String voucherUrl = "/social-front/index.html#/voucher";
    public static String permissionBannerUrl = "/social-front/index.html#/banner/permission";
    public static String lotteryActivityUrl = "/social-front/index.html#/acticvty/lottery";
    public static String memberProtocolUrl = "/social-front/index.html#/protocol/member";
    public static String withdrawCrystalUrl = "/social-front/index.html#/withdraw/crystal";
    public static String withdrawDiamondUrl = "/social-front/index.html#/withdraw/diamond";
    public static String inviteUrl = "/social-front/index.html#/invite";
    public static String tollSettingUrl = "/social-front/index.html#/setting/toll";
    public static String goddessPrivilegeSettingUrl = "/social-front/index.html#/setting/goddess/privilege";
    public static String collectUseMsgUrl = "/social-front/index.html#/useMsg/collectUse";
    public static String shareUseMsgUrl = "/social-front/index.html#/useMsg/share";
    public static String familyUserProtocolUrl = "/social-front/index.html#/protocol/famliy/user";
    public static String userIntroduceUrl = "/social-front/index.html#/user/introduce";
    public static String cpStoryProtocolUrl = "/social-front/index.html#/protocol/cpStory";

    /**
     * Adds the given pairs and then appName and channel to url, keeping any query already present
     * and adding no host.
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null url, null params or an empty map returns url untouched, so appName and channel
        // are not added in that case either.
        if (url == null || params == null || params.isEmpty()) return url;
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        // Every pair ends with '&', so the common parameters follow directly and the result has no
        // trailing separator. For example, "/a?x=1" with {k=v} gives
        // "/a?x=1&k=v&appName=...&channel=...". Keys and values are appended exactly as given.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }
        builder.append(String.format("appName=%s&channel=%s", AppUtils.getAppName(), EventTracker.getChannel(App.getAppContext())));
        return builder.toString();
    }

    /**
     * Reads everything after the first '?' as '&'-separated pairs and returns a new map, which is
     * empty for a null url.
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) return params;
        int limIndex = url.indexOf('?');
        // With no '?', or with '?' as the last character, there is no query, so the map stays
        // empty.
        if (limIndex == -1 || limIndex >= url.length() - 1) return params;
        String[] paramsSegment = url.substring(limIndex + 1).split("&");
        for (String p : paramsSegment) {
            // The limit of 2 splits only at the first '=', so "z=a=b" yields key z with value
            // "a=b". Pieces without '=' are skipped, and a repeated key keeps its last value.
            String[] pair = p.split("=", 2);
            if (pair.length == 2) params.put(pair[0], pair[1]);
        }
        return params;
    }

    /**
     * Replaces rather than merges any existing query: the result is the host-qualified path, '?',
     * then appName, channel and toUserId. url must be non-null because startsWith is called on it.
     */
    public static String buildToUserUrl(String url, String toUserId) {
        String params = String.format("appName=%s&channel=%s&toUserId=%s", AppUtils.getAppName(), EventTracker.getChannel(App.getAppContext()), toUserId);
        // startsWith("http") also matches "https", so absolute addresses keep their own host.
        if (!url.startsWith("http")) {
            url = "https://social.app.example" + url;
        }
        StringBuilder builder = new StringBuilder();
        // Only the text before the first '?' survives. For example, the familyId= part of
        // familyTaskUrl is dropped here.
        if (url.contains("?")) {
            builder.append(url.substring(0, url.indexOf("?")));
        } else {
            builder.append(url);
        }

        builder.append("?");
        builder.append(params);
        return builder.toString();
    }

    /**
     * params must be a non-null, mutable map because keys are put into it. The address it builds
     * gets no host prefix.
     */
    public static void openWebPage(Context context, String url, String title, String from, Map<String, String> params) {
        URLUtils.parseURLParams(url, params);
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url.substring(0, url.indexOf("?")));
        } else {
            builder.append(url);
        }

        builder.append("?");
        // These puts run after URLUtils.parseURLParams, so they overwrite any keys with the same
        // names. The order of the pairs in the query follows the map's iteration order.
        params.put("appName", AppUtils.getAppName());
        params.put("channel", EventTracker.getChannel(App.getAppContext()));
        params.put("myUid", UserInfo.getInstance().getUserId());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // The three puts guarantee at least one entry, so the builder always ends in '&' at this
        // point, and this removes it.
        builder.deleteCharAt(builder.length() - 1);
        // A missing or unparsable h falls back to 1.0 and opens WebActivity. For example, h=0.5
        // opens TranslucentWebActivity at half height.
        float height = CommonUtils.safeParseFloat(params.get("h"), 1.0f);
        if (height < 1.0f) {
            TranslucentWebActivity.start(context, builder.toString(), title, height, from);
        } else {
            WebActivity.start(context, builder.toString(), title, from);
        }
    }

    /**
     * Joins appName, channel, tab, the channel argument and from with '_', Base64-encodes the
     * joined text with the DEFAULT flags and replaces any existing query with it.
     */
    public static String buildEncodedUrl(String url, String tab, String channel, String from) {
        String params = "appName=" + AppUtils.getAppName() + "_" + EventTracker.getChannel(App.getAppContext()) + "_" + tab + "_" + channel + "_" + from;
        // The encoded text becomes the whole query after '?', with no key name.
        String encodedParams = Base64.encodeToString(new StringBuffer().append(params).toString().getBytes(), Base64.DEFAULT);
        if (!url.startsWith("http")) {
            url = "https://social.app.example" + url;
        }
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url.substring(0, url.indexOf("?")));
        } else {
            builder.append(url);
        }
        builder.append("?");
        builder.append(encodedParams);
        return builder.toString();
    }

    /**
     * Same recipe as buildToUserUrl, but writes only appName and channel.
     */
    public static String buildAppUrl(String url) {
        String urlAppend = String.format("appName=%s&channel=%s", AppUtils.getAppName(), EventTracker.getChannel(App.getAppContext()));
        if (!url.startsWith("http")) {
            url = "https://social.app.example" + url;
        }
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url.substring(0, url.indexOf("?")));
        } else {
            builder.append(url);
        }

        builder.append("?");
        builder.append(urlAppend);
        return builder.toString();
    }

    /**
     * The int tab is formatted with %d, so the query carries its decimal digits.
     */
    public static String buildTabUrl(String url, int tab) {
        String urlAppend = String.format("appName=%s&channel=%s&tab=%d", AppUtils.getAppName(), EventTracker.getChannel(App.getAppContext()), tab);
        if (!url.startsWith("http")) {
            url = "https://social.app.example" + url;
        }
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url.substring(0, url.indexOf("?")));
        } else {
            builder.append(url);
        }

        builder.append("?");
        builder.append(urlAppend);
        return builder.toString();
    }

    /**
     * brand is inserted as given; a null brand is written as the text "null" by String.format.
     */
    public static String buildBrandUrl(String url, String brand) {
        String urlAppend = String.format("appName=%s&channel=%s&brand=%s", AppUtils.getAppName(), EventTracker.getChannel(App.getAppContext()), brand);
        if (!url.startsWith("http")) {
            url = "https://social.app.example" + url;
        }
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url.substring(0, url.indexOf("?")));
        } else {
            builder.append(url);
        }

        builder.append("?");
        builder.append(urlAppend);
        return builder.toString();
    }

    /**
     * Like buildTabUrl, but writes a decimal voucherId after the common pair.
     */
    public static String buildVoucherUrl(String url, int voucherId) {
        String urlAppend = String.format("appName=%s&channel=%s&voucherId=%d", AppUtils.getAppName(), EventTracker.getChannel(App.getAppContext()), voucherId);
        if (!url.startsWith("http")) {
            url = "https://social.app.example" + url;
        }
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url.substring(0, url.indexOf("?")));
        } else {
            builder.append(url);
        }

        builder.append("?");
        builder.append(urlAppend);
        return builder.toString();
    }

    /**
     * Unlike the other builders, keeps the existing query and adds appName and channel after it,
     * prefixing the host as they do.
     */
    public static String appendCommonParams(String url) {
        String urlAppend = String.format("appName=%s&channel=%s", AppUtils.getAppName(), EventTracker.getChannel(App.getAppContext()));
        if (!url.startsWith("http")) {
            url = "https://social.app.example" + url;
        }
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url);
            // A url that already ends in '?' or '&' needs no extra separator. For example,
            // "/x?a=1" becomes host + "/x?a=1&appName=...&channel=...", while "/x?" gets the pair
            // appended directly.
            if (!url.endsWith("?") && !url.endsWith("&")) {
                builder.append("&");
            }
        } else {
            builder.append(url);
            builder.append("?");
        }
        builder.append(urlAppend);
        return builder.toString();
    }

    public static String getKefuUrl() {
        return kefuChannel189Url;
    }

    public static String getCustomServerId() {
        // The preference file is named by the current user id, so each user reads their own stored
        // value.
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("sp_custom_server_sid");
    }
}
