/*
 * Binds the item_menu layout: a RelativeLayout root holding an icon, an unread marker image, a
 * message count text and a title. Both inflate overloads build the tree, attach it if asked, then
 * pass it to bind. bind looks up each child by id and constructs the binding only once all four
 * are found. Fields are public and final, so callers read the views directly.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView unreadMsg;

  @NonNull
  public final TextView msgNum;

  @NonNull
  public final TextView title;

  private ItemMenuBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull ImageView unreadMsg, @NonNull TextView msgNum, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.unreadMsg = unreadMsg;
    this.msgNum = msgNum;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides LayoutParams. The addView below does the
    // attaching, so attachToParent true needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Any failed lookup breaks out of the labeled block straight to the throw, skipping the
    // constructor. For example, if iv_icon and iv_unread_msg are found but tv_msg_num is not, the
    // message ends in "tvMsgNum".
    missingId: {
      missingId = "ivIcon";
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "ivUnreadMsg";
      ImageView unreadMsg = rootView.findViewById(R.id.iv_unread_msg);
      if (unreadMsg == null) {
        break missingId;
      }

      missingId = "tvMsgNum";
      TextView msgNum = rootView.findViewById(R.id.tv_msg_num);
      if (msgNum == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException.
      return new ItemMenuBinding((RelativeLayout) rootView, icon, unreadMsg, msgNum, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
