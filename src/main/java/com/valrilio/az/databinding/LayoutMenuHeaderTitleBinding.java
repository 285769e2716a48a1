/*
 * Binds the layout_menu_header_title layout. Its root is a RelativeLayout, and it has five
 * children found by ID: a CenterTextView, a plain View, two ImageViews and a ConstraintLayout.
 * inflate produces the root and passes it to bind. bind checks the IDs in a fixed order and either
 * throws naming the first missing one or builds the holder, whose references stay fixed
 * afterwards.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.CenterTextView;

public final class LayoutMenuHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenterTextView themeTextView;

  /**
   * Declared as a plain View, so any view class under R.id.header_bg passes the lookup. Only View
   * methods are usable without a further cast.
   */
  @NonNull
  public final View headerBg;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView settingImage;

  /**
   * Bound from R.id.rl_header but typed ConstraintLayout. The lookup's implicit cast throws
   * ClassCastException in bind if another class carries that ID.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  private LayoutMenuHeaderTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CenterTextView themeTextView, @NonNull View headerBg, @NonNull ImageView backImage,
      @NonNull ImageView settingImage, @NonNull ConstraintLayout headerLayout) {
    this.rootView = rootView;
    this.themeTextView = themeTextView;
    this.headerBg = headerBg;
    this.backImage = backImage;
    this.settingImage = settingImage;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The one-argument overload always passes
   * null and false.
   */
  @NonNull
  public static LayoutMenuHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuHeaderTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    // Worked case: if iv_setting is absent, the first three lookups succeed. missingId is then
    // "ivSetting", and the message reads Missing required view with ID: ivSetting.
    missingId: {
      missingId = "ctvTheme";
      CenterTextView themeTextView = rootView.findViewById(R.id.ctv_theme);
      if (themeTextView == null) {
        break missingId;
      }

      missingId = "headerBg";
      View headerBg = rootView.findViewById(R.id.header_bg);
      if (headerBg == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView backImage = rootView.findViewById(R.id.iv_back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "ivSetting";
      ImageView settingImage = rootView.findViewById(R.id.iv_setting);
      if (settingImage == null) {
        break missingId;
      }

      missingId = "rlHeader";
      ConstraintLayout headerLayout = rootView.findViewById(R.id.rl_header);
      if (headerLayout == null) {
        break missingId;
      }

      // Runs only after all five children were found. The cast requires the layout's top element
      // to be a RelativeLayout.
      return new LayoutMenuHeaderTitleBinding((RelativeLayout) rootView, themeTextView, headerBg,
          backImage, settingImage, headerLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
