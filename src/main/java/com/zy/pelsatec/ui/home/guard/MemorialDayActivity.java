/*
 * Shows the anniversary screen for a target user. launch() passes the user id as an intent extra.
 * onCreate binds the views, sets up the toolbar and a vertical list, then asks the presenter to
 * load data for that id. The presenter answers through renderMemorial, which fills both avatars,
 * the highlighted day count, the start date and the anniversary rows. bindViews must run before
 * any view field is touched, and the adapter must be attached before loadMemorial so that
 * renderMemorial has a list to fill.
 */
package com.zy.pelsatec.ui.home.guard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.pelsatec.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.MemorialDayDataBindingView;
import com.zy.pelsatec.model.responseBean.MemorialResponse;
import com.zy.pelsatec.utils.GlideKtxUtils;

import mvp.MemorialDayPresenter;
import mvp.MemorialDayView;

public class MemorialDayActivity extends BaseActivity<MemorialDayDataBindingView, MemorialDayPresenter> implements MemorialDayView {

    public ImageView topImage;
    public ImageView toolbarBack;
    public TextView toolbarTitle;
    public RecyclerView memorialRecycler;
    public TextView loveDaysText;
    public TextView loveDateText;
    public CircleImageView leftHead;
    public CircleImageView rightHead;
    public RelativeLayout headLayout;
    public MemorialAdapter memorialAdapter;


    /**
     * The extra key must match the one onCreate reads back; a null id is handed on to the
     * presenter as it is.
     */
    public static void launch(Context context, String targetUserId) {
        Intent intent = new Intent(context, MemorialDayActivity.class);
        intent.putExtra("targetUserId", targetUserId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every view field used below stays null until this runs.
        bindViews();

        // A transparent status bar with fitsSystemWindows off lets the top of the layout draw
        // underneath the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();

        toolbarTitle.setText("纪念日");
        String targetUserId = getIntent().getStringExtra("targetUserId");

        memorialAdapter = new MemorialAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memorialRecycler.setLayoutManager(layoutManager);
        memorialRecycler.setAdapter(memorialAdapter);

        // Loading starts only after the adapter is attached, since renderMemorial writes its rows
        // into memorialAdapter.
        presenter.loadMemorial(this,targetUserId);

        toolbarBack.setOnClickListener(v -> finish());
    }

    @Override
    public void createPresenter() {
        // Keeps an existing presenter but attaches this view again on every call, so the presenter
        // reports to the current activity.
        if (presenter == null) {
            presenter = new MemorialDayPresenter();
        }
        presenter.onAttach(this);
    }



    public final void bindViews() {
        topImage = findViewById(R.id.top_iv);
        toolbarBack = findViewById(R.id.toolbar_back_all);
        toolbarTitle = findViewById(R.id.toolbar_title);
        leftHead = findViewById(R.id.left_head);
        rightHead = findViewById(R.id.right_head);
        headLayout = findViewById(R.id.head_rl);
        loveDaysText = findViewById(R.id.in_love_days_tv);
        loveDateText = findViewById(R.id.in_love_date_tv);
        memorialRecycler = findViewById(R.id.memorial_rcv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_memorial_day;
    }

    @Override
    public void renderMemorial(MemorialResponse memorial) {

        GlideKtxUtils.loadIconActivity(this,memorial.getUserHeadImg(),leftHead,0);
        GlideKtxUtils.loadIconActivity(this,memorial.getToUserHeadImg(),rightHead,0);

        String days = memorial.getLoversDay()+ "";

        if (!TextUtils.isEmpty(days)) {
            // The day count goes in twice: once inside the full sentence and once as the substring
            // to colour #E4296B. For example, days "520" gives "我们已经相恋520天" with only "520"
            // coloured.
            SpannableStringBuilder builder = ColorTextUtils.setSignalSpanClick(("我们已经相恋" + days + "天"), days, "#E4296B", null);
            loveDaysText.setText(builder);
            loveDateText.setText(memorial.getLoversDate()+"在一起");
        }
        // Rows are replaced only when the list is non-empty; a null or empty list leaves the
        // adapter's current rows as they were.
        if (memorial.getGuardLoversAnniversary() != null && !memorial.getGuardLoversAnniversary().isEmpty()) {
            memorialAdapter.setList(memorial.getGuardLoversAnniversary());
        }
    }
}
