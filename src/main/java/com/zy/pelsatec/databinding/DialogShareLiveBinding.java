/*
 * Holds direct references to the five child views of dialog_share_live under a LinearLayout root.
 * Both inflate overloads end in bind, which looks up each id in a fixed order. It either builds
 * the binding or throws for the first id it cannot find. The fields are final and set only by the
 * private constructor, so a binding keeps the views found at bind time.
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
 * Binding for R.layout.dialog_share_live.
 */
public final class DialogShareLiveBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView msgRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuRcv;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView btnSend;

  private DialogShareLiveBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull androidx.recyclerview.widget.RecyclerView msgRcv, @NonNull androidx.recyclerview.widget.RecyclerView menuRcv, @NonNull android.widget.TextView tvDescription, @NonNull android.widget.TextView btnSend) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.msgRcv = msgRcv;
    this.menuRcv = menuRcv;
    this.tvDescription = tvDescription;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets parent supply layout params. When attachToParent is
    // true, parent must be non-null, because the view is added to it here.
    View root = inflater.inflate(R.layout.dialog_share_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLiveBinding bind(@NonNull View rootView) {
    int missingId;
    // The labeled block lets a failed lookup jump straight to the error path with the id it
    // missed; reaching the return means all five views were found.
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself.
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        missingId = R.id.iv_close;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView msgRcv = ViewBindings.findChildViewById(rootView, R.id.msg_rcv);
      if (msgRcv == null) {
        missingId = R.id.msg_rcv;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView menuRcv = ViewBindings.findChildViewById(rootView, R.id.menu_rcv);
      if (menuRcv == null) {
        missingId = R.id.menu_rcv;
        break missingId;
      }
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        missingId = R.id.tv_description;
        break missingId;
      }
      android.widget.TextView btnSend = ViewBindings.findChildViewById(rootView, R.id.btn_send);
      if (btnSend == null) {
        missingId = R.id.btn_send;
        break missingId;
      }
      // rootView must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new DialogShareLiveBinding((android.widget.LinearLayout) rootView, ivClose, msgRcv, menuRcv, tvDescription, btnSend);
    }
    // For example, if iv_close is found but msg_rcv is not, missingId holds R.id.msg_rcv, later
    // ids are never searched, and the message carries msg_rcv's full resource name.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
