/*
 * Wraps the dialog_receive_invite_take_seat layout: a LinearLayout root with an avatar ImageView,
 * a title TextView and two button TextViews. Both inflate overloads end in bind. bind finds the
 * four children in order and throws NullPointerException with the resource name of the first one
 * missing. The private constructor is reached only with all four present.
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
 * Binding for R.layout.dialog_receive_invite_take_seat.
 */
public final class DialogReceiveInviteTakeSeatBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Declared as TextView, so the layout's navBtn must be a TextView or a subclass of it.
   */
  @NonNull
  public final android.widget.TextView navBtn;

  @NonNull
  public final android.widget.TextView positiveBtn;

  private DialogReceiveInviteTakeSeatBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView title, @NonNull android.widget.TextView navBtn, @NonNull android.widget.TextView positiveBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.navBtn = navBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveInviteTakeSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveInviteTakeSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so it happens by addView only when requested; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_receive_invite_take_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveInviteTakeSeatBinding bind(@NonNull View rootView) {
    int missingId;
    // The lookups run avatar, title, navBtn, positiveBtn, and the first null one is reported. For
    // example, a layout that is missing only positiveBtn gets through three lookups and then fails
    // naming positiveBtn.
    missingId: {
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        missingId = R.id.avatar;
        break missingId;
      }
      // R.id.title here is this app's id resource, looked up under rootView like the others.
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      android.widget.TextView navBtn = ViewBindings.findChildViewById(rootView, R.id.navBtn);
      if (navBtn == null) {
        missingId = R.id.navBtn;
        break missingId;
      }
      android.widget.TextView positiveBtn = ViewBindings.findChildViewById(rootView, R.id.positiveBtn);
      if (positiveBtn == null) {
        missingId = R.id.positiveBtn;
        break missingId;
      }
      return new DialogReceiveInviteTakeSeatBinding((android.widget.LinearLayout) rootView, avatar, title, navBtn, positiveBtn);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
