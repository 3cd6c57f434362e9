/*
 * Wraps the exposure settings layout in a typed holder. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id, binds the included
 * toolbar through ToolBarBinding, and stores everything in final fields. The constructor is
 * private, so callers must go through inflate or bind. If any required view is absent, bind throws
 * NullPointerException naming the first missing id rather than returning a partly filled binding.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.pelsatec.R;
import com.zy.pelsatec.widgets.MineItemView;

/**
 * View binding for R.layout.activity_exposure.
 */
public final class ActivityExposureBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch gratiaVideoSw;

  @NonNull
  public final MineItemView itemVideo;

  @NonNull
  public final ImageView matcherAidesIv;

  @NonNull
  public final Switch matcherVideoSw;

  @NonNull
  public final LinearLayout qualityVideo;

  @NonNull
  public final Switch qualityVideoSw;

  @NonNull
  public final Switch recommendVideoSw;

  /**
   * Nested binding for the included toolbar rather than a raw view, so the toolbar's own children
   * are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private ActivityExposureBinding(@NonNull LinearLayout rootView, @NonNull Switch gratiaVideoSw,
      @NonNull MineItemView itemVideo, @NonNull ImageView matcherAidesIv,
      @NonNull Switch matcherVideoSw, @NonNull LinearLayout qualityVideo,
      @NonNull Switch qualityVideoSw, @NonNull Switch recommendVideoSw,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.gratiaVideoSw = gratiaVideoSw;
    this.itemVideo = itemVideo;
    this.matcherAidesIv = matcherAidesIv;
    this.matcherVideoSw = matcherVideoSw;
    this.qualityVideo = qualityVideo;
    this.qualityVideoSw = qualityVideoSw;
    this.recommendVideoSw = recommendVideoSw;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Adding happens next, only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exposure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExposureBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and the block is left, id names
    // exactly the view that was missing. For example, if the first five views are found and
    // qualityVideoSw is null, the message names qualityVideoSw's id.
    int id = R.id.gratiaVideoSw;
    missingId: {
      // View.findViewById searches rootView itself as well as every view beneath it.
      Switch gratiaVideoSw = rootView.findViewById(id);
      if (gratiaVideoSw == null) {
        break missingId;
      }
      id = R.id.itemVideo;
      MineItemView itemVideo = rootView.findViewById(id);
      if (itemVideo == null) {
        break missingId;
      }
      id = R.id.matcherAidesIv;
      ImageView matcherAidesIv = rootView.findViewById(id);
      if (matcherAidesIv == null) {
        break missingId;
      }
      id = R.id.matcherVideoSw;
      Switch matcherVideoSw = rootView.findViewById(id);
      if (matcherVideoSw == null) {
        break missingId;
      }
      id = R.id.qualityVideo;
      LinearLayout qualityVideo = rootView.findViewById(id);
      if (qualityVideo == null) {
        break missingId;
      }
      id = R.id.qualityVideoSw;
      Switch qualityVideoSw = rootView.findViewById(id);
      if (qualityVideoSw == null) {
        break missingId;
      }
      id = R.id.recommendVideoSw;
      Switch recommendVideoSw = rootView.findViewById(id);
      if (recommendVideoSw == null) {
        break missingId;
      }
      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is bound only after its view has been found, so ToolBarBinding.bind never
      // receives null here.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);
      return new ActivityExposureBinding((LinearLayout) rootView, gratiaVideoSw, itemVideo,
          matcherAidesIv, matcherVideoSw, qualityVideo, qualityVideoSw, recommendVideoSw,
          binding_toolBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
