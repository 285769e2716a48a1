/*
 * Binds the load_fail layout, rooted in a NestedScrollView, to six typed fields: two nested
 * LinearLayouts, a hint TextView, a tips TextView, an ImageView and a retry Button. Inflation goes
 * through the three-argument inflate into bind, which resolves every view before calling the
 * private constructor. The fields are final and set once there, so a caller holding an instance
 * can read them without null checks.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LoadFailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final LinearLayout layoutFailContent;

  @NonNull
  public final TextView loadFailHintTextView;

  @NonNull
  public final ImageView loadFailImageView;

  @NonNull
  public final Button loadFailRetryButton;

  @NonNull
  public final TextView loadFailTipsTextView;

  private LoadFailBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layoutFail,
      @NonNull LinearLayout layoutFailContent, @NonNull TextView loadFailHintTextView,
      @NonNull ImageView loadFailImageView, @NonNull Button loadFailRetryButton,
      @NonNull TextView loadFailTipsTextView) {
    this.rootView = rootView;
    this.layoutFail = layoutFail;
    this.layoutFailContent = layoutFailContent;
    this.loadFailHintTextView = loadFailHintTextView;
    this.loadFailImageView = loadFailImageView;
    this.loadFailRetryButton = loadFailRetryButton;
    this.loadFailTipsTextView = loadFailTipsTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and carries no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives one path for both cases;
    // with attachToParent true the root is appended as the parent's last child.
    View root = inflater.inflate(R.layout.load_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFailBinding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. Example: if layout_fail is found
      // but layout_fail_content is not, the exception reads "Missing required view with ID:
      // layoutFailContent", and the four later views are never searched.
      LinearLayout layoutFail = rootView.findViewById(R.id.layout_fail);
      if (layoutFail == null) {
        id = "layoutFail";
        break missingId;
      }
      LinearLayout layoutFailContent = rootView.findViewById(R.id.layout_fail_content);
      if (layoutFailContent == null) {
        id = "layoutFailContent";
        break missingId;
      }
      TextView loadFailHintTextView = rootView.findViewById(R.id.load_fail_hint_textView);
      if (loadFailHintTextView == null) {
        id = "loadFailHintTextView";
        break missingId;
      }
      ImageView loadFailImageView = rootView.findViewById(R.id.load_fail_imageView);
      if (loadFailImageView == null) {
        id = "loadFailImageView";
        break missingId;
      }
      Button loadFailRetryButton = rootView.findViewById(R.id.load_fail_retry_button);
      if (loadFailRetryButton == null) {
        id = "loadFailRetryButton";
        break missingId;
      }
      TextView loadFailTipsTextView = rootView.findViewById(R.id.load_fail_tips_textView);
      if (loadFailTipsTextView == null) {
        id = "loadFailTipsTextView";
        break missingId;
      }
      return new LoadFailBinding((NestedScrollView) rootView, layoutFail, layoutFailContent,
          loadFailHintTextView, loadFailImageView, loadFailRetryButton, loadFailTipsTextView);
    }
    // The message carries the field name, not the resource entry name, so a missing
    // load_fail_tips_textView is reported as loadFailTipsTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
