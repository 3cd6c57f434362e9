/*
 * Holds typed references to the eight named views of the dialog_edit_info_picker layout under a
 * FrameLayout root. Inflation always goes through bind, which resolves the views by id in
 * declaration order. bind either returns a fully populated, immutable holder or throws
 * NullPointerException naming the first id not found, so no field is ever null. Several fields use
 * camelCase while their ids use snake_case, for example tabLayout from R.id.tab_layout and ivClose
 * from R.id.iv_close.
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
 * Binding for R.layout.dialog_edit_info_picker.
 */
public final class DialogEditInfoPickerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout layout;

  /**
   * A Material TabLayout; bind requires it to be present in the layout.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvStep;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.widget.LinearLayout clEnd;

  /**
   * Typed as a plain ImageView, so only ImageView members are reachable without a cast.
   */
  @NonNull
  public final android.widget.ImageView svgaPlayer;

  @NonNull
  public final android.widget.TextView gotoOtherEdit;

  private DialogEditInfoPickerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout layout, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.widget.TextView tvStep, @NonNull android.widget.ImageView ivClose, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull android.widget.LinearLayout clEnd, @NonNull android.widget.ImageView svgaPlayer, @NonNull android.widget.TextView gotoOtherEdit) {
    this.rootView = rootView;
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.tvStep = tvStep;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
    this.clEnd = clEnd;
    this.svgaPlayer = svgaPlayer;
    this.gotoOtherEdit = gotoOtherEdit;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditInfoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not resolved and the tree comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditInfoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own root is what bind receives. attachToParent
    // then adds it by hand, and a true value needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_edit_info_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditInfoPickerBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup stores its id and breaks out of the block to the throw. The first missing
    // id in field order decides the message: if tv_step and view_pager were both absent, it would
    // name tv_step.
    missingId: {
      android.widget.LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        missingId = R.id.layout;
        break missingId;
      }
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        missingId = R.id.tab_layout;
        break missingId;
      }
      android.widget.TextView tvStep = ViewBindings.findChildViewById(rootView, R.id.tv_step);
      if (tvStep == null) {
        missingId = R.id.tv_step;
        break missingId;
      }
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        missingId = R.id.iv_close;
        break missingId;
      }
      androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        missingId = R.id.view_pager;
        break missingId;
      }
      android.widget.LinearLayout clEnd = ViewBindings.findChildViewById(rootView, R.id.cl_end);
      if (clEnd == null) {
        missingId = R.id.cl_end;
        break missingId;
      }
      android.widget.ImageView svgaPlayer = ViewBindings.findChildViewById(rootView, R.id.svga_player);
      if (svgaPlayer == null) {
        missingId = R.id.svga_player;
        break missingId;
      }
      android.widget.TextView gotoOtherEdit = ViewBindings.findChildViewById(rootView, R.id.goto_other_edit);
      if (gotoOtherEdit == null) {
        missingId = R.id.goto_other_edit;
        break missingId;
      }
      // The cast throws ClassCastException if the supplied root is not a FrameLayout.
      return new DialogEditInfoPickerBinding((android.widget.FrameLayout) rootView, layout, tabLayout, tvStep, ivClose, viewPager, clEnd, svgaPlayer, gotoOtherEdit);
    }
    // Produces a package-qualified name such as com.zy.pelsatec:id/tab_layout for the error.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
