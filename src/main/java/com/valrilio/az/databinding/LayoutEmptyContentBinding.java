/*
 * Gives typed access to the image and text views of the layout_empty_content layout under a
 * LinearLayout root. Both inflate overloads funnel into bind, which resolves load_empty_imageView
 * and then load_empty_textView, and builds the holder only when both exist.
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

public final class LayoutEmptyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadEmptyImageView;

  @NonNull
  public final TextView loadEmptyTextView;

  private LayoutEmptyContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadEmptyImageView, @NonNull TextView loadEmptyTextView) {
    this.rootView = rootView;
    this.loadEmptyImageView = loadEmptyImageView;
    this.loadEmptyTextView = loadEmptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is the view bind
    // must search, rather than the parent.
    View root = inflater.inflate(R.layout.layout_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyContentBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name for the error message.
    String missingId;
    // The exception names the first absent view in this order. If both views are absent it reports
    // loadEmptyImageView, because the second lookup never runs.
    missingId: {
      missingId = "loadEmptyImageView";
      ImageView loadEmptyImageView = rootView.findViewById(R.id.load_empty_imageView);
      if (loadEmptyImageView == null) {
        break missingId;
      }

      missingId = "loadEmptyTextView";
      TextView loadEmptyTextView = rootView.findViewById(R.id.load_empty_textView);
      if (loadEmptyTextView == null) {
        break missingId;
      }

      // Each field is assigned once here and stays bound to this one view tree.
      return new LayoutEmptyContentBinding((LinearLayout) rootView, loadEmptyImageView,
          loadEmptyTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
