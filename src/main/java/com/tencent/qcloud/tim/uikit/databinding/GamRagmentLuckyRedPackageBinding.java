/*
 * Gives typed access to the gam_ragment_lucky_red_package layout: a LinearLayout root with a
 * Toolbar, three EditTexts (etMoney, etRedPackage, rlEtContent), one Button rlBtnSend, four
 * LinearLayouts and eight TextViews. Every inflate path ends in bind, the one caller of the
 * private constructor, so a binding exists only when all seventeen views resolve. bind reports the
 * first absent view by resource name through a NullPointerException; it sets no text, listeners or
 * input limits.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.gam_ragment_lucky_red_package.
 */
public final class GamRagmentLuckyRedPackageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * An androidx.appcompat Toolbar, so the layout must use that class or a subclass for id toolbar;
   * the platform Toolbar there would fail the typed lookup with ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.LinearLayout rlRlOne;

  @NonNull
  public final android.widget.TextView rlTvLeftMoney;

  /**
   * A bare EditText; this class sets no input type, range or length limit on it.
   */
  @NonNull
  public final android.widget.EditText etMoney;

  @NonNull
  public final android.widget.TextView payUnit;

  @NonNull
  public final android.widget.LinearLayout rlRlTwo;

  @NonNull
  public final android.widget.EditText etRedPackage;

  @NonNull
  public final android.widget.EditText rlEtContent;

  @NonNull
  public final android.widget.TextView rlTvInputLeft;

  @NonNull
  public final android.widget.LinearLayout rlRlThree;

  /**
   * Declared as TextView, so the view with id right_arrow must be a TextView or a subclass.
   */
  @NonNull
  public final android.widget.TextView rightArrow;

  @NonNull
  public final android.widget.TextView amount;

  @NonNull
  public final android.widget.TextView rlTvWarning;

  @NonNull
  public final android.widget.Button rlBtnSend;

  @NonNull
  public final android.widget.LinearLayout rlBalanceContainer;

  @NonNull
  public final android.widget.TextView rlBalance;

  @NonNull
  public final android.widget.TextView recharge;

  /**
   * Private: only bind builds an instance, and only after every argument was found non-null.
   */
  private GamRagmentLuckyRedPackageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.LinearLayout rlRlOne, @NonNull android.widget.TextView rlTvLeftMoney, @NonNull android.widget.EditText etMoney, @NonNull android.widget.TextView payUnit, @NonNull android.widget.LinearLayout rlRlTwo, @NonNull android.widget.EditText etRedPackage, @NonNull android.widget.EditText rlEtContent, @NonNull android.widget.TextView rlTvInputLeft, @NonNull android.widget.LinearLayout rlRlThree, @NonNull android.widget.TextView rightArrow, @NonNull android.widget.TextView amount, @NonNull android.widget.TextView rlTvWarning, @NonNull android.widget.Button rlBtnSend, @NonNull android.widget.LinearLayout rlBalanceContainer, @NonNull android.widget.TextView rlBalance, @NonNull android.widget.TextView recharge) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rlRlOne = rlRlOne;
    this.rlTvLeftMoney = rlTvLeftMoney;
    this.etMoney = etMoney;
    this.payUnit = payUnit;
    this.rlRlTwo = rlRlTwo;
    this.etRedPackage = etRedPackage;
    this.rlEtContent = rlEtContent;
    this.rlTvInputLeft = rlTvInputLeft;
    this.rlRlThree = rlRlThree;
    this.rightArrow = rightArrow;
    this.amount = amount;
    this.rlTvWarning = rlTvWarning;
    this.rlBtnSend = rlBtnSend;
    this.rlBalanceContainer = rlBalanceContainer;
    this.rlBalance = rlBalance;
    this.recharge = recharge;
  }

  /**
   * Returns the LinearLayout given to the constructor; after inflate(inflater) it is attached
   * nowhere until the caller adds it.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamRagmentLuckyRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamRagmentLuckyRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below with addView rather than by the inflater, so a true flag
    // with a null parent fails on parent.addView.
    View root = inflater.inflate(R.layout.gam_ragment_lucky_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamRagmentLuckyRedPackageBinding bind(@NonNull View rootView) {
    int missingId;
    // Seventeen lookups run in field order, each storing its id and leaving this block on the
    // first null; returning from inside is the only success path.
    missingId: {
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        missingId = R.id.toolbar;
        break missingId;
      }
      // Layout ids are snake_case and fields camelCase, e.g. rl_rl_one maps to rlRlOne, and error
      // messages use the snake_case id.
      android.widget.LinearLayout rlRlOne = ViewBindings.findChildViewById(rootView, R.id.rl_rl_one);
      if (rlRlOne == null) {
        missingId = R.id.rl_rl_one;
        break missingId;
      }
      android.widget.TextView rlTvLeftMoney = ViewBindings.findChildViewById(rootView, R.id.rl_tv_left_money);
      if (rlTvLeftMoney == null) {
        missingId = R.id.rl_tv_left_money;
        break missingId;
      }
      android.widget.EditText etMoney = ViewBindings.findChildViewById(rootView, R.id.et_money);
      if (etMoney == null) {
        missingId = R.id.et_money;
        break missingId;
      }
      android.widget.TextView payUnit = ViewBindings.findChildViewById(rootView, R.id.pay_unit);
      if (payUnit == null) {
        missingId = R.id.pay_unit;
        break missingId;
      }
      android.widget.LinearLayout rlRlTwo = ViewBindings.findChildViewById(rootView, R.id.rl_rl_two);
      if (rlRlTwo == null) {
        missingId = R.id.rl_rl_two;
        break missingId;
      }
      android.widget.EditText etRedPackage = ViewBindings.findChildViewById(rootView, R.id.et_red_package);
      if (etRedPackage == null) {
        missingId = R.id.et_red_package;
        break missingId;
      }
      android.widget.EditText rlEtContent = ViewBindings.findChildViewById(rootView, R.id.rl_et_content);
      if (rlEtContent == null) {
        missingId = R.id.rl_et_content;
        break missingId;
      }
      android.widget.TextView rlTvInputLeft = ViewBindings.findChildViewById(rootView, R.id.rl_tv_input_left);
      if (rlTvInputLeft == null) {
        missingId = R.id.rl_tv_input_left;
        break missingId;
      }
      android.widget.LinearLayout rlRlThree = ViewBindings.findChildViewById(rootView, R.id.rl_rl_three);
      if (rlRlThree == null) {
        missingId = R.id.rl_rl_three;
        break missingId;
      }
      android.widget.TextView rightArrow = ViewBindings.findChildViewById(rootView, R.id.right_arrow);
      if (rightArrow == null) {
        missingId = R.id.right_arrow;
        break missingId;
      }
      android.widget.TextView amount = ViewBindings.findChildViewById(rootView, R.id.amount);
      if (amount == null) {
        missingId = R.id.amount;
        break missingId;
      }
      android.widget.TextView rlTvWarning = ViewBindings.findChildViewById(rootView, R.id.rl_tv_warning);
      if (rlTvWarning == null) {
        missingId = R.id.rl_tv_warning;
        break missingId;
      }
      android.widget.Button rlBtnSend = ViewBindings.findChildViewById(rootView, R.id.rl_btn_send);
      if (rlBtnSend == null) {
        missingId = R.id.rl_btn_send;
        break missingId;
      }
      android.widget.LinearLayout rlBalanceContainer = ViewBindings.findChildViewById(rootView, R.id.rl_balance_container);
      if (rlBalanceContainer == null) {
        missingId = R.id.rl_balance_container;
        break missingId;
      }
      android.widget.TextView rlBalance = ViewBindings.findChildViewById(rootView, R.id.rl_balance);
      if (rlBalance == null) {
        missingId = R.id.rl_balance;
        break missingId;
      }
      // recharge is checked last, so it is named in an error only when all sixteen earlier views
      // were found.
      android.widget.TextView recharge = ViewBindings.findChildViewById(rootView, R.id.recharge);
      if (recharge == null) {
        missingId = R.id.recharge;
        break missingId;
      }
      // The root is cast to LinearLayout; any other root class passes every lookup and then fails
      // here with ClassCastException.
      return new GamRagmentLuckyRedPackageBinding((android.widget.LinearLayout) rootView, toolbar, rlRlOne, rlTvLeftMoney, etMoney, payUnit, rlRlTwo, etRedPackage, rlEtContent, rlTvInputLeft, rlRlThree, rightArrow, amount, rlTvWarning, rlBtnSend, rlBalanceContainer, rlBalance, recharge);
    }
    // getResourceName returns the package:id/entry form, e.g. package:id/et_money if toolbar,
    // rl_rl_one and rl_tv_left_money were found but et_money was not.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
