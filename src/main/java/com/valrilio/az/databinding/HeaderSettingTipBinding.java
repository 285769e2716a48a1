/*
 * Wraps the settings tip header so it can be inflated through the common ViewBinding interface.
 * The inflate overloads create R.layout.header_setting_tip and pass the root to bind. bind only
 * checks the root for null and casts it to LinearLayout; no child views are looked up.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.header_setting_tip, the settings tip above the video list; nothing in it
 * is read by id.
 */
public final class HeaderSettingTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderSettingTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned view the new root rather than
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.header_setting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSettingTipBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time. This check turns a null root into a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeaderSettingTipBinding((LinearLayout) rootView);
  }
}
