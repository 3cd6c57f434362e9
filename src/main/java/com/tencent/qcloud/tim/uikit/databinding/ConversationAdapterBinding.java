/*
 * Wraps an inflated conversation list row and exposes its child views as typed fields so callers
 * avoid repeated lookups. The two inflate overloads inflate the row layout and then hand the root
 * to bind. bind looks up every required child by id and builds the instance through the private
 * constructor. If any child is absent, bind throws instead of returning a partly filled object, so
 * every field of a returned instance is non-null.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel;
import com.tencent.qcloud.tuicore.view.RadiusTextView;

public final class ConversationAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conversationAtMsg;

  @NonNull
  public final AvatarPanel conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationStartTip;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final FrameLayout flHead;

  /**
   * Not looked up as a child: bind casts the root view itself into this field, so it and rootView
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout itemLeft;

  @NonNull
  public final ImageView ivFamilyDisturb;

  @NonNull
  public final ImageView ivFate;

  @NonNull
  public final ImageView ivHeadStroke;

  @NonNull
  public final ImageView ivLoveTree;

  @NonNull
  public final ImageView ivMsgRewardIcon;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RadiusTextView myFamily;

  @NonNull
  public final AppCompatImageView redPacketIv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView stealthTv;

  @NonNull
  public final SVGAImageView svgStatus;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCloseNum;

  @NonNull
  public final RadiusTextView tvFamilyDisturb;

  @NonNull
  public final TextView tvState;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is missing.
   */
  private ConversationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conversationAtMsg, @NonNull AvatarPanel conversationIcon,
      @NonNull TextView conversationLastMsg, @NonNull TextView conversationStartTip,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull TextView conversationUnread, @NonNull FrameLayout flHead,
      @NonNull ConstraintLayout itemLeft, @NonNull ImageView ivFamilyDisturb,
      @NonNull ImageView ivFate, @NonNull ImageView ivHeadStroke, @NonNull ImageView ivLoveTree,
      @NonNull ImageView ivMsgRewardIcon, @NonNull ImageView ivOfficial, @NonNull ImageView ivOnline,
      @NonNull View line, @NonNull LinearLayout llContent, @NonNull LinearLayout llName,
      @NonNull RadiusTextView myFamily, @NonNull AppCompatImageView redPacketIv,
      @NonNull RelativeLayout rl, @NonNull TextView stealthTv, @NonNull SVGAImageView svgStatus,
      @NonNull TextView tvCity, @NonNull TextView tvCloseNum, @NonNull RadiusTextView tvFamilyDisturb,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.conversationAtMsg = conversationAtMsg;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationStartTip = conversationStartTip;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.flHead = flHead;
    this.itemLeft = itemLeft;
    this.ivFamilyDisturb = ivFamilyDisturb;
    this.ivFate = ivFate;
    this.ivHeadStroke = ivHeadStroke;
    this.ivLoveTree = ivLoveTree;
    this.ivMsgRewardIcon = ivMsgRewardIcon;
    this.ivOfficial = ivOfficial;
    this.ivOnline = ivOnline;
    this.line = line;
    this.llContent = llContent;
    this.llName = llName;
    this.myFamily = myFamily;
    this.redPacketIv = redPacketIv;
    this.rl = rl;
    this.stealthTv = stealthTv;
    this.svgStatus = svgStatus;
    this.tvCity = tvCity;
    this.tvCloseNum = tvCloseNum;
    this.tvFamilyDisturb = tvFamilyDisturb;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached row: no parent is supplied, so the layout is inflated with no parent
   * layout params.
   */
  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the root's layout params come from it, but always inflates detached and
   * attaches by hand afterwards. That way the returned view is the row root itself rather than the
   * parent.
   */
  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the row's own root view, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.conversation_adapter, parent, false);
    // Only now is the row added to the parent, and only when asked; with false the caller, for
    // example a RecyclerView, attaches it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a row view that is already inflated. rootView must be a
   * ConstraintLayout, or the casts for itemLeft and the constructor argument fail with
   * ClassCastException.
   */
  @NonNull
  public static ConversationAdapterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any failed lookup jumps past the return to the error code below; the lookups run in a fixed
    // order and stop at the first null.
    missingId: {
      // Each step sets id before the lookup so the error message can name this view if it is
      // missing.
      id = R.id.conversation_at_msg;
      TextView conversationAtMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationAtMsg == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      AvatarPanel conversationIcon = (AvatarPanel) ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversationStartTip;
      TextView conversationStartTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationStartTip == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.flHead;
      FrameLayout flHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the root was passed in non-null and is
      // simply cast.
      ConstraintLayout itemLeft = (ConstraintLayout) rootView;

      id = R.id.ivFamilyDisturb;
      ImageView ivFamilyDisturb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyDisturb == null) {
        break missingId;
      }

      id = R.id.iv_fate;
      ImageView ivFate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFate == null) {
        break missingId;
      }

      id = R.id.ivHeadStroke;
      ImageView ivHeadStroke = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeadStroke == null) {
        break missingId;
      }

      id = R.id.ivLoveTree;
      ImageView ivLoveTree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoveTree == null) {
        break missingId;
      }

      id = R.id.iv_msg_reward_icon;
      ImageView ivMsgRewardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgRewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a plain View, so the layout may use any view type for this id without a cast
      // failing.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.myFamily;
      RadiusTextView myFamily = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
      if (myFamily == null) {
        break missingId;
      }

      id = R.id.redPacketIv;
      AppCompatImageView redPacketIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketIv == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.stealth_tv;
      TextView stealthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stealthTv == null) {
        break missingId;
      }

      id = R.id.svg_status;
      SVGAImageView svgStatus = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgStatus == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_close_num;
      TextView tvCloseNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseNum == null) {
        break missingId;
      }

      id = R.id.tvFamilyDisturb;
      RadiusTextView tvFamilyDisturb = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDisturb == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all lookups above found a view, so every constructor argument is
      // non-null.
      return new ConversationAdapterBinding((ConstraintLayout) rootView, conversationAtMsg,
          conversationIcon, conversationLastMsg, conversationStartTip, conversationTime,
          conversationTitle, conversationUnread, flHead, itemLeft, ivFamilyDisturb, ivFate,
          ivHeadStroke, ivLoveTree, ivMsgRewardIcon, ivOfficial, ivOnline, line, llContent, llName,
          myFamily, redPacketIv, rl, stealthTv, svgStatus, tvCity, tvCloseNum, tvFamilyDisturb,
          tvState);
    }
    // Turns the numeric id into its full resource name, such as package:id/flHead when the flHead
    // lookup failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view counts as a programming error in the layout, so it is raised at bind time
    // rather than as a later null access on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
