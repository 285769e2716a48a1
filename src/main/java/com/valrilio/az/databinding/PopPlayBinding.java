/*
 * Gives typed access to seven required children of the pop_play layout, one of which is wrapped in
 * a Pulltofrefreshlistview2Binding rather than held as a bare view. inflate builds the tree and
 * passes its root to bind. bind finds each child by id in a fixed order and binds the nested
 * layout as soon as its view is found. It builds the wrapper only after every lookup succeeds; any
 * absent child ends bind with a NullPointerException that names it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout SelectChannelLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final Button popPlayCancleButton;

    /**
     * Holds the result of the nested layout's own bind call, so that layout's children are reached
     * through this object.
     */
    @NonNull
    public final Pulltofrefreshlistview2Binding popPlayPtrPinnedHeaderListView;

    @NonNull
    public final Button popPlayRefreshButton;

    @NonNull
    public final TextView popPlayTitleTextView;

    /**
     * Typed as plain View, so no cast is applied to whatever widget carries v_refresh_button.
     */
    @NonNull
    public final View vRefreshButton;

    private PopPlayBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout SelectChannelLayout,
            @NonNull LinearLayout containerLayout, @NonNull Button popPlayCancleButton,
            @NonNull Pulltofrefreshlistview2Binding popPlayPtrPinnedHeaderListView,
            @NonNull Button popPlayRefreshButton, @NonNull TextView popPlayTitleTextView,
            @NonNull View vRefreshButton) {
        this.rootView = rootView;
        this.SelectChannelLayout = SelectChannelLayout;
        this.containerLayout = containerLayout;
        this.popPlayCancleButton = popPlayCancleButton;
        this.popPlayPtrPinnedHeaderListView = popPlayPtrPinnedHeaderListView;
        this.popPlayRefreshButton = popPlayRefreshButton;
        this.popPlayTitleTextView = popPlayTitleTextView;
        this.vRefreshButton = vRefreshButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false keeps the inflater from returning the parent, so bind always receives the
        // pop_play root.
        View root = inflater.inflate(R.layout.pop_play, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPlayBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        String missingName;
        missingId: {
            // The reported name here is "flayoutSelectChannel", taken from the id rather than from
            // the field SelectChannelLayout, so an error message will not match the field name.
            missingName = "flayoutSelectChannel";
            RelativeLayout SelectChannelLayout = (RelativeLayout) rootView.findViewById(R.id.flayout_select_channel);
            if (SelectChannelLayout == null) {
                break missingId;
            }

            // Likewise, the reported name "layoutContainer" differs from the field
            // containerLayout.
            missingName = "layoutContainer";
            LinearLayout containerLayout = (LinearLayout) rootView.findViewById(R.id.layout_container);
            if (containerLayout == null) {
                break missingId;
            }

            missingName = "popPlayCancleButton";
            Button popPlayCancleButton = (Button) rootView.findViewById(R.id.pop_play_cancle_button);
            if (popPlayCancleButton == null) {
                break missingId;
            }

            missingName = "popPlayPtrPinnedHeaderListView";
            View popPlayPtrPinnedHeaderListView = rootView.findViewById(R.id.pop_play_ptrPinnedHeaderListView);
            if (popPlayPtrPinnedHeaderListView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, and anything it throws propagates
            // unchanged, so a failure inside the included layout surfaces before
            // popPlayRefreshButton is even checked.
            Pulltofrefreshlistview2Binding binding_popPlayPtrPinnedHeaderListView = Pulltofrefreshlistview2Binding.bind(popPlayPtrPinnedHeaderListView);

            missingName = "popPlayRefreshButton";
            Button popPlayRefreshButton = (Button) rootView.findViewById(R.id.pop_play_refresh_button);
            if (popPlayRefreshButton == null) {
                break missingId;
            }

            missingName = "popPlayTitleTextView";
            TextView popPlayTitleTextView = (TextView) rootView.findViewById(R.id.pop_play_title_textView);
            if (popPlayTitleTextView == null) {
                break missingId;
            }

            missingName = "vRefreshButton";
            View vRefreshButton = rootView.findViewById(R.id.v_refresh_button);
            if (vRefreshButton == null) {
                break missingId;
            }

            return new PopPlayBinding((LinearLayout) rootView, SelectChannelLayout, containerLayout,
                    popPlayCancleButton, binding_popPlayPtrPinnedHeaderListView, popPlayRefreshButton,
                    popPlayTitleTextView, vRefreshButton);
        }
        // With every id present except pop_play_title_textView, the message ends
        // "popPlayTitleTextView" and v_refresh_button is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
