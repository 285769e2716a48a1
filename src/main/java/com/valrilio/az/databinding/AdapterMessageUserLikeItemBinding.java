/*
 * Binds a user like list item with a header info cell and a sub-content cell inside a
 * ConstraintLayout root. The inflate overloads build the tree from the layout resource and pass it
 * to bind. bind looks up both cells by id in field order and returns a holder only when both are
 * present.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.space.cell.MessageHeaderInfoCell;
import com.valrilio.az.ui.contollers.space.cell.MessageSubContentCell;

public final class AdapterMessageUserLikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageHeaderInfoCell layoutHeaderInfo;

  @NonNull
  public final MessageSubContentCell layoutSubContent;

  private AdapterMessageUserLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageHeaderInfoCell layoutHeaderInfo,
      @NonNull MessageSubContentCell layoutSubContent) {
    this.rootView = rootView;
    this.layoutHeaderInfo = layoutHeaderInfo;
    this.layoutSubContent = layoutSubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageUserLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageUserLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Passing false returns the item root to bind, and
    // any requested attaching is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_message_user_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageUserLikeItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    // If both ids are absent, the error names layoutHeaderInfo, since it is checked first.
    missingId: {
      MessageHeaderInfoCell layoutHeaderInfo = rootView.findViewById(R.id.layout_header_info);
      if (layoutHeaderInfo == null) {
        missingId = "layoutHeaderInfo";
        break missingId;
      }

      MessageSubContentCell layoutSubContent = rootView.findViewById(R.id.layout_sub_content);
      if (layoutSubContent == null) {
        missingId = "layoutSubContent";
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new AdapterMessageUserLikeItemBinding((ConstraintLayout) rootView, layoutHeaderInfo,
          layoutSubContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
