/*
 * Abstract base for the profile page binding that holds final references to its views and to the
 * included tool bar binding, assigned once by the subclass constructor. Instances come from the
 * static inflate overloads, which all reach inflateInternal with activity_perfect_person_data, or
 * from bind on a view already inflated from that layout. The library picks the concrete subclass
 * from that layout id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_perfect_person_data, the profile page after registration:
 * head, gender rows, nickname, birthday, invite code and the next button.
 */
public abstract class PerfectViewBing extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edInviteCode;

  @NonNull
  public final EditText edNickname;

  /**
   * A nested binding for the included tool bar layout rather than a view; the subclass forwards
   * its lifecycle owner and pending work to it.
   */
  @NonNull
  public final ToolBarBinding include;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivWomen;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llWomen;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvRandom;

  /**
   * The views in this order; PerfectViewBingImpl passes its casts in the same order.
   */
  public PerfectViewBing(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, EditText edInviteCode, EditText edNickname, ToolBarBinding include,
      ImageView ivHead, ImageView ivMan, ImageView ivWomen, LinearLayout llMan,
      LinearLayout llWomen, TextView tvAge, TextView tvRandom) {
    // The local field count goes to the base, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.edInviteCode = edInviteCode;
    this.edNickname = edNickname;
    this.include = include;
    this.ivHead = ivHead;
    this.ivMan = ivMan;
    this.ivWomen = ivWomen;
    this.llMan = llMan;
    this.llWomen = llWomen;
    this.tvAge = tvAge;
    this.tvRandom = tvRandom;
  }

  @NonNull
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters; with true the new root
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates the layout and returns its binding as
    // this type.
    return ViewDataBinding.<PerfectViewBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_perfect_person_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null parent with attachToRoot false.
    return ViewDataBinding.<PerfectViewBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_perfect_person_data, null, false, component);
  }

  public static PerfectViewBing bind(@NonNull View view) {
    // view must be the root of an inflated activity_perfect_person_data layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerfectViewBing bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, and the result is
    // cast to this type.
    return (PerfectViewBing)bind(component, view, com.zy.pelsatec.R.layout.activity_perfect_person_data);
  }
}
