/*
 * Binds the heading and count text views of the item_selection_message layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and hand it to bind, which checks both
 * children and builds the binding; each field then keeps the same view for the binding's lifetime.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemSelectionMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemHeadText;

  @NonNull
  public final TextView msgNumText;

  private ItemSelectionMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemHeadText, @NonNull TextView msgNumText) {
    this.rootView = rootView;
    this.itemHeadText = itemHeadText;
    this.msgNumText = msgNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selection_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String idName;
    missingId: {
      id = R.id.tv_item_head;
      idName = "tvItemHead";
      TextView itemHeadText = rootView.findViewById(id);
      if (itemHeadText == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      idName = "tvMsgNum";
      TextView msgNumText = rootView.findViewById(id);
      if (msgNumText == null) {
        break missingId;
      }

      // Runs only if both lookups succeeded; when tv_item_head is absent, the break fires before
      // tv_msg_num is searched, so only the first missing id is reported.
      return new ItemSelectionMessageBinding((RelativeLayout) rootView, itemHeadText, msgNumText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
