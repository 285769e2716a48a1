/*
 * Wraps the layout_guess_subscribe_match_widget layout, whose root is a ConstraintLayout, and
 * exposes eleven required child views as final fields. Either inflate overload inflates the layout
 * and passes the view to bind; bind can also be called directly on a view inflated elsewhere. bind
 * resolves the children by ID in a fixed order and builds the binding only when every one is
 * present. Otherwise it throws a NullPointerException naming the first missing view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessLiveIconView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessWinTagView;

public final class LayoutGuessSubscribeMatchWidgetBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a ConstraintLayout. It may or may not be the same object
     * as clRoot, depending on which view carries R.id.cl_root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final GuessWinTagView flWinTag;

    @NonNull
    public final GuessLiveIconView ivIcon;

    @NonNull
    public final ImageView ivLeftTeamIcon;

    @NonNull
    public final ImageView ivRightTeamIcon;

    @NonNull
    public final SpecialTextView tvDate;

    @NonNull
    public final TextView tvLeftTeamName;

    @NonNull
    public final TextView tvLiving;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRightTeamName;

    @NonNull
    public final SpecialTextView tvTime;

    /**
     * Only bind calls this, after every lookup succeeded. Several adjacent parameters share a
     * type, so the argument order in bind must match this order.
     */
    private LayoutGuessSubscribeMatchWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull GuessWinTagView flWinTag,
            @NonNull GuessLiveIconView ivIcon, @NonNull ImageView ivLeftTeamIcon,
            @NonNull ImageView ivRightTeamIcon, @NonNull SpecialTextView tvDate,
            @NonNull TextView tvLeftTeamName, @NonNull TextView tvLiving, @NonNull TextView tvName,
            @NonNull TextView tvRightTeamName, @NonNull SpecialTextView tvTime) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.flWinTag = flWinTag;
        this.ivIcon = ivIcon;
        this.ivLeftTeamIcon = ivLeftTeamIcon;
        this.ivRightTeamIcon = ivRightTeamIcon;
        this.tvDate = tvDate;
        this.tvLeftTeamName = tvLeftTeamName;
        this.tvLiving = tvLiving;
        this.tvName = tvName;
        this.tvRightTeamName = tvRightTeamName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuessSubscribeMatchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuessSubscribeMatchWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent just supplies LayoutParams. Attaching goes
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_guess_subscribe_match_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuessSubscribeMatchWidgetBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report which view is missing.
        String missingId;
        // Each null result breaks out to the throw with missingId still naming that view, so only
        // the first gap in this order is reported. With both tv_name and tv_time missing, the
        // message ends in tvName.
        missingId: {
            missingId = "clRoot";
            // findViewById checks the view it is called on as well as its descendants, so this
            // lookup succeeds if the root itself has this ID.
            ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
            if (clRoot == null) {
                break missingId;
            }

            missingId = "flWinTag";
            GuessWinTagView flWinTag = rootView.findViewById(R.id.fl_win_tag);
            if (flWinTag == null) {
                break missingId;
            }

            missingId = "ivIcon";
            // The assignment casts to GuessLiveIconView, so a view of another type under iv_icon
            // throws ClassCastException instead of the missing-view message.
            GuessLiveIconView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "ivLeftTeamIcon";
            ImageView ivLeftTeamIcon = rootView.findViewById(R.id.iv_left_team_icon);
            if (ivLeftTeamIcon == null) {
                break missingId;
            }

            missingId = "ivRightTeamIcon";
            ImageView ivRightTeamIcon = rootView.findViewById(R.id.iv_right_team_icon);
            if (ivRightTeamIcon == null) {
                break missingId;
            }

            missingId = "tvDate";
            SpecialTextView tvDate = rootView.findViewById(R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            missingId = "tvLeftTeamName";
            TextView tvLeftTeamName = rootView.findViewById(R.id.tv_left_team_name);
            if (tvLeftTeamName == null) {
                break missingId;
            }

            missingId = "tvLiving";
            TextView tvLiving = rootView.findViewById(R.id.tv_living);
            if (tvLiving == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvRightTeamName";
            TextView tvRightTeamName = rootView.findViewById(R.id.tv_right_team_name);
            if (tvRightTeamName == null) {
                break missingId;
            }

            missingId = "tvTime";
            SpecialTextView tvTime = rootView.findViewById(R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout.
            return new LayoutGuessSubscribeMatchWidgetBinding((ConstraintLayout) rootView, clRoot,
                    flWinTag, ivIcon, ivLeftTeamIcon, ivRightTeamIcon, tvDate, tvLeftTeamName,
                    tvLiving, tvName, tvRightTeamName, tvTime);
        }
        // Reached only through a break; for example, the message reads Missing required view with
        // ID: tvTime when only tv_time is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
