/*
 * Holds direct references to the six child views of dialog_voice_in_party under its LinearLayout
 * root. Both inflate overloads finish in bind, which looks up each id in a fixed order. It either
 * builds the binding or throws, naming the first id it could not find. The private constructor,
 * called only from bind, is the one place the final fields are set.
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
 * Binding for R.layout.dialog_voice_in_party.
 */
public final class DialogVoiceInPartyBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final com.zy.pelsatec.widgets.NearbyImageView imgListView;

  @NonNull
  public final android.widget.TextView tvHoldMicNumber;

  @NonNull
  public final android.widget.TextView tvHotValue;

  @NonNull
  public final android.widget.TextView btnEnter;

  private DialogVoiceInPartyBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.TextView tvName, @NonNull com.zy.pelsatec.widgets.NearbyImageView imgListView, @NonNull android.widget.TextView tvHoldMicNumber, @NonNull android.widget.TextView tvHotValue, @NonNull android.widget.TextView btnEnter) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.imgListView = imgListView;
    this.tvHoldMicNumber = tvHoldMicNumber;
    this.tvHotValue = tvHotValue;
    this.btnEnter = btnEnter;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceInPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceInPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets the parent supply layout params. The
    // view is added afterwards only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_in_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceInPartyBinding bind(@NonNull View rootView) {
    int missingId;
    // A failed lookup breaks out of this block with missingId set and skips every lookup after it;
    // only a full set of six reaches the constructor.
    missingId: {
      // Lookups search below rootView, so an id on the root itself is not matched.
      android.widget.ImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (ivHead == null) {
        missingId = R.id.iv_head;
        break missingId;
      }
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        missingId = R.id.tv_name;
        break missingId;
      }
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // of another class throws ClassCastException instead of taking the missing-id path.
      com.zy.pelsatec.widgets.NearbyImageView imgListView = ViewBindings.findChildViewById(rootView, R.id.img_list_view);
      if (imgListView == null) {
        missingId = R.id.img_list_view;
        break missingId;
      }
      android.widget.TextView tvHoldMicNumber = ViewBindings.findChildViewById(rootView, R.id.tv_hold_mic_number);
      if (tvHoldMicNumber == null) {
        missingId = R.id.tv_hold_mic_number;
        break missingId;
      }
      android.widget.TextView tvHotValue = ViewBindings.findChildViewById(rootView, R.id.tv_hot_value);
      if (tvHotValue == null) {
        missingId = R.id.tv_hot_value;
        break missingId;
      }
      android.widget.TextView btnEnter = ViewBindings.findChildViewById(rootView, R.id.btn_enter);
      if (btnEnter == null) {
        missingId = R.id.btn_enter;
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast.
      return new DialogVoiceInPartyBinding((android.widget.LinearLayout) rootView, ivHead, tvName, imgListView, tvHoldMicNumber, tvHotValue, btnEnter);
    }
    // For instance, if iv_head and tv_name exist but img_list_view does not, the message names
    // img_list_view's full resource name and the last three ids are never searched.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
