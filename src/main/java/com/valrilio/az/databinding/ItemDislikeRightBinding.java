/*
 * Wraps the item_dislike_right layout and exposes each view typed: a LinearLayout root with an
 * iv_type ImageView and the tv_line and tv_title TextViews. bind looks the three up in order and
 * throws, naming the first one missing, so a returned binding holds no null child.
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

public final class ItemDislikeRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView type;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView title;

  private ItemDislikeRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView type,
      @NonNull TextView line, @NonNull TextView title) {
    this.rootView = rootView;
    this.type = type;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDislikeRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDislikeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dislike_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDislikeRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "ivType";
      ImageView type = rootView.findViewById(R.id.iv_type);
      if (type == null) {
        break missingId;
      }

      missingName = "tvLine";
      // If iv_type is found but tv_line is absent, missingName is tvLine and tv_title is not
      // searched.
      TextView line = rootView.findViewById(R.id.tv_line);
      if (line == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // line and title are both TextViews, so the compiler does not check their argument order.
      return new ItemDislikeRightBinding((LinearLayout) rootView, type, line, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
