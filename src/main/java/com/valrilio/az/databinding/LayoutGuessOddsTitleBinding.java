/*
 * Binds the layout_guess_odds_title layout, whose LinearLayout root holds two HtmlView children,
 * tvLeft and tvRight. Both inflate forms route the new root into bind, which finds both children
 * by ID and fails with a NullPointerException naming the first one absent.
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
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessOddsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlView tvLeft;

  @NonNull
  public final HtmlView tvRight;

  private LayoutGuessOddsTitleBinding(@NonNull LinearLayout rootView, @NonNull HtmlView tvLeft,
      @NonNull HtmlView tvRight) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessOddsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached and without layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessOddsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only to get layout params, and it is added separately
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_odds_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessOddsTitleBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    // tv_left is checked before tv_right, so a layout lacking both reports tvLeft.
    missingId: {
      missingId = "tvLeft";
      HtmlView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvRight";
      HtmlView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new LayoutGuessOddsTitleBinding((LinearLayout) rootView, tvLeft, tvRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
