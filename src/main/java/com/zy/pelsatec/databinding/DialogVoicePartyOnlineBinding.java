/*
 * Binds the LinearLayout root of dialog_voice_party_online and the one included pager layout
 * inside it. Inflation always ends in bind, which finds the include's root by id. It then wraps
 * that root in the included layout's own binding, so the pager's views are reached through
 * commonPager.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zentetec.trtc.talk.room.databinding.LayoutVoiceCommonPagerBinding;
import com.zy.pelsatec.R;

/** View binding for layout dialog_voice_party_online (the room's online-user sheet). */
public final class DialogVoicePartyOnlineBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final LayoutVoiceCommonPagerBinding commonPager;

  private DialogVoicePartyOnlineBinding(@NonNull android.widget.LinearLayout rootView, @NonNull LayoutVoiceCommonPagerBinding commonPager) {
    this.rootView = rootView;
    this.commonPager = commonPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoicePartyOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoicePartyOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent layout params still apply; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_party_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoicePartyOnlineBinding bind(@NonNull View rootView) {
    // Found as a plain View because LayoutVoiceCommonPagerBinding binds it below.
    View commonPager = ViewBindings.findChildViewById(rootView, R.id.commonPager);
    if (commonPager == null) {
      String missingIdName = rootView.getResources().getResourceName(R.id.commonPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new DialogVoicePartyOnlineBinding((android.widget.LinearLayout) rootView, LayoutVoiceCommonPagerBinding.bind(commonPager));
  }
}
