package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.zy.pelsatec.R;

/**
 * Binding for R.layout.rl_act_redpacket_detail, the content of RedPacketDetailActivity. The
 * fields hold views of the inflated tree.
 */
public final class RlActRedpacketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rlRedPacketDetailSnatchedList;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Only stores references; bind is the sole caller.
   */
  private RlActRedpacketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back,
      @NonNull RecyclerView rlRedPacketDetailSnatchedList,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.back = back;
    this.rlRedPacketDetailSnatchedList = rlRedPacketDetailSnatchedList;
    this.stateLayout = stateLayout;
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
  public static RlActRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent still provides layout params for the root,
   * then adds the root by hand only when asked.
   */
  @NonNull
  public static RlActRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rl_act_redpacket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the LinearLayout root of an inflated rl_act_redpacket_detail.
   * A missing id throws NullPointerException naming that id, and a wrong type throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static RlActRedpacketDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_detail_snatched_list;
      RecyclerView rlRedPacketDetailSnatchedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacketDetailSnatchedList == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new RlActRedpacketDetailBinding((LinearLayout) rootView, back,
          rlRedPacketDetailSnatchedList, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
