/*
 * Holds direct references to the views of the home screen layout so callers avoid repeated
 * lookups. Both inflate overloads turn the activity_home layout resource into a view tree and pass
 * its root to bind. bind finds twenty-seven child views by id, casts each to its expected class
 * and hands them, with the root, to the private constructor. bind is the only caller of that
 * constructor, so every public field is non-null in any instance; a missing view instead ends in a
 * NullPointerException naming that id. All fields are final, so the binding reflects the tree as
 * it was when bind ran.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.zy.pelsatec.R;
import com.zy.pelsatec.widgets.FollowLiveLoopView;
import com.zy.pelsatec.widgets.MyRadioGroup;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MyRadioGroup bottomTabs;

  @NonNull
  public final RadioButton conversationTab;

  @NonNull
  public final RelativeLayout conversationTabLayout;

  @NonNull
  public final RadioButton dynamicTab;

  @NonNull
  public final RelativeLayout dynamicTabLayout;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final FollowLiveLoopView followLiveLoop;

  @NonNull
  public final RadioButton homeTab;

  @NonNull
  public final RelativeLayout homeTabLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDynamic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivHome;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMine;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVideo;

  @NonNull
  public final RadioButton mineTab;

  @NonNull
  public final RelativeLayout mineTabLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to ConstraintLayout, so it
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView signTag;

  /**
   * Like every other child field, this SVGAImageView is found by id and is never null in a built
   * binding.
   */
  @NonNull
  public final SVGAImageView svgaDynamic;

  @NonNull
  public final SVGAImageView svgaHome;

  @NonNull
  public final SVGAImageView svgaMessage;

  @NonNull
  public final SVGAImageView svgaMine;

  @NonNull
  public final SVGAImageView svgaVideo;

  @NonNull
  public final TextView unreadFind;

  @NonNull
  public final TextView unreadLogo;

  @NonNull
  public final RadioButton videoTab;

  @NonNull
  public final RelativeLayout videoTabLayout;

  /**
   * Typed as plain View because bind looks it up without a cast, so a view of any class with this
   * id is accepted.
   */
  @NonNull
  public final View view12;

  /**
   * Private so that bind, which has already checked each view for null, is the only place an
   * instance is created.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MyRadioGroup bottomTabs, @NonNull RadioButton conversationTab,
      @NonNull RelativeLayout conversationTabLayout, @NonNull RadioButton dynamicTab,
      @NonNull RelativeLayout dynamicTabLayout, @NonNull FrameLayout flLayout,
      @NonNull FollowLiveLoopView followLiveLoop,
      @NonNull RadioButton homeTab, @NonNull RelativeLayout homeTabLayout,
      @NonNull AppCompatImageView ivDynamic, @NonNull AppCompatImageView ivHome,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivMine,
      @NonNull AppCompatImageView ivVideo, @NonNull RadioButton mineTab,
      @NonNull RelativeLayout mineTabLayout, @NonNull ConstraintLayout rootView,
      @NonNull TextView signTag, @NonNull SVGAImageView svgaDynamic,
      @NonNull SVGAImageView svgaHome, @NonNull SVGAImageView svgaMessage,
      @NonNull SVGAImageView svgaMine, @NonNull SVGAImageView svgaVideo,
      @NonNull TextView unreadFind, @NonNull TextView unreadLogo, @NonNull RadioButton videoTab,
      @NonNull RelativeLayout videoTabLayout, @NonNull View view12) {
    this.rootView_ = rootView_;
    this.bottomTabs = bottomTabs;
    this.conversationTab = conversationTab;
    this.conversationTabLayout = conversationTabLayout;
    this.dynamicTab = dynamicTab;
    this.dynamicTabLayout = dynamicTabLayout;
    this.flLayout = flLayout;
    this.followLiveLoop = followLiveLoop;
    this.homeTab = homeTab;
    this.homeTabLayout = homeTabLayout;
    this.ivDynamic = ivDynamic;
    this.ivHome = ivHome;
    this.ivMessage = ivMessage;
    this.ivMine = ivMine;
    this.ivVideo = ivVideo;
    this.mineTab = mineTab;
    this.mineTabLayout = mineTabLayout;
    this.rootView = rootView;
    this.signTag = signTag;
    this.svgaDynamic = svgaDynamic;
    this.svgaHome = svgaHome;
    this.svgaMessage = svgaMessage;
    this.svgaMine = svgaMine;
    this.svgaVideo = svgaVideo;
    this.unreadFind = unreadFind;
    this.unreadLogo = unreadLogo;
    this.videoTab = videoTab;
    this.videoTabLayout = videoTabLayout;
    this.view12 = view12;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the root that bind cast,
   * with no new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent the root gets no layout params from a container; the caller attaches it itself,
   * for example via setContentView.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return the parent rather than the layout root. Attachment is
    // therefore done separately below, so bind always receives the layout root, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Precondition: attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Reaching the end of this labeled block means every view was found, and the method returns
    // inside it; only a break falls through to the throw below.
    missingId: {
      id = R.id.bottom_tabs;
      // findChildViewById searches the root's children and their descendants. A view with this id
      // but of another class fails the cast with ClassCastException, not the missing-view error.
      MyRadioGroup bottomTabs = (MyRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.conversation_tab;
      RadioButton conversationTab = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (conversationTab == null) {
        break missingId;
      }

      id = R.id.conversation_tab_layout;
      RelativeLayout conversationTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (conversationTabLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_tab;
      RadioButton dynamicTab = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (dynamicTab == null) {
        break missingId;
      }

      id = R.id.dynamic_tab_layout;
      RelativeLayout dynamicTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicTabLayout == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FrameLayout flLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.followLiveLoop;
      FollowLiveLoopView followLiveLoop = (FollowLiveLoopView) ViewBindings.findChildViewById(rootView, id);
      if (followLiveLoop == null) {
        break missingId;
      }

      id = R.id.home_tab;
      RadioButton homeTab = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_tab_layout;
      RelativeLayout homeTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.ivDynamic;
      AppCompatImageView ivDynamic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDynamic == null) {
        break missingId;
      }

      id = R.id.ivHome;
      AppCompatImageView ivHome = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivMine;
      AppCompatImageView ivMine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.mine_tab;
      RadioButton mineTab = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      id = R.id.mine_tab_layout;
      RelativeLayout mineTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mineTabLayout == null) {
        break missingId;
      }

      // The root itself is cast here, in the middle of the sequence. If it is not a
      // ConstraintLayout, ClassCastException is thrown after the first sixteen lookups succeed and
      // before signTag is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.signTag;
      TextView signTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signTag == null) {
        break missingId;
      }

      id = R.id.svgaDynamic;
      SVGAImageView svgaDynamic = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaDynamic == null) {
        break missingId;
      }

      id = R.id.svgaHome;
      SVGAImageView svgaHome = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaHome == null) {
        break missingId;
      }

      id = R.id.svgaMessage;
      SVGAImageView svgaMessage = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaMessage == null) {
        break missingId;
      }

      id = R.id.svgaMine;
      SVGAImageView svgaMine = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaMine == null) {
        break missingId;
      }

      id = R.id.svgaVideo;
      SVGAImageView svgaVideo = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaVideo == null) {
        break missingId;
      }

      id = R.id.unread_find;
      TextView unreadFind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadFind == null) {
        break missingId;
      }

      id = R.id.unread_logo;
      TextView unreadLogo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadLogo == null) {
        break missingId;
      }

      id = R.id.video_tab;
      RadioButton videoTab = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (videoTab == null) {
        break missingId;
      }

      id = R.id.video_tab_layout;
      RelativeLayout videoTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTabLayout == null) {
        break missingId;
      }

      id = R.id.view12;
      // No cast here, so a view of any class with this id satisfies the check.
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // The root is cast again for rootView_, so one ConstraintLayout fills both root fields.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomTabs, conversationTab,
          conversationTabLayout, dynamicTab, dynamicTabLayout, flLayout, followLiveLoop, homeTab,
          homeTabLayout, ivDynamic, ivHome, ivMessage, ivMine, ivVideo, mineTab, mineTabLayout,
          rootLayout, signTag, svgaDynamic, svgaHome, svgaMessage, svgaMine, svgaVideo, unreadFind,
          unreadLogo, videoTab, videoTabLayout, view12);
    }
    // id holds the last id tried. Example: if every view up to mine_tab_layout exists but signTag
    // does not, id is R.id.signTag and getResourceName yields a name of the form
    // <package>:id/signTag.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an unknown id, so concat never
    // receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
