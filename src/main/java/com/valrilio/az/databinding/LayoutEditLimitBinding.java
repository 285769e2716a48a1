/*
 * Gives typed access to the EditText and TextView of the layout_edit_limit layout, whose root must
 * be a RelativeLayout. Inflation builds the tree, optionally adds it to a parent, and always ends
 * in bind, which resolves both children before constructing the holder.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutEditLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView tvNum;

  private LayoutEditLimitBinding(@NonNull RelativeLayout rootView, @NonNull EditText editContent,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The parent still shapes the root's layout
    // params, and addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.layout_edit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditLimitBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name for the error message.
    String missingId;
    // Only the first absent view is reported. With no edit_content the message ends in
    // editContent, even if tv_num is absent too, because tv_num is never searched.
    missingId: {
      missingId = "editContent";
      EditText editContent = rootView.findViewById(R.id.edit_content);
      if (editContent == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      return new LayoutEditLimitBinding((RelativeLayout) rootView, editContent, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
