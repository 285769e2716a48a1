/*
 * Wraps the item_chat_room_enter_notice_old layout, a LinearLayout root with one required text
 * view, tvNotice.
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

public final class ItemChatRoomEnterNoticeOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvNotice;

  private ItemChatRoomEnterNoticeOldBinding(@NonNull LinearLayout root,
      @NonNull TextView tvNotice) {
    this.root = root;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatRoomEnterNoticeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomEnterNoticeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind searches and casts the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.item_chat_room_enter_notice_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomEnterNoticeOldBinding bind(@NonNull View rootView) {
    // With a single lookup, missingId can only be "tvNotice" when the exception is thrown. It is
    // declared outside the labeled block so that the throw after the block can read it.
    String missingId;
    missingId: {
      missingId = "tvNotice";
      TextView tvNotice = rootView.findViewById(R.id.tv_notice);
      if (tvNotice == null) {
        break missingId;
      }

      // getRoot returns this cast root. If the layout's root is not a LinearLayout, binding fails
      // with ClassCastException.
      return new ItemChatRoomEnterNoticeOldBinding((LinearLayout) rootView, tvNotice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
