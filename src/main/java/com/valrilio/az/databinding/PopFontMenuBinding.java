/*
 * Binds the font size menu: inflate builds R.layout.pop_font_menu and bind looks up the FontView
 * by R.id.fontview. When it is found, the binding holds the LinearLayout root and the FontView.
 * When it is not, bind throws a NullPointerException naming fontview.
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
import com.valrilio.az.ui.views.FontView;

/**
 * Binding for R.layout.pop_font_menu: the font size menu around its FontView.
 */
public final class PopFontMenuBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the menu layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontView fontview;

  private PopFontMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FontView fontview) {
    this.rootView = rootView;
    this.fontview = fontview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFontMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFontMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the menu's root rather than the parent. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_font_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFontMenuBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    missingId: {
      missingView = "fontview";
      FontView fontview = rootView.findViewById(R.id.fontview);
      if (fontview == null) {
        break missingId;
      }

      return new PopFontMenuBinding((LinearLayout) rootView,
          fontview);
    }
    // Reached only if the FontView was absent; the message reads "Missing required view with ID:
    // fontview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
