/*
 * Holds typed references to the views of an inflated item_red_packet_cover_banner tree and keeps
 * no binding state of its own. Both inflate overloads inflate the layout and end in bind. bind
 * looks up sixteen child views by id in a fixed order and stops at the first one it cannot find.
 * Otherwise it builds the object through the private constructor with the root cast to
 * ConstraintLayout. All fields are final, so a binding stays tied to one tree; another tree needs
 * its own bind call.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.item_red_packet_cover_banner (a red packet with a cover), used by
 * CoverBannerAdapter pages and StyleRedPacketDialog. The fields hold views of the inflated tree.
 */
public final class ItemRedPacketCoverBannerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout converFrameLayout;

  @NonNull
  public final TextView coverName;

  @NonNull
  public final ImageView floodlightIv;

  @NonNull
  public final View globalBg;

  @NonNull
  public final ConstraintLayout mRedPackeContentCl;

  @NonNull
  public final ImageView mRedPackeOpenIV;

  @NonNull
  public final TextView mRedPackeRemarkTV;

  @NonNull
  public final TextView nameSnatchRedPacket;

  @NonNull
  public final ImageView redPacketBgBottomIv;

  @NonNull
  public final ImageView redPacketBgIv;

  @NonNull
  public final ImageView redPacketBgIv0;

  @NonNull
  public final ImageView redPacketBgIv1;

  @NonNull
  public final FrameLayout redPacketBgIvAnim;

  @NonNull
  public final TextView redPacketPopLook;

  @NonNull
  public final ImageView redPacketStarEffect;

  /**
   * Only stores references; bind is the sole caller.
   */
  private ItemRedPacketCoverBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar,
      @NonNull FrameLayout converFrameLayout,
      @NonNull TextView coverName,
      @NonNull ImageView floodlightIv,
      @NonNull View globalBg,
      @NonNull ConstraintLayout mRedPackeContentCl,
      @NonNull ImageView mRedPackeOpenIV,
      @NonNull TextView mRedPackeRemarkTV,
      @NonNull TextView nameSnatchRedPacket,
      @NonNull ImageView redPacketBgBottomIv,
      @NonNull ImageView redPacketBgIv,
      @NonNull ImageView redPacketBgIv0,
      @NonNull ImageView redPacketBgIv1,
      @NonNull FrameLayout redPacketBgIvAnim,
      @NonNull TextView redPacketPopLook,
      @NonNull ImageView redPacketStarEffect) {
    // Fields are assigned in declaration order and bind passes the views in that same order; a
    // reordered parameter list would swap views of the same type without a compile error.
    this.rootView = rootView;
    this.avatar = avatar;
    this.converFrameLayout = converFrameLayout;
    this.coverName = coverName;
    this.floodlightIv = floodlightIv;
    this.globalBg = globalBg;
    this.mRedPackeContentCl = mRedPackeContentCl;
    this.mRedPackeOpenIV = mRedPackeOpenIV;
    this.mRedPackeRemarkTV = mRedPackeRemarkTV;
    this.nameSnatchRedPacket = nameSnatchRedPacket;
    this.redPacketBgBottomIv = redPacketBgBottomIv;
    this.redPacketBgIv = redPacketBgIv;
    this.redPacketBgIv0 = redPacketBgIv0;
    this.redPacketBgIv1 = redPacketBgIv1;
    this.redPacketBgIvAnim = redPacketBgIvAnim;
    this.redPacketPopLook = redPacketPopLook;
    this.redPacketStarEffect = redPacketStarEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the view the inflate overloads create.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are dropped; the caller supplies
   * layout params when adding the root somewhere.
   */
  @NonNull
  public static ItemRedPacketCoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent still provides layout params for the root,
   * then adds the root by hand only when asked.
   */
  @NonNull
  public static ItemRedPacketCoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_packet_cover_banner, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView gives the same result either way, since every lookup
    // starts from root rather than from parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the ConstraintLayout root of an inflated item_red_packet_cover_banner.
   * A missing id throws NullPointerException naming that id, and a wrong type throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static ItemRedPacketCoverBannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this labeled block skips the return below, and id still holds the resource
    // id of the lookup that failed.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // casting null to ImageView passes it through, so the null check still applies.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.conver_frame_layout;
      FrameLayout converFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (converFrameLayout == null) {
        break missingId;
      }

      id = R.id.cover_name;
      TextView coverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverName == null) {
        break missingId;
      }

      id = R.id.floodlight_iv;
      ImageView floodlightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (floodlightIv == null) {
        break missingId;
      }

      id = R.id.global_bg;
      // Presence is the only check for this view, since it is kept as a plain View with no cast.
      View globalBg = ViewBindings.findChildViewById(rootView, id);
      if (globalBg == null) {
        break missingId;
      }

      id = R.id.mRedPackeContentCl;
      ConstraintLayout mRedPackeContentCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRedPackeContentCl == null) {
        break missingId;
      }

      id = R.id.mRedPackeOpenIV;
      ImageView mRedPackeOpenIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mRedPackeOpenIV == null) {
        break missingId;
      }

      id = R.id.mRedPackeRemarkTV;
      TextView mRedPackeRemarkTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mRedPackeRemarkTV == null) {
        break missingId;
      }

      id = R.id.name_snatch_red_packet;
      TextView nameSnatchRedPacket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameSnatchRedPacket == null) {
        break missingId;
      }

      id = R.id.red_packet_bg_bottom_iv;
      ImageView redPacketBgBottomIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgBottomIv == null) {
        break missingId;
      }

      id = R.id.red_packet_bg_iv;
      ImageView redPacketBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIv == null) {
        break missingId;
      }

      // The iv0 and iv1 views use their own ids, separate from red_packet_bg_iv, and each must
      // exist on its own.
      id = R.id.red_packet_bg_iv0;
      ImageView redPacketBgIv0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIv0 == null) {
        break missingId;
      }

      id = R.id.red_packet_bg_iv1;
      ImageView redPacketBgIv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIv1 == null) {
        break missingId;
      }

      id = R.id.red_packet_bg_iv_anim;
      // Unlike its neighbours this id is cast to FrameLayout, so an ImageView under this id would
      // fail here.
      FrameLayout redPacketBgIvAnim = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIvAnim == null) {
        break missingId;
      }

      id = R.id.red_packet_pop_look;
      TextView redPacketPopLook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketPopLook == null) {
        break missingId;
      }

      id = R.id.red_packet_star_effect;
      ImageView redPacketStarEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketStarEffect == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast last, so a root of another
      // type fails only after every id was found.
      return new ItemRedPacketCoverBannerBinding((ConstraintLayout) rootView, avatar,
          converFrameLayout, coverName, floodlightIv, globalBg, mRedPackeContentCl, mRedPackeOpenIV,
          mRedPackeRemarkTV, nameSnatchRedPacket, redPacketBgBottomIv, redPacketBgIv,
          redPacketBgIv0, redPacketBgIv1, redPacketBgIvAnim, redPacketPopLook, redPacketStarEffect);
    }
    // getResourceName yields the package:type/entry form. For example, if avatar and
    // conver_frame_layout are found but cover_name is not, id is R.id.cover_name and the message
    // ends with id/cover_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
