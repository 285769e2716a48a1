/*
 * Binds a user attention list item whose only referenced child is a header info cell inside a
 * ConstraintLayout root. The inflate overloads build the tree from the layout resource and pass it
 * to bind. bind finds the cell by id and returns the holder, or throws naming the missing field.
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

public final class AdapterMessageUserAttentionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageHeaderInfoCell layoutHeaderInfo;

  private AdapterMessageUserAttentionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageHeaderInfoCell layoutHeaderInfo) {
    this.rootView = rootView;
    this.layoutHeaderInfo = layoutHeaderInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageUserAttentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageUserAttentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the item parent-derived layout params
    // while returning the item view itself for bind.
    View root = inflater.inflate(R.layout.adapter_message_user_attention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageUserAttentionItemBinding bind(@NonNull View rootView) {
    // Assigned only on the failure path, just before breaking out of the labeled block; the
    // success path returns from inside the block.
    String missingId;
    missingId: {
      MessageHeaderInfoCell layoutHeaderInfo = rootView.findViewById(R.id.layout_header_info);
      if (layoutHeaderInfo == null) {
        missingId = "layoutHeaderInfo";
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new AdapterMessageUserAttentionItemBinding((ConstraintLayout) rootView,
          layoutHeaderInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
