/*
 * Binds the font size settings layout, exposing a LineFontView, a divider view, a back button, a
 * FrameLayout container and a title TextView under a LinearLayout root. bind finds the five IDs in
 * order and either builds the holder or throws a NullPointerException naming the first absent
 * field. Both inflate overloads end in bind.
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
import com.valrilio.az.ui.views.LineFontView;

public final class ActivitySettingFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The settings layout above also uses the ID font_view, but here that ID is looked up as a
   * LineFontView, not as an included layout with its own binding.
   */
  @NonNull
  public final LineFontView fontView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageButton settingBackView;

  @NonNull
  public final FrameLayout settingFragmet;

  @NonNull
  public final TextView tvTitle;

  private ActivitySettingFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull LineFontView fontView, @NonNull View line, @NonNull ImageButton settingBackView,
      @NonNull FrameLayout settingFragmet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fontView = fontView;
    this.line = line;
    this.settingBackView = settingBackView;
    this.settingFragmet = settingFragmet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root; the parent, if any, only supplies layout
    // parameters, and the root is attached to it below.
    View root = inflater.inflate(R.layout.activity_setting_font_size, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFontSizeBinding bind(@NonNull View rootView) {
    String missingId;
    // The first miss wins: if setting_fragmet is missing, the message names settingFragmet and
    // tv_title is never searched.
    missingId: {
      LineFontView fontView = rootView.findViewById(R.id.font_view);
      if (fontView == null) {
        missingId = "fontView";
        break missingId;
      }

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

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Casting the root requires the layout to start with a LinearLayout.
      return new ActivitySettingFontSizeBinding((LinearLayout) rootView, fontView, line,
          settingBackView, settingFragmet, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
