/*
 * Inflates a layout rooted in a LinearLayout and binds one required inner LinearLayout. bind
 * throws a NullPointerException if ll_content is missing.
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

public final class LayoutLolHeroHanbokRuneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private LayoutLolHeroHanbokRuneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is returned detached.
   */
  @NonNull
  public static LayoutLolHeroHanbokRuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters during inflation; addView needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static LayoutLolHeroHanbokRuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lol_hero_hanbok_rune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLolHeroHanbokRuneBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String viewName;
    // If ll_content is absent, the break jumps to the throw, and the message ends in llContent.
    missingId: {
      viewName = "llContent";
      LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new LayoutLolHeroHanbokRuneBinding((LinearLayout) rootView, contentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
