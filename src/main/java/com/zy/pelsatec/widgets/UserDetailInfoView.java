/*
 * Shows a user's profile header from a UserDetailResponse. The constructor inflates one of two
 * layouts, chosen by the account config's home-page-v2 flag, and binds the child views into public
 * fields. setData then shows or hides each section and fills its text and images. setAdapterData
 * fills a horizontal moment strip; tapping an item opens an image viewer popup or a video detail
 * screen. Every method reads fields that initView assigns, and setData reads the v2 flag again, so
 * its v2 branch matches the inflated layout only while that flag stays the same.
 */
package com.zy.pelsatec.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils;
import com.zy.pelsatec.R;
import com.pelsatec.base.FamilyViewKtKt;
import com.zy.pelsatec.dialogs.CustomImageViewerPopup;
import com.zy.pelsatec.family.Family;
import com.zy.pelsatec.family.FamilyDataActivity;
import com.zy.pelsatec.helper.ImageLoaderHelper;
import com.zy.pelsatec.model.responseBean.CheckDynamicResponse;
import com.zy.pelsatec.model.responseBean.DressUp;
import com.zy.pelsatec.model.responseBean.UserDetailResponse;
import com.zy.pelsatec.ui.adapter.UserDetailsPhotoAdapter;
import com.zy.pelsatec.ui.dynamic.dynamic.DynamicVideoDetailsActivity;
import com.zy.pelsatec.ui.dynamic.dynamic.PhotoDetailsPopup;
import com.zy.pelsatec.ui.home.details.UserDetailInfoFragment;
import com.zy.pelsatec.ui.mine.giftwall.GiftWallActivity;
import com.zy.pelsatec.utils.AgeUtils;
import com.zy.pelsatec.utils.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import account.AccountHelper;

import kotlin.Unit;

import click.DebouncedClickListener;

/**
 * The view fields are public and assigned once in initView. Fields looked up by an id the chosen
 * layout does not contain stay null, so code that touches them must run only for the layout that
 * has them.
 */
public class UserDetailInfoView extends FrameLayout {
    public TextView nameTv, idTv, copyTv, ageTv, zodiacTv, addressTv, onlineStateTv, charmLevelTv, richLevelTv, fansNumTv, realPersonTv, verifyTipTv, officialTv, coupleLevelTv, giftWallNumTv, dynamicNumTv,introduceTitleTv,introduceContentTv;
    public ImageView targetHeadIv, ageIv, coupleIv, beCoupleIv, stealthIv, guardHeadIv, guardTagIv,medalIv,introduceIv;
    public ConstraintLayout guardLayout, richLevelLayout, charmLevelLayout, fansNumLayout,giftWallLayout;
    public RelativeLayout coupleLayout;
    public LinearLayout ageLayout;
    public RecyclerView dynamicRecycler;
    public UserDetailsPhotoAdapter photoAdapter;
    public ConstraintLayout dynamicLayout;
    public Group liveGroup;//直播间
    public TextView liveLevelTv;
    public Group voiceGroup;//语音房
    public ImageView voiceCoverIv;
    public TextView voiceRoomNameTv;
    public ConstraintLayout levelLayout;//等级显示区域
    public ImageView drillSmallIconIv;
    public ImageView vipIv;
    public LinearLayoutCompat familyContainer;
    public View familyLevelView;
    public ShapeableImageView familyAvatarIv;
    public AppCompatTextView titleTv;
    /**
     * Starts at -1 and changes only when setData finds a family. The family click handler sends
     * whatever value is current at click time.
     */
    public int familyId = -1;

    public View authLayout;
    public AppCompatTextView authTitleTv;
    public View authImageLayout, authNameLayout, mobileNameLayout;
    public AppCompatImageView avatarAuthImage, nameAuthImage, mobileAuthImage;
    public AppCompatImageView avatarAuthStatusImage, nameAuthStatusImage, mobileAuthStatusImage;
    public AppCompatTextView avatarAuthText, nameAuthText, mobileAuthText;
    public View introduceLayout;
    public AppCompatTextView heightTv;

    public UserDetailInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and view binding happen exactly once per
     * instance, before any setter can run.
     */
    public UserDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root and attachToRoot true returns this view itself, so
     * view.findViewById and the plain findViewById calls below search the same tree.
     */
    public void initView(Context context) {
        View view = null;
        // This flag decides which ids exist. The typeface, touch-listener and family-container
        // code below runs for both layouts, so both layouts need those ids.
        if (AccountHelper.getConfig().isHomePageVersionV2()) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_user_details_info_v2, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_user_details_info, this, true);
        }
        nameTv = view.findViewById(R.id.user_name);
        drillSmallIconIv = view.findViewById(R.id.iv_drill_small_icon);
        vipIv = view.findViewById(R.id.iv_vip);
        stealthIv = view.findViewById(R.id.iv_stealth);
        idTv = view.findViewById(R.id.user_id);
        copyTv = view.findViewById(R.id.tv_copy);
        guardLayout = view.findViewById(R.id.guardLayout);
        guardHeadIv = view.findViewById(R.id.ivGuardHead);
        guardTagIv = view.findViewById(R.id.ivGuardTag);
        beCoupleIv = view.findViewById(R.id.be_couple_iv);
        coupleLayout = view.findViewById(R.id.couple_rl);
        coupleIv = view.findViewById(R.id.couple_iv);
        coupleLevelTv = view.findViewById(R.id.couple_level_tv);
        targetHeadIv = view.findViewById(R.id.target_user_head_iv);
        ageTv = view.findViewById(R.id.tv_age);
        ageIv = view.findViewById(R.id.iv_age);
        ageLayout = view.findViewById(R.id.ll_age);
        zodiacTv = view.findViewById(R.id.tv_zodiac);
        addressTv = view.findViewById(R.id.tv_address);
        onlineStateTv = view.findViewById(R.id.online_state_tv);
        realPersonTv = view.findViewById(R.id.tv_real_person);
        officialTv = view.findViewById(R.id.tv_official);
        verifyTipTv = view.findViewById(R.id.verify_tip_tv);
        medalIv = view.findViewById(R.id.iv_medal);

        richLevelLayout = view.findViewById(R.id.rich_level_ll);
        charmLevelLayout = view.findViewById(R.id.charm_level_ll);
        fansNumLayout = view.findViewById(R.id.fans_num_ll);
        giftWallLayout = view.findViewById(R.id.gift_wall_ll);
        giftWallNumTv = view.findViewById(R.id.tvGiftWallNum);
        richLevelTv = view.findViewById(R.id.rich_level_tv);
        charmLevelTv = view.findViewById(R.id.charm_level_tv);
        fansNumTv = view.findViewById(R.id.tv_fans_num);
        dynamicLayout = view.findViewById(R.id.llDynamic);
        dynamicNumTv = view.findViewById(R.id.tvDynamicNum);
        dynamicRecycler = view.findViewById(R.id.rcvDynamic);

        liveGroup = view.findViewById(R.id.liveGroup);
        liveLevelTv = view.findViewById(R.id.liveLevelTv);

        voiceGroup = view.findViewById(R.id.voiceGroup);
        voiceCoverIv = view.findViewById(R.id.ivVoiceCover);
        voiceRoomNameTv = view.findViewById(R.id.ivVoiceRoomName);

        levelLayout = view.findViewById(R.id.lv_ll);

        familyContainer = view.findViewById(R.id.familyContainer);
        familyAvatarIv = view.findViewById(R.id.avatar);
        // Looked up inside familyContainer rather than the whole tree. setData casts it to
        // TextView, so the level id in that container must be a TextView.
        familyLevelView = familyContainer.findViewById(R.id.level);
        titleTv = view.findViewById(R.id.title);
        //新版首页
        authLayout = findViewById(R.id.authLayout);
        authTitleTv = findViewById(R.id.authTextTitle);
        authImageLayout = findViewById(R.id.authImageLayout);
        authNameLayout = findViewById(R.id.authNameLayout);
        mobileNameLayout = findViewById(R.id.mobileNameLayout);
        mobileNameLayout = findViewById(R.id.mobileNameLayout);

        avatarAuthImage = findViewById(R.id.avatarAuthImage);
        nameAuthImage = findViewById(R.id.nameAuthImage);
        mobileAuthImage = findViewById(R.id.mobileAuthImage);

        avatarAuthStatusImage = findViewById(R.id.avatarAuthStatusImage);
        nameAuthStatusImage = findViewById(R.id.nameAuthStatusImage);
        mobileAuthStatusImage = findViewById(R.id.mobileAuthStatusImage);

        avatarAuthText = findViewById(R.id.avatarAuthText);
        nameAuthText = findViewById(R.id.nameAuthText);
        mobileAuthText = findViewById(R.id.mobileAuthText);

        introduceLayout = findViewById(R.id.introduceLayout);
        introduceTitleTv = findViewById(R.id.introduceTitleTv);
        introduceContentTv = findViewById(R.id.introduceContentTv);
        introduceIv = findViewById(R.id.introduceIv);

        heightTv = findViewById(R.id.tvHeight);

        // Must come after dynamicRecycler is assigned, since initPhotoList configures it directly.
        initPhotoList();

        // The font is loaded from assets on each construction, and a missing asset makes
        // construction fail. Only the three level and fan counters get it.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/din-medium.otf");
        charmLevelTv.setTypeface(typeface);
        richLevelTv.setTypeface(typeface);
        fansNumTv.setTypeface(typeface);

        // On every finger-up this fires the recycler's own click, even at the end of a drag.
        // Returning false leaves the event unconsumed, so item clicks and horizontal scrolling
        // still work.
        dynamicRecycler.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //手指抬起时触发列表的点击
                    dynamicRecycler.performClick();
                }
                return false;
            }
        });

        // Kept hidden until setData finds a family, so the click below normally sends a real id
        // rather than -1.
        familyContainer.setVisibility(GONE);
        // The Kotlin-style listener must return a Unit value, hence return null. The intent starts
        // from ActivityUtils' top activity, not from this view's context, and carries familyId
        // under "extraCommon".
        familyContainer.setOnClickListener(new DebouncedClickListener(200, v -> {
            Intent intent = new Intent(ActivityUtils.getTopActivity(), FamilyDataActivity.class);
            intent.putExtra("extraCommon", familyId);
            ActivityUtils.getTopActivity().startActivity(intent);
            return null;
        }));

    }

    /**
     * Sets up an empty horizontal list. setAdapterData fills it later, and each item click passes
     * the adapter position to onMomentItemClick.
     */
    public void initPhotoList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dynamicRecycler.setLayoutManager(layoutManager);
        //设置适配器
        photoAdapter = new UserDetailsPhotoAdapter(R.layout.item_user_photo);
        dynamicRecycler.setAdapter(
                photoAdapter
        );
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMomentItemClick(adapter, view, position);
        });
    }

    /**
     * Creates a fresh fragment, hands it the whole response, and replaces whatever the given
     * manager holds in R.id.frameLayout. commitAllowingStateLoss lets the commit go through after
     * the host has saved its state, but then the change may be lost on restore.
     */
    public void showDetailFragment(FragmentManager fragmentManager, UserDetailResponse response) {

        List<Fragment> viewPageFragments = new ArrayList<>();

        UserDetailInfoFragment userDetailInfoFragment = UserDetailInfoFragment.newInstance();
        userDetailInfoFragment.setData(response);
        viewPageFragments.add(userDetailInfoFragment);
        fragmentManager.beginTransaction()
                .replace(R.id.frameLayout, userDetailInfoFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The item is looked up in photoAdapter's current data by position. A momentType of "1" opens
     * the image viewer; any other value opens the video detail screen.
     */
    private void onMomentItemClick(BaseQuickAdapter adapter, View view, int position) {
        MomentData momentData = photoAdapter.getData().get(position);
        if (momentData.getMomentType().equals("1")) {
            // The clicked thumbnail serves as the viewer's source view, so the popup opens from it
            // at index 0, the moment's first URL.
            ImageView iv_img = view.findViewById(R.id.iv_img);
            List<Object> list = new ArrayList<>();
            // 原图地址：
            for (String url : momentData.getUrl()) {
                list.add(url);
            }
            // PhotoDetailsPopup is used through the MyImageViewerPopupView type and also receives
            // the moment itself.
            MyImageViewerPopupView imageViewerPopupView = new PhotoDetailsPopup(getContext(),momentData);
            imageViewerPopupView.setImageUrls(list);//原数据集合
            imageViewerPopupView.setSrcView(iv_img, 0);//点击时的view
            imageViewerPopupView.setXPopupImageLoader(new ImageLoaderHelper());//图片加载器
            imageViewerPopupView.isShowSaveButton(false);//是否显示保存按钮
            imageViewerPopupView.isShowPlaceholder(false);//是否显示加载动画
            // A single image turns off infinite paging so it cannot loop onto itself. For example,
            // three URLs make the viewer wrap from the third back to the first. The indicator
            // shows in both cases.
            if (list.size() == 1) {
                imageViewerPopupView.isInfinite(false);
                imageViewerPopupView.isShowIndicator(true);
            } else {
                imageViewerPopupView.isInfinite(true);
                imageViewerPopupView.isShowIndicator(true);
            }
            new XPopup.Builder(getContext())
                    .navigationBarColor(ContextCompat.getColor(getContext(), R.color.black))
                    .asCustom(imageViewerPopupView)
                    .show();
        } else {
            // Casts the context to Activity, so this view must be inflated with an Activity
            // context; a wrapped context throws ClassCastException here.
            DynamicVideoDetailsActivity.start((Activity) getContext(),momentData.getMomentId(),momentData.getUserId(), false);
        }
    }

    /**
     * Opens a one-image viewer sourced from introduceIv. Only the intro image's click handler in
     * setData calls it, passing the URL captured when that handler was set.
     */
    public final void showIntroImageViewer(String url) {
        MyImageViewerPopupView imageViewerPopupView = new CustomImageViewerPopup(getContext());
        imageViewerPopupView.setSingleSrcView(introduceIv, url);//点击时的view
        imageViewerPopupView.setXPopupImageLoader(new ImageLoaderHelper());//图片加载器
        imageViewerPopupView.isShowSaveButton(false);//是否显示保存按钮
        imageViewerPopupView.isShowPlaceholder(false);//是否显示加载动画
        new XPopup.Builder(getContext())
                .navigationBarColor(ContextCompat.getColor(getContext(), R.color.black))
                .asCustom(imageViewerPopupView)
                .show();
    }

    /**
     * The section shows only when the list has at least one moment. The count in the header comes
     * from getMomentCount rather than the list size, so a count of 12 with 4 thumbnails reads
     * "(12)". A null or empty list hides the section but leaves the adapter's previous items in
     * place.
     */
    public void setAdapterData(CheckDynamicResponse checkDynamicResponse) {
        if (checkDynamicResponse.getMomentList() != null && checkDynamicResponse.getMomentList().size() > 0) {
            dynamicLayout.setVisibility(VISIBLE);
            dynamicNumTv.setText("Ta的动态" + "(" + checkDynamicResponse.getMomentCount() + ")");
            // setList replaces all adapter data, so repeated calls do not append.
            photoAdapter.setList(checkDynamicResponse.getMomentList());
        } else {
            dynamicLayout.setVisibility(GONE);
        }
    }

    /**
     * Can be called again for new data: most branches set both the shown and the hidden state, so
     * they overwrite the previous call. response.getUserBaseInfo() must be non-null, since many
     * branches below call it without a check.
     */
    @SuppressLint("SetTextI18n")
    public void setData(UserDetailResponse response) {
        if (response.getUserBaseInfo() != null && response.getUserBaseInfo().isVipChecked()) {
            vipIv.setVisibility(VISIBLE);
            nameTv.setTextColor(Color.parseColor("#DB1E44"));
        } else {
            vipIv.setVisibility(GONE);
            nameTv.setTextColor(Color.parseColor("#181818"));
        }

        // familyId is stored here for the container's click handler, then the cover, name and
        // level are drawn. FamilyViewKtKt.setLevel writes into the level view cast to TextView.
        if (response.getFamily() != null) {
            Family family = response.getFamily();
            this.familyId = family.getId();
            familyContainer.setVisibility(VISIBLE);
            familyLevelView.setVisibility(VISIBLE);
            ImageLoader2.loadImage(getContext(), familyAvatarIv, family.getCoverImage());
            titleTv.setText(family.getFamilyName());
            FamilyViewKtKt.setLevel(family, (TextView) familyLevelView);
        } else {
            familyContainer.setVisibility(GONE);
        }

        if (response.isOnline()) {
            onlineStateTv.setVisibility(VISIBLE);
        } else {
            onlineStateTv.setVisibility(GONE);
        }
        // Only a value of exactly 1 shows the stealth icon. hideStealthIcon can hide it again
        // afterwards.
        if (response.getVipOffline() == 1) {
            stealthIv.setVisibility(VISIBLE);
        } else {
            stealthIv.setVisibility(GONE);
        }
        if (response.isLiving()) {
            liveGroup.setVisibility(VISIBLE);
            // The anchor level is prefixed to a fixed suffix; level 5 gives "5级主播".
            liveLevelTv.setText(response.getExpLevel() + "级主播");
        } else {
            liveGroup.setVisibility(GONE);
        }
        // A partyState of 1 shows the voice room even when getPartyInfo is null. In that case the
        // name and cover keep whatever they held before.
        if (response.getPartyState() == 1) {
            voiceGroup.setVisibility(VISIBLE);
            if (response.getPartyInfo() != null) {
                voiceRoomNameTv.setText(response.getPartyInfo().getPartyTitle());
                ImageLoader2.loadRound(getContext(), response.getPartyInfo().getPartyAvatar(), voiceCoverIv, 5);
            }
        } else {
            voiceGroup.setVisibility(GONE);
        }
        if (!response.getUserBaseInfo().isHideLevel()) {
            richLevelLayout.setVisibility(VISIBLE);
            charmLevelLayout.setVisibility(VISIBLE);
        } else {
            richLevelLayout.setVisibility(GONE);
            charmLevelLayout.setVisibility(GONE);
        }
        if (!response.getUserBaseInfo().isHideFans()) {
            fansNumLayout.setVisibility(VISIBLE);
        } else {
            fansNumLayout.setVisibility(GONE);
        }

        // Shows lit over total gifts, so 3 lit of 10 reads "3/10". The click handler captures this
        // response and opens the gift wall for its user id.
        if (!response.isHideGiftWall()){
            giftWallLayout.setVisibility(VISIBLE);
            int num = response.getGiftWallAllNum();
            String numStr = response.getGiftWallLightNum() + "/" + num;
            giftWallNumTv.setText(numStr);
            giftWallLayout.setOnClickListener(new DebouncedClickListener(500, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    GiftWallActivity.Companion.start(getContext(),response.getUserInfo().getUserId());
                    return null;
                }
            }));
        }else{
            giftWallLayout.setVisibility(GONE);
        }
        /**
         * 等级栏，用户设置了不展示的话不展示
         */
        if (response.getUserBaseInfo().isHideLevel() && response.getUserBaseInfo().isHideFans() && response.isHideGiftWall()) {
            levelLayout.setVisibility(GONE);
        } else {
            levelLayout.setVisibility(VISIBLE);
        }

        // Without userInfo, the id and level texts keep their previous values.
        if (response.getUserInfo() != null) {
            idTv.setText("ID:" + response.getUserInfo().getUserId());
            richLevelTv.setText("Lv." + response.getUserInfo().getRichLevel());
            charmLevelTv.setText("Lv." + response.getUserInfo().getCharmLevel());
        }


        if (response.getUserBaseInfo() != null && response.getUserBaseInfo().getOfficialAccount() == 1) {
            officialTv.setVisibility(VISIBLE);
        } else {
            officialTv.setVisibility(GONE);
        }

        // Concatenating with "" turns the number into text; 0 shows as "0".
        fansNumTv.setText("" + response.getFansNum());
        // Only gender 2 gets the women icon, background and text color. Every other value,
        // including 0, gets the men's set.
        if (response.getUserBaseInfo().getGender() == 2) {
            ageIv.setImageResource(R.mipmap.zentetec_ic_detail_women);
            ageLayout.setBackgroundResource(R.drawable.zentetec_bg_age_women_radius8);
            ageTv.setTextColor(Color.parseColor("#FF86B1"));
        } else {
            ageIv.setImageResource(R.mipmap.zentetec_ic_detail_man);
            ageLayout.setBackgroundResource(R.drawable.zentetec_bg_age_man_radius8);
            ageTv.setTextColor(Color.parseColor("#86B1FF"));
        }
        // The age is computed only for a non-empty birthday that contains "-". Anything else shows
        // the fixed "未知" text.
        if (response.getUserBaseInfo() != null && !TextUtils.isEmpty(response.getUserBaseInfo().getBirthday()) && response.getUserBaseInfo().getBirthday().contains("-")) {
            ageTv.setText(AgeUtils.getAge(response.getUserBaseInfo().getBirthday()));
        } else {
            ageTv.setText("未知");
        }

        // Loads the avatar of the logged-in UserInfo singleton, not of the user in the response.
        ImageLoader2.loadHeadImage(getContext(), targetHeadIv, UserInfo.getInstance().getAvatar());
        // An empty birthday becomes null without parsing. Otherwise a new yyyy-MM-dd formatter is
        // made for this call.
        Date birthDate = TextUtils.isEmpty(response.getUserBaseInfo().getBirthday()) ? null
                : TimeUtils.string2Date(response.getUserBaseInfo().getBirthday(), new SimpleDateFormat("yyyy-MM-dd"));
        if (birthDate != null) {
            // The birthday is parsed as yyyy-MM-dd; a value that does not parse hides the zodiac.
            zodiacTv.setText(TimeUtils.getZodiac(birthDate));
            zodiacTv.setVisibility(VISIBLE);
        } else {
            zodiacTv.setVisibility(GONE);
        }

        // The distance is appended after a "·" only when it is non-empty, giving city·distance. An
        // empty city hides the line entirely.
        if (!StringUtils.isEmpty(response.getUserBaseInfo().getLastCity())) {
            if (!TextUtils.isEmpty(response.getUserBaseInfo().getDistance())) {
                addressTv.setText(response.getUserBaseInfo().getLastCity() + "·" + response.getUserBaseInfo().getDistance());
            } else {
                addressTv.setText(response.getUserBaseInfo().getLastCity());
            }
            addressTv.setVisibility(VISIBLE);
        } else {
            addressTv.setVisibility(GONE);
        }

        // A realityAuth of 1 shows the badge and picks the first disclaimer text; any other value
        // picks the second.
        if (response.getUserBaseInfo().getRealityAuth() == 1) {//真人实名
            realPersonTv.setVisibility(VISIBLE);
            verifyTipTv.setText("平台已认证该用户真人实名信息，其他资料均由用户填写，请自行了解判断。");
        } else {
            realPersonTv.setVisibility(GONE);
            verifyTipTv.setText("该用户未进行真人认证，资料均由用户自主填写，请自行了解判断。");
        }
        // Builds two lines, "Lv.N" and the level name; level 3 with name A gives "Lv.3\nA". Only
        // the "Lv.N" part is styled, white with the extra arguments as given, and no click handler
        // is set.
        String closeNumLevel = "" + response.getCloseNumLevel();
        String closeNumLevelName = response.getCloseNumLevelName();
        SpannableStringBuilder addMsg = ColorTextUtils.setSignalSpanClick("Lv." + closeNumLevel + "\n" + closeNumLevelName,
                "Lv." + closeNumLevel, "#ffffff", 7, null);
        coupleLevelTv.setText(addMsg);
        nameTv.setText(response.getUserBaseInfo().getNickName());

        // Every type-4 decoration is loaded into the same medal view, so with several of them the
        // last one shown wins. A null or empty list hides the medal.
        List<DressUp> dressUpList = response.getUserBaseInfo().getDecorateList();
       if (dressUpList != null&&dressUpList.size()>0){
            for (DressUp dressUp:dressUpList){
                if (dressUp.getType() == 4){
                    ImageLoader2.loadImage(getContext(),medalIv,dressUp.getUrl());
                    medalIv.setVisibility(View.VISIBLE);
                }
            }
        }else {
           medalIv.setVisibility(View.GONE);
       }

        // The icon shows only for levels 1 through DrillResUtils' maximum. For example, 0 or max+1
        // hides it.
        if (response.getCrystalLevel() >= 1 && response.getCrystalLevel() <= DrillResUtils.INSTANCE.getMaxLevel()) {
            DrillResUtils.INSTANCE.showDrillSmallIcon(getContext(), drillSmallIconIv, response.getCrystalLevel());
            drillSmallIconIv.setVisibility(VISIBLE);
        }else {
            drillSmallIconIv.setVisibility(GONE);
        }

        // In the v2 layout the copy button and the real-person badge are hidden. Instead, the
        // three rows below show avatar, name and phone verification.
        if (AccountHelper.getConfig().isHomePageVersionV2()) {
            copyTv.setVisibility(GONE);
            realPersonTv.setVisibility(GONE);
            realPersonTv.setBackgroundResource(R.mipmap.zentetec_ic_zentetec_real_v2);
            realPersonTv.setText("");
            realPersonTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            authImageLayout.setVisibility(VISIBLE);
            authNameLayout.setVisibility(VISIBLE);
            mobileNameLayout.setVisibility(VISIBLE);
            authLayout.setVisibility(VISIBLE);

            // The avatar row follows realityAuth == 1, the name row follows getAuth() == 1, and
            // the phone row follows a non-empty phone. Each row sets its icon, status mark and
            // text together.
            if (response.getUserBaseInfo().getRealityAuth() == 1) {
                avatarAuthImage.setImageResource(R.mipmap.zentetec_ic_auth_avatar);
                avatarAuthStatusImage.setImageResource(R.mipmap.zentetec_ic_auth_right);
                avatarAuthText.setText("头像已认证");
            } else {
                avatarAuthImage.setImageResource(R.mipmap.zentetec_ic_auth_avatar_failed);
                avatarAuthStatusImage.setImageResource(R.mipmap.zentetec_ic_auth_failed);
                avatarAuthText.setText("头像未认证");
            }
            if (response.getUserBaseInfo().getAuth() == 1) {
                nameAuthImage.setImageResource(R.mipmap.zentetec_ic_auth_name);
                nameAuthStatusImage.setImageResource(R.mipmap.zentetec_ic_auth_right);
                nameAuthText.setText("实名已认证");
            } else {
                nameAuthImage.setImageResource(R.mipmap.zentetec_ic_auth_name_failed);
                nameAuthStatusImage.setImageResource(R.mipmap.zentetec_ic_auth_failed);
                nameAuthText.setText("实名未认证");
            }
            if (!TextUtils.isEmpty(response.getUserBaseInfo().getPhone())) {
                mobileAuthImage.setImageResource(R.mipmap.zentetec_ic_auth_mobile);
                mobileAuthStatusImage.setImageResource(R.mipmap.zentetec_ic_auth_right);
                mobileAuthText.setText("手机已认证");
            } else {
                mobileAuthImage.setImageResource(R.mipmap.zentetec_ic_auth_mobile_failed);
                mobileAuthStatusImage.setImageResource(R.mipmap.zentetec_ic_auth_failed);
                mobileAuthText.setText("手机未认证");
            }
            // introUrl stays "" when base info is missing, so that case counts as no image.
            String introUrl = "";
            if (response.getUserBaseInfo() != null) {
              introUrl = response.getUserBaseInfo().getIntroduceUrl();
            }
            // The introduction section appears if either the text or the image URL is non-empty.
            // Neither check hides it.
            if (response.getUserBaseInfo() != null && !TextUtils.isEmpty(response.getUserBaseInfo().getIntroduceContent())) {
                introduceLayout.setVisibility(VISIBLE);
                introduceContentTv.setText(response.getUserBaseInfo().getIntroduceContent());
            }

            if ((response.getUserBaseInfo() != null && !TextUtils.isEmpty(introUrl))) {
                introduceLayout.setVisibility(VISIBLE);
                ImageLoader2.loadImage(getContext(), introduceIv, introUrl);
                // introUrl is reassigned above, so the anonymous listener needs this effectively
                // final copy in order to capture it.
                String clickUrl = introUrl;
                introduceIv.setOnClickListener(new DebouncedClickListener(500, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        showIntroImageViewer(clickUrl);
                        return null;
                    }
                }));
            }

            // The guard badge is updated only in the v2 layout.
            setGuardLayout(response.getGuardian());
        }
    }

    public void hideStealthIcon() {
        stealthIv.setVisibility(GONE);
    }

    /**
     * Returns the displayed name: the nickname from setData, or whatever setUserName last set.
     */
    public String getUserName() {
        return nameTv.getText().toString();
    }

    public void setUserName(String userName) {
        this.nameTv.setText(userName);
    }

    /**
     * A null guardian leaves the guard views as they are. Otherwise it shows the guarded user's
     * head with one tag, or a placeholder head with another tag when there is no such user.
     */
    public void setGuardLayout(UserDetailResponse.Guardian guardian) {
        if (guardian == null) return;
        if (guardian.getToUserBase() != null) {
            ImageLoader2.loadHeadImage(getContext(), guardHeadIv, guardian.getToUserBase().getHeadImgUrl());
            guardTagIv.setImageResource(R.mipmap.zentetec_ic_guard_cp4);
        } else {
            ImageLoader2.loadHeadImage(getContext(), guardHeadIv, R.mipmap.zentetec_ic_guard_cp2);
            guardTagIv.setImageResource(R.mipmap.zentetec_ic_guard_cp3);
        }
    }

    /**
     * Loads into an image view supplied by the caller, not into one of this view's own fields.
     */
    public void loadSayHiIcon(ImageView iv) {
        ImageLoader2.loadImage(getContext(), iv, R.mipmap.zentetec_ic_sayhi);
    }

    /**
     * Takes one of View's visibility constants and applies it unchanged; the next two setters work
     * the same way.
     */
    public void setBeCoupleIvVisible(int vs) {
        beCoupleIv.setVisibility(vs);
    }

    public void setCoupleRlVisible(int vs) {
        coupleLayout.setVisibility(vs);
    }

    public void setGuardLayoutVisible(int vs) {
        guardLayout.setVisibility(vs);
    }


}
