/*
 * Wraps the item_betting_detail_list layout and keeps typed references to eleven of its views,
 * among them a nested ConstraintLayout, two ImageViews, a RecyclerView and a SpecialTextView. Both
 * inflate overloads create the tree and pass its root to bind, and bind also accepts a tree
 * inflated elsewhere. bind checks each child in a fixed order and builds the binding only when all
 * eleven exist; otherwise it throws a NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

/**
 * Holding the views in final fields means each lookup runs once, in bind, not on every access.
 */
public final class ItemBettingDetailListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTeam;

    @NonNull
    public final ImageView ivAvatarHome;

    @NonNull
    public final ImageView ivAvatarVisit;

    /**
     * Only the RecyclerView reference is held; nothing in this class sets its adapter or layout
     * manager, so the caller must.
     */
    @NonNull
    public final RecyclerView rvBettingDetail;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLeague;

    @NonNull
    public final TextView tvNameHome;

    @NonNull
    public final TextView tvNameVisit;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SpecialTextView tvVs;

    private ItemBettingDetailListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTeam, @NonNull ImageView ivAvatarHome,
            @NonNull ImageView ivAvatarVisit, @NonNull RecyclerView rvBettingDetail,
            @NonNull TextView tvDate, @NonNull TextView tvLeague, @NonNull TextView tvNameHome,
            @NonNull TextView tvNameVisit, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull SpecialTextView tvVs) {
        this.rootView = rootView;
        this.clTeam = clTeam;
        this.ivAvatarHome = ivAvatarHome;
        this.ivAvatarVisit = ivAvatarVisit;
        this.rvBettingDetail = rvBettingDetail;
        this.tvDate = tvDate;
        this.tvLeague = tvLeague;
        this.tvNameHome = tvNameHome;
        this.tvNameVisit = tvNameVisit;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvVs = tvVs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBettingDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBettingDetailListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root instead of parent, which bind requires; the
        // parent is used only to build layout params for that root.
        View root = inflater.inflate(R.layout.item_betting_detail_list, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBettingDetailListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // Breaking out of this label skips the return at its end, so control reaches the throw
        // with missingId already set.
        missingId:
        {
            id = R.id.cl_team;
            // clTeam is a ConstraintLayout nested under the root ConstraintLayout; it is looked up
            // first, so its absence is reported before any other.
            ConstraintLayout clTeam = rootView.findViewById(id);
            if (clTeam == null) {
                missingId = "clTeam";
                break missingId;
            }

            id = R.id.iv_avatar_home;
            ImageView ivAvatarHome = rootView.findViewById(id);
            if (ivAvatarHome == null) {
                missingId = "ivAvatarHome";
                break missingId;
            }

            id = R.id.iv_avatar_visit;
            ImageView ivAvatarVisit = rootView.findViewById(id);
            if (ivAvatarVisit == null) {
                missingId = "ivAvatarVisit";
                break missingId;
            }

            id = R.id.rv_betting_detail;
            RecyclerView rvBettingDetail = rootView.findViewById(id);
            if (rvBettingDetail == null) {
                missingId = "rvBettingDetail";
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                missingId = "tvDate";
                break missingId;
            }

            id = R.id.tv_league;
            TextView tvLeague = rootView.findViewById(id);
            if (tvLeague == null) {
                missingId = "tvLeague";
                break missingId;
            }

            id = R.id.tv_name_home;
            TextView tvNameHome = rootView.findViewById(id);
            if (tvNameHome == null) {
                missingId = "tvNameHome";
                break missingId;
            }

            id = R.id.tv_name_visit;
            TextView tvNameVisit = rootView.findViewById(id);
            if (tvNameVisit == null) {
                missingId = "tvNameVisit";
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                missingId = "tvTime";
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            id = R.id.tv_vs;
            // The found view is assigned as SpecialTextView; a view of another class under
            // R.id.tv_vs throws ClassCastException here.
            SpecialTextView tvVs = rootView.findViewById(id);
            if (tvVs == null) {
                missingId = "tvVs";
                break missingId;
            }

            // The root itself must be a ConstraintLayout for this cast.
            return new ItemBettingDetailListBinding((ConstraintLayout) rootView, clTeam,
                    ivAvatarHome, ivAvatarVisit, rvBettingDetail, tvDate, tvLeague, tvNameHome,
                    tvNameVisit, tvTime, tvTitle, tvVs);
        }
        // If R.id.rv_betting_detail is missing while the three views checked before it are
        // present, the message ends in rvBettingDetail.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
