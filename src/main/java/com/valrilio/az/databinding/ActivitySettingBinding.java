/*
 * Binds the settings layout, whose required children include an included sub-layout with ID
 * font_view that is wrapped in its own PopFontMenuBinding rather than held as a plain view. bind
 * looks up the six IDs in order and builds the nested binding as soon as font_view is found. It
 * then checks the line, the back button, the fragment container and two text views, and throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a nested binding for the included layout, not a View, and the included layout's
   * own views are reached through it.
   */
  @NonNull
  public final PopFontMenuBinding fontView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageButton settingBackView;

  @NonNull
  public final FrameLayout settingFragmet;

  @NonNull
  public final TextView tvPushTip;

  @NonNull
  public final TextView tvTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull PopFontMenuBinding fontView, @NonNull View line,
      @NonNull ImageButton settingBackView, @NonNull FrameLayout settingFragmet,
      @NonNull TextView tvPushTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fontView = fontView;
    this.line = line;
    this.settingBackView = settingBackView;
    this.settingFragmet = settingFragmet;
    this.tvPushTip = tvPushTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the root itself; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Held as a plain View because it is only handed to PopFontMenuBinding.bind, and that nested
      // bind runs before the remaining lookups, ahead of the checks for line and the rest.
      View fontView = rootView.findViewById(R.id.font_view);
      if (fontView == null) {
        missingId = "fontView";
        break missingId;
      }
      PopFontMenuBinding binding_fontView = PopFontMenuBinding.bind(fontView);

      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        missingId = "line";
        break missingId;
      }

      ImageButton settingBackView = rootView.findViewById(R.id.setting_back_view);
      if (settingBackView == null) {
        missingId = "settingBackView";
        break missingId;
      }

      FrameLayout settingFragmet = rootView.findViewById(R.id.setting_fragmet);
      if (settingFragmet == null) {
        missingId = "settingFragmet";
        break missingId;
      }

      TextView tvPushTip = rootView.findViewById(R.id.tv_push_tip);
      if (tvPushTip == null) {
        missingId = "tvPushTip";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The constructor receives the nested binding rather than the font_view View, and the root
      // must be a LinearLayout for this cast to succeed.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_fontView, line,
          settingBackView, settingFragmet, tvPushTip, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
