/*
 * Binds the activity_invate_code layout. inflate builds the view tree, then bind finds a Button,
 * an EditText and an included view by id and wraps the included view in its own ToolBarBinding
 * before constructing this object. A missing view ends in a NullPointerException naming its id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

public final class ActivityInvateCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final ToolBarBinding include;

  private ActivityInvateCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull EditText edCode, @NonNull ToolBarBinding include) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edCode = edCode;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root that bind needs. Calling with attachToParent
    // true and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_invate_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvateCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText edCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View and then passed to ToolBarBinding.bind, so the toolbar's own views
      // are reached through the include field rather than directly on this binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolBarBinding binding_include = ToolBarBinding.bind(include);

      return new ActivityInvateCodeBinding((ConstraintLayout) rootView, btnSure, edCode,
          binding_include);
    }
    // id is whichever of btn_sure, ed_code or include was tried last; for example, a layout
    // lacking ed_code reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
