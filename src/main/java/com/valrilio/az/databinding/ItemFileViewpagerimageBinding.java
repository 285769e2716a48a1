/*
 * Wraps the view pager image item layout, whose root is a RelativeLayout, with typed references to
 * a check mark, an image and a progress bar. bind resolves the three children once and the private
 * constructor stores them. Both inflate overloads pass their root to bind, so every instance holds
 * all three views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemFileViewpagerimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private ItemFileViewpagerimageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView checkedText, @NonNull ImageView image,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileViewpagerimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileViewpagerimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches the root when asked and
    // throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.item_file_viewpagerimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileViewpagerimageBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run check mark, image, progress bar; the first null one leaves its name in
    // missingId, for example "itemViewpagerImageProgressBar", and jumps past the return to the
    // throw.
    missingId: {
      missingId = "itemViewpagerImageCheckedTextView";
      CheckedTextView checkedText = rootView.findViewById(R.id.item_viewpagerImage_checkedTextView);
      if (checkedText == null) {
        break missingId;
      }

      missingId = "itemViewpagerImageImageView";
      ImageView image = rootView.findViewById(R.id.item_viewpagerImage_imageView);
      if (image == null) {
        break missingId;
      }

      missingId = "itemViewpagerImageProgressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.item_viewpagerImage_progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ItemFileViewpagerimageBinding((RelativeLayout) rootView, checkedText, image,
          progressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
