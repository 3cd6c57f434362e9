/*
 * Holds the three TextViews of activity_call_voice under its LinearLayout root. Every instance
 * comes from bind, whether through an inflate overload or a direct call on an existing view. bind
 * either finds all three ids, in a fixed order, or throws before any object is built.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_call_voice, whose root element is a LinearLayout: the called
 * user's id, the call's state and the hang-up button.
 */
public final class ActivityCallVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ActivityCallVoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHangup,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvHangup = tvHangup;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so layout_ attributes on the root are not turned into LayoutParams
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because then it would return parent instead of the
    // root. attachToParent=true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_call_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallVoiceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.tv_hangup;
      TextView tvHangup = ViewBindings.findChildViewById(rootView, id);
      if (tvHangup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other root type throws ClassCastException.
      return new ActivityCallVoiceBinding((LinearLayout) rootView, tvHangup, tvName, tvStatus);
    }
    // Lookup order decides the report: if both tv_hangup and tv_status are missing, only tv_hangup
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
