/*
 * Binds the item_msg layout to three typed fields under a RelativeLayout root. inflate inflates
 * the layout, optionally adds it to a parent, and then passes the root to bind. bind looks up
 * three views in a fixed order and throws a NullPointerException naming the first missing one. A
 * binding is created only when all three views are found.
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
import com.valrilio.ui.views.htmlview.HtmlView;

public final class ItemMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMsgTime;

  @NonNull
  public final HtmlView itemMsgTitle;

  @NonNull
  public final TextView itemMsgType;

  private ItemMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemMsgTime,
      @NonNull HtmlView itemMsgTitle, @NonNull TextView itemMsgType) {
    this.rootView = rootView;
    this.itemMsgTime = itemMsgTime;
    this.itemMsgTitle = itemMsgTitle;
    this.itemMsgType = itemMsgType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so a non-null parent can supply LayoutParams. When attachToParent is
    // true, addView on the next lines requires a non-null parent.
    View root = inflater.inflate(R.layout.item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below. Only a full set of
    // three views reaches the return.
    missingId: {
      id = R.id.item_msg_time;
      TextView itemMsgTime = (TextView) rootView.findViewById(id);
      if (itemMsgTime == null) {
        missingId = "itemMsgTime";
        break missingId;
      }

      id = R.id.item_msg_title;
      // itemMsgTitle must be an HtmlView in the layout, or this cast throws a ClassCastException
      // instead of the missing-view exception.
      HtmlView itemMsgTitle = (HtmlView) rootView.findViewById(id);
      if (itemMsgTitle == null) {
        missingId = "itemMsgTitle";
        break missingId;
      }

      id = R.id.item_msg_type;
      TextView itemMsgType = (TextView) rootView.findViewById(id);
      if (itemMsgType == null) {
        missingId = "itemMsgType";
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even when all three children are
      // present.
      return new ItemMsgBinding((RelativeLayout) rootView, itemMsgTime, itemMsgTitle, itemMsgType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
