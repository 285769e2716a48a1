/*
 * Binds a small layout holding a down icon and a value text, whose root must be a LinearLayout.
 * The inflate overloads build the layout detached, optionally add it to a parent, then pass it to
 * bind. bind finds both views by ID or throws, naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutDetailOddsPreMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downIconImage;

  @NonNull
  public final TextView valueText;

  private LayoutDetailOddsPreMatchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downIconImage, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.downIconImage = downIconImage;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailOddsPreMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root that need a parent to resolve are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailOddsPreMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the new root itself. The parent, if given, only
    // supplies layout params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.layout_detail_odds_pre_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailOddsPreMatchBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found, used in the exception message.
    String missingId;
    missingId: {
      missingId = "ivDownIcon";
      ImageView downIconImage = rootView.findViewById(R.id.iv_down_icon);
      if (downIconImage == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView valueText = rootView.findViewById(R.id.tv_value);
      if (valueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutDetailOddsPreMatchBinding((LinearLayout) rootView, downIconImage, valueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
