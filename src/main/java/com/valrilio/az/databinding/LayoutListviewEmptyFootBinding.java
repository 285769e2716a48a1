/*
 * Binds layout_listview_empty_foot, a RelativeLayout root with two LinearLayout containers, an
 * ImageView, a Button and two TextViews, into one object of non-null references. Both inflate
 * overloads end in bind, which finds the six children in a fixed order and throws naming the first
 * missing one. Its footText uses the same listview_foot_textView ID as LayoutListviewFootBinding,
 * so both bindings reach a view declared under that one ID in two layouts.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutListviewEmptyFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from listview_foot_layout; a missing view is reported as listviewFootLayout.
   */
  @NonNull
  public final LinearLayout footLayout;

  @NonNull
  public final TextView footText;

  @NonNull
  public final LinearLayout loadEmptyLayout;

  @NonNull
  public final ImageView loadEmptyImage;

  /**
   * Only the Button reference is held here; nothing in this binding attaches a click listener to
   * it.
   */
  @NonNull
  public final Button loadEmptyRetryButton;

  @NonNull
  public final TextView loadEmptyText;

  private LayoutListviewEmptyFootBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footLayout, @NonNull TextView footText,
      @NonNull LinearLayout loadEmptyLayout, @NonNull ImageView loadEmptyImage,
      @NonNull Button loadEmptyRetryButton, @NonNull TextView loadEmptyText) {
    this.rootView = rootView;
    this.footLayout = footLayout;
    this.footText = footText;
    this.loadEmptyLayout = loadEmptyLayout;
    this.loadEmptyImage = loadEmptyImage;
    this.loadEmptyRetryButton = loadEmptyRetryButton;
    this.loadEmptyText = loadEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewEmptyFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewEmptyFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root when attachToParent
    // is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_listview_empty_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewEmptyFootBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // Lookup order is foot layout, foot text, empty layout, image, button, text. With the image
    // and the button both missing, the message names loadEmptyImageView, because the break happens
    // before the button is looked up.
    missingId: {
      missingId = "listviewFootLayout";
      LinearLayout footLayout = rootView.findViewById(R.id.listview_foot_layout);
      if (footLayout == null) {
        break missingId;
      }

      missingId = "listviewFootTextView";
      TextView footText = rootView.findViewById(R.id.listview_foot_textView);
      if (footText == null) {
        break missingId;
      }

      missingId = "listviewLoadEmptyFootLayout";
      LinearLayout loadEmptyLayout = rootView.findViewById(R.id.listview_load_empty_foot_layout);
      if (loadEmptyLayout == null) {
        break missingId;
      }

      missingId = "loadEmptyImageView";
      ImageView loadEmptyImage = rootView.findViewById(R.id.load_empty_imageView);
      if (loadEmptyImage == null) {
        break missingId;
      }

      missingId = "loadEmptyRetryButton";
      Button loadEmptyRetryButton = rootView.findViewById(R.id.load_empty_retry_button);
      if (loadEmptyRetryButton == null) {
        break missingId;
      }

      missingId = "loadEmptyTextView";
      TextView loadEmptyText = rootView.findViewById(R.id.load_empty_textView);
      if (loadEmptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutListviewEmptyFootBinding((RelativeLayout) rootView, footLayout, footText,
          loadEmptyLayout, loadEmptyImage, loadEmptyRetryButton, loadEmptyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
