/*
 * Binds the item_chat_room_notice_old layout, whose root must be a LinearLayout, to its single
 * TextView, tvNotice. inflate builds the layout, adds it to parent only when asked, and then calls
 * bind.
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

public final class ItemChatRoomNoticeOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNotice;

    private ItemChatRoomNoticeOldBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatRoomNoticeOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatRoomNoticeOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_room_notice_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatRoomNoticeOldBinding bind(@NonNull View rootView) {
        // With only one view there is no labeled block. A missing tv_notice throws at once, with a
        // message ending in tvNotice.
        int id = R.id.tv_notice;
        TextView tvNotice = rootView.findViewById(id);
        if (tvNotice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvNotice"));
        }
        // The root cast runs after the lookup, so a non-LinearLayout root with a tv_notice child
        // throws ClassCastException rather than NullPointerException.
        return new ItemChatRoomNoticeOldBinding((LinearLayout) rootView, tvNotice);
    }
}
