/*
 * Binds the two views of layout_message_with_tip, an ImageView icon and a TextView count, under a
 * RelativeLayout root. inflate builds the tree and hands its root to bind. bind looks up each ID
 * in a fixed order and either returns a binding holding both views or throws, naming the first ID
 * it did not find. LayoutMineHeaderTitleBinding calls this bind on its included message view.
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

public final class LayoutMessageWithTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView messageCount;

    private LayoutMessageWithTipBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView messageIcon, @NonNull TextView messageCount) {
        this.rootView = rootView;
        this.messageIcon = messageIcon;
        this.messageCount = messageCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMessageWithTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMessageWithTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent
        // while returning the layout root itself; addView below does any attaching.
        View root = inflater.inflate(R.layout.layout_message_with_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMessageWithTipBinding bind(@NonNull View rootView) {
        // Each required view's ID name is recorded before lookup so a missing one can be reported.
        String missingId;
        // A break from this labeled block skips the return and falls to the throw, with missingId
        // still naming the lookup that failed.
        missingView: {
            missingId = "ivMessage";
            ImageView messageIcon = (ImageView) rootView.findViewById(R.id.iv_message);
            if (messageIcon == null) {
                break missingView;
            }

            missingId = "tvMsgNum";
            TextView messageCount = (TextView) rootView.findViewById(R.id.tv_msg_num);
            if (messageCount == null) {
                break missingView;
            }

            // The root is cast to RelativeLayout, so a root of another type raises
            // ClassCastException rather than the missing-view message.
            return new LayoutMessageWithTipBinding((RelativeLayout) rootView, messageIcon,
                    messageCount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
