package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.rl_item_redpacket_detail_header, the list header of
 * RedPacketDetailActivity. The fields hold views of the inflated tree.
 */
public final class RlItemRedpacketDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView expireAction;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView money;

  @NonNull
  public final LinearLayout moneyContainer;

  @NonNull
  public final TextView moneyDiamond;

  @NonNull
  public final TextView payUnit;

  @NonNull
  public final View space;

  @NonNull
  public final TextView statisticsTV;

  @NonNull
  public final TextView userName;

  /**
   * Only stores references; bind is the sole caller.
   */
  private RlItemRedpacketDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar,
      @NonNull TextView expireAction,
      @NonNull View line,
      @NonNull TextView message,
      @NonNull TextView money,
      @NonNull LinearLayout moneyContainer,
      @NonNull TextView moneyDiamond,
      @NonNull TextView payUnit,
      @NonNull View space,
      @NonNull TextView statisticsTV,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.expireAction = expireAction;
    this.line = line;
    this.message = message;
    this.money = money;
    this.moneyContainer = moneyContainer;
    this.moneyDiamond = moneyDiamond;
    this.payUnit = payUnit;
    this.space = space;
    this.statisticsTV = statisticsTV;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are dropped; the caller supplies
   * layout params when adding the root somewhere.
   */
  @NonNull
  public static RlItemRedpacketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent still provides layout params for the root,
   * then adds the root by hand only when asked.
   */
  @NonNull
  public static RlItemRedpacketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rl_item_redpacket_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the LinearLayout root of an inflated rl_item_redpacket_detail_header.
   * A missing id throws NullPointerException naming that id, and a wrong type throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static RlItemRedpacketDetailHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.expire_action;
      TextView expireAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expireAction == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_container;
      LinearLayout moneyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyContainer == null) {
        break missingId;
      }

      id = R.id.money_diamond;
      TextView moneyDiamond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyDiamond == null) {
        break missingId;
      }

      id = R.id.pay_unit;
      TextView payUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payUnit == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.statisticsTV;
      TextView statisticsTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statisticsTV == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new RlItemRedpacketDetailHeaderBinding((LinearLayout) rootView, avatar, expireAction,
          line, message, money, moneyContainer, moneyDiamond, payUnit, space, statisticsTV,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
