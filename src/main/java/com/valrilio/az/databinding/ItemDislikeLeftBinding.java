/*
 * Binds the item_dislike_left layout, a LinearLayout root with two ImageViews and three TextViews,
 * and exposes each as a final field. inflate builds the tree. bind resolves the five children in
 * order and throws, naming the first one absent, so every field of a returned binding is non-null.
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

public final class ItemDislikeLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView type;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemDislikeLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView type,
      @NonNull ImageView arrow, @NonNull TextView line, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.type = type;
    this.arrow = arrow;
    this.line = line;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDislikeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDislikeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is manual and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dislike_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDislikeLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "ivType";
      ImageView type = rootView.findViewById(R.id.iv_type);
      if (type == null) {
        break missingId;
      }

      missingName = "tvArrow";
      // The assignment casts findViewById's result, so a view of another class under this ID
      // throws ClassCastException instead of breaking out.
      ImageView arrow = rootView.findViewById(R.id.tv_arrow);
      if (arrow == null) {
        break missingId;
      }

      missingName = "tvLine";
      TextView line = rootView.findViewById(R.id.tv_line);
      if (line == null) {
        break missingId;
      }

      // Suppose iv_type, tv_arrow and tv_line are found but tv_sub_title is absent. The exception
      // then reads "Missing required view with ID: tvSubTitle", and tv_title is never looked up.
      missingName = "tvSubTitle";
      TextView subTitle = rootView.findViewById(R.id.tv_sub_title);
      if (subTitle == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor order: type, arrow, line, subTitle, title. Several
      // share a type, so a swap would still compile.
      return new ItemDislikeLeftBinding((LinearLayout) rootView, type, arrow, line, subTitle, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
