/*
 * Binds the item_chat_room_enter_new layout, a LinearLayout holding a CircleImageView, ivUserPic,
 * and a text view, tvNotice. inflate builds the tree and passes it to bind. bind looks up the
 * image first, then the text, and throws naming whichever is absent first.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemChatRoomEnterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView ivUserPic;

  @NonNull
  public final TextView tvNotice;

  private ItemChatRoomEnterNewBinding(@NonNull LinearLayout root,
      @NonNull CircleImageView ivUserPic, @NonNull TextView tvNotice) {
    this.root = root;
    this.ivUserPic = ivUserPic;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatRoomEnterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomEnterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the layout's own
    // LinearLayout root.
    View root = inflater.inflate(R.layout.item_chat_room_enter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomEnterNewBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ivUserPic";
      // The result is assigned to CircleImageView, so a view of another class at iv_user_pic
      // throws ClassCastException here rather than taking the missing-view path.
      CircleImageView ivUserPic = rootView.findViewById(R.id.iv_user_pic);
      if (ivUserPic == null) {
        break missingId;
      }

      missingId = "tvNotice";
      TextView tvNotice = rootView.findViewById(R.id.tv_notice);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ItemChatRoomEnterNewBinding((LinearLayout) rootView, ivUserPic, tvNotice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
