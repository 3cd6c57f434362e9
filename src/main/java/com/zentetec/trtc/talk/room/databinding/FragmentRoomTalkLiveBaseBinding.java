/*
 * Gives typed, non-null access to the 33 identified views of a FrameLayout-rooted screen layout.
 * These include image and text views, two RecyclerViews, two project view classes, and a banner
 * with its indicator. inflate creates the tree and passes its root to bind. bind looks up each id
 * in a fixed order inside one labeled block and passes all 33 to the private constructor once
 * every one is found, so a binding never exists with a view missing. The first id it cannot find
 * ends the block and becomes a NullPointerException carrying that id's resource name. Nothing here
 * sets listeners, text or adapters; callers do that through the public fields.
 */
package com.zentetec.trtc.talk.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.fragment_room_talk_live_base.
 */
public final class FragmentRoomTalkLiveBaseBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot(). Its static type is FrameLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Each public field points at a view of the tree this binding was made from. A new inflate gives
   * new views, so references kept from an older binding still point into the older tree.
   */
  @NonNull
  public final android.widget.ImageView ivRoomBg;

  @NonNull
  public final android.widget.ImageView ivPartyBg;

  /**
   * Typed as plain View, so any view class with the id statusBar is accepted. The same holds for
   * badgeImage, navigationBar and viewRoomLoading.
   */
  @NonNull
  public final android.view.View statusBar;

  @NonNull
  public final android.widget.ImageView roomOwnerAvatar;

  @NonNull
  public final android.widget.TextView roomOwnerName;

  @NonNull
  public final android.widget.TextView roomOwnerId;

  @NonNull
  public final android.widget.TextView likeBtn;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.ImageView ivMenuMore;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout onLinePanel;

  @NonNull
  public final android.widget.TextView announcementInfo;

  @NonNull
  public final android.widget.TextView familyInfo;

  /**
   * One of two RecyclerViews here. This class sets neither a layout manager nor an adapter on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView onlineMemberRecyclerList;

  @NonNull
  public final android.widget.TextView audienceCountText;

  /**
   * A project view class. bind's assignment casts to it, so the view with this id must be a
   * TalkChatSeatPanel or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel talkChatSeatPanel;

  @NonNull
  public final com.zentetec.trtc.talk.room.ui.view.TalkPartyFunView talkPartyFunView;

  @NonNull
  public final android.widget.LinearLayout bottomBarContainer;

  @NonNull
  public final android.widget.ImageView openMric;

  @NonNull
  public final android.widget.TextView takeSeat;

  @NonNull
  public final android.widget.FrameLayout applyContainer;

  @NonNull
  public final android.view.View badgeImage;

  @NonNull
  public final android.widget.FrameLayout btnMsg;

  @NonNull
  public final android.widget.TextView tvUnread;

  @NonNull
  public final android.widget.ImageView btnGift;

  @NonNull
  public final android.view.View navigationBar;

  @NonNull
  public final android.widget.FrameLayout notifyOpenContainer;

  @NonNull
  public final android.widget.FrameLayout bannerLayout;

  /**
   * The banner and its indicator are separate fields, and nothing in this class links one to the
   * other.
   */
  @NonNull
  public final com.youth.banner.Banner bannerView;

  @NonNull
  public final com.youth.banner.indicator.CircleIndicator indicatorView;

  @NonNull
  public final android.widget.TextView babData;

  @NonNull
  public final android.widget.TextView tvOwnerNotPush;

  @NonNull
  public final android.view.View viewRoomLoading;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the call
   * at the end of bind. Many parameters share a type, so two swapped arguments would still
   * compile.
   */
  private FragmentRoomTalkLiveBaseBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivRoomBg, @NonNull android.widget.ImageView ivPartyBg, @NonNull android.view.View statusBar, @NonNull android.widget.ImageView roomOwnerAvatar, @NonNull android.widget.TextView roomOwnerName, @NonNull android.widget.TextView roomOwnerId, @NonNull android.widget.TextView likeBtn, @NonNull android.widget.ImageView ivShare, @NonNull android.widget.ImageView ivMenuMore, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.LinearLayout onLinePanel, @NonNull android.widget.TextView announcementInfo, @NonNull android.widget.TextView familyInfo, @NonNull androidx.recyclerview.widget.RecyclerView onlineMemberRecyclerList, @NonNull android.widget.TextView audienceCountText, @NonNull com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel talkChatSeatPanel, @NonNull com.zentetec.trtc.talk.room.ui.view.TalkPartyFunView talkPartyFunView, @NonNull android.widget.LinearLayout bottomBarContainer, @NonNull android.widget.ImageView openMric, @NonNull android.widget.TextView takeSeat, @NonNull android.widget.FrameLayout applyContainer, @NonNull android.view.View badgeImage, @NonNull android.widget.FrameLayout btnMsg, @NonNull android.widget.TextView tvUnread, @NonNull android.widget.ImageView btnGift, @NonNull android.view.View navigationBar, @NonNull android.widget.FrameLayout notifyOpenContainer, @NonNull android.widget.FrameLayout bannerLayout, @NonNull com.youth.banner.Banner bannerView, @NonNull com.youth.banner.indicator.CircleIndicator indicatorView, @NonNull android.widget.TextView babData, @NonNull android.widget.TextView tvOwnerNotPush, @NonNull android.view.View viewRoomLoading) {
    this.rootView = rootView;
    this.ivRoomBg = ivRoomBg;
    this.ivPartyBg = ivPartyBg;
    this.statusBar = statusBar;
    this.roomOwnerAvatar = roomOwnerAvatar;
    this.roomOwnerName = roomOwnerName;
    this.roomOwnerId = roomOwnerId;
    this.likeBtn = likeBtn;
    this.ivShare = ivShare;
    this.ivMenuMore = ivMenuMore;
    this.ivClose = ivClose;
    this.onLinePanel = onLinePanel;
    this.announcementInfo = announcementInfo;
    this.familyInfo = familyInfo;
    this.onlineMemberRecyclerList = onlineMemberRecyclerList;
    this.audienceCountText = audienceCountText;
    this.talkChatSeatPanel = talkChatSeatPanel;
    this.talkPartyFunView = talkPartyFunView;
    this.bottomBarContainer = bottomBarContainer;
    this.openMric = openMric;
    this.takeSeat = takeSeat;
    this.applyContainer = applyContainer;
    this.badgeImage = badgeImage;
    this.btnMsg = btnMsg;
    this.tvUnread = tvUnread;
    this.btnGift = btnGift;
    this.navigationBar = navigationBar;
    this.notifyOpenContainer = notifyOpenContainer;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.babData = babData;
    this.tvOwnerNotPush = tvOwnerNotPush;
    this.viewRoomLoading = viewRoomLoading;
  }

  /**
   * Returns the same object bind received, not a new view.
   */
  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so LayoutInflater discards the root's layout_width,
   * layout_height and other layout_ attributes. Use the three-argument form with a parent to keep
   * them.
   */
  @NonNull
  public static FragmentRoomTalkLiveBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomTalkLiveBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. With true, LayoutInflater would return the parent instead of this
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_room_talk_live_base, parent, false);
    // Attaching happens here instead. A null parent with attachToParent true throws
    // NullPointerException at addView before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it is a FrameLayout whose subtree holds all
   * 33 ids. findChildViewById searches the root's descendants, not the root itself.
   */
  @NonNull
  public static FragmentRoomTalkLiveBaseBinding bind(@NonNull View rootView) {
    // Assigned on every break path, so reading it after the block compiles. The success path
    // returns from inside the block and never reaches the throw.
    int missingId;
    missingId: {
      // Lookups run top to bottom and the first miss wins. If ivShare and babData are both absent,
      // the message names ivShare and babData is never looked up.
      android.widget.ImageView ivRoomBg = ViewBindings.findChildViewById(rootView, R.id.ivRoomBg);
      if (ivRoomBg == null) {
        missingId = R.id.ivRoomBg;
        break missingId;
      }
      android.widget.ImageView ivPartyBg = ViewBindings.findChildViewById(rootView, R.id.ivPartyBg);
      if (ivPartyBg == null) {
        missingId = R.id.ivPartyBg;
        break missingId;
      }
      android.view.View statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
      if (statusBar == null) {
        missingId = R.id.statusBar;
        break missingId;
      }
      android.widget.ImageView roomOwnerAvatar = ViewBindings.findChildViewById(rootView, R.id.roomOwnerAvatar);
      if (roomOwnerAvatar == null) {
        missingId = R.id.roomOwnerAvatar;
        break missingId;
      }
      android.widget.TextView roomOwnerName = ViewBindings.findChildViewById(rootView, R.id.roomOwnerName);
      if (roomOwnerName == null) {
        missingId = R.id.roomOwnerName;
        break missingId;
      }
      android.widget.TextView roomOwnerId = ViewBindings.findChildViewById(rootView, R.id.roomOwnerId);
      if (roomOwnerId == null) {
        missingId = R.id.roomOwnerId;
        break missingId;
      }
      android.widget.TextView likeBtn = ViewBindings.findChildViewById(rootView, R.id.likeBtn);
      if (likeBtn == null) {
        missingId = R.id.likeBtn;
        break missingId;
      }
      android.widget.ImageView ivShare = ViewBindings.findChildViewById(rootView, R.id.ivShare);
      if (ivShare == null) {
        missingId = R.id.ivShare;
        break missingId;
      }
      android.widget.ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, R.id.ivMenuMore);
      if (ivMenuMore == null) {
        missingId = R.id.ivMenuMore;
        break missingId;
      }
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        missingId = R.id.ivClose;
        break missingId;
      }
      // Typed LinearLayout, so a view with the id onLinePanel that is another ViewGroup type fails
      // here with ClassCastException, not the NullPointerException used for missing ids.
      android.widget.LinearLayout onLinePanel = ViewBindings.findChildViewById(rootView, R.id.onLinePanel);
      if (onLinePanel == null) {
        missingId = R.id.onLinePanel;
        break missingId;
      }
      android.widget.TextView announcementInfo = ViewBindings.findChildViewById(rootView, R.id.announcementInfo);
      if (announcementInfo == null) {
        missingId = R.id.announcementInfo;
        break missingId;
      }
      android.widget.TextView familyInfo = ViewBindings.findChildViewById(rootView, R.id.familyInfo);
      if (familyInfo == null) {
        missingId = R.id.familyInfo;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView onlineMemberRecyclerList = ViewBindings.findChildViewById(rootView, R.id.onlineMemberRecyclerList);
      if (onlineMemberRecyclerList == null) {
        missingId = R.id.onlineMemberRecyclerList;
        break missingId;
      }
      android.widget.TextView audienceCountText = ViewBindings.findChildViewById(rootView, R.id.audienceCountText);
      if (audienceCountText == null) {
        missingId = R.id.audienceCountText;
        break missingId;
      }
      // The view found here was already constructed during inflate, so its constructor has run
      // before this lookup.
      com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel talkChatSeatPanel = ViewBindings.findChildViewById(rootView, R.id.talkChatSeatPanel);
      if (talkChatSeatPanel == null) {
        missingId = R.id.talkChatSeatPanel;
        break missingId;
      }
      com.zentetec.trtc.talk.room.ui.view.TalkPartyFunView talkPartyFunView = ViewBindings.findChildViewById(rootView, R.id.talkPartyFunView);
      if (talkPartyFunView == null) {
        missingId = R.id.talkPartyFunView;
        break missingId;
      }
      android.widget.LinearLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, R.id.bottomBarContainer);
      if (bottomBarContainer == null) {
        missingId = R.id.bottomBarContainer;
        break missingId;
      }
      android.widget.ImageView openMric = ViewBindings.findChildViewById(rootView, R.id.openMric);
      if (openMric == null) {
        missingId = R.id.openMric;
        break missingId;
      }
      android.widget.TextView takeSeat = ViewBindings.findChildViewById(rootView, R.id.takeSeat);
      if (takeSeat == null) {
        missingId = R.id.takeSeat;
        break missingId;
      }
      // FrameLayout containers such as applyContainer and notifyOpenContainer are returned as they
      // are. Their children are not bound here, so anything added to them later is reached through
      // the container.
      android.widget.FrameLayout applyContainer = ViewBindings.findChildViewById(rootView, R.id.applyContainer);
      if (applyContainer == null) {
        missingId = R.id.applyContainer;
        break missingId;
      }
      android.view.View badgeImage = ViewBindings.findChildViewById(rootView, R.id.badgeImage);
      if (badgeImage == null) {
        missingId = R.id.badgeImage;
        break missingId;
      }
      android.widget.FrameLayout btnMsg = ViewBindings.findChildViewById(rootView, R.id.btnMsg);
      if (btnMsg == null) {
        missingId = R.id.btnMsg;
        break missingId;
      }
      android.widget.TextView tvUnread = ViewBindings.findChildViewById(rootView, R.id.tvUnread);
      if (tvUnread == null) {
        missingId = R.id.tvUnread;
        break missingId;
      }
      android.widget.ImageView btnGift = ViewBindings.findChildViewById(rootView, R.id.btnGift);
      if (btnGift == null) {
        missingId = R.id.btnGift;
        break missingId;
      }
      android.view.View navigationBar = ViewBindings.findChildViewById(rootView, R.id.navigationBar);
      if (navigationBar == null) {
        missingId = R.id.navigationBar;
        break missingId;
      }
      android.widget.FrameLayout notifyOpenContainer = ViewBindings.findChildViewById(rootView, R.id.notifyOpenContainer);
      if (notifyOpenContainer == null) {
        missingId = R.id.notifyOpenContainer;
        break missingId;
      }
      android.widget.FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, R.id.bannerLayout);
      if (bannerLayout == null) {
        missingId = R.id.bannerLayout;
        break missingId;
      }
      // Typed with the banner library's classes, so a different class under bannerView or
      // indicatorView makes the cast at these assignments fail.
      com.youth.banner.Banner bannerView = ViewBindings.findChildViewById(rootView, R.id.bannerView);
      if (bannerView == null) {
        missingId = R.id.bannerView;
        break missingId;
      }
      com.youth.banner.indicator.CircleIndicator indicatorView = ViewBindings.findChildViewById(rootView, R.id.indicatorView);
      if (indicatorView == null) {
        missingId = R.id.indicatorView;
        break missingId;
      }
      android.widget.TextView babData = ViewBindings.findChildViewById(rootView, R.id.babData);
      if (babData == null) {
        missingId = R.id.babData;
        break missingId;
      }
      android.widget.TextView tvOwnerNotPush = ViewBindings.findChildViewById(rootView, R.id.tvOwnerNotPush);
      if (tvOwnerNotPush == null) {
        missingId = R.id.tvOwnerNotPush;
        break missingId;
      }
      // The last lookup. A layout missing only viewRoomLoading still runs all 32 earlier lookups
      // before failing.
      android.view.View viewRoomLoading = ViewBindings.findChildViewById(rootView, R.id.viewRoomLoading);
      if (viewRoomLoading == null) {
        missingId = R.id.viewRoomLoading;
        break missingId;
      }
      // The root cast runs last, so a root of the wrong type fails with ClassCastException only
      // after every child has been found.
      return new FragmentRoomTalkLiveBaseBinding((android.widget.FrameLayout) rootView, ivRoomBg, ivPartyBg, statusBar, roomOwnerAvatar, roomOwnerName, roomOwnerId, likeBtn, ivShare, ivMenuMore, ivClose, onLinePanel, announcementInfo, familyInfo, onlineMemberRecyclerList, audienceCountText, talkChatSeatPanel, talkPartyFunView, bottomBarContainer, openMric, takeSeat, applyContainer, badgeImage, btnMsg, tvUnread, btnGift, navigationBar, notifyOpenContainer, bannerLayout, bannerView, indicatorView, babData, tvOwnerNotPush, viewRoomLoading);
    }
    // getResourceName returns the form package:type/entry, so a missing ivClose gives a message
    // ending in :id/ivClose.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    // Throwing instead of returning null keeps the @NonNull on bind and on both inflate methods
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
