/*
 * Binds the item_discuss_child_header layout: a LinearLayout root with a header TextView and a
 * plain divider View. Callers get both typed, so they can set the header text and reach the
 * divider. bind looks both up and throws with the name of the first one missing.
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

public final class ItemDiscussChildHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final View divider;

  private ItemDiscussChildHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull View divider) {
    this.rootView = rootView;
    this.header = header;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussChildHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussChildHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. addView below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discuss_child_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussChildHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "tvHeader";
      TextView header = rootView.findViewById(R.id.tv_header);
      if (header == null) {
        break missingId;
      }

      missingName = "vDivider";
      // divider is typed as a plain View, so a view of any class under v_divider is accepted. If
      // tv_header was found but this lookup is null, the message ends in vDivider.
      View divider = rootView.findViewById(R.id.v_divider);
      if (divider == null) {
        break missingId;
      }

      return new ItemDiscussChildHeaderBinding((LinearLayout) rootView, header, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
