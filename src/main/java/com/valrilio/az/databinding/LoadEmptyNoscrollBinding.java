/*
 * Gives typed access to the four views of the load_empty_noscroll layout, whose top view is a
 * LinearLayout. Both inflate overloads end in bind, which looks each view up by ID and builds the
 * instance through the private constructor. A binding therefore exists only once every view has
 * been found. Callers then read the public fields and use getRoot to place or show the layout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LoadEmptyNoscrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ImageView loadEmptyImageView;

  @NonNull
  public final Button loadEmptyRetryButton;

  @NonNull
  public final TextView loadEmptyTextView;

  private LoadEmptyNoscrollBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull ImageView loadEmptyImageView,
      @NonNull Button loadEmptyRetryButton, @NonNull TextView loadEmptyTextView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.loadEmptyImageView = loadEmptyImageView;
    this.loadEmptyRetryButton = loadEmptyRetryButton;
    this.loadEmptyTextView = loadEmptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadEmptyNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated view gets no layout params from a parent and is
    // attached nowhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadEmptyNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the branch below. If attachToParent is true while parent is null, parent.addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.load_empty_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadEmptyNoscrollBinding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      LinearLayout layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        id = "layoutEmpty";
        break missingId;
      }
      ImageView loadEmptyImageView = rootView.findViewById(R.id.load_empty_imageView);
      if (loadEmptyImageView == null) {
        id = "loadEmptyImageView";
        break missingId;
      }
      Button loadEmptyRetryButton = rootView.findViewById(R.id.load_empty_retry_button);
      if (loadEmptyRetryButton == null) {
        id = "loadEmptyRetryButton";
        break missingId;
      }
      TextView loadEmptyTextView = rootView.findViewById(R.id.load_empty_textView);
      if (loadEmptyTextView == null) {
        id = "loadEmptyTextView";
        break missingId;
      }
      // The cast comes after all lookups, so a root that is not a LinearLayout passes every ID
      // check and then fails with ClassCastException.
      return new LoadEmptyNoscrollBinding((LinearLayout) rootView, layoutEmpty, loadEmptyImageView,
          loadEmptyRetryButton, loadEmptyTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
