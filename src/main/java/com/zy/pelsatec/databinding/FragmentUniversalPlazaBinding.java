/*
 * Gives typed access to the three views of the fragment_universal_plaza layout: a text field, a
 * button and a RecyclerView under a LinearLayout root. Inflation goes through the three-argument
 * inflate and always ends in bind, which looks each view up by ID under the root. The root is cast
 * to LinearLayout, so binding a view of another type throws ClassCastException.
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
 * Binding for R.layout.fragment_universal_plaza.
 */
public final class FragmentUniversalPlazaBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText familyNameEt;

  @NonNull
  public final android.widget.Button createBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView familyRv;

  private FragmentUniversalPlazaBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText familyNameEt, @NonNull android.widget.Button createBtn, @NonNull androidx.recyclerview.widget.RecyclerView familyRv) {
    this.rootView = rootView;
    this.familyNameEt = familyNameEt;
    this.createBtn = createBtn;
    this.familyRv = familyRv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversalPlazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attachment
    // happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_universal_plaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalPlazaBinding bind(@NonNull View rootView) {
    int missingId;
    // A labelled block lets each failed lookup record its ID and jump to one shared error path.
    // Reaching the return means all three views were found.
    missingId: {
      android.widget.EditText familyNameEt = ViewBindings.findChildViewById(rootView, R.id.familyNameEt);
      if (familyNameEt == null) {
        missingId = R.id.familyNameEt;
        break missingId;
      }
      android.widget.Button createBtn = ViewBindings.findChildViewById(rootView, R.id.createBtn);
      if (createBtn == null) {
        missingId = R.id.createBtn;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView familyRv = ViewBindings.findChildViewById(rootView, R.id.familyRv);
      if (familyRv == null) {
        missingId = R.id.familyRv;
        break missingId;
      }
      return new FragmentUniversalPlazaBinding((android.widget.LinearLayout) rootView, familyNameEt, createBtn, familyRv);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/createBtn for
    // the exception message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
