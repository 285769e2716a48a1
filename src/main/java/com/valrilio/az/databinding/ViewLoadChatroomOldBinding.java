/*
 * Inflates or wraps the view_load_chatroom_old layout and holds typed references to its views.
 * Both inflate overloads lead into bind, which looks up the container and the notice subtree by
 * ID, wraps the notice in its own nested binding, and throws if either view is absent. The root
 * must be a FrameLayout because bind casts it to that type.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ViewLoadChatroomOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final ItemChatRoomEnterNoticeOldBinding notice;

  private ViewLoadChatroomOldBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout layoutContainer, @NonNull ItemChatRoomEnterNoticeOldBinding notice) {
    this.root = root;
    this.layoutContainer = layoutContainer;
    this.notice = notice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLoadChatroomOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadChatroomOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve layout params from it. Attaching
    // happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_load_chatroom_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadChatroomOldBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A missing view breaks out of this labeled block. That skips the return and reaches the
    // throw, which reports the name recorded last.
    missingId: {
      missingId = "layoutContainer";
      FrameLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      missingId = "layoutNotice";
      View layoutNotice = rootView.findViewById(R.id.layout_notice);
      if (layoutNotice == null) {
        break missingId;
      }
      ItemChatRoomEnterNoticeOldBinding binding_layoutNotice = ItemChatRoomEnterNoticeOldBinding.bind(layoutNotice);

      return new ViewLoadChatroomOldBinding((FrameLayout) rootView, layoutContainer,
          binding_layoutNotice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
