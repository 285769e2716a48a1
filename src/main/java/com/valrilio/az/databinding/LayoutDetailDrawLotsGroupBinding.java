/*
 * Wraps a group layout holding a title TextView and a LinearVerticalLayout child found by the id
 * ll_value. inflate builds the tree and passes its root to bind. bind checks llValue before
 * tvTitle, so when both are missing the error names llValue. The binding is created only after
 * both views are found.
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
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutDetailDrawLotsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearVerticalLayout llValue;

  @NonNull
  public final TextView tvTitle;

  private LayoutDetailDrawLotsGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearVerticalLayout llValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llValue = llValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDrawLotsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container and no parent layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDrawLotsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag so that the same bind path runs in both cases. attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_draw_lots_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDrawLotsGroupBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_value;
      LinearVerticalLayout llValue = rootView.findViewById(id);
      if (llValue == null) {
        missingId = "llValue";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutDetailDrawLotsGroupBinding((LinearLayout) rootView, llValue, tvTitle);
    }
    // Reached only after a break; a missing tv_title, for example, gives "Missing required view
    // with ID: tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
