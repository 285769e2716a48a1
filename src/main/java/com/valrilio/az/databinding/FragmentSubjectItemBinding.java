/*
 * Ties the fragment_subject_item layout to typed references, with a FrameLayout as its root. Both
 * inflate methods build the view tree and hand it to bind, which finds fourteen child views by
 * resource ID and keeps them in final fields. One of these, the pull-to-refresh list section, is
 * held as its own PulltofrefreshlistviewBinding rather than as a plain view. Once built, the
 * object only holds references and has no mutable state.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;

/**
 * Every public field is final and set once by the private constructor, so a caller reads views
 * straight from the fields instead of searching the tree again with findViewById.
 */
public final class FragmentSubjectItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton backView;

    @NonNull
    public final ImageView detailCommentIv;

    @NonNull
    public final RelativeLayout detailCommentLayout;

    @NonNull
    public final TextView detailCommentTv;

    @NonNull
    public final TextView detailDiscussContentTv;

    @NonNull
    public final LinearLayout detailDiscussLayout;

    @NonNull
    public final ImageView detailShareIv;

    @NonNull
    public final Button headFollowView;

    @NonNull
    public final LinearLayout layoutTitlebar;

    @NonNull
    public final ImageButton shareView;

    @NonNull
    public final SupportOpposeCheckTextView sockCommentLike;

    @NonNull
    public final TextView spaceHeadTextView;

    @NonNull
    public final Space spaceStatusbarHeight;

    /**
     * Holds a nested binding, not a view: bind finds the view with ID
     * subject_pulltofrefreshlistview and passes it to PulltofrefreshlistviewBinding.bind, so that
     * section's children are reached through this object's own fields.
     */
    @NonNull
    public final PulltofrefreshlistviewBinding subjectPulltofrefreshlistview;

    /**
     * Private, so instances come only from bind, which has already checked each argument against
     * null; the constructor itself stores the references without checks.
     */
    private FragmentSubjectItemBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backView,
                                       @NonNull ImageView detailCommentIv, @NonNull RelativeLayout detailCommentLayout,
                                       @NonNull TextView detailCommentTv, @NonNull TextView detailDiscussContentTv,
                                       @NonNull LinearLayout detailDiscussLayout, @NonNull ImageView detailShareIv,
                                       @NonNull Button headFollowView, @NonNull LinearLayout layoutTitlebar,
                                       @NonNull ImageButton shareView, @NonNull SupportOpposeCheckTextView sockCommentLike,
                                       @NonNull TextView spaceHeadTextView, @NonNull Space spaceStatusbarHeight,
                                       @NonNull PulltofrefreshlistviewBinding subjectPulltofrefreshlistview) {
        this.rootView = rootView;
        this.backView = backView;
        this.detailCommentIv = detailCommentIv;
        this.detailCommentLayout = detailCommentLayout;
        this.detailCommentTv = detailCommentTv;
        this.detailDiscussContentTv = detailDiscussContentTv;
        this.detailDiscussLayout = detailDiscussLayout;
        this.detailShareIv = detailShareIv;
        this.headFollowView = headFollowView;
        this.layoutTitlebar = layoutTitlebar;
        this.shareView = shareView;
        this.sockCommentLike = sockCommentLike;
        this.spaceHeadTextView = spaceHeadTextView;
        this.spaceStatusbarHeight = spaceStatusbarHeight;
        this.subjectPulltofrefreshlistview = subjectPulltofrefreshlistview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no layout params from a container
        // and is returned detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Attachment is always false here, so the inflater returns the layout's own root rather
        // than parent, and bind searches the right tree; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_subject_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectItemBinding bind(@NonNull View rootView) {
        String missingId;
        // The labeled block gives every lookup one shared failure exit: a null check records the
        // field name in missingId and breaks to the throw after the block, while the all-found
        // path returns from inside the block and never reaches it.
        missingId:
        {
            // Lookups run in field order, so when several IDs are absent only the first in this
            // sequence is named; an ID found on a view of another class fails the cast with
            // ClassCastException instead.
            ImageButton backView = (ImageButton) rootView.findViewById(R.id.back_view);
            if (backView == null) {
                missingId = "backView";
                break missingId;
            }

            ImageView detailCommentIv = (ImageView) rootView.findViewById(R.id.detail_comment_iv);
            if (detailCommentIv == null) {
                missingId = "detailCommentIv";
                break missingId;
            }

            RelativeLayout detailCommentLayout = (RelativeLayout) rootView.findViewById(R.id.detail_comment_layout);
            if (detailCommentLayout == null) {
                missingId = "detailCommentLayout";
                break missingId;
            }

            TextView detailCommentTv = (TextView) rootView.findViewById(R.id.detail_comment_tv);
            if (detailCommentTv == null) {
                missingId = "detailCommentTv";
                break missingId;
            }

            TextView detailDiscussContentTv = (TextView) rootView.findViewById(R.id.detail_discuss_content_tv);
            if (detailDiscussContentTv == null) {
                missingId = "detailDiscussContentTv";
                break missingId;
            }

            LinearLayout detailDiscussLayout = (LinearLayout) rootView.findViewById(R.id.detail_discuss_layout);
            if (detailDiscussLayout == null) {
                missingId = "detailDiscussLayout";
                break missingId;
            }

            ImageView detailShareIv = (ImageView) rootView.findViewById(R.id.detail_share_iv);
            if (detailShareIv == null) {
                missingId = "detailShareIv";
                break missingId;
            }

            Button headFollowView = (Button) rootView.findViewById(R.id.head_follow_view);
            if (headFollowView == null) {
                missingId = "headFollowView";
                break missingId;
            }

            LinearLayout layoutTitlebar = (LinearLayout) rootView.findViewById(R.id.layout_titlebar);
            if (layoutTitlebar == null) {
                missingId = "layoutTitlebar";
                break missingId;
            }

            ImageButton shareView = (ImageButton) rootView.findViewById(R.id.share_view);
            if (shareView == null) {
                missingId = "shareView";
                break missingId;
            }

            SupportOpposeCheckTextView sockCommentLike = (SupportOpposeCheckTextView) rootView.findViewById(R.id.sock_comment_like);
            if (sockCommentLike == null) {
                missingId = "sockCommentLike";
                break missingId;
            }

            TextView spaceHeadTextView = (TextView) rootView.findViewById(R.id.space_head_textView);
            if (spaceHeadTextView == null) {
                missingId = "spaceHeadTextView";
                break missingId;
            }

            Space spaceStatusbarHeight = (Space) rootView.findViewById(R.id.space_statusbar_height);
            if (spaceStatusbarHeight == null) {
                missingId = "spaceStatusbarHeight";
                break missingId;
            }

            // Kept as a plain View because its children are resolved by
            // PulltofrefreshlistviewBinding.bind rather than by a cast here, but it is still
            // null-checked first so an absent section gives the same missing-ID error.
            View subjectPulltofrefreshlistview = rootView.findViewById(R.id.subject_pulltofrefreshlistview);
            if (subjectPulltofrefreshlistview == null) {
                missingId = "subjectPulltofrefreshlistview";
                break missingId;
            }
            PulltofrefreshlistviewBinding binding_subjectPulltofrefreshlistview = PulltofrefreshlistviewBinding.bind(subjectPulltofrefreshlistview);

            // Casts rootView to FrameLayout, so a root of any other type fails here with
            // ClassCastException even when every child ID was found.
            return new FragmentSubjectItemBinding((FrameLayout) rootView, backView, detailCommentIv,
                    detailCommentLayout, detailCommentTv, detailDiscussContentTv, detailDiscussLayout,
                    detailShareIv, headFollowView, layoutTitlebar, shareView, sockCommentLike,
                    spaceHeadTextView, spaceStatusbarHeight, binding_subjectPulltofrefreshlistview);
        }
        // The message carries the Java field name, not the resource name: a missing
        // R.id.detail_comment_tv ends it with detailCommentTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
