/*
 * Wraps the item_double_list_left layout: a LinearLayout root holding an ll_root LinearLayout plus
 * the tv_line and tv_num TextViews, exposed as contentLayout, line and num. inflate builds the
 * tree, and bind resolves the three children in order, throwing on the first one absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDoubleListLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView num;

  private ItemDoubleListLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView line, @NonNull TextView num) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.line = line;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleListLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleListLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. An attachToParent of true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_double_list_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleListLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "llRoot";
      // findViewById also checks the root itself. The match for ll_root may therefore be any view
      // in the tree with that ID, the root included.
      LinearLayout contentLayout = rootView.findViewById(R.id.ll_root);
      if (contentLayout == null) {
        break missingId;
      }

      missingName = "tvLine";
      TextView line = rootView.findViewById(R.id.tv_line);
      if (line == null) {
        break missingId;
      }

      missingName = "tvNum";
      TextView num = rootView.findViewById(R.id.tv_num);
      // If ll_root and tv_line are found but tv_num is not, the message is "Missing required view
      // with ID: tvNum".
      if (num == null) {
        break missingId;
      }

      return new ItemDoubleListLeftBinding((LinearLayout) rootView, contentLayout, line, num);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
