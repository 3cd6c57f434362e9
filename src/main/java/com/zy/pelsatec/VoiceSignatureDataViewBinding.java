/*
 * Creates the voice signature binding either by inflating activity_voice_signature or by wrapping
 * a view already inflated from it. The two non-deprecated forms supply DataBindingUtil's default
 * component and call the deprecated forms, which hand the layout id to ViewDataBinding's
 * inflateInternal or bind.
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_voice_signature.
 */
public abstract class VoiceSignatureDataViewBinding extends ViewDataBinding {
  public VoiceSignatureDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this inflates with attachToRoot false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; inflateInternal inflates the layout and returns the
    // binding created for it.
    return ViewDataBinding.<VoiceSignatureDataViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_voice_signature, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VoiceSignatureDataViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_voice_signature, null, false, component);
  }

  public static VoiceSignatureDataViewBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument form lets a caller pass its own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceSignatureDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoiceSignatureDataViewBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_voice_signature);
  }
}
