/*
 * Binds the empty-state layout under a NestedScrollView root. The layout holds an image, a message
 * TextView, a retry Button, two LinearLayout groups, an appended TextView and an HtmlView. Both
 * inflate overloads produce the tree and pass it to bind, which finds the eight views by ID in a
 * fixed order and throws a NullPointerException naming the first one absent. The binding is built
 * only after all eight are found, so every public field of an instance is non-null.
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
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LoadEmptyBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout llNormalParent;

  @NonNull
  public final LinearLayout llOtherParent;

  @NonNull
  public final ImageView loadEmptyImageView;

  @NonNull
  public final Button loadEmptyRetryButton;

  @NonNull
  public final TextView loadEmptyTextView;

  @NonNull
  public final TextView tvAppend;

  @NonNull
  public final HtmlView tvHtmlAppend;

  /**
   * Private; bind is its only caller.
   */
  private LoadEmptyBinding(@NonNull NestedScrollView root, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout llNormalParent, @NonNull LinearLayout llOtherParent,
      @NonNull ImageView loadEmptyImageView, @NonNull Button loadEmptyRetryButton,
      @NonNull TextView loadEmptyTextView, @NonNull TextView tvAppend,
      @NonNull HtmlView tvHtmlAppend) {
    this.root = root;
    this.layoutEmpty = layoutEmpty;
    this.llNormalParent = llNormalParent;
    this.llOtherParent = llOtherParent;
    this.loadEmptyImageView = loadEmptyImageView;
    this.loadEmptyRetryButton = loadEmptyRetryButton;
    this.loadEmptyTextView = loadEmptyTextView;
    this.tvAppend = tvAppend;
    this.tvHtmlAppend = tvHtmlAppend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Returns a detached tree with no layout params from a parent; the root is not shown until it is
   * added to a container.
   */
  @NonNull
  public static LoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.load_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadEmptyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        missingId = "layoutEmpty";
        break missingId;
      }

      id = R.id.ll_normal_parent;
      LinearLayout llNormalParent = rootView.findViewById(id);
      if (llNormalParent == null) {
        missingId = "llNormalParent";
        break missingId;
      }

      id = R.id.ll_other_parent;
      LinearLayout llOtherParent = rootView.findViewById(id);
      if (llOtherParent == null) {
        missingId = "llOtherParent";
        break missingId;
      }

      id = R.id.load_empty_imageView;
      ImageView loadEmptyImageView = rootView.findViewById(id);
      if (loadEmptyImageView == null) {
        missingId = "loadEmptyImageView";
        break missingId;
      }

      id = R.id.load_empty_retry_button;
      Button loadEmptyRetryButton = rootView.findViewById(id);
      if (loadEmptyRetryButton == null) {
        missingId = "loadEmptyRetryButton";
        break missingId;
      }

      id = R.id.load_empty_textView;
      TextView loadEmptyTextView = rootView.findViewById(id);
      if (loadEmptyTextView == null) {
        missingId = "loadEmptyTextView";
        break missingId;
      }

      id = R.id.tv_append;
      TextView tvAppend = rootView.findViewById(id);
      if (tvAppend == null) {
        missingId = "tvAppend";
        break missingId;
      }

      id = R.id.tv_html_append;
      // Found as an HtmlView, so a view with this ID of another type fails with ClassCastException
      // at this assignment rather than with the missing-view error.
      HtmlView tvHtmlAppend = rootView.findViewById(id);
      if (tvHtmlAppend == null) {
        missingId = "tvHtmlAppend";
        break missingId;
      }

      // For example, if R.id.tv_append is missing, the six earlier lookups succeed and the
      // exception names tvAppend before tvHtmlAppend is ever searched.
      return new LoadEmptyBinding((NestedScrollView) rootView, layoutEmpty, llNormalParent,
          llOtherParent, loadEmptyImageView, loadEmptyRetryButton, loadEmptyTextView, tvAppend,
          tvHtmlAppend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
