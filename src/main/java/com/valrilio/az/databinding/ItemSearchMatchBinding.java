/*
 * Binds the item_search_match row: a ConstraintLayout root holding a logo ImageView, a plain
 * divider View and a title TextView. The inflate overloads inflate the layout, optionally attach
 * it to a non-null parent, and finish in bind. bind resolves the three children by ID in turn and
 * throws on the first one absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemSearchMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * This field is typed as a bare View, so any view type carrying the line ID is accepted here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  private ItemSearchMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImage, @NonNull View divider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "ivLogo";
      ImageView logoImage = rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        break missingId;
      }

      // The reported name is "line", taken from the ID rather than from the field name divider.
      missingId = "line";
      View divider = rootView.findViewById(R.id.line);
      if (divider == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ItemSearchMatchBinding((ConstraintLayout) rootView, logoImage, divider,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
