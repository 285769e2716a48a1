/*
 * Binds layout_mine_header_title under a RelativeLayout root. It holds a background view, a header
 * ConstraintLayout, a feedback text and an included message-with-tip block. bind resolves each ID
 * in order. For the include it runs LayoutMessageWithTipBinding.bind on that subtree, so the
 * message icon and count are reached through the includeMessage field. Any absent view aborts with
 * a NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutMineHeaderTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View headerBackground;

    /**
     * A nested binding rather than a raw View; its getRoot returns the included RelativeLayout,
     * and its fields give the icon and count.
     */
    @NonNull
    public final LayoutMessageWithTipBinding includeMessage;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView feedback;

    private LayoutMineHeaderTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull View headerBackground, @NonNull LayoutMessageWithTipBinding includeMessage,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView feedback) {
        this.rootView = rootView;
        this.headerBackground = headerBackground;
        this.includeMessage = includeMessage;
        this.headerLayout = headerLayout;
        this.feedback = feedback;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMineHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMineHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_mine_header_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMineHeaderTitleBinding bind(@NonNull View rootView) {
        // Each required view's ID name is recorded before lookup so a missing one can be reported.
        String missingId;
        missingView: {
            missingId = "headerBg";
            // Kept as a plain View with no cast, so any view type at header_bg is accepted.
            View headerBackground = rootView.findViewById(R.id.header_bg);
            if (headerBackground == null) {
                break missingView;
            }

            missingId = "includeMessage";
            View includeMessage = rootView.findViewById(R.id.include_message);
            if (includeMessage == null) {
                break missingView;
            }
            // The nested bind casts the include view to RelativeLayout and checks iv_message and
            // tv_msg_num. If either is absent it throws its own exception naming ivMessage or
            // tvMsgNum, not includeMessage, and the rlHeader and tvFeedback lookups never run.
            LayoutMessageWithTipBinding binding_includeMessage = LayoutMessageWithTipBinding.bind(includeMessage);

            missingId = "rlHeader";
            // The cast requires a ConstraintLayout at rl_header; any other type raises
            // ClassCastException rather than the missing-view message.
            ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(R.id.rl_header);
            if (headerLayout == null) {
                break missingView;
            }

            missingId = "tvFeedback";
            TextView feedback = (TextView) rootView.findViewById(R.id.tv_feedback);
            if (feedback == null) {
                break missingView;
            }

            // Root cast to RelativeLayout; the nested binding is stored in place of the include
            // view found above.
            return new LayoutMineHeaderTitleBinding((RelativeLayout) rootView, headerBackground,
                    binding_includeMessage, headerLayout, feedback);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
