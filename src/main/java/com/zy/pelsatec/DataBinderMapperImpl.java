/*
 * Resolves Android layout resource ids to the data binding classes that wrap inflated views, for
 * 180 layouts. A layout id first goes through layoutIdMap, which turns the large R.layout value
 * into a small key from 1 to 180. getDataBinder switches on that key, checks that the root view's
 * tag equals the one expected "layout/<name>_0" string, and constructs the matching binding over
 * the view. getLayoutId runs the other way, from such a tag back to an R.layout value through
 * InnerLayoutIdLookup, and convertBrIdToString names binding property ids through InnerBrLookup.
 * All three tables are filled once in static initializers, and the methods here only read them.
 */
package com.zy.pelsatec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zy.pelsatec.databinding.ActivityBeautyBindingImpl;
import com.zy.pelsatec.databinding.ActivityBindPhoneBindingImpl;
import com.zy.pelsatec.databinding.ActivityWithdrawAgreementBindingImpl;
import com.zy.pelsatec.databinding.BackpackDataBindingImpl;
import com.zy.pelsatec.databinding.BindInviteDetailsDataBindingImpl;
import com.zy.pelsatec.databinding.BindPhoneDataBindingImpl;
import com.zy.pelsatec.databinding.BlacklistDataBindingImpl;
import com.zy.pelsatec.databinding.BlindBoxDetailsDataBingImpl;
import com.zy.pelsatec.databinding.BuyVipDataBindingImpl;
import com.zy.pelsatec.databinding.CertificationBindingImpl;
import com.zy.pelsatec.databinding.CharmLevelDataBindingImpl;
import com.zy.pelsatec.databinding.CommentDataBindingImpl;
import com.zy.pelsatec.databinding.DeleteAccountViewDataBindingImpl;
import com.zy.pelsatec.databinding.DialogAddLabelBindingImpl;
import com.zy.pelsatec.databinding.DialogAirdropBindingImpl;
import com.zy.pelsatec.databinding.DialogBaseProfileBindingImpl;
import com.zy.pelsatec.databinding.DialogConversationManageBindingImpl;
import com.zy.pelsatec.databinding.DialogDeleteRecorderBindingImpl;
import com.zy.pelsatec.databinding.DialogLinkActionBindingImpl;
import com.zy.pelsatec.databinding.DialogLinkInviteBindingImpl;
import com.zy.pelsatec.databinding.DialogLinkOtherUserBindingImpl;
import com.zy.pelsatec.databinding.DialogLinkStyleSelectBindingImpl;
import com.zy.pelsatec.databinding.DialogLinkUserBindingImpl;
import com.zy.pelsatec.databinding.DialogLoverOpenBindingImpl;
import com.zy.pelsatec.databinding.DialogRemarkNameImpl;
import com.zy.pelsatec.databinding.DialogRenameBindingImpl;
import com.zy.pelsatec.databinding.DialogShareLinkBindingImpl;
import com.zy.pelsatec.databinding.DialogSharePosterBindingImpl;
import com.zy.pelsatec.databinding.DialogSignOutSureBindingImpl;
import com.zy.pelsatec.databinding.DialogVideoPriceBindingImpl;
import com.zy.pelsatec.databinding.DynamicDetailDataBindingImpl;
import com.zy.pelsatec.databinding.DynamicPublishDataBindingImpl;
import com.zy.pelsatec.databinding.ExpenditureDetailsDataBindingImpl;
import com.zy.pelsatec.databinding.FamilyCpInviteDialogBindingImpl;
import com.zy.pelsatec.databinding.FansGiftDataViewBindingImpl;
import com.zy.pelsatec.databinding.FollowAnchorDataBindingImpl;
import com.zy.pelsatec.databinding.FragmentChangeBindPhoneBindingImpl;
import com.zy.pelsatec.databinding.FragmentLiveCenterDataBindingImpl;
import com.zy.pelsatec.databinding.GeneralSettingsDataBindingImpl;
import com.zy.pelsatec.databinding.GiftCpDataBindingImpl;
import com.zy.pelsatec.databinding.GiftDataViewBindingImpl;
import com.zy.pelsatec.databinding.GiftDiamondDataBindingImpl;
import com.zy.pelsatec.databinding.GreetPhotoViewDataBindingImpl;
import com.zy.pelsatec.databinding.GuardListDataBindingViewImpl;
import com.zy.pelsatec.databinding.IncomeManDataBindingImpl;
import com.zy.pelsatec.databinding.IncomeQuestionDataBindingImpl;
import com.zy.pelsatec.databinding.IncomeWomenDataBindingImpl;
import com.zy.pelsatec.databinding.InterViewDataBingingImpl;
import com.zy.pelsatec.databinding.IntroduceYourselfDataBidingImpl;
import com.zy.pelsatec.databinding.ItemDetailRecordBindingImpl;
import com.zy.pelsatec.databinding.ItemEmptyReportBindingImpl;
import com.zy.pelsatec.databinding.ItemRechargeListBindingImpl;
import com.zy.pelsatec.databinding.ItemRechargeListDialogBindingImpl;
import com.zy.pelsatec.databinding.ItemReleaseNewsBindingImpl;
import com.zy.pelsatec.databinding.ItemReportPhotoBindingImpl;
import com.zy.pelsatec.databinding.ItemVideoCallMessageLayoutBindingImpl;
import com.zy.pelsatec.databinding.ItemWithdrawLayoutBindingImpl;
import com.zy.pelsatec.databinding.LayoutNextPageBindingImpl;
import com.zy.pelsatec.databinding.LayoutTopTipBindingImpl;
import com.zy.pelsatec.databinding.LiveGiftDataViewBindingImpl;
import com.zy.pelsatec.databinding.LiveUserCardDataBindingImpl;
import com.zy.pelsatec.databinding.LiveWatchGuideDataBindingImpl;
import com.zy.pelsatec.databinding.LiveWishGiftDataBindingImpl;
import com.zy.pelsatec.databinding.LoginActivityDataBindingImpl;
import com.zy.pelsatec.databinding.LoginStyleDataBindingImpl;
import com.zy.pelsatec.databinding.LoveStoryDataBindingImpl;
import com.zy.pelsatec.databinding.LoveStoryDetailDataBindingImpl;
import com.zy.pelsatec.databinding.LoveStoryFragmentDataBindingImpl;
import com.zy.pelsatec.databinding.MatchFateDataBingImpl;
import com.zy.pelsatec.databinding.MemorialDayDataBindingViewImpl;
import com.zy.pelsatec.databinding.MessageReplyBindingImpl;
import com.zy.pelsatec.databinding.MyPhotoAlbunViewDataBindingImpl;
import com.zy.pelsatec.databinding.NewDynamicPublishDataBindingImpl;
import com.zy.pelsatec.databinding.NewEditProfileDataBindingImpl;
import com.zy.pelsatec.databinding.NewLoveStoryStepOneDataBindingImpl;
import com.zy.pelsatec.databinding.NewLoveStoryStepTwoDataBindingImpl;
import com.zy.pelsatec.databinding.NewMyDynamicDataBindingImpl;
import com.zy.pelsatec.databinding.NewUserDataBingImpl;
import com.zy.pelsatec.databinding.OnlyImageDataBindingImpl;
import com.zy.pelsatec.databinding.PerfectViewBingImpl;
import com.zy.pelsatec.databinding.PermissionSettingDataBindingImpl;
import com.zy.pelsatec.databinding.PhoneCodeViewBingImpl;
import com.zy.pelsatec.databinding.PhotoPreviewDataBindingImpl;
import com.zy.pelsatec.databinding.PrivacySettingsDataBindingImpl;
import com.zy.pelsatec.databinding.ProfilePreviewDataBindingImpl;
import com.zy.pelsatec.databinding.RechargeDiamondDataBindingImpl;
import com.zy.pelsatec.databinding.RechargeGiftBagDataBindingImpl;
import com.zy.pelsatec.databinding.ReleaseNewsDataBindingImpl;
import com.zy.pelsatec.databinding.RichLevelDataBindingImpl;
import com.zy.pelsatec.databinding.SettingDataBindingImpl;
import com.zy.pelsatec.databinding.SuggestViewBindingImpl;
import com.zy.pelsatec.databinding.TRTCVoiceCallDataBindingImpl;
import com.zy.pelsatec.databinding.ToolBarBindingImpl;
import com.zy.pelsatec.databinding.TranslucentWebDataBindingImpl;
import com.zy.pelsatec.databinding.UploadImLogDataBindingImpl;
import com.zy.pelsatec.databinding.VerifiedDataBindingImpl;
import com.zy.pelsatec.databinding.ViewCallMoneyCountdownBindingImpl;
import com.zy.pelsatec.databinding.VipKnapsackDataBindingImpl;
import com.zy.pelsatec.databinding.VipPrivilegeBindingImpl;
import com.zy.pelsatec.databinding.WebDataBindingImpl;
import com.zy.pelsatec.databinding.WithDrawDetailDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. The three lookup tables are static and shared by every instance, so
 * once the class is initialized a new mapper costs only the object itself. The five overridden
 * methods are the whole contract with the androidx DataBinderMapper base class. The two public
 * nested classes keep their tables out of this class's own initializer, so each table is built
 * only when its lookup first runs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Switch keys start at 1, not 0, because SparseIntArray.get returns 0 for a layout id it does
     * not hold, and getDataBinder treats any key that is not above 0 as a layout it does not
     * handle. The 180 constants run from 1 to 180 with no gaps or repeats, in the alphabetical
     * order of the layout resource names. The code relies only on each key being unique and
     * positive, so a new layout can take the next free number without renumbering the others.
     */
    public static final int LAYOUT_ACTIVITY_ABOUT = 1;

    public static final int LAYOUT_ACTIVITY_ANCHOR_LEAVE = 2;

    public static final int LAYOUT_ACTIVITY_BEAUTY = 3;

    public static final int LAYOUT_ACTIVITY_BIND_INVITE_CODE_APPLY = 4;

    public static final int LAYOUT_ACTIVITY_BIND_INVITE_DETAILS = 5;

    public static final int LAYOUT_ACTIVITY_BIND_PHONE = 6;

    public static final int LAYOUT_ACTIVITY_BLACKLIST = 7;

    public static final int LAYOUT_ACTIVITY_BUY_VIP = 8;

    public static final int LAYOUT_ACTIVITY_CALL_VIDEO = 9;

    public static final int LAYOUT_ACTIVITY_CALL_VOICE = 10;

    public static final int LAYOUT_ACTIVITY_CERTIFICATION = 11;

    public static final int LAYOUT_ACTIVITY_COMMON_WORD = 12;

    public static final int LAYOUT_ACTIVITY_CONVERSATION_MANAGER = 13;

    public static final int LAYOUT_ACTIVITY_COVER_VIDEO_LAYOUT = 14;

    public static final int LAYOUT_ACTIVITY_CRYSTAL_DETAIL = 15;

    public static final int LAYOUT_ACTIVITY_DELETE_ACCOUNT = 16;

    public static final int LAYOUT_ACTIVITY_DYNAMIC_DETAIL = 17;

    public static final int LAYOUT_ACTIVITY_DYNAMIC_IMAGE_PREVIEW = 18;

    public static final int LAYOUT_ACTIVITY_DYNAMIC_NOTIFY_CENTER = 19;

    public static final int LAYOUT_ACTIVITY_DYNAMIC_PUBLISH = 20;

    public static final int LAYOUT_ACTIVITY_DYNAMIC_VIDEO_DETAILS = 21;

    public static final int LAYOUT_ACTIVITY_EXPENDITURE_DETAILS = 22;

    public static final int LAYOUT_ACTIVITY_FATE_MATCH = 23;

    public static final int LAYOUT_ACTIVITY_GENERAL_SETTING = 24;

    public static final int LAYOUT_ACTIVITY_GIFT_DIAMOND_INTRODUCTION = 25;

    public static final int LAYOUT_ACTIVITY_GREET_AUDIO = 26;

    public static final int LAYOUT_ACTIVITY_GREET_EDIT = 27;

    public static final int LAYOUT_ACTIVITY_GREET_PHOTO = 28;

    public static final int LAYOUT_ACTIVITY_GUARD_LIST = 29;

    public static final int LAYOUT_ACTIVITY_INCOME_QUESTION = 30;

    public static final int LAYOUT_ACTIVITY_INTERVIEW = 31;

    public static final int LAYOUT_ACTIVITY_INTRODUCE_YOUSELF = 32;

    public static final int LAYOUT_ACTIVITY_LABEL_LAYOUT = 33;

    public static final int LAYOUT_ACTIVITY_LEVEL = 34;

    public static final int LAYOUT_ACTIVITY_LIKE = 35;

    public static final int LAYOUT_ACTIVITY_LOVE_STORY = 36;

    public static final int LAYOUT_ACTIVITY_LOVE_STORY_DETAIL = 37;

    public static final int LAYOUT_ACTIVITY_MAN_INCOME = 38;

    public static final int LAYOUT_ACTIVITY_MEMORIAL_DAY = 39;

    public static final int LAYOUT_ACTIVITY_MESSAGE_REPLY = 40;

    public static final int LAYOUT_ACTIVITY_MY_PHOTO_ALBUM = 41;

    public static final int LAYOUT_ACTIVITY_MY_USER_DETAIL = 42;

    public static final int LAYOUT_ACTIVITY_NEW_DYNAMIC_PUBLISH = 43;

    public static final int LAYOUT_ACTIVITY_NEW_EDIT_PROFILE = 44;

    public static final int LAYOUT_ACTIVITY_NEW_LOGIN = 45;

    public static final int LAYOUT_ACTIVITY_NEW_LOVE_STORY_STEP_ONE = 46;

    public static final int LAYOUT_ACTIVITY_NEW_LOVE_STORY_STEP_TWO = 47;

    public static final int LAYOUT_ACTIVITY_NEW_MY_DYNAMIC = 48;

    public static final int LAYOUT_ACTIVITY_NOTIFICATION_SETTING = 49;

    public static final int LAYOUT_ACTIVITY_ONLINE_NOTIFICATION = 50;

    public static final int LAYOUT_ACTIVITY_PERFECT_PERSON_DATA = 51;

    public static final int LAYOUT_ACTIVITY_PERMISSION_SETTING = 52;

    public static final int LAYOUT_ACTIVITY_PHONE_LOGIN = 53;

    public static final int LAYOUT_ACTIVITY_PHOTOS_PREVIEW = 54;

    public static final int LAYOUT_ACTIVITY_PRIVACY_SETTING = 55;

    public static final int LAYOUT_ACTIVITY_PROFILE_PREVIEW = 56;

    public static final int LAYOUT_ACTIVITY_RECHARGE_DIAMOND = 57;

    public static final int LAYOUT_ACTIVITY_RELEASE_NEWS = 58;

    public static final int LAYOUT_ACTIVITY_REPORT = 59;

    public static final int LAYOUT_ACTIVITY_SEARCH = 60;

    public static final int LAYOUT_ACTIVITY_SETTING = 61;

    public static final int LAYOUT_ACTIVITY_SUGGEST = 62;

    public static final int LAYOUT_ACTIVITY_SYSTEM_MESSEGE = 63;

    public static final int LAYOUT_ACTIVITY_TASK_DAY = 64;

    public static final int LAYOUT_ACTIVITY_THRID_VERIFIED = 65;

    public static final int LAYOUT_ACTIVITY_TOPIC_CENTER = 66;

    public static final int LAYOUT_ACTIVITY_TOPIC_DETAILS = 67;

    public static final int LAYOUT_ACTIVITY_TRANSLUCENT_WEB = 68;

    public static final int LAYOUT_ACTIVITY_TX_USER_DETAIL = 69;

    public static final int LAYOUT_ACTIVITY_UNREAD_MESSAGE = 70;

    public static final int LAYOUT_ACTIVITY_UPLOAD_IM_LOG = 71;

    public static final int LAYOUT_ACTIVITY_USER_DETAIL = 72;

    public static final int LAYOUT_ACTIVITY_USER_VIDEO_DETAILS = 73;

    public static final int LAYOUT_ACTIVITY_USER_VIDEO_LIST = 74;

    public static final int LAYOUT_ACTIVITY_VIDEO_DETAILS = 75;

    public static final int LAYOUT_ACTIVITY_VISITORS = 76;

    public static final int LAYOUT_ACTIVITY_VOICE_SIGNATURE = 77;

    public static final int LAYOUT_ACTIVITY_WEB = 78;

    public static final int LAYOUT_ACTIVITY_WHO_LIKE = 79;

    public static final int LAYOUT_ACTIVITY_WITHDRAW_AGREEMENT = 80;

    public static final int LAYOUT_ACTIVITY_WITHDRAW_DETAIL = 81;

    public static final int LAYOUT_ACTIVITY_WOMEN_INCOME = 82;

    /**
     * conversation_fragment sorts between the activity_ and dialog_ names, so its key, 83, sits
     * between those groups. It is a different layout from fragment_conversation, which has key
     * 141, and each of the two keys leads to its own case and binding class.
     */
    public static final int LAYOUT_CONVERSATION_FRAGMENT = 83;

    /**
     * Keys 84 to 130 cover the layouts named dialog_. The three names starting with dialogs_ (keys
     * 131 to 133) come after them because the underscore sorts before the letter s, so
     * dialog_watch_guide comes before dialogs_matcher_fate.
     */
    public static final int LAYOUT_DIALOG_ADD_LABEL = 84;

    public static final int LAYOUT_DIALOG_AIRDROP = 85;

    public static final int LAYOUT_DIALOG_AIRDROP_DETAILS = 86;

    public static final int LAYOUT_DIALOG_BACK_USER_CHARGE = 87;

    public static final int LAYOUT_DIALOG_BASE_PROFILE = 88;

    public static final int LAYOUT_DIALOG_BIND_ALIPAY = 89;

    public static final int LAYOUT_DIALOG_BLING_BOX_DETAILS = 90;

    public static final int LAYOUT_DIALOG_CALL_MONEY = 91;

    public static final int LAYOUT_DIALOG_CALL_NOTIFY = 92;

    public static final int LAYOUT_DIALOG_CHAT_QUICK_GREET = 93;

    public static final int LAYOUT_DIALOG_CHAT_USER_INFO = 94;

    public static final int LAYOUT_DIALOG_CONVERSATION_MANAGE = 95;

    public static final int LAYOUT_DIALOG_DELETE_RECORDER = 96;

    public static final int LAYOUT_DIALOG_DRILL_PRIVILEGE = 97;

    public static final int LAYOUT_DIALOG_DRILL_PRIVILEGE_CALCULATE_RULE = 98;

    public static final int LAYOUT_DIALOG_DYNAMIC_SEND_GIFT = 99;

    public static final int LAYOUT_DIALOG_FAMILY_CP_INVITE = 100;

    public static final int LAYOUT_DIALOG_FIRST_CHARGE_BAG = 101;

    public static final int LAYOUT_DIALOG_GIF_EMOJI_SEARCH = 102;

    public static final int LAYOUT_DIALOG_LINK_ACTION = 103;

    public static final int LAYOUT_DIALOG_LINK_INVITE = 104;

    public static final int LAYOUT_DIALOG_LINK_OTHER_USER = 105;

    public static final int LAYOUT_DIALOG_LINK_STYLE_SELECT = 106;

    public static final int LAYOUT_DIALOG_LINK_USER = 107;

    public static final int LAYOUT_DIALOG_LIVE_ANCHOR_LEVEL = 108;

    public static final int LAYOUT_DIALOG_LIVE_RECHARGE = 109;

    public static final int LAYOUT_DIALOG_LIVE_TASK_PICK = 110;

    public static final int LAYOUT_DIALOG_LIVE_USER_CARD = 111;

    public static final int LAYOUT_DIALOG_LOVER_OPEN = 112;

    public static final int LAYOUT_DIALOG_MAN_QUICK_GREET = 113;

    public static final int LAYOUT_DIALOG_NOTIFY = 114;

    public static final int LAYOUT_DIALOG_ONLY_IMAGE = 115;

    public static final int LAYOUT_DIALOG_PERMISSION_TIP = 116;

    public static final int LAYOUT_DIALOG_PROTOCOL = 117;

    public static final int LAYOUT_DIALOG_QUICK_GREET = 118;

    public static final int LAYOUT_DIALOG_RECHARGE_GIFT_BAG = 119;

    public static final int LAYOUT_DIALOG_REGISTER_GIFT_BAG = 120;

    public static final int LAYOUT_DIALOG_REMARK_NAME = 121;

    public static final int LAYOUT_DIALOG_RENAME = 122;

    public static final int LAYOUT_DIALOG_SHARE_LINK = 123;

    public static final int LAYOUT_DIALOG_SHARE_POSTER = 124;

    public static final int LAYOUT_DIALOG_SIGN_IN_SUCCESS = 125;

    public static final int LAYOUT_DIALOG_SIGN_OUT_SURE = 126;

    public static final int LAYOUT_DIALOG_START_LIVE_TIP = 127;

    public static final int LAYOUT_DIALOG_VIDEO_PRICE = 128;

    public static final int LAYOUT_DIALOG_VIP_PRIVILEGE = 129;

    public static final int LAYOUT_DIALOG_WATCH_GUIDE = 130;

    public static final int LAYOUT_DIALOGS_MATCHER_FATE = 131;

    public static final int LAYOUT_DIALOGS_SIGN_IN = 132;

    public static final int LAYOUT_DIALOGS_TODAY_FATE = 133;

    /**
     * Keys 134 to 162 are the fragment_ layouts. The constant names copy the resource names, but
     * the binding classes do not follow them. Key 154, for fragment_live_list, leads getDataBinder
     * to FragmentLiveCenterDataBindingImpl, so the switch, not the name, tells which class a key
     * builds.
     */
    public static final int LAYOUT_FRAGMENT_BACKPACK = 134;

    public static final int LAYOUT_FRAGMENT_BIND_PHONE = 135;

    public static final int LAYOUT_FRAGMENT_CALL_RECORD = 136;

    public static final int LAYOUT_FRAGMENT_CHANGE_BIND_PHONE = 137;

    public static final int LAYOUT_FRAGMENT_CHARM_LEVEL = 138;

    public static final int LAYOUT_FRAGMENT_COMMENT = 139;

    public static final int LAYOUT_FRAGMENT_COMPLIANCE = 140;

    public static final int LAYOUT_FRAGMENT_CONVERSATION = 141;

    public static final int LAYOUT_FRAGMENT_DYNAMIC = 142;

    public static final int LAYOUT_FRAGMENT_DYNAMIC_NOTIFY_CENTER = 143;

    public static final int LAYOUT_FRAGMENT_DYNAMIC_RECOMMEND = 144;

    public static final int LAYOUT_FRAGMENT_FANS = 145;

    public static final int LAYOUT_FRAGMENT_FANS_GIFT_LIST = 146;

    public static final int LAYOUT_FRAGMENT_FATE = 147;

    public static final int LAYOUT_FRAGMENT_FOLLOW_FRIENDS = 148;

    public static final int LAYOUT_FRAGMENT_GIFT_CP = 149;

    public static final int LAYOUT_FRAGMENT_GIFT_LIST = 150;

    public static final int LAYOUT_FRAGMENT_HOME_NEW_PERSON = 151;

    public static final int LAYOUT_FRAGMENT_LIVE = 152;

    public static final int LAYOUT_FRAGMENT_LIVE_GIFT_LIST = 153;

    public static final int LAYOUT_FRAGMENT_LIVE_LIST = 154;

    public static final int LAYOUT_FRAGMENT_LIVE_ROOM_MANAGER = 155;

    public static final int LAYOUT_FRAGMENT_LIVE_WISH_GIFT_LIST = 156;

    public static final int LAYOUT_FRAGMENT_LOVE_STORY = 157;

    public static final int LAYOUT_FRAGMENT_MINE = 158;

    public static final int LAYOUT_FRAGMENT_RICH_LEVEL = 159;

    public static final int LAYOUT_FRAGMENT_USER_DETAILS_DYNAMIC = 160;

    public static final int LAYOUT_FRAGMENT_USER_VIDEO_LIST = 161;

    public static final int LAYOUT_FRAGMENT_VIP_KNAPSACK = 162;

    /**
     * Keys 163 to 172 are the item_ layouts. getDataBinder builds a new binding object on every
     * call and caches nothing, so a layout inflated several times gets one binding per inflated
     * view.
     */
    public static final int LAYOUT_ITEM_DETAIL_RECORD = 163;

    public static final int LAYOUT_ITEM_EMPTY_REPORT = 164;

    public static final int LAYOUT_ITEM_HOME_NEW_PERSON_IMAGE = 165;

    public static final int LAYOUT_ITEM_HOME_NEW_PERSON_VIDEO = 166;

    public static final int LAYOUT_ITEM_RECHARGE_LIST = 167;

    public static final int LAYOUT_ITEM_RECHARGE_LIST_DIALOG = 168;

    public static final int LAYOUT_ITEM_RELEASE_NEWS = 169;

    public static final int LAYOUT_ITEM_REPORT_PHOTO = 170;

    public static final int LAYOUT_ITEM_VIDEO_CALL_MESSAGE_LAYOUT = 171;

    public static final int LAYOUT_ITEM_WITHDRAW_LAYOUT = 172;

    /**
     * These constants repeat LAYOUT because the resource names themselves start with layout_.
     * layout_next_page becomes LAYOUT_LAYOUT_NEXT_PAGE, and its tag in getDataBinder is
     * "layout/layout_next_page_0", which holds both the folder prefix and the name prefix.
     */
    public static final int LAYOUT_LAYOUT_NEXT_PAGE = 173;

    public static final int LAYOUT_LAYOUT_TOP_TIP = 174;

    /**
     * Keys 175 to 180 hold the remaining names, each with its own prefix: login_, new_, popup_,
     * showlive_, tool_ and view_. They keep the alphabetical sequence. A new layout placed by name
     * would shift every later number unless it simply takes 181, which works just as well.
     */
    public static final int LAYOUT_LOGIN_OTHER_LOGIN_ITEM = 175;

    public static final int LAYOUT_NEW_USER_POPUP = 176;

    public static final int LAYOUT_POPUP_RECORD_AUDIO = 177;

    public static final int LAYOUT_SHOWLIVE_FOLLOW_ANCHOR_DIALOG = 178;

    public static final int LAYOUT_TOOL_BAR = 179;

    /**
     * The top key, 180, matches the number of put calls in each of the two layout static blocks
     * and the initial capacity given to both containers. Those capacities are only hints, since
     * both containers grow when more entries arrive. A 181st layout therefore needs no capacity
     * change, but it does need four things: a constant, a layoutIdMap entry, a switch case, and a
     * tag entry in InnerLayoutIdLookup.
     */
    public static final int LAYOUT_VIEW_CALL_MONEY_COUNTDOWN = 180;

    /**
     * Turns R.layout values, which are large resource integers assigned at build time, into the
     * dense keys above so the switch in getDataBinder can use small constants. SparseIntArray
     * keeps its keys sorted and answers get by binary search. It returns 0 for an absent key, and
     * that 0 is the sign of a layout this class does not handle. final fixes only the reference;
     * the contents are set by the static block below and only read by the methods shown.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(180);

    static {
        // Runs once, when the class is initialized and before any method can read the map, so
        // getDataBinder never sees a partly filled table. Each put pairs an R.layout value with
        // its dense constant. For example, R.layout.activity_about becomes 1, and getDataBinder
        // then takes case LAYOUT_ACTIVITY_ABOUT for it.
        layoutIdMap.put(R.layout.activity_about, LAYOUT_ACTIVITY_ABOUT);
        layoutIdMap.put(R.layout.activity_anchor_leave, LAYOUT_ACTIVITY_ANCHOR_LEAVE);
        layoutIdMap.put(R.layout.activity_beauty, LAYOUT_ACTIVITY_BEAUTY);
        layoutIdMap.put(R.layout.activity_bind_invite_code_apply, LAYOUT_ACTIVITY_BIND_INVITE_CODE_APPLY);
        layoutIdMap.put(R.layout.activity_bind_invite_details, LAYOUT_ACTIVITY_BIND_INVITE_DETAILS);
        layoutIdMap.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITY_BIND_PHONE);
        layoutIdMap.put(R.layout.activity_blacklist, LAYOUT_ACTIVITY_BLACKLIST);
        layoutIdMap.put(R.layout.activity_buy_vip, LAYOUT_ACTIVITY_BUY_VIP);
        // activity_call_video and activity_call_voice get separate keys, 9 and 10, although their
        // names differ by one word. Swapping the two values here would make getDataBinder demand
        // the other layout's tag, and every inflation of either layout would throw
        // IllegalArgumentException.
        layoutIdMap.put(R.layout.activity_call_video, LAYOUT_ACTIVITY_CALL_VIDEO);
        layoutIdMap.put(R.layout.activity_call_voice, LAYOUT_ACTIVITY_CALL_VOICE);
        layoutIdMap.put(R.layout.activity_certification, LAYOUT_ACTIVITY_CERTIFICATION);
        layoutIdMap.put(R.layout.activity_common_word, LAYOUT_ACTIVITY_COMMON_WORD);
        layoutIdMap.put(R.layout.activity_conversation_manager, LAYOUT_ACTIVITY_CONVERSATION_MANAGER);
        layoutIdMap.put(R.layout.activity_cover_video_layout, LAYOUT_ACTIVITY_COVER_VIDEO_LAYOUT);
        layoutIdMap.put(R.layout.activity_crystal_detail, LAYOUT_ACTIVITY_CRYSTAL_DETAIL);
        layoutIdMap.put(R.layout.activity_delete_account, LAYOUT_ACTIVITY_DELETE_ACCOUNT);
        layoutIdMap.put(R.layout.activity_dynamic_detail, LAYOUT_ACTIVITY_DYNAMIC_DETAIL);
        layoutIdMap.put(R.layout.activity_dynamic_image_preview, LAYOUT_ACTIVITY_DYNAMIC_IMAGE_PREVIEW);
        layoutIdMap.put(R.layout.activity_dynamic_notify_center, LAYOUT_ACTIVITY_DYNAMIC_NOTIFY_CENTER);
        layoutIdMap.put(R.layout.activity_dynamic_publish, LAYOUT_ACTIVITY_DYNAMIC_PUBLISH);
        layoutIdMap.put(R.layout.activity_dynamic_video_details, LAYOUT_ACTIVITY_DYNAMIC_VIDEO_DETAILS);
        layoutIdMap.put(R.layout.activity_expenditure_details, LAYOUT_ACTIVITY_EXPENDITURE_DETAILS);
        layoutIdMap.put(R.layout.activity_fate_match, LAYOUT_ACTIVITY_FATE_MATCH);
        layoutIdMap.put(R.layout.activity_general_setting, LAYOUT_ACTIVITY_GENERAL_SETTING);
        layoutIdMap.put(R.layout.activity_gift_diamond_introduction, LAYOUT_ACTIVITY_GIFT_DIAMOND_INTRODUCTION);
        layoutIdMap.put(R.layout.activity_greet_audio, LAYOUT_ACTIVITY_GREET_AUDIO);
        layoutIdMap.put(R.layout.activity_greet_edit, LAYOUT_ACTIVITY_GREET_EDIT);
        layoutIdMap.put(R.layout.activity_greet_photo, LAYOUT_ACTIVITY_GREET_PHOTO);
        layoutIdMap.put(R.layout.activity_guard_list, LAYOUT_ACTIVITY_GUARD_LIST);
        layoutIdMap.put(R.layout.activity_income_question, LAYOUT_ACTIVITY_INCOME_QUESTION);
        layoutIdMap.put(R.layout.activity_interview, LAYOUT_ACTIVITY_INTERVIEW);
        layoutIdMap.put(R.layout.activity_introduce_youself, LAYOUT_ACTIVITY_INTRODUCE_YOUSELF);
        layoutIdMap.put(R.layout.activity_label_layout, LAYOUT_ACTIVITY_LABEL_LAYOUT);
        layoutIdMap.put(R.layout.activity_level, LAYOUT_ACTIVITY_LEVEL);
        layoutIdMap.put(R.layout.activity_like, LAYOUT_ACTIVITY_LIKE);
        layoutIdMap.put(R.layout.activity_love_story, LAYOUT_ACTIVITY_LOVE_STORY);
        layoutIdMap.put(R.layout.activity_love_story_detail, LAYOUT_ACTIVITY_LOVE_STORY_DETAIL);
        layoutIdMap.put(R.layout.activity_man_income, LAYOUT_ACTIVITY_MAN_INCOME);
        layoutIdMap.put(R.layout.activity_memorial_day, LAYOUT_ACTIVITY_MEMORIAL_DAY);
        layoutIdMap.put(R.layout.activity_message_reply, LAYOUT_ACTIVITY_MESSAGE_REPLY);
        layoutIdMap.put(R.layout.activity_my_photo_album, LAYOUT_ACTIVITY_MY_PHOTO_ALBUM);
        layoutIdMap.put(R.layout.activity_my_user_detail, LAYOUT_ACTIVITY_MY_USER_DETAIL);
        layoutIdMap.put(R.layout.activity_new_dynamic_publish, LAYOUT_ACTIVITY_NEW_DYNAMIC_PUBLISH);
        layoutIdMap.put(R.layout.activity_new_edit_profile, LAYOUT_ACTIVITY_NEW_EDIT_PROFILE);
        // Each value must be the constant of the same name, because the switch and the tag check
        // both follow that constant. If activity_new_login were paired with
        // LAYOUT_ACTIVITY_PHONE_LOGIN, a view inflated from it would carry
        // "layout/activity_new_login_0" into the phone-login case and fail there.
        layoutIdMap.put(R.layout.activity_new_login, LAYOUT_ACTIVITY_NEW_LOGIN);
        layoutIdMap.put(R.layout.activity_new_love_story_step_one, LAYOUT_ACTIVITY_NEW_LOVE_STORY_STEP_ONE);
        layoutIdMap.put(R.layout.activity_new_love_story_step_two, LAYOUT_ACTIVITY_NEW_LOVE_STORY_STEP_TWO);
        layoutIdMap.put(R.layout.activity_new_my_dynamic, LAYOUT_ACTIVITY_NEW_MY_DYNAMIC);
        layoutIdMap.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITY_NOTIFICATION_SETTING);
        layoutIdMap.put(R.layout.activity_online_notification, LAYOUT_ACTIVITY_ONLINE_NOTIFICATION);
        layoutIdMap.put(R.layout.activity_perfect_person_data, LAYOUT_ACTIVITY_PERFECT_PERSON_DATA);
        layoutIdMap.put(R.layout.activity_permission_setting, LAYOUT_ACTIVITY_PERMISSION_SETTING);
        layoutIdMap.put(R.layout.activity_phone_login, LAYOUT_ACTIVITY_PHONE_LOGIN);
        layoutIdMap.put(R.layout.activity_photos_preview, LAYOUT_ACTIVITY_PHOTOS_PREVIEW);
        layoutIdMap.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITY_PRIVACY_SETTING);
        layoutIdMap.put(R.layout.activity_profile_preview, LAYOUT_ACTIVITY_PROFILE_PREVIEW);
        layoutIdMap.put(R.layout.activity_recharge_diamond, LAYOUT_ACTIVITY_RECHARGE_DIAMOND);
        layoutIdMap.put(R.layout.activity_release_news, LAYOUT_ACTIVITY_RELEASE_NEWS);
        layoutIdMap.put(R.layout.activity_report, LAYOUT_ACTIVITY_REPORT);
        layoutIdMap.put(R.layout.activity_search, LAYOUT_ACTIVITY_SEARCH);
        layoutIdMap.put(R.layout.activity_setting, LAYOUT_ACTIVITY_SETTING);
        layoutIdMap.put(R.layout.activity_suggest, LAYOUT_ACTIVITY_SUGGEST);
        layoutIdMap.put(R.layout.activity_system_messege, LAYOUT_ACTIVITY_SYSTEM_MESSEGE);
        layoutIdMap.put(R.layout.activity_task_day, LAYOUT_ACTIVITY_TASK_DAY);
        layoutIdMap.put(R.layout.activity_thrid_verified, LAYOUT_ACTIVITY_THRID_VERIFIED);
        layoutIdMap.put(R.layout.activity_topic_center, LAYOUT_ACTIVITY_TOPIC_CENTER);
        layoutIdMap.put(R.layout.activity_topic_details, LAYOUT_ACTIVITY_TOPIC_DETAILS);
        layoutIdMap.put(R.layout.activity_translucent_web, LAYOUT_ACTIVITY_TRANSLUCENT_WEB);
        layoutIdMap.put(R.layout.activity_tx_user_detail, LAYOUT_ACTIVITY_TX_USER_DETAIL);
        layoutIdMap.put(R.layout.activity_unread_message, LAYOUT_ACTIVITY_UNREAD_MESSAGE);
        layoutIdMap.put(R.layout.activity_upload_im_log, LAYOUT_ACTIVITY_UPLOAD_IM_LOG);
        layoutIdMap.put(R.layout.activity_user_detail, LAYOUT_ACTIVITY_USER_DETAIL);
        layoutIdMap.put(R.layout.activity_user_video_details, LAYOUT_ACTIVITY_USER_VIDEO_DETAILS);
        layoutIdMap.put(R.layout.activity_user_video_list, LAYOUT_ACTIVITY_USER_VIDEO_LIST);
        layoutIdMap.put(R.layout.activity_video_details, LAYOUT_ACTIVITY_VIDEO_DETAILS);
        layoutIdMap.put(R.layout.activity_visitors, LAYOUT_ACTIVITY_VISITORS);
        layoutIdMap.put(R.layout.activity_voice_signature, LAYOUT_ACTIVITY_VOICE_SIGNATURE);
        layoutIdMap.put(R.layout.activity_web, LAYOUT_ACTIVITY_WEB);
        layoutIdMap.put(R.layout.activity_who_like, LAYOUT_ACTIVITY_WHO_LIKE);
        layoutIdMap.put(R.layout.activity_withdraw_agreement, LAYOUT_ACTIVITY_WITHDRAW_AGREEMENT);
        layoutIdMap.put(R.layout.activity_withdraw_detail, LAYOUT_ACTIVITY_WITHDRAW_DETAIL);
        layoutIdMap.put(R.layout.activity_women_income, LAYOUT_ACTIVITY_WOMEN_INCOME);
        // put does not need its entries in any order, because SparseIntArray keeps its keys sorted
        // by resource id by itself. The alphabetical order here only mirrors the constants, which
        // makes a missing or repeated layout easy to spot by eye.
        layoutIdMap.put(R.layout.conversation_fragment, LAYOUT_CONVERSATION_FRAGMENT);
        layoutIdMap.put(R.layout.dialog_add_label, LAYOUT_DIALOG_ADD_LABEL);
        layoutIdMap.put(R.layout.dialog_airdrop, LAYOUT_DIALOG_AIRDROP);
        layoutIdMap.put(R.layout.dialog_airdrop_details, LAYOUT_DIALOG_AIRDROP_DETAILS);
        layoutIdMap.put(R.layout.dialog_back_user_charge, LAYOUT_DIALOG_BACK_USER_CHARGE);
        layoutIdMap.put(R.layout.dialog_base_profile, LAYOUT_DIALOG_BASE_PROFILE);
        layoutIdMap.put(R.layout.dialog_bind_alipay, LAYOUT_DIALOG_BIND_ALIPAY);
        layoutIdMap.put(R.layout.dialog_bling_box_details, LAYOUT_DIALOG_BLING_BOX_DETAILS);
        layoutIdMap.put(R.layout.dialog_call_money, LAYOUT_DIALOG_CALL_MONEY);
        layoutIdMap.put(R.layout.dialog_call_notify, LAYOUT_DIALOG_CALL_NOTIFY);
        layoutIdMap.put(R.layout.dialog_chat_quick_greet, LAYOUT_DIALOG_CHAT_QUICK_GREET);
        layoutIdMap.put(R.layout.dialog_chat_user_info, LAYOUT_DIALOG_CHAT_USER_INFO);
        layoutIdMap.put(R.layout.dialog_conversation_manage, LAYOUT_DIALOG_CONVERSATION_MANAGE);
        layoutIdMap.put(R.layout.dialog_delete_recorder, LAYOUT_DIALOG_DELETE_RECORDER);
        layoutIdMap.put(R.layout.dialog_drill_privilege, LAYOUT_DIALOG_DRILL_PRIVILEGE);
        layoutIdMap.put(R.layout.dialog_drill_privilege_calculate_rule, LAYOUT_DIALOG_DRILL_PRIVILEGE_CALCULATE_RULE);
        layoutIdMap.put(R.layout.dialog_dynamic_send_gift, LAYOUT_DIALOG_DYNAMIC_SEND_GIFT);
        layoutIdMap.put(R.layout.dialog_family_cp_invite, LAYOUT_DIALOG_FAMILY_CP_INVITE);
        layoutIdMap.put(R.layout.dialog_first_charge_bag, LAYOUT_DIALOG_FIRST_CHARGE_BAG);
        layoutIdMap.put(R.layout.dialog_gif_emoji_search, LAYOUT_DIALOG_GIF_EMOJI_SEARCH);
        layoutIdMap.put(R.layout.dialog_link_action, LAYOUT_DIALOG_LINK_ACTION);
        layoutIdMap.put(R.layout.dialog_link_invite, LAYOUT_DIALOG_LINK_INVITE);
        layoutIdMap.put(R.layout.dialog_link_other_user, LAYOUT_DIALOG_LINK_OTHER_USER);
        layoutIdMap.put(R.layout.dialog_link_style_select, LAYOUT_DIALOG_LINK_STYLE_SELECT);
        layoutIdMap.put(R.layout.dialog_link_user, LAYOUT_DIALOG_LINK_USER);
        layoutIdMap.put(R.layout.dialog_live_anchor_level, LAYOUT_DIALOG_LIVE_ANCHOR_LEVEL);
        layoutIdMap.put(R.layout.dialog_live_recharge, LAYOUT_DIALOG_LIVE_RECHARGE);
        layoutIdMap.put(R.layout.dialog_live_task_pick, LAYOUT_DIALOG_LIVE_TASK_PICK);
        layoutIdMap.put(R.layout.dialog_live_user_card, LAYOUT_DIALOG_LIVE_USER_CARD);
        layoutIdMap.put(R.layout.dialog_lover_open, LAYOUT_DIALOG_LOVER_OPEN);
        layoutIdMap.put(R.layout.dialog_man_quick_greet, LAYOUT_DIALOG_MAN_QUICK_GREET);
        layoutIdMap.put(R.layout.dialog_notify, LAYOUT_DIALOG_NOTIFY);
        // dialog_only_image maps to key 115. A resource id appearing twice in this block would
        // make the second put replace the first, and the earlier constant could then never be
        // reached through layoutIdMap.
        layoutIdMap.put(R.layout.dialog_only_image, LAYOUT_DIALOG_ONLY_IMAGE);
        layoutIdMap.put(R.layout.dialog_permission_tip, LAYOUT_DIALOG_PERMISSION_TIP);
        layoutIdMap.put(R.layout.dialog_protocol, LAYOUT_DIALOG_PROTOCOL);
        layoutIdMap.put(R.layout.dialog_quick_greet, LAYOUT_DIALOG_QUICK_GREET);
        layoutIdMap.put(R.layout.dialog_recharge_gift_bag, LAYOUT_DIALOG_RECHARGE_GIFT_BAG);
        layoutIdMap.put(R.layout.dialog_register_gift_bag, LAYOUT_DIALOG_REGISTER_GIFT_BAG);
        layoutIdMap.put(R.layout.dialog_remark_name, LAYOUT_DIALOG_REMARK_NAME);
        layoutIdMap.put(R.layout.dialog_rename, LAYOUT_DIALOG_RENAME);
        layoutIdMap.put(R.layout.dialog_share_link, LAYOUT_DIALOG_SHARE_LINK);
        layoutIdMap.put(R.layout.dialog_share_poster, LAYOUT_DIALOG_SHARE_POSTER);
        layoutIdMap.put(R.layout.dialog_sign_in_success, LAYOUT_DIALOG_SIGN_IN_SUCCESS);
        layoutIdMap.put(R.layout.dialog_sign_out_sure, LAYOUT_DIALOG_SIGN_OUT_SURE);
        layoutIdMap.put(R.layout.dialog_start_live_tip, LAYOUT_DIALOG_START_LIVE_TIP);
        layoutIdMap.put(R.layout.dialog_video_price, LAYOUT_DIALOG_VIDEO_PRICE);
        layoutIdMap.put(R.layout.dialog_vip_privilege, LAYOUT_DIALOG_VIP_PRIVILEGE);
        layoutIdMap.put(R.layout.dialog_watch_guide, LAYOUT_DIALOG_WATCH_GUIDE);
        // The three dialogs_ entries, keys 131 to 133, follow dialog_watch_guide here as well,
        // keeping this block line for line in step with the constants and with the switch cases in
        // getDataBinder.
        layoutIdMap.put(R.layout.dialogs_matcher_fate, LAYOUT_DIALOGS_MATCHER_FATE);
        layoutIdMap.put(R.layout.dialogs_sign_in, LAYOUT_DIALOGS_SIGN_IN);
        layoutIdMap.put(R.layout.dialogs_today_fate, LAYOUT_DIALOGS_TODAY_FATE);
        layoutIdMap.put(R.layout.fragment_backpack, LAYOUT_FRAGMENT_BACKPACK);
        layoutIdMap.put(R.layout.fragment_bind_phone, LAYOUT_FRAGMENT_BIND_PHONE);
        layoutIdMap.put(R.layout.fragment_call_record, LAYOUT_FRAGMENT_CALL_RECORD);
        layoutIdMap.put(R.layout.fragment_change_bind_phone, LAYOUT_FRAGMENT_CHANGE_BIND_PHONE);
        layoutIdMap.put(R.layout.fragment_charm_level, LAYOUT_FRAGMENT_CHARM_LEVEL);
        layoutIdMap.put(R.layout.fragment_comment, LAYOUT_FRAGMENT_COMMENT);
        layoutIdMap.put(R.layout.fragment_compliance, LAYOUT_FRAGMENT_COMPLIANCE);
        layoutIdMap.put(R.layout.fragment_conversation, LAYOUT_FRAGMENT_CONVERSATION);
        layoutIdMap.put(R.layout.fragment_dynamic, LAYOUT_FRAGMENT_DYNAMIC);
        layoutIdMap.put(R.layout.fragment_dynamic_notify_center, LAYOUT_FRAGMENT_DYNAMIC_NOTIFY_CENTER);
        layoutIdMap.put(R.layout.fragment_dynamic_recommend, LAYOUT_FRAGMENT_DYNAMIC_RECOMMEND);
        layoutIdMap.put(R.layout.fragment_fans, LAYOUT_FRAGMENT_FANS);
        layoutIdMap.put(R.layout.fragment_fans_gift_list, LAYOUT_FRAGMENT_FANS_GIFT_LIST);
        layoutIdMap.put(R.layout.fragment_fate, LAYOUT_FRAGMENT_FATE);
        layoutIdMap.put(R.layout.fragment_follow_friends, LAYOUT_FRAGMENT_FOLLOW_FRIENDS);
        layoutIdMap.put(R.layout.fragment_gift_cp, LAYOUT_FRAGMENT_GIFT_CP);
        layoutIdMap.put(R.layout.fragment_gift_list, LAYOUT_FRAGMENT_GIFT_LIST);
        layoutIdMap.put(R.layout.fragment_home_new_person, LAYOUT_FRAGMENT_HOME_NEW_PERSON);
        layoutIdMap.put(R.layout.fragment_live, LAYOUT_FRAGMENT_LIVE);
        layoutIdMap.put(R.layout.fragment_live_gift_list, LAYOUT_FRAGMENT_LIVE_GIFT_LIST);
        layoutIdMap.put(R.layout.fragment_live_list, LAYOUT_FRAGMENT_LIVE_LIST);
        layoutIdMap.put(R.layout.fragment_live_room_manager, LAYOUT_FRAGMENT_LIVE_ROOM_MANAGER);
        layoutIdMap.put(R.layout.fragment_live_wish_gift_list, LAYOUT_FRAGMENT_LIVE_WISH_GIFT_LIST);
        layoutIdMap.put(R.layout.fragment_love_story, LAYOUT_FRAGMENT_LOVE_STORY);
        layoutIdMap.put(R.layout.fragment_mine, LAYOUT_FRAGMENT_MINE);
        layoutIdMap.put(R.layout.fragment_rich_level, LAYOUT_FRAGMENT_RICH_LEVEL);
        layoutIdMap.put(R.layout.fragment_user_details_dynamic, LAYOUT_FRAGMENT_USER_DETAILS_DYNAMIC);
        layoutIdMap.put(R.layout.fragment_user_video_list, LAYOUT_FRAGMENT_USER_VIDEO_LIST);
        layoutIdMap.put(R.layout.fragment_vip_knapsack, LAYOUT_FRAGMENT_VIP_KNAPSACK);
        layoutIdMap.put(R.layout.item_detail_record, LAYOUT_ITEM_DETAIL_RECORD);
        layoutIdMap.put(R.layout.item_empty_report, LAYOUT_ITEM_EMPTY_REPORT);
        layoutIdMap.put(R.layout.item_home_new_person_image, LAYOUT_ITEM_HOME_NEW_PERSON_IMAGE);
        layoutIdMap.put(R.layout.item_home_new_person_video, LAYOUT_ITEM_HOME_NEW_PERSON_VIDEO);
        layoutIdMap.put(R.layout.item_recharge_list, LAYOUT_ITEM_RECHARGE_LIST);
        layoutIdMap.put(R.layout.item_recharge_list_dialog, LAYOUT_ITEM_RECHARGE_LIST_DIALOG);
        layoutIdMap.put(R.layout.item_release_news, LAYOUT_ITEM_RELEASE_NEWS);
        layoutIdMap.put(R.layout.item_report_photo, LAYOUT_ITEM_REPORT_PHOTO);
        layoutIdMap.put(R.layout.item_video_call_message_layout, LAYOUT_ITEM_VIDEO_CALL_MESSAGE_LAYOUT);
        layoutIdMap.put(R.layout.item_withdraw_layout, LAYOUT_ITEM_WITHDRAW_LAYOUT);
        // layout_next_page and layout_top_tip keep the layout_ prefix in both the resource
        // reference and the constant; for example, R.layout.layout_next_page maps to 173.
        layoutIdMap.put(R.layout.layout_next_page, LAYOUT_LAYOUT_NEXT_PAGE);
        layoutIdMap.put(R.layout.layout_top_tip, LAYOUT_LAYOUT_TOP_TIP);
        layoutIdMap.put(R.layout.login_other_login_item, LAYOUT_LOGIN_OTHER_LOGIN_ITEM);
        layoutIdMap.put(R.layout.new_user_popup, LAYOUT_NEW_USER_POPUP);
        layoutIdMap.put(R.layout.popup_record_audio, LAYOUT_POPUP_RECORD_AUDIO);
        layoutIdMap.put(R.layout.showlive_follow_anchor_dialog, LAYOUT_SHOWLIVE_FOLLOW_ANCHOR_DIALOG);
        layoutIdMap.put(R.layout.tool_bar, LAYOUT_TOOL_BAR);
        // This is the last of the 180 puts. After the block finishes, layoutIdMap.size() is 180 as
        // long as no two R.layout values are equal, because a repeated key would replace the entry
        // rather than add one.
        layoutIdMap.put(R.layout.view_call_money_countdown, LAYOUT_VIEW_CALL_MONEY_COUNTDOWN);
    }

    /**
     * Lists the mappers of four libraries this module depends on: the androidx base adapters and
     * three packages under com.tencent. For a layout missing from layoutIdMap, getDataBinder here
     * returns null, and a caller that combines mappers can ask these instead. Each call creates a
     * new list and four new mapper objects, so the caller owns the result and may change it
     * without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 4 matches the four add calls below, so the backing array never grows. The
        // order of the adds is the order in which anyone iterating the list meets the mappers,
        // with the base adapters first.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.tencent.liteav.showlive.DataBinderMapperImpl());
        result.add(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
        result.add(new com.tencent.qcloud.tuikit.tuibarrage.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single inflated root view. It turns layoutId into a dense key and
     * returns null for a layout this mapper does not know. For a known layout it requires a
     * non-null tag on the view, and the key then picks one case. That case compares the tag with
     * the only string the layout's root may carry, and either constructs the binding or throws.
     * For example, R.layout.activity_web gives key 78, the view must be tagged
     * "layout/activity_web_0", and the result is a new WebDataBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get without a default returns 0 for an unknown id. An R.layout value from
        // another module, or from a layout not listed here, therefore yields 0 instead of an
        // exception.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Only keys 1 to 180 are real. The 0 from a miss skips this whole block, so for a foreign
        // layout neither the tag read nor the switch runs, and the method falls through to return
        // null.
        if(localizedLayoutId > 0) {
            // The tag is read once and held as an Object. Each case puts the string literal on the
            // left of equals, so a tag of another type, such as an Integer, simply fails the
            // comparison. It then reaches the IllegalArgumentException with its toString in the
            // message, instead of causing a ClassCastException.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view carries no tag cannot be matched, so this throws
                // before the switch. The message is the same for all 180 layouts, so the layoutId
                // argument is what tells them apart in a failure.
                throw new RuntimeException("view must have a tag");
            }
            // Every key from 1 to 180 has exactly one case, and every case ends in return or
            // throw. No case falls through into the next, and control leaves the switch only
            // through those two exits.
            switch(localizedLayoutId) {
                // Each case has the same shape: accept only the "_0" form of the layout's tag and
                // build its binding, or else throw. Here layoutIdMap has turned
                // R.layout.activity_about into 1. A view tagged "layout/activity_about_0" yields a
                // new AboutDataBindingImpl, while a tag of "layout/activity_about_1" or
                // "layout/activity_beauty_0" throws IllegalArgumentException naming activity_about
                // and the tag received.
                case  LAYOUT_ACTIVITY_ABOUT:
                    if ("layout/activity_about_0".equals(tag)) {
                        return new AboutDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_ANCHOR_LEAVE:
                    if ("layout/activity_anchor_leave_0".equals(tag)) {
                        return new AnchorLeaveDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_anchor_leave is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_BEAUTY:
                    if ("layout/activity_beauty_0".equals(tag)) {
                        return new ActivityBeautyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_beauty is invalid. Received: " + tag);
                // A binding class need not echo its layout's resource name.
                // activity_bind_invite_code_apply builds BindInviteCodeApplyBindingDataImpl, while
                // the next layout, activity_bind_invite_details, builds
                // BindInviteDetailsDataBindingImpl. Renaming a binding class means editing only
                // the constructor call in its own case; the key and the tag string stay as they
                // are.
                case  LAYOUT_ACTIVITY_BIND_INVITE_CODE_APPLY:
                    if ("layout/activity_bind_invite_code_apply_0".equals(tag)) {
                        return new BindInviteCodeApplyBindingDataImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_invite_code_apply is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_BIND_INVITE_DETAILS:
                    if ("layout/activity_bind_invite_details_0".equals(tag)) {
                        return new BindInviteDetailsDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_invite_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_BIND_PHONE:
                    if ("layout/activity_bind_phone_0".equals(tag)) {
                        return new ActivityBindPhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_BLACKLIST:
                    if ("layout/activity_blacklist_0".equals(tag)) {
                        return new BlacklistDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_blacklist is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_BUY_VIP:
                    if ("layout/activity_buy_vip_0".equals(tag)) {
                        return new BuyVipDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_buy_vip is invalid. Received: " + tag);
                // activity_call_video (key 9) and activity_call_voice (key 10) are separate cases
                // with separate classes, TRTCVideoCallDataBindingImpl and
                // TRTCVoiceCallDataBindingImpl. Passing R.layout.activity_call_video for a view
                // inflated from activity_call_voice lands here with the tag
                // "layout/activity_call_voice_0" and throws. The layout id and the inflated view
                // must come from the same resource.
                case  LAYOUT_ACTIVITY_CALL_VIDEO:
                    if ("layout/activity_call_video_0".equals(tag)) {
                        return new TRTCVideoCallDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_call_video is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_CALL_VOICE:
                    if ("layout/activity_call_voice_0".equals(tag)) {
                        return new TRTCVoiceCallDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_call_voice is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_CERTIFICATION:
                    if ("layout/activity_certification_0".equals(tag)) {
                        return new CertificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
                // activity_common_word is bound by GreetWordsDataBindingImpl, a name unrelated to
                // the resource. A cast applied to this method's result must use that class. The
                // return type is only ViewDataBinding, and casting to a class derived from the
                // layout name would fail at run time.
                case  LAYOUT_ACTIVITY_COMMON_WORD:
                    if ("layout/activity_common_word_0".equals(tag)) {
                        return new GreetWordsDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_common_word is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_CONVERSATION_MANAGER:
                    if ("layout/activity_conversation_manager_0".equals(tag)) {
                        return new ConversationManagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_conversation_manager is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_COVER_VIDEO_LAYOUT:
                    if ("layout/activity_cover_video_layout_0".equals(tag)) {
                        return new CoverVideoDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cover_video_layout is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_CRYSTAL_DETAIL:
                    if ("layout/activity_crystal_detail_0".equals(tag)) {
                        return new CrystalDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_crystal_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_DELETE_ACCOUNT:
                    if ("layout/activity_delete_account_0".equals(tag)) {
                        return new DeleteAccountViewDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_DYNAMIC_DETAIL:
                    if ("layout/activity_dynamic_detail_0".equals(tag)) {
                        return new DynamicDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_DYNAMIC_IMAGE_PREVIEW:
                    if ("layout/activity_dynamic_image_preview_0".equals(tag)) {
                        return new DynamicImagePreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dynamic_image_preview is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_DYNAMIC_NOTIFY_CENTER:
                    if ("layout/activity_dynamic_notify_center_0".equals(tag)) {
                        return new DynamicNotifyCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dynamic_notify_center is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_DYNAMIC_PUBLISH:
                    if ("layout/activity_dynamic_publish_0".equals(tag)) {
                        return new DynamicPublishDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dynamic_publish is invalid. Received: " + tag);
                // The tag literal repeats the resource name exactly, underscores included, and
                // String.equals is case sensitive. Only "layout/activity_dynamic_video_details_0"
                // produces DynamicVideoDetailsDataBingImpl; a tag that differs only in letter case
                // is rejected.
                case  LAYOUT_ACTIVITY_DYNAMIC_VIDEO_DETAILS:
                    if ("layout/activity_dynamic_video_details_0".equals(tag)) {
                        return new DynamicVideoDetailsDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dynamic_video_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_EXPENDITURE_DETAILS:
                    if ("layout/activity_expenditure_details_0".equals(tag)) {
                        return new ExpenditureDetailsDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_expenditure_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_FATE_MATCH:
                    if ("layout/activity_fate_match_0".equals(tag)) {
                        return new FateMatchActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fate_match is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_GENERAL_SETTING:
                    if ("layout/activity_general_setting_0".equals(tag)) {
                        return new GeneralSettingsDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_general_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_GIFT_DIAMOND_INTRODUCTION:
                    if ("layout/activity_gift_diamond_introduction_0".equals(tag)) {
                        return new GiftDiamondDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gift_diamond_introduction is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_GREET_AUDIO:
                    if ("layout/activity_greet_audio_0".equals(tag)) {
                        return new GreetAudioDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_greet_audio is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_GREET_EDIT:
                    if ("layout/activity_greet_edit_0".equals(tag)) {
                        return new GreetEditDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_greet_edit is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_GREET_PHOTO:
                    if ("layout/activity_greet_photo_0".equals(tag)) {
                        return new GreetPhotoViewDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_greet_photo is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_GUARD_LIST:
                    if ("layout/activity_guard_list_0".equals(tag)) {
                        return new GuardListDataBindingViewImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guard_list is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_INCOME_QUESTION:
                    if ("layout/activity_income_question_0".equals(tag)) {
                        return new IncomeQuestionDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_income_question is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_INTERVIEW:
                    if ("layout/activity_interview_0".equals(tag)) {
                        return new InterViewDataBingingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_interview is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_INTRODUCE_YOUSELF:
                    if ("layout/activity_introduce_youself_0".equals(tag)) {
                        return new IntroduceYourselfDataBidingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_introduce_youself is invalid. Received: " + tag);
                // activity_label_layout maps to MineLabelDataBingImpl. The exception message names
                // the layout, not the class, so a mismatch here reads "The tag for
                // activity_label_layout is invalid. Received:" followed by the actual tag.
                case  LAYOUT_ACTIVITY_LABEL_LAYOUT:
                    if ("layout/activity_label_layout_0".equals(tag)) {
                        return new MineLabelDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_label_layout is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_LEVEL:
                    if ("layout/activity_level_0".equals(tag)) {
                        return new LevelDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_level is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_LIKE:
                    if ("layout/activity_like_0".equals(tag)) {
                        return new MyLikeDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_like is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_LOVE_STORY:
                    if ("layout/activity_love_story_0".equals(tag)) {
                        return new LoveStoryDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_love_story is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_LOVE_STORY_DETAIL:
                    if ("layout/activity_love_story_detail_0".equals(tag)) {
                        return new LoveStoryDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_love_story_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_MAN_INCOME:
                    if ("layout/activity_man_income_0".equals(tag)) {
                        return new IncomeManDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_man_income is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_MEMORIAL_DAY:
                    if ("layout/activity_memorial_day_0".equals(tag)) {
                        return new MemorialDayDataBindingViewImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_memorial_day is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_MESSAGE_REPLY:
                    if ("layout/activity_message_reply_0".equals(tag)) {
                        return new MessageReplyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_reply is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_MY_PHOTO_ALBUM:
                    if ("layout/activity_my_photo_album_0".equals(tag)) {
                        return new MyPhotoAlbunViewDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_photo_album is invalid. Received: " + tag);
                // activity_my_user_detail (42), activity_tx_user_detail (69) and
                // activity_user_detail (72) are three layouts with three binding classes. The
                // extra words are part of the resource names, so each view's tag must carry them
                // exactly to reach MYUserDetailDataBindingImpl, TXUserDetailDataBindingImpl or
                // UserDetailDataBindingImpl.
                case  LAYOUT_ACTIVITY_MY_USER_DETAIL:
                    if ("layout/activity_my_user_detail_0".equals(tag)) {
                        return new MYUserDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_user_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_NEW_DYNAMIC_PUBLISH:
                    if ("layout/activity_new_dynamic_publish_0".equals(tag)) {
                        return new NewDynamicPublishDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_dynamic_publish is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_NEW_EDIT_PROFILE:
                    if ("layout/activity_new_edit_profile_0".equals(tag)) {
                        return new NewEditProfileDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_edit_profile is invalid. Received: " + tag);
                // activity_new_login (45) is bound by LoginActivityDataBindingImpl, and
                // activity_phone_login (53) by PhoneCodeViewBingImpl. Because each key has its own
                // case and tag check, a view from one layout passed with the other's id throws
                // here rather than producing the wrong binding type.
                case  LAYOUT_ACTIVITY_NEW_LOGIN:
                    if ("layout/activity_new_login_0".equals(tag)) {
                        return new LoginActivityDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_login is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_NEW_LOVE_STORY_STEP_ONE:
                    if ("layout/activity_new_love_story_step_one_0".equals(tag)) {
                        return new NewLoveStoryStepOneDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_love_story_step_one is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_NEW_LOVE_STORY_STEP_TWO:
                    if ("layout/activity_new_love_story_step_two_0".equals(tag)) {
                        return new NewLoveStoryStepTwoDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_love_story_step_two is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_NEW_MY_DYNAMIC:
                    if ("layout/activity_new_my_dynamic_0".equals(tag)) {
                        return new NewMyDynamicDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_my_dynamic is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_NOTIFICATION_SETTING:
                    if ("layout/activity_notification_setting_0".equals(tag)) {
                        return new NotificationDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_ONLINE_NOTIFICATION:
                    if ("layout/activity_online_notification_0".equals(tag)) {
                        return new OnlineNotificationDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_notification is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_PERFECT_PERSON_DATA:
                    if ("layout/activity_perfect_person_data_0".equals(tag)) {
                        return new PerfectViewBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_perfect_person_data is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_PERMISSION_SETTING:
                    if ("layout/activity_permission_setting_0".equals(tag)) {
                        return new PermissionSettingDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_permission_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_PHONE_LOGIN:
                    if ("layout/activity_phone_login_0".equals(tag)) {
                        return new PhoneCodeViewBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_PHOTOS_PREVIEW:
                    if ("layout/activity_photos_preview_0".equals(tag)) {
                        return new PhotoPreviewDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photos_preview is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_PRIVACY_SETTING:
                    if ("layout/activity_privacy_setting_0".equals(tag)) {
                        return new PrivacySettingsDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_PROFILE_PREVIEW:
                    if ("layout/activity_profile_preview_0".equals(tag)) {
                        return new ProfilePreviewDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile_preview is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_RECHARGE_DIAMOND:
                    if ("layout/activity_recharge_diamond_0".equals(tag)) {
                        return new RechargeDiamondDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_diamond is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_RELEASE_NEWS:
                    if ("layout/activity_release_news_0".equals(tag)) {
                        return new ReleaseNewsDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_release_news is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_REPORT:
                    if ("layout/activity_report_0".equals(tag)) {
                        return new ReportDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_SEARCH:
                    if ("layout/activity_search_0".equals(tag)) {
                        return new SearchActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_SETTING:
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_SUGGEST:
                    if ("layout/activity_suggest_0".equals(tag)) {
                        return new SuggestViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_suggest is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_SYSTEM_MESSEGE:
                    if ("layout/activity_system_messege_0".equals(tag)) {
                        return new SystemMessageDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_system_messege is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_TASK_DAY:
                    if ("layout/activity_task_day_0".equals(tag)) {
                        return new TaskDayActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_task_day is invalid. Received: " + tag);
                // The tag literal, the constant and the R.layout reference all spell the resource
                // as activity_thrid_verified. If they are renamed, all three must change together.
                // Otherwise the layout either drops out of the maps or fails this check at run
                // time.
                case  LAYOUT_ACTIVITY_THRID_VERIFIED:
                    if ("layout/activity_thrid_verified_0".equals(tag)) {
                        return new VerifiedDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_thrid_verified is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_TOPIC_CENTER:
                    if ("layout/activity_topic_center_0".equals(tag)) {
                        return new TopicCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_center is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_TOPIC_DETAILS:
                    if ("layout/activity_topic_details_0".equals(tag)) {
                        return new TopicDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_TRANSLUCENT_WEB:
                    if ("layout/activity_translucent_web_0".equals(tag)) {
                        return new TranslucentWebDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_translucent_web is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_TX_USER_DETAIL:
                    if ("layout/activity_tx_user_detail_0".equals(tag)) {
                        return new TXUserDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tx_user_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_UNREAD_MESSAGE:
                    if ("layout/activity_unread_message_0".equals(tag)) {
                        return new UnreadMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_unread_message is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_UPLOAD_IM_LOG:
                    if ("layout/activity_upload_im_log_0".equals(tag)) {
                        return new UploadImLogDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_im_log is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_USER_DETAIL:
                    if ("layout/activity_user_detail_0".equals(tag)) {
                        return new UserDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_USER_VIDEO_DETAILS:
                    if ("layout/activity_user_video_details_0".equals(tag)) {
                        return new UserVideoDetailsDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_video_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_USER_VIDEO_LIST:
                    if ("layout/activity_user_video_list_0".equals(tag)) {
                        return new UserVideoListDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_video_list is invalid. Received: " + tag);
                // activity_video_details (75), activity_user_video_details (73) and
                // activity_dynamic_video_details (21) are three keys and three classes. This case
                // accepts only the first of those tags and builds VideoDetailsViewBingImpl.
                case  LAYOUT_ACTIVITY_VIDEO_DETAILS:
                    if ("layout/activity_video_details_0".equals(tag)) {
                        return new VideoDetailsViewBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_VISITORS:
                    if ("layout/activity_visitors_0".equals(tag)) {
                        return new VisitorsDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_visitors is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_VOICE_SIGNATURE:
                    if ("layout/activity_voice_signature_0".equals(tag)) {
                        return new VoiceSignatureDataViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voice_signature is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_WEB:
                    if ("layout/activity_web_0".equals(tag)) {
                        return new WebDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_WHO_LIKE:
                    if ("layout/activity_who_like_0".equals(tag)) {
                        return new WhoLikeDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_who_like is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_WITHDRAW_AGREEMENT:
                    if ("layout/activity_withdraw_agreement_0".equals(tag)) {
                        return new ActivityWithdrawAgreementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdraw_agreement is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_WITHDRAW_DETAIL:
                    if ("layout/activity_withdraw_detail_0".equals(tag)) {
                        return new WithDrawDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdraw_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITY_WOMEN_INCOME:
                    if ("layout/activity_women_income_0".equals(tag)) {
                        return new IncomeWomenDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_women_income is invalid. Received: " + tag);
                // conversation_fragment (83) and fragment_conversation (141) are different
                // layouts. This one builds NewImListDataBindingImpl. The class whose name contains
                // ConversationFragment belongs to fragment_conversation instead, so it is the tag
                // that decides between the two.
                case  LAYOUT_CONVERSATION_FRAGMENT:
                    if ("layout/conversation_fragment_0".equals(tag)) {
                        return new NewImListDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_fragment is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_ADD_LABEL:
                    if ("layout/dialog_add_label_0".equals(tag)) {
                        return new DialogAddLabelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_add_label is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_AIRDROP:
                    if ("layout/dialog_airdrop_0".equals(tag)) {
                        return new DialogAirdropBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_airdrop is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_AIRDROP_DETAILS:
                    if ("layout/dialog_airdrop_details_0".equals(tag)) {
                        return new DialogAirdropDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_airdrop_details is invalid. Received: " + tag);
                // dialog_ layouts go through the same check as activities.
                // dialog_back_user_charge, key 87, yields BackUserChargeDialogBindingImpl only for
                // the tag "layout/dialog_back_user_charge_0". Nothing in the mapper treats
                // dialogs, fragments or items differently; the resource prefix affects only the
                // strings and the constant names.
                case  LAYOUT_DIALOG_BACK_USER_CHARGE:
                    if ("layout/dialog_back_user_charge_0".equals(tag)) {
                        return new BackUserChargeDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_back_user_charge is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_BASE_PROFILE:
                    if ("layout/dialog_base_profile_0".equals(tag)) {
                        return new DialogBaseProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_base_profile is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_BIND_ALIPAY:
                    if ("layout/dialog_bind_alipay_0".equals(tag)) {
                        return new DialogBindAliPayViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bind_alipay is invalid. Received: " + tag);
                // The resource is named dialog_bling_box_details, while its binding class is
                // BlindBoxDetailsDataBingImpl. The comparison uses the resource spelling, so a tag
                // written with the class's spelling, "layout/dialog_blind_box_details_0", would be
                // rejected with IllegalArgumentException.
                case  LAYOUT_DIALOG_BLING_BOX_DETAILS:
                    if ("layout/dialog_bling_box_details_0".equals(tag)) {
                        return new BlindBoxDetailsDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bling_box_details is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_CALL_MONEY:
                    if ("layout/dialog_call_money_0".equals(tag)) {
                        return new CallMoneyDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_call_money is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_CALL_NOTIFY:
                    if ("layout/dialog_call_notify_0".equals(tag)) {
                        return new CallNotifyDialogDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_call_notify is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_CHAT_QUICK_GREET:
                    if ("layout/dialog_chat_quick_greet_0".equals(tag)) {
                        return new ChatGreetDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_chat_quick_greet is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_CHAT_USER_INFO:
                    if ("layout/dialog_chat_user_info_0".equals(tag)) {
                        return new DialogChatUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_chat_user_info is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_CONVERSATION_MANAGE:
                    if ("layout/dialog_conversation_manage_0".equals(tag)) {
                        return new DialogConversationManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_conversation_manage is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_DELETE_RECORDER:
                    if ("layout/dialog_delete_recorder_0".equals(tag)) {
                        return new DialogDeleteRecorderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_delete_recorder is invalid. Received: " + tag);
                // dialog_drill_privilege (97) and dialog_drill_privilege_calculate_rule (98) share
                // a prefix. equals compares whole strings, so the shorter tag cannot match the
                // longer layout's case, nor the longer tag the shorter one's.
                case  LAYOUT_DIALOG_DRILL_PRIVILEGE:
                    if ("layout/dialog_drill_privilege_0".equals(tag)) {
                        return new PrivilegeDrillDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_drill_privilege is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_DRILL_PRIVILEGE_CALCULATE_RULE:
                    if ("layout/dialog_drill_privilege_calculate_rule_0".equals(tag)) {
                        return new DrillCalculateRuleDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_drill_privilege_calculate_rule is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_DYNAMIC_SEND_GIFT:
                    if ("layout/dialog_dynamic_send_gift_0".equals(tag)) {
                        return new DialogDynamicGiftBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dynamic_send_gift is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_FAMILY_CP_INVITE:
                    if ("layout/dialog_family_cp_invite_0".equals(tag)) {
                        return new FamilyCpInviteDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_family_cp_invite is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_FIRST_CHARGE_BAG:
                    if ("layout/dialog_first_charge_bag_0".equals(tag)) {
                        return new FirstChargeBagDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_first_charge_bag is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_GIF_EMOJI_SEARCH:
                    if ("layout/dialog_gif_emoji_search_0".equals(tag)) {
                        return new GifEmojiSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_gif_emoji_search is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LINK_ACTION:
                    if ("layout/dialog_link_action_0".equals(tag)) {
                        return new DialogLinkActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_link_action is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LINK_INVITE:
                    if ("layout/dialog_link_invite_0".equals(tag)) {
                        return new DialogLinkInviteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_link_invite is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LINK_OTHER_USER:
                    if ("layout/dialog_link_other_user_0".equals(tag)) {
                        return new DialogLinkOtherUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_link_other_user is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LINK_STYLE_SELECT:
                    if ("layout/dialog_link_style_select_0".equals(tag)) {
                        return new DialogLinkStyleSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_link_style_select is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LINK_USER:
                    if ("layout/dialog_link_user_0".equals(tag)) {
                        return new DialogLinkUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_link_user is invalid. Received: " + tag);
                // Keys 108 to 111 are four dialog_live_ layouts with four unrelated class names;
                // dialog_live_anchor_level, for example, builds AnchorLiveViewDataBingImpl. The
                // constructor call, not any naming rule, decides the concrete class behind the
                // ViewDataBinding the caller receives.
                case  LAYOUT_DIALOG_LIVE_ANCHOR_LEVEL:
                    if ("layout/dialog_live_anchor_level_0".equals(tag)) {
                        return new AnchorLiveViewDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_anchor_level is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LIVE_RECHARGE:
                    if ("layout/dialog_live_recharge_0".equals(tag)) {
                        return new LiveChargeBagDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_recharge is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LIVE_TASK_PICK:
                    if ("layout/dialog_live_task_pick_0".equals(tag)) {
                        return new LiveTaskPickDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_task_pick is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LIVE_USER_CARD:
                    if ("layout/dialog_live_user_card_0".equals(tag)) {
                        return new LiveUserCardDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_user_card is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_LOVER_OPEN:
                    if ("layout/dialog_lover_open_0".equals(tag)) {
                        return new DialogLoverOpenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_lover_open is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_MAN_QUICK_GREET:
                    if ("layout/dialog_man_quick_greet_0".equals(tag)) {
                        return new GreetManDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_man_quick_greet is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_NOTIFY:
                    if ("layout/dialog_notify_0".equals(tag)) {
                        return new NotifyDialogDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_notify is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_ONLY_IMAGE:
                    if ("layout/dialog_only_image_0".equals(tag)) {
                        return new OnlyImageDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_only_image is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_PERMISSION_TIP:
                    if ("layout/dialog_permission_tip_0".equals(tag)) {
                        return new PermissionTipDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission_tip is invalid. Received: " + tag);
                // dialog_protocol (117) builds PrivacyBindingImpl, and activity_privacy_setting
                // (55) builds PrivacySettingsDataBindingImpl. The similar class names belong to
                // unrelated layouts, which is why each case is chosen by resource key and checked
                // by resource tag.
                case  LAYOUT_DIALOG_PROTOCOL:
                    if ("layout/dialog_protocol_0".equals(tag)) {
                        return new PrivacyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_protocol is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_QUICK_GREET:
                    if ("layout/dialog_quick_greet_0".equals(tag)) {
                        return new GreetDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_quick_greet is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_RECHARGE_GIFT_BAG:
                    if ("layout/dialog_recharge_gift_bag_0".equals(tag)) {
                        return new RechargeGiftBagDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_recharge_gift_bag is invalid. Received: " + tag);
                // dialog_register_gift_bag (120) builds GiftBagDataBandingImpl, while the key just
                // before it, dialog_recharge_gift_bag (119), builds
                // RechargeGiftBagDataBindingImpl. A register tag passed with the recharge id fails
                // in the recharge case, not here.
                case  LAYOUT_DIALOG_REGISTER_GIFT_BAG:
                    if ("layout/dialog_register_gift_bag_0".equals(tag)) {
                        return new GiftBagDataBandingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_register_gift_bag is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_REMARK_NAME:
                    if ("layout/dialog_remark_name_0".equals(tag)) {
                        return new DialogRemarkNameImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_remark_name is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_RENAME:
                    if ("layout/dialog_rename_0".equals(tag)) {
                        return new DialogRenameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_SHARE_LINK:
                    if ("layout/dialog_share_link_0".equals(tag)) {
                        return new DialogShareLinkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share_link is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_SHARE_POSTER:
                    if ("layout/dialog_share_poster_0".equals(tag)) {
                        return new DialogSharePosterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share_poster is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_SIGN_IN_SUCCESS:
                    if ("layout/dialog_sign_in_success_0".equals(tag)) {
                        return new SignInSuccessDialogBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sign_in_success is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_SIGN_OUT_SURE:
                    if ("layout/dialog_sign_out_sure_0".equals(tag)) {
                        return new DialogSignOutSureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sign_out_sure is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_START_LIVE_TIP:
                    if ("layout/dialog_start_live_tip_0".equals(tag)) {
                        return new StartLiveTipDialogDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_start_live_tip is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_VIDEO_PRICE:
                    if ("layout/dialog_video_price_0".equals(tag)) {
                        return new DialogVideoPriceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_video_price is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_VIP_PRIVILEGE:
                    if ("layout/dialog_vip_privilege_0".equals(tag)) {
                        return new VipPrivilegeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vip_privilege is invalid. Received: " + tag);
                case  LAYOUT_DIALOG_WATCH_GUIDE:
                    if ("layout/dialog_watch_guide_0".equals(tag)) {
                        return new LiveWatchGuideDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_watch_guide is invalid. Received: " + tag);
                case  LAYOUT_DIALOGS_MATCHER_FATE:
                    if ("layout/dialogs_matcher_fate_0".equals(tag)) {
                        return new MatchFateDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialogs_matcher_fate is invalid. Received: " + tag);
                case  LAYOUT_DIALOGS_SIGN_IN:
                    if ("layout/dialogs_sign_in_0".equals(tag)) {
                        return new SignInDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialogs_sign_in is invalid. Received: " + tag);
                // Four layouts with fate in the name use four keys: activity_fate_match (23),
                // dialogs_matcher_fate (131), dialogs_today_fate (133) and fragment_fate (147).
                // Each builds its own class, and this one accepts only
                // "layout/dialogs_today_fate_0" to build TodayDataBingImpl.
                case  LAYOUT_DIALOGS_TODAY_FATE:
                    if ("layout/dialogs_today_fate_0".equals(tag)) {
                        return new TodayDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialogs_today_fate is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_BACKPACK:
                    if ("layout/fragment_backpack_0".equals(tag)) {
                        return new BackpackDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_backpack is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_BIND_PHONE:
                    if ("layout/fragment_bind_phone_0".equals(tag)) {
                        return new BindPhoneDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_CALL_RECORD:
                    if ("layout/fragment_call_record_0".equals(tag)) {
                        return new CallRecordDataViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_call_record is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_CHANGE_BIND_PHONE:
                    if ("layout/fragment_change_bind_phone_0".equals(tag)) {
                        return new FragmentChangeBindPhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_bind_phone is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_CHARM_LEVEL:
                    if ("layout/fragment_charm_level_0".equals(tag)) {
                        return new CharmLevelDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_charm_level is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_COMMENT:
                    if ("layout/fragment_comment_0".equals(tag)) {
                        return new CommentDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_COMPLIANCE:
                    if ("layout/fragment_compliance_0".equals(tag)) {
                        return new ComplianceDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_compliance is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_CONVERSATION:
                    if ("layout/fragment_conversation_0".equals(tag)) {
                        return new ConversationFragmentDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_DYNAMIC:
                    if ("layout/fragment_dynamic_0".equals(tag)) {
                        return new DynamicDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_DYNAMIC_NOTIFY_CENTER:
                    if ("layout/fragment_dynamic_notify_center_0".equals(tag)) {
                        return new DynamicNotifyCenterFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dynamic_notify_center is invalid. Received: " + tag);
                // fragment_dynamic (142) builds DynamicDataBindingImpl and
                // fragment_dynamic_recommend (144) builds DynamicChildDataBindingImpl. Each tag is
                // a whole-string match, so "layout/fragment_dynamic_0" never reaches this case
                // even though it is a prefix of this case's tag.
                case  LAYOUT_FRAGMENT_DYNAMIC_RECOMMEND:
                    if ("layout/fragment_dynamic_recommend_0".equals(tag)) {
                        return new DynamicChildDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dynamic_recommend is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_FANS:
                    if ("layout/fragment_fans_0".equals(tag)) {
                        return new FansDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fans is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_FANS_GIFT_LIST:
                    if ("layout/fragment_fans_gift_list_0".equals(tag)) {
                        return new FansGiftDataViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fans_gift_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_FATE:
                    if ("layout/fragment_fate_0".equals(tag)) {
                        return new FateDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fate is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_FOLLOW_FRIENDS:
                    if ("layout/fragment_follow_friends_0".equals(tag)) {
                        return new FollowFriendsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_friends is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_GIFT_CP:
                    if ("layout/fragment_gift_cp_0".equals(tag)) {
                        return new GiftCpDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gift_cp is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_GIFT_LIST:
                    if ("layout/fragment_gift_list_0".equals(tag)) {
                        return new GiftDataViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gift_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_HOME_NEW_PERSON:
                    if ("layout/fragment_home_new_person_0".equals(tag)) {
                        return new NewPersonDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_new_person is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_LIVE:
                    if ("layout/fragment_live_0".equals(tag)) {
                        return new LiveDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_LIVE_GIFT_LIST:
                    if ("layout/fragment_live_gift_list_0".equals(tag)) {
                        return new LiveGiftDataViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_gift_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_LIVE_LIST:
                    if ("layout/fragment_live_list_0".equals(tag)) {
                        return new FragmentLiveCenterDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_LIVE_ROOM_MANAGER:
                    if ("layout/fragment_live_room_manager_0".equals(tag)) {
                        return new LiveRoomManagerFragmentDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_room_manager is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_LIVE_WISH_GIFT_LIST:
                    if ("layout/fragment_live_wish_gift_list_0".equals(tag)) {
                        return new LiveWishGiftDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_wish_gift_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_LOVE_STORY:
                    if ("layout/fragment_love_story_0".equals(tag)) {
                        return new LoveStoryFragmentDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_love_story is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_MINE:
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new MineFragmentDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_RICH_LEVEL:
                    if ("layout/fragment_rich_level_0".equals(tag)) {
                        return new RichLevelDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rich_level is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_USER_DETAILS_DYNAMIC:
                    if ("layout/fragment_user_details_dynamic_0".equals(tag)) {
                        return new UserDetailsDynamicFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_details_dynamic is invalid. Received: " + tag);
                // fragment_user_video_list (161) builds FragmentVideoListDataBindingImpl, while
                // activity_user_video_list (74) builds UserVideoListDataBingImpl. The two
                // resources differ only in their first word, and that word is part of each tag.
                case  LAYOUT_FRAGMENT_USER_VIDEO_LIST:
                    if ("layout/fragment_user_video_list_0".equals(tag)) {
                        return new FragmentVideoListDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_video_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENT_VIP_KNAPSACK:
                    if ("layout/fragment_vip_knapsack_0".equals(tag)) {
                        return new VipKnapsackDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vip_knapsack is invalid. Received: " + tag);
                case  LAYOUT_ITEM_DETAIL_RECORD:
                    if ("layout/item_detail_record_0".equals(tag)) {
                        return new ItemDetailRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_detail_record is invalid. Received: " + tag);
                case  LAYOUT_ITEM_EMPTY_REPORT:
                    if ("layout/item_empty_report_0".equals(tag)) {
                        return new ItemEmptyReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_empty_report is invalid. Received: " + tag);
                // The two item_home_new_person_ layouts, keys 165 and 166, bind to
                // ItemImageDataBindingImpl and ItemUserSmallDataBindingImpl. Neither class name
                // matches its resource suffix, so the image and video variants are told apart only
                // by these two cases.
                case  LAYOUT_ITEM_HOME_NEW_PERSON_IMAGE:
                    if ("layout/item_home_new_person_image_0".equals(tag)) {
                        return new ItemImageDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_new_person_image is invalid. Received: " + tag);
                case  LAYOUT_ITEM_HOME_NEW_PERSON_VIDEO:
                    if ("layout/item_home_new_person_video_0".equals(tag)) {
                        return new ItemUserSmallDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_new_person_video is invalid. Received: " + tag);
                case  LAYOUT_ITEM_RECHARGE_LIST:
                    if ("layout/item_recharge_list_0".equals(tag)) {
                        return new ItemRechargeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recharge_list is invalid. Received: " + tag);
                case  LAYOUT_ITEM_RECHARGE_LIST_DIALOG:
                    if ("layout/item_recharge_list_dialog_0".equals(tag)) {
                        return new ItemRechargeListDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recharge_list_dialog is invalid. Received: " + tag);
                case  LAYOUT_ITEM_RELEASE_NEWS:
                    if ("layout/item_release_news_0".equals(tag)) {
                        return new ItemReleaseNewsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_release_news is invalid. Received: " + tag);
                case  LAYOUT_ITEM_REPORT_PHOTO:
                    if ("layout/item_report_photo_0".equals(tag)) {
                        return new ItemReportPhotoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_report_photo is invalid. Received: " + tag);
                case  LAYOUT_ITEM_VIDEO_CALL_MESSAGE_LAYOUT:
                    if ("layout/item_video_call_message_layout_0".equals(tag)) {
                        return new ItemVideoCallMessageLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_video_call_message_layout is invalid. Received: " + tag);
                case  LAYOUT_ITEM_WITHDRAW_LAYOUT:
                    if ("layout/item_withdraw_layout_0".equals(tag)) {
                        return new ItemWithdrawLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_withdraw_layout is invalid. Received: " + tag);
                case  LAYOUT_LAYOUT_NEXT_PAGE:
                    if ("layout/layout_next_page_0".equals(tag)) {
                        return new LayoutNextPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_next_page is invalid. Received: " + tag);
                case  LAYOUT_LAYOUT_TOP_TIP:
                    if ("layout/layout_top_tip_0".equals(tag)) {
                        return new LayoutTopTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_top_tip is invalid. Received: " + tag);
                // login_other_login_item, key 175, builds LoginStyleDataBindingImpl. Like every
                // case, it constructs a new object per call, so each inflated copy of this layout
                // gets its own binding.
                case  LAYOUT_LOGIN_OTHER_LOGIN_ITEM:
                    if ("layout/login_other_login_item_0".equals(tag)) {
                        return new LoginStyleDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_other_login_item is invalid. Received: " + tag);
                case  LAYOUT_NEW_USER_POPUP:
                    if ("layout/new_user_popup_0".equals(tag)) {
                        return new NewUserDataBingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_user_popup is invalid. Received: " + tag);
                // popup_record_audio, key 177, builds RecordingPopDataBindingImpl. Its tag follows
                // the same "layout/<name>_0" pattern as activities and dialogs, because the prefix
                // of the resource name plays no part in the lookup.
                case  LAYOUT_POPUP_RECORD_AUDIO:
                    if ("layout/popup_record_audio_0".equals(tag)) {
                        return new RecordingPopDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_record_audio is invalid. Received: " + tag);
                case  LAYOUT_SHOWLIVE_FOLLOW_ANCHOR_DIALOG:
                    if ("layout/showlive_follow_anchor_dialog_0".equals(tag)) {
                        return new FollowAnchorDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for showlive_follow_anchor_dialog is invalid. Received: " + tag);
                case  LAYOUT_TOOL_BAR:
                    if ("layout/tool_bar_0".equals(tag)) {
                        return new ToolBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
                // Last case, key 180. After it, the switch has covered every value layoutIdMap can
                // return above 0, so a known layout never leaves the switch without a binding or
                // an exception.
                case  LAYOUT_VIEW_CALL_MONEY_COUNTDOWN:
                    if ("layout/view_call_money_countdown_0".equals(tag)) {
                        return new ViewCallMoneyCountdownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_call_money_countdown is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutIdMap has no entry for layoutId and its get returned 0. A null
        // result therefore means the layout is not one of this mapper's 180, never that a known
        // layout failed, because failures throw instead.
        return null;
    }

    /**
     * Array form of getDataBinder, for a layout whose root inflates into several views. It returns
     * null when views is null or empty. When layoutId is one of the 180 known layouts and views[0]
     * has no tag, it throws RuntimeException. In every other case it also returns null, because no
     * layout in this mapper is dispatched through this overload. Only the first view's tag is
     * read; the rest of the array is never inspected.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Check for a zero-length array
        if (views == null || views.length == 0) {
            // A null array is treated the same as an empty one. The check runs before layoutIdMap
            // is read, so views[0] below is never taken from an empty array.
            return null;
        }
        // Same translation as the single-view form. An unknown layoutId yields 0 and goes straight
        // to the final null, so for a foreign layout the tag of views[0] is never read.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. For example, an array of three views whose
            // views[0] is tagged but whose views[1] is not passes this check.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // For a known key, an untagged first view throws here, with the same exception
                // type and message as the single-view form.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached by every input that did not throw, including a known layout with a tagged first
        // view. For example, R.layout.tool_bar (key 179) with views[0] tagged "layout/tool_bar_0"
        // still returns null.
        return null;
    }

    /**
     * Turns a root-view tag back into the R.layout value it came from, the reverse of the check in
     * getDataBinder. It returns 0 both for a null tag and for a tag missing from the table. 0 is
     * also what layoutIdMap returns on a miss, so callers get one consistent answer for an unknown
     * layout. For example, "layout/dialog_rename_0" returns R.layout.dialog_rename, which
     * layoutIdMap then maps to key 122.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // HashMap.get(null) would also yield null and so 0, so this early return does not
            // change the result. It does keep a null tag from forcing InnerLayoutIdLookup to
            // initialize.
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. The
        // 180-entry map is therefore built on the first non-null call, not when
        // DataBinderMapperImpl loads. The JVM runs that initializer exactly once, even if several
        // threads call at the same time.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map's value is boxed. Testing for null before unboxing turns an unknown tag into 0
        // instead of a NullPointerException; for example, "layout/activity_web_1" returns 0
        // because only the _0 form is stored.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives the name of a binding property id. The table holds one id, 0, named "_all". So
     * convertBrIdToString(0) returns "_all", and any other id, say 7, returns null, because
     * SparseArray.get without a default returns null for a missing key. The argument is used as
     * the key directly, with no translation through another table.
     */
    @Override
    public String convertBrIdToString(int localizedId) {
        String tmpVal = InnerBrLookup.sKeys.get(localizedId);
        return tmpVal;
    }

    /**
     * Holds the id-to-name table read by convertBrIdToString. Because the table is in its own
     * static class, its initializer runs on the first call that reads sKeys, not when the outer
     * class loads.
     */
    public static class InnerBrLookup {
        /**
         * A capacity of 1 matches the single put below. A further entry would make the SparseArray
         * grow by itself, with no change needed here.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is paired with "_all", and convertBrIdToString returns exactly this string for
            // 0. Code that compares names must use that spelling, leading underscore included.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holds the tag-to-resource table read by getLayoutId, built on first use like InnerBrLookup.
     * It mirrors layoutIdMap together with the switch. For each of the 180 layouts, the key is the
     * tag literal from that layout's case and the value is the layout's R.layout value.
     */
    public static class InnerLayoutIdLookup {
        /**
         * A plain HashMap, written only by the static block below and read only by getLayoutId.
         * Its initial capacity of 180 leaves room for the 180 entries.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(180);

        static {
            // Each key is the exact string that the same layout's case in getDataBinder compares
            // against, and each value is the R.layout value that layoutIdMap turns into that
            // case's key. So getLayoutId("layout/activity_about_0") gives R.layout.activity_about,
            // and getDataBinder with that id and a view carrying the same tag builds
            // AboutDataBindingImpl. The two tables must stay in step entry for entry.
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_anchor_leave_0", R.layout.activity_anchor_leave);
            sKeys.put("layout/activity_beauty_0", R.layout.activity_beauty);
            sKeys.put("layout/activity_bind_invite_code_apply_0", R.layout.activity_bind_invite_code_apply);
            sKeys.put("layout/activity_bind_invite_details_0", R.layout.activity_bind_invite_details);
            sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
            sKeys.put("layout/activity_blacklist_0", R.layout.activity_blacklist);
            sKeys.put("layout/activity_buy_vip_0", R.layout.activity_buy_vip);
            // Only the _0 form of each tag is stored, matching the single form that getDataBinder
            // accepts. getLayoutId("layout/activity_call_video_1") therefore returns 0, the same
            // answer as for a tag from another module.
            sKeys.put("layout/activity_call_video_0", R.layout.activity_call_video);
            sKeys.put("layout/activity_call_voice_0", R.layout.activity_call_voice);
            sKeys.put("layout/activity_certification_0", R.layout.activity_certification);
            sKeys.put("layout/activity_common_word_0", R.layout.activity_common_word);
            sKeys.put("layout/activity_conversation_manager_0", R.layout.activity_conversation_manager);
            sKeys.put("layout/activity_cover_video_layout_0", R.layout.activity_cover_video_layout);
            sKeys.put("layout/activity_crystal_detail_0", R.layout.activity_crystal_detail);
            sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
            sKeys.put("layout/activity_dynamic_detail_0", R.layout.activity_dynamic_detail);
            sKeys.put("layout/activity_dynamic_image_preview_0", R.layout.activity_dynamic_image_preview);
            sKeys.put("layout/activity_dynamic_notify_center_0", R.layout.activity_dynamic_notify_center);
            sKeys.put("layout/activity_dynamic_publish_0", R.layout.activity_dynamic_publish);
            sKeys.put("layout/activity_dynamic_video_details_0", R.layout.activity_dynamic_video_details);
            sKeys.put("layout/activity_expenditure_details_0", R.layout.activity_expenditure_details);
            sKeys.put("layout/activity_fate_match_0", R.layout.activity_fate_match);
            sKeys.put("layout/activity_general_setting_0", R.layout.activity_general_setting);
            sKeys.put("layout/activity_gift_diamond_introduction_0", R.layout.activity_gift_diamond_introduction);
            sKeys.put("layout/activity_greet_audio_0", R.layout.activity_greet_audio);
            sKeys.put("layout/activity_greet_edit_0", R.layout.activity_greet_edit);
            sKeys.put("layout/activity_greet_photo_0", R.layout.activity_greet_photo);
            sKeys.put("layout/activity_guard_list_0", R.layout.activity_guard_list);
            sKeys.put("layout/activity_income_question_0", R.layout.activity_income_question);
            sKeys.put("layout/activity_interview_0", R.layout.activity_interview);
            sKeys.put("layout/activity_introduce_youself_0", R.layout.activity_introduce_youself);
            sKeys.put("layout/activity_label_layout_0", R.layout.activity_label_layout);
            sKeys.put("layout/activity_level_0", R.layout.activity_level);
            sKeys.put("layout/activity_like_0", R.layout.activity_like);
            sKeys.put("layout/activity_love_story_0", R.layout.activity_love_story);
            sKeys.put("layout/activity_love_story_detail_0", R.layout.activity_love_story_detail);
            sKeys.put("layout/activity_man_income_0", R.layout.activity_man_income);
            sKeys.put("layout/activity_memorial_day_0", R.layout.activity_memorial_day);
            sKeys.put("layout/activity_message_reply_0", R.layout.activity_message_reply);
            sKeys.put("layout/activity_my_photo_album_0", R.layout.activity_my_photo_album);
            sKeys.put("layout/activity_my_user_detail_0", R.layout.activity_my_user_detail);
            sKeys.put("layout/activity_new_dynamic_publish_0", R.layout.activity_new_dynamic_publish);
            sKeys.put("layout/activity_new_edit_profile_0", R.layout.activity_new_edit_profile);
            sKeys.put("layout/activity_new_login_0", R.layout.activity_new_login);
            sKeys.put("layout/activity_new_love_story_step_one_0", R.layout.activity_new_love_story_step_one);
            sKeys.put("layout/activity_new_love_story_step_two_0", R.layout.activity_new_love_story_step_two);
            sKeys.put("layout/activity_new_my_dynamic_0", R.layout.activity_new_my_dynamic);
            sKeys.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
            sKeys.put("layout/activity_online_notification_0", R.layout.activity_online_notification);
            sKeys.put("layout/activity_perfect_person_data_0", R.layout.activity_perfect_person_data);
            sKeys.put("layout/activity_permission_setting_0", R.layout.activity_permission_setting);
            sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
            sKeys.put("layout/activity_photos_preview_0", R.layout.activity_photos_preview);
            sKeys.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
            sKeys.put("layout/activity_profile_preview_0", R.layout.activity_profile_preview);
            sKeys.put("layout/activity_recharge_diamond_0", R.layout.activity_recharge_diamond);
            sKeys.put("layout/activity_release_news_0", R.layout.activity_release_news);
            sKeys.put("layout/activity_report_0", R.layout.activity_report);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_suggest_0", R.layout.activity_suggest);
            sKeys.put("layout/activity_system_messege_0", R.layout.activity_system_messege);
            sKeys.put("layout/activity_task_day_0", R.layout.activity_task_day);
            sKeys.put("layout/activity_thrid_verified_0", R.layout.activity_thrid_verified);
            sKeys.put("layout/activity_topic_center_0", R.layout.activity_topic_center);
            sKeys.put("layout/activity_topic_details_0", R.layout.activity_topic_details);
            sKeys.put("layout/activity_translucent_web_0", R.layout.activity_translucent_web);
            sKeys.put("layout/activity_tx_user_detail_0", R.layout.activity_tx_user_detail);
            sKeys.put("layout/activity_unread_message_0", R.layout.activity_unread_message);
            sKeys.put("layout/activity_upload_im_log_0", R.layout.activity_upload_im_log);
            sKeys.put("layout/activity_user_detail_0", R.layout.activity_user_detail);
            sKeys.put("layout/activity_user_video_details_0", R.layout.activity_user_video_details);
            sKeys.put("layout/activity_user_video_list_0", R.layout.activity_user_video_list);
            sKeys.put("layout/activity_video_details_0", R.layout.activity_video_details);
            sKeys.put("layout/activity_visitors_0", R.layout.activity_visitors);
            sKeys.put("layout/activity_voice_signature_0", R.layout.activity_voice_signature);
            sKeys.put("layout/activity_web_0", R.layout.activity_web);
            sKeys.put("layout/activity_who_like_0", R.layout.activity_who_like);
            sKeys.put("layout/activity_withdraw_agreement_0", R.layout.activity_withdraw_agreement);
            sKeys.put("layout/activity_withdraw_detail_0", R.layout.activity_withdraw_detail);
            sKeys.put("layout/activity_women_income_0", R.layout.activity_women_income);
            // conversation_fragment is a key here, and fragment_conversation appears separately
            // below. HashMap keys are whole strings, so similar names never collide. A repeated
            // key would replace the earlier value without any error and leave one layout
            // unreachable by tag.
            sKeys.put("layout/conversation_fragment_0", R.layout.conversation_fragment);
            sKeys.put("layout/dialog_add_label_0", R.layout.dialog_add_label);
            sKeys.put("layout/dialog_airdrop_0", R.layout.dialog_airdrop);
            sKeys.put("layout/dialog_airdrop_details_0", R.layout.dialog_airdrop_details);
            sKeys.put("layout/dialog_back_user_charge_0", R.layout.dialog_back_user_charge);
            sKeys.put("layout/dialog_base_profile_0", R.layout.dialog_base_profile);
            sKeys.put("layout/dialog_bind_alipay_0", R.layout.dialog_bind_alipay);
            sKeys.put("layout/dialog_bling_box_details_0", R.layout.dialog_bling_box_details);
            sKeys.put("layout/dialog_call_money_0", R.layout.dialog_call_money);
            sKeys.put("layout/dialog_call_notify_0", R.layout.dialog_call_notify);
            sKeys.put("layout/dialog_chat_quick_greet_0", R.layout.dialog_chat_quick_greet);
            sKeys.put("layout/dialog_chat_user_info_0", R.layout.dialog_chat_user_info);
            sKeys.put("layout/dialog_conversation_manage_0", R.layout.dialog_conversation_manage);
            sKeys.put("layout/dialog_delete_recorder_0", R.layout.dialog_delete_recorder);
            sKeys.put("layout/dialog_drill_privilege_0", R.layout.dialog_drill_privilege);
            sKeys.put("layout/dialog_drill_privilege_calculate_rule_0", R.layout.dialog_drill_privilege_calculate_rule);
            sKeys.put("layout/dialog_dynamic_send_gift_0", R.layout.dialog_dynamic_send_gift);
            sKeys.put("layout/dialog_family_cp_invite_0", R.layout.dialog_family_cp_invite);
            sKeys.put("layout/dialog_first_charge_bag_0", R.layout.dialog_first_charge_bag);
            sKeys.put("layout/dialog_gif_emoji_search_0", R.layout.dialog_gif_emoji_search);
            sKeys.put("layout/dialog_link_action_0", R.layout.dialog_link_action);
            sKeys.put("layout/dialog_link_invite_0", R.layout.dialog_link_invite);
            sKeys.put("layout/dialog_link_other_user_0", R.layout.dialog_link_other_user);
            sKeys.put("layout/dialog_link_style_select_0", R.layout.dialog_link_style_select);
            sKeys.put("layout/dialog_link_user_0", R.layout.dialog_link_user);
            sKeys.put("layout/dialog_live_anchor_level_0", R.layout.dialog_live_anchor_level);
            sKeys.put("layout/dialog_live_recharge_0", R.layout.dialog_live_recharge);
            sKeys.put("layout/dialog_live_task_pick_0", R.layout.dialog_live_task_pick);
            sKeys.put("layout/dialog_live_user_card_0", R.layout.dialog_live_user_card);
            sKeys.put("layout/dialog_lover_open_0", R.layout.dialog_lover_open);
            sKeys.put("layout/dialog_man_quick_greet_0", R.layout.dialog_man_quick_greet);
            sKeys.put("layout/dialog_notify_0", R.layout.dialog_notify);
            sKeys.put("layout/dialog_only_image_0", R.layout.dialog_only_image);
            sKeys.put("layout/dialog_permission_tip_0", R.layout.dialog_permission_tip);
            sKeys.put("layout/dialog_protocol_0", R.layout.dialog_protocol);
            sKeys.put("layout/dialog_quick_greet_0", R.layout.dialog_quick_greet);
            sKeys.put("layout/dialog_recharge_gift_bag_0", R.layout.dialog_recharge_gift_bag);
            sKeys.put("layout/dialog_register_gift_bag_0", R.layout.dialog_register_gift_bag);
            sKeys.put("layout/dialog_remark_name_0", R.layout.dialog_remark_name);
            sKeys.put("layout/dialog_rename_0", R.layout.dialog_rename);
            sKeys.put("layout/dialog_share_link_0", R.layout.dialog_share_link);
            sKeys.put("layout/dialog_share_poster_0", R.layout.dialog_share_poster);
            sKeys.put("layout/dialog_sign_in_success_0", R.layout.dialog_sign_in_success);
            sKeys.put("layout/dialog_sign_out_sure_0", R.layout.dialog_sign_out_sure);
            sKeys.put("layout/dialog_start_live_tip_0", R.layout.dialog_start_live_tip);
            sKeys.put("layout/dialog_video_price_0", R.layout.dialog_video_price);
            sKeys.put("layout/dialog_vip_privilege_0", R.layout.dialog_vip_privilege);
            sKeys.put("layout/dialog_watch_guide_0", R.layout.dialog_watch_guide);
            // The dialogs_ keys come after dialog_watch_guide here, as they do in layoutIdMap.
            // Order has no effect on a HashMap; it only keeps the tables easy to compare line by
            // line.
            sKeys.put("layout/dialogs_matcher_fate_0", R.layout.dialogs_matcher_fate);
            sKeys.put("layout/dialogs_sign_in_0", R.layout.dialogs_sign_in);
            sKeys.put("layout/dialogs_today_fate_0", R.layout.dialogs_today_fate);
            // The fragment_ entries map to the R.layout values used for keys 134 to 162. For
            // example, "layout/fragment_backpack_0" gives R.layout.fragment_backpack, which
            // layoutIdMap turns into 134, the case that builds BackpackDataBindingImpl.
            sKeys.put("layout/fragment_backpack_0", R.layout.fragment_backpack);
            sKeys.put("layout/fragment_bind_phone_0", R.layout.fragment_bind_phone);
            sKeys.put("layout/fragment_call_record_0", R.layout.fragment_call_record);
            sKeys.put("layout/fragment_change_bind_phone_0", R.layout.fragment_change_bind_phone);
            sKeys.put("layout/fragment_charm_level_0", R.layout.fragment_charm_level);
            sKeys.put("layout/fragment_comment_0", R.layout.fragment_comment);
            sKeys.put("layout/fragment_compliance_0", R.layout.fragment_compliance);
            sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
            sKeys.put("layout/fragment_dynamic_0", R.layout.fragment_dynamic);
            sKeys.put("layout/fragment_dynamic_notify_center_0", R.layout.fragment_dynamic_notify_center);
            sKeys.put("layout/fragment_dynamic_recommend_0", R.layout.fragment_dynamic_recommend);
            sKeys.put("layout/fragment_fans_0", R.layout.fragment_fans);
            sKeys.put("layout/fragment_fans_gift_list_0", R.layout.fragment_fans_gift_list);
            sKeys.put("layout/fragment_fate_0", R.layout.fragment_fate);
            sKeys.put("layout/fragment_follow_friends_0", R.layout.fragment_follow_friends);
            sKeys.put("layout/fragment_gift_cp_0", R.layout.fragment_gift_cp);
            sKeys.put("layout/fragment_gift_list_0", R.layout.fragment_gift_list);
            sKeys.put("layout/fragment_home_new_person_0", R.layout.fragment_home_new_person);
            sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
            sKeys.put("layout/fragment_live_gift_list_0", R.layout.fragment_live_gift_list);
            sKeys.put("layout/fragment_live_list_0", R.layout.fragment_live_list);
            sKeys.put("layout/fragment_live_room_manager_0", R.layout.fragment_live_room_manager);
            sKeys.put("layout/fragment_live_wish_gift_list_0", R.layout.fragment_live_wish_gift_list);
            sKeys.put("layout/fragment_love_story_0", R.layout.fragment_love_story);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/fragment_rich_level_0", R.layout.fragment_rich_level);
            sKeys.put("layout/fragment_user_details_dynamic_0", R.layout.fragment_user_details_dynamic);
            sKeys.put("layout/fragment_user_video_list_0", R.layout.fragment_user_video_list);
            sKeys.put("layout/fragment_vip_knapsack_0", R.layout.fragment_vip_knapsack);
            // item_detail_record follows the same chain: the tag "layout/item_detail_record_0"
            // gives R.layout.item_detail_record, which becomes key 163, whose case builds
            // ItemDetailRecordBindingImpl.
            sKeys.put("layout/item_detail_record_0", R.layout.item_detail_record);
            sKeys.put("layout/item_empty_report_0", R.layout.item_empty_report);
            sKeys.put("layout/item_home_new_person_image_0", R.layout.item_home_new_person_image);
            sKeys.put("layout/item_home_new_person_video_0", R.layout.item_home_new_person_video);
            sKeys.put("layout/item_recharge_list_0", R.layout.item_recharge_list);
            sKeys.put("layout/item_recharge_list_dialog_0", R.layout.item_recharge_list_dialog);
            sKeys.put("layout/item_release_news_0", R.layout.item_release_news);
            sKeys.put("layout/item_report_photo_0", R.layout.item_report_photo);
            sKeys.put("layout/item_video_call_message_layout_0", R.layout.item_video_call_message_layout);
            sKeys.put("layout/item_withdraw_layout_0", R.layout.item_withdraw_layout);
            // Both prefixes stay in the key, "layout/" for the folder and "layout_" from the
            // resource name, exactly as in getDataBinder's literal for key 173.
            sKeys.put("layout/layout_next_page_0", R.layout.layout_next_page);
            sKeys.put("layout/layout_top_tip_0", R.layout.layout_top_tip);
            sKeys.put("layout/login_other_login_item_0", R.layout.login_other_login_item);
            sKeys.put("layout/new_user_popup_0", R.layout.new_user_popup);
            sKeys.put("layout/popup_record_audio_0", R.layout.popup_record_audio);
            sKeys.put("layout/showlive_follow_anchor_dialog_0", R.layout.showlive_follow_anchor_dialog);
            sKeys.put("layout/tool_bar_0", R.layout.tool_bar);
            // Last of the 180 entries, one per layout and in the same order as layoutIdMap. After
            // this block sKeys.size() is 180, so every tag accepted by getDataBinder also resolves
            // through getLayoutId.
            sKeys.put("layout/view_call_money_countdown_0", R.layout.view_call_money_countdown);
        }
    }
}
