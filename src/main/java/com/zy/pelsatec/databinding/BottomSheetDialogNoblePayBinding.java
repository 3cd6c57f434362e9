/*
 * Holds direct references to the root LinearLayout and 29 child views of
 * bottom_sheet_dialog_noble_pay. These are a title, three groups of eight views named one, two and
 * three, an agreement image, a rules text and two pay buttons. inflate builds the view tree and
 * always ends in bind, which finds each child by id in a fixed order and hands them to the private
 * constructor. The first id not found stops the search, and bind throws instead of returning a
 * partial binding. No dirty tracking or variables are involved; the fields are plain final
 * references fixed once bind succeeds.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.bottom_sheet_dialog_noble_pay.
 */
public final class BottomSheetDialogNoblePayBinding implements ViewBinding {
  /**
   * Returned by getRoot; private, unlike the children, and typed as the LinearLayout that bind
   * casts the root to.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Like every view field here, never null once bind returns, since any null lookup aborts bind.
   */
  @NonNull
  public final android.widget.TextView title;

  /**
   * Group one holds an image container, a background, an image, a unit text, an amount, a second
   * amount, and a discount container with its text. Groups two and three repeat the same eight
   * view types in the same order.
   */
  @NonNull
  public final android.widget.FrameLayout oneImageContainer;

  /**
   * Typed as LinearLayout rather than a plain View, so the layout must keep that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout oneBgImage;

  @NonNull
  public final android.widget.ImageView oneNobleImage;

  @NonNull
  public final android.widget.TextView oneUnitTv;

  @NonNull
  public final android.widget.TextView moneyOneTv;

  @NonNull
  public final android.widget.TextView srcMoneyOneTv;

  @NonNull
  public final android.widget.FrameLayout discountOneContainer;

  @NonNull
  public final android.widget.TextView discountOneTv;

  @NonNull
  public final android.widget.FrameLayout twoImageContainer;

  @NonNull
  public final android.widget.LinearLayout twoBgImage;

  @NonNull
  public final android.widget.ImageView twoNobleImage;

  @NonNull
  public final android.widget.TextView twoUnitTv;

  @NonNull
  public final android.widget.TextView moneyTwoTv;

  @NonNull
  public final android.widget.TextView srcMoneyTwoTv;

  @NonNull
  public final android.widget.FrameLayout discountTwoContainer;

  @NonNull
  public final android.widget.TextView discountTwoTv;

  @NonNull
  public final android.widget.FrameLayout threeImageContainer;

  @NonNull
  public final android.widget.LinearLayout threeBgImage;

  @NonNull
  public final android.widget.ImageView threeNobleImage;

  @NonNull
  public final android.widget.TextView threeUnitTv;

  @NonNull
  public final android.widget.TextView moneyThreeTv;

  @NonNull
  public final android.widget.TextView srcMoneyThreeTv;

  @NonNull
  public final android.widget.FrameLayout discountThreeContainer;

  @NonNull
  public final android.widget.TextView discountThreeTv;

  @NonNull
  public final android.widget.ImageView agreeIv;

  @NonNull
  public final android.widget.TextView buyRuleTv;

  @NonNull
  public final android.widget.TextView alipayBtn;

  @NonNull
  public final android.widget.TextView wechatPayBtn;

  /**
   * Private so instances come only from bind, after every view has been found; parameter order
   * matches the lookup order in bind.
   */
  private BottomSheetDialogNoblePayBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.FrameLayout oneImageContainer, @NonNull android.widget.LinearLayout oneBgImage, @NonNull android.widget.ImageView oneNobleImage, @NonNull android.widget.TextView oneUnitTv, @NonNull android.widget.TextView moneyOneTv, @NonNull android.widget.TextView srcMoneyOneTv, @NonNull android.widget.FrameLayout discountOneContainer, @NonNull android.widget.TextView discountOneTv, @NonNull android.widget.FrameLayout twoImageContainer, @NonNull android.widget.LinearLayout twoBgImage, @NonNull android.widget.ImageView twoNobleImage, @NonNull android.widget.TextView twoUnitTv, @NonNull android.widget.TextView moneyTwoTv, @NonNull android.widget.TextView srcMoneyTwoTv, @NonNull android.widget.FrameLayout discountTwoContainer, @NonNull android.widget.TextView discountTwoTv, @NonNull android.widget.FrameLayout threeImageContainer, @NonNull android.widget.LinearLayout threeBgImage, @NonNull android.widget.ImageView threeNobleImage, @NonNull android.widget.TextView threeUnitTv, @NonNull android.widget.TextView moneyThreeTv, @NonNull android.widget.TextView srcMoneyThreeTv, @NonNull android.widget.FrameLayout discountThreeContainer, @NonNull android.widget.TextView discountThreeTv, @NonNull android.widget.ImageView agreeIv, @NonNull android.widget.TextView buyRuleTv, @NonNull android.widget.TextView alipayBtn, @NonNull android.widget.TextView wechatPayBtn) {
    this.rootView = rootView;
    this.title = title;
    this.oneImageContainer = oneImageContainer;
    this.oneBgImage = oneBgImage;
    this.oneNobleImage = oneNobleImage;
    this.oneUnitTv = oneUnitTv;
    this.moneyOneTv = moneyOneTv;
    this.srcMoneyOneTv = srcMoneyOneTv;
    this.discountOneContainer = discountOneContainer;
    this.discountOneTv = discountOneTv;
    this.twoImageContainer = twoImageContainer;
    this.twoBgImage = twoBgImage;
    this.twoNobleImage = twoNobleImage;
    this.twoUnitTv = twoUnitTv;
    this.moneyTwoTv = moneyTwoTv;
    this.srcMoneyTwoTv = srcMoneyTwoTv;
    this.discountTwoContainer = discountTwoContainer;
    this.discountTwoTv = discountTwoTv;
    this.threeImageContainer = threeImageContainer;
    this.threeBgImage = threeBgImage;
    this.threeNobleImage = threeNobleImage;
    this.threeUnitTv = threeUnitTv;
    this.moneyThreeTv = moneyThreeTv;
    this.srcMoneyThreeTv = srcMoneyThreeTv;
    this.discountThreeContainer = discountThreeContainer;
    this.discountThreeTv = discountThreeTv;
    this.agreeIv = agreeIv;
    this.buyRuleTv = buyRuleTv;
    this.alipayBtn = alipayBtn;
    this.wechatPayBtn = wechatPayBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the view bind received, which inflate has also attached to the parent when asked.
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogNoblePayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Callers that want layout params from a container but will add the view themselves pass the
   * container with attachToParent false.
   */
  @NonNull
  public static BottomSheetDialogNoblePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, so the inflated root,
    // not the parent, comes back and attaching is left to addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_noble_pay, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose own class is LinearLayout and whose descendants carry all 29 ids;
   * nothing is inflated here.
   */
  @NonNull
  public static BottomSheetDialogNoblePayBinding bind(@NonNull View rootView) {
    // Assigned only on the failure path; success returns from inside the labeled block, so
    // reaching the code after it means an id was not found.
    int missingId;
    // Each lookup breaks out of this block on the first missing view, so only that id is reported
    // even if later ones are missing too.
    missingId: {
      // findChildViewById searches the views under rootView by id. Its result is cast to the
      // declared type, so a view with the right id but another class throws ClassCastException
      // rather than a missing-id error.
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      // Group one's eight lookups start here, followed by group two's and group three's in field
      // order.
      android.widget.FrameLayout oneImageContainer = ViewBindings.findChildViewById(rootView, R.id.one_image_container);
      if (oneImageContainer == null) {
        missingId = R.id.one_image_container;
        break missingId;
      }
      android.widget.LinearLayout oneBgImage = ViewBindings.findChildViewById(rootView, R.id.one_bg_image);
      if (oneBgImage == null) {
        missingId = R.id.one_bg_image;
        break missingId;
      }
      android.widget.ImageView oneNobleImage = ViewBindings.findChildViewById(rootView, R.id.one_noble_image);
      if (oneNobleImage == null) {
        missingId = R.id.one_noble_image;
        break missingId;
      }
      android.widget.TextView oneUnitTv = ViewBindings.findChildViewById(rootView, R.id.one_unit_tv);
      if (oneUnitTv == null) {
        missingId = R.id.one_unit_tv;
        break missingId;
      }
      android.widget.TextView moneyOneTv = ViewBindings.findChildViewById(rootView, R.id.money_one_tv);
      if (moneyOneTv == null) {
        missingId = R.id.money_one_tv;
        break missingId;
      }
      android.widget.TextView srcMoneyOneTv = ViewBindings.findChildViewById(rootView, R.id.src_money_one_tv);
      if (srcMoneyOneTv == null) {
        missingId = R.id.src_money_one_tv;
        break missingId;
      }
      android.widget.FrameLayout discountOneContainer = ViewBindings.findChildViewById(rootView, R.id.discount_one_container);
      if (discountOneContainer == null) {
        missingId = R.id.discount_one_container;
        break missingId;
      }
      android.widget.TextView discountOneTv = ViewBindings.findChildViewById(rootView, R.id.discount_one_tv);
      if (discountOneTv == null) {
        missingId = R.id.discount_one_tv;
        break missingId;
      }
      // Group two: the same eight lookups as group one, with two in each id.
      android.widget.FrameLayout twoImageContainer = ViewBindings.findChildViewById(rootView, R.id.two_image_container);
      if (twoImageContainer == null) {
        missingId = R.id.two_image_container;
        break missingId;
      }
      android.widget.LinearLayout twoBgImage = ViewBindings.findChildViewById(rootView, R.id.two_bg_image);
      if (twoBgImage == null) {
        missingId = R.id.two_bg_image;
        break missingId;
      }
      android.widget.ImageView twoNobleImage = ViewBindings.findChildViewById(rootView, R.id.two_noble_image);
      if (twoNobleImage == null) {
        missingId = R.id.two_noble_image;
        break missingId;
      }
      android.widget.TextView twoUnitTv = ViewBindings.findChildViewById(rootView, R.id.two_unit_tv);
      if (twoUnitTv == null) {
        missingId = R.id.two_unit_tv;
        break missingId;
      }
      android.widget.TextView moneyTwoTv = ViewBindings.findChildViewById(rootView, R.id.money_two_tv);
      if (moneyTwoTv == null) {
        missingId = R.id.money_two_tv;
        break missingId;
      }
      android.widget.TextView srcMoneyTwoTv = ViewBindings.findChildViewById(rootView, R.id.src_money_two_tv);
      if (srcMoneyTwoTv == null) {
        missingId = R.id.src_money_two_tv;
        break missingId;
      }
      android.widget.FrameLayout discountTwoContainer = ViewBindings.findChildViewById(rootView, R.id.discount_two_container);
      if (discountTwoContainer == null) {
        missingId = R.id.discount_two_container;
        break missingId;
      }
      android.widget.TextView discountTwoTv = ViewBindings.findChildViewById(rootView, R.id.discount_two_tv);
      if (discountTwoTv == null) {
        missingId = R.id.discount_two_tv;
        break missingId;
      }
      // Group three, then the four single views.
      android.widget.FrameLayout threeImageContainer = ViewBindings.findChildViewById(rootView, R.id.three_image_container);
      if (threeImageContainer == null) {
        missingId = R.id.three_image_container;
        break missingId;
      }
      android.widget.LinearLayout threeBgImage = ViewBindings.findChildViewById(rootView, R.id.three_bg_image);
      if (threeBgImage == null) {
        missingId = R.id.three_bg_image;
        break missingId;
      }
      android.widget.ImageView threeNobleImage = ViewBindings.findChildViewById(rootView, R.id.three_noble_image);
      if (threeNobleImage == null) {
        missingId = R.id.three_noble_image;
        break missingId;
      }
      android.widget.TextView threeUnitTv = ViewBindings.findChildViewById(rootView, R.id.three_unit_tv);
      if (threeUnitTv == null) {
        missingId = R.id.three_unit_tv;
        break missingId;
      }
      android.widget.TextView moneyThreeTv = ViewBindings.findChildViewById(rootView, R.id.money_three_tv);
      if (moneyThreeTv == null) {
        missingId = R.id.money_three_tv;
        break missingId;
      }
      android.widget.TextView srcMoneyThreeTv = ViewBindings.findChildViewById(rootView, R.id.src_money_three_tv);
      if (srcMoneyThreeTv == null) {
        missingId = R.id.src_money_three_tv;
        break missingId;
      }
      android.widget.FrameLayout discountThreeContainer = ViewBindings.findChildViewById(rootView, R.id.discount_three_container);
      if (discountThreeContainer == null) {
        missingId = R.id.discount_three_container;
        break missingId;
      }
      android.widget.TextView discountThreeTv = ViewBindings.findChildViewById(rootView, R.id.discount_three_tv);
      if (discountThreeTv == null) {
        missingId = R.id.discount_three_tv;
        break missingId;
      }
      android.widget.ImageView agreeIv = ViewBindings.findChildViewById(rootView, R.id.agree_iv);
      if (agreeIv == null) {
        missingId = R.id.agree_iv;
        break missingId;
      }
      android.widget.TextView buyRuleTv = ViewBindings.findChildViewById(rootView, R.id.buy_rule_tv);
      if (buyRuleTv == null) {
        missingId = R.id.buy_rule_tv;
        break missingId;
      }
      android.widget.TextView alipayBtn = ViewBindings.findChildViewById(rootView, R.id.alipay_btn);
      if (alipayBtn == null) {
        missingId = R.id.alipay_btn;
        break missingId;
      }
      android.widget.TextView wechatPayBtn = ViewBindings.findChildViewById(rootView, R.id.wechat_pay_btn);
      if (wechatPayBtn == null) {
        missingId = R.id.wechat_pay_btn;
        break missingId;
      }
      // Reached only after all 29 lookups succeed; the root cast requires the layout's top view to
      // be a LinearLayout, else ClassCastException.
      return new BottomSheetDialogNoblePayBinding((android.widget.LinearLayout) rootView, title, oneImageContainer, oneBgImage, oneNobleImage, oneUnitTv, moneyOneTv, srcMoneyOneTv, discountOneContainer, discountOneTv, twoImageContainer, twoBgImage, twoNobleImage, twoUnitTv, moneyTwoTv, srcMoneyTwoTv, discountTwoContainer, discountTwoTv, threeImageContainer, threeBgImage, threeNobleImage, threeUnitTv, moneyThreeTv, srcMoneyThreeTv, discountThreeContainer, discountThreeTv, agreeIv, buyRuleTv, alipayBtn, wechatPayBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; a
    // missing title, for example, reports the name of R.id.title.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    // The throw marks a layout lacking a view this binding requires, and no partly built binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
