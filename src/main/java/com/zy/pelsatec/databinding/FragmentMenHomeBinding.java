/*
 * Binds the fragment_men_home layout, whose root is a LinearLayoutCompat. inflate builds the tree,
 * and bind looks up fourteen children by id in a fixed order, casting each to its declared class,
 * before the private constructor stores them. Four of the fields are ViewStub placeholders rather
 * than built content, so callers decide when those parts are inflated. A missing child stops bind
 * with a NullPointerException naming the first absent id, and a child of the wrong class throws
 * ClassCastException at its cast.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zy.pelsatec.R;
import com.zy.pelsatec.ui.home.topview.ManTopPagerView;
import com.zy.pelsatec.ui.wiget.TaskBollView;
import com.zy.pelsatec.widgets.CustomTabLayout;

public final class FragmentMenHomeBinding implements ViewBinding {
  /**
   * Unlike the children, the root is not found by id. bind casts the passed view to
   * LinearLayoutCompat only when constructing, so a root of another class throws
   * ClassCastException after all fourteen lookups pass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager homeVp;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ManTopPagerView manTopPagerView;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TaskBollView taskBollView;

  /**
   * topView and vPlaceholder are looked up without a cast, so a view of any class with these ids
   * is accepted.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final View vPlaceholder;

  /**
   * A ViewStub removes itself from the hierarchy when inflated and puts the inflated view in its
   * place. This field keeps pointing at the detached stub, so code must use the View that
   * inflate() returns. A stub can be inflated only once; a second call throws
   * IllegalStateException.
   */
  @NonNull
  public final ViewStub vsBannerView;

  @NonNull
  public final ViewStub vsNewMessageLoopView;

  @NonNull
  public final ViewStub vsTaskGuideIv;

  @NonNull
  public final ViewStub vsTvLoopView;

  private FragmentMenHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout container,
      @NonNull ViewPager homeVp, @NonNull ImageView ivFilter, @NonNull ImageView ivSearch,
      @NonNull ManTopPagerView manTopPagerView, @NonNull CustomTabLayout tabLayout,
      @NonNull TaskBollView taskBollView, @NonNull View topView, @NonNull View vPlaceholder,
      @NonNull ViewStub vsBannerView, @NonNull ViewStub vsNewMessageLoopView,
      @NonNull ViewStub vsTaskGuideIv, @NonNull ViewStub vsTvLoopView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.homeVp = homeVp;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.manTopPagerView = manTopPagerView;
    this.tabLayout = tabLayout;
    this.taskBollView = taskBollView;
    this.topView = topView;
    this.vPlaceholder = vPlaceholder;
    this.vsBannerView = vsBannerView;
    this.vsNewMessageLoopView = vsNewMessageLoopView;
    this.vsTaskGuideIv = vsTaskGuideIv;
    this.vsTvLoopView = vsTvLoopView;
  }

  /**
   * Returns the stored root, typed as LinearLayoutCompat, without another lookup.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root, which bind needs, while a non-null
    // parent still gives that root its layout params. Calling with attachToParent true and a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_men_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Only a break leaves this block without returning. The order of lookups below decides which
    // id is reported when several are missing: if both home_vp and iv_search are absent, home_vp
    // is named because it is tried first.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_vp;
      ViewPager homeVp = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (homeVp == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.manTopPagerView;
      ManTopPagerView manTopPagerView = (ManTopPagerView) ViewBindings.findChildViewById(rootView, id);
      if (manTopPagerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.taskBollView;
      TaskBollView taskBollView = (TaskBollView) ViewBindings.findChildViewById(rootView, id);
      if (taskBollView == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.vPlaceholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      id = R.id.vs_bannerView;
      ViewStub vsBannerView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsBannerView == null) {
        break missingId;
      }

      id = R.id.vs_newMessageLoopView;
      ViewStub vsNewMessageLoopView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsNewMessageLoopView == null) {
        break missingId;
      }

      id = R.id.vs_task_guide_iv;
      ViewStub vsTaskGuideIv = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsTaskGuideIv == null) {
        break missingId;
      }

      id = R.id.vs_tvLoopView;
      ViewStub vsTvLoopView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsTvLoopView == null) {
        break missingId;
      }

      return new FragmentMenHomeBinding((LinearLayoutCompat) rootView, appbarLayout, container,
          homeVp, ivFilter, ivSearch, manTopPagerView, tabLayout, taskBollView, topView,
          vPlaceholder, vsBannerView, vsNewMessageLoopView, vsTaskGuideIv, vsTvLoopView);
    }
    // getResourceName turns the int id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
