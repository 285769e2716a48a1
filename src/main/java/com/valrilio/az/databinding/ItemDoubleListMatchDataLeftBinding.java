/*
 * Gives typed access to the item_double_list_match_data_left layout: a LinearLayout root with an
 * ll_root LinearLayout and the tv_bottom_line and tv_num TextViews, exposed as contentLayout,
 * bottomLine and num. bind resolves them in that order and throws, naming the first one missing,
 * so a returned binding has no null field.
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

public final class ItemDoubleListMatchDataLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final TextView num;

  private ItemDoubleListMatchDataLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView bottomLine, @NonNull TextView num) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomLine = bottomLine;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleListMatchDataLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleListMatchDataLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is manual and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_double_list_match_data_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleListMatchDataLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "llRoot";
      LinearLayout contentLayout = rootView.findViewById(R.id.ll_root);
      if (contentLayout == null) {
        break missingId;
      }

      missingName = "tvBottomLine";
      // If ll_root is present but tv_bottom_line is not, the block exits with missingName
      // tvBottomLine, and tv_num is never searched.
      TextView bottomLine = rootView.findViewById(R.id.tv_bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      missingName = "tvNum";
      TextView num = rootView.findViewById(R.id.tv_num);
      if (num == null) {
        break missingId;
      }

      // bottomLine and num are both TextViews, so swapping them here would still compile. The
      // order must follow the constructor's parameters.
      return new ItemDoubleListMatchDataLeftBinding((LinearLayout) rootView, contentLayout,
          bottomLine, num);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
