/*
 * Wraps the item_chat_room_enter_old layout, a LinearLayout root with a single text view,
 * tvNotice, which bind requires.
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

public final class ItemChatRoomEnterOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvNotice;

  /**
   * Private, so instances come only from bind, which has already checked that tvNotice exists.
   */
  private ItemChatRoomEnterOldBinding(@NonNull LinearLayout root, @NonNull TextView tvNotice) {
    this.root = root;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatRoomEnterOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomEnterOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it. The
    // inflater itself never attaches, so the view returned here is always the layout's own root.
    View root = inflater.inflate(R.layout.item_chat_room_enter_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomEnterOldBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvNotice";
      TextView tvNotice = rootView.findViewById(R.id.tv_notice);
      if (tvNotice == null) {
        break missingId;
      }

      return new ItemChatRoomEnterOldBinding((LinearLayout) rootView, tvNotice);
    }
    // The message names the field, tvNotice, rather than the resource name, tv_notice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
