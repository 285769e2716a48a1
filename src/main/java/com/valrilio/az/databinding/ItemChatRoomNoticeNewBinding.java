/*
 * Binds the item_chat_room_notice_new layout, a chat room system message row, to a CircleImageView
 * and a TextView. inflate builds the layout and delegates to bind. bind looks up iv_user_pic and
 * then tv_notice, throwing NullPointerException that names the first one absent. A constructed
 * binding therefore always holds both views.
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

/**
 * 聊天室的系统消息
 */
public final class ItemChatRoomNoticeNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView ivUserPic;

    @NonNull
    public final TextView tvNotice;

    private ItemChatRoomNoticeNewBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView ivUserPic, @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.ivUserPic = ivUserPic;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatRoomNoticeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatRoomNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is only borrowed to create matching LayoutParams. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_chat_room_notice_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatRoomNoticeNewBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookup order decides the error: if both views are missing, the message names ivUserPic.
        missingId: {
            id = R.id.iv_user_pic;
            CircleImageView ivUserPic = rootView.findViewById(id);
            if (ivUserPic == null) {
                missingId = "ivUserPic";
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                missingId = "tvNotice";
                break missingId;
            }

            // rootView must be a LinearLayout; the cast is applied only after both lookups
            // succeed.
            return new ItemChatRoomNoticeNewBinding((LinearLayout) rootView, ivUserPic, tvNotice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
