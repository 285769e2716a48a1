/*
 * Gives typed access to the four required children of the pop_live_reward_receive layout, whose
 * root must be a LinearLayout. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each child by id and constructs the wrapper only when all four exist.
 * Instances hold only these view references and never reassign them.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopLiveRewardReceiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout headFrameLayout;

    @NonNull
    public final TextView opBackView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private PopLiveRewardReceiveBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headFrameLayout,
            @NonNull TextView opBackView, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.headFrameLayout = headFrameLayout;
        this.opBackView = opBackView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopLiveRewardReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLiveRewardReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than the parent, which is what bind needs; a non-null parent still supplies
        // layout params for that root.
        View root = inflater.inflate(R.layout.pop_live_reward_receive, parent, false);
        if (attachToParent) {
            // The root is added here rather than by the inflater, so with attachToParent true the
            // caller must pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopLiveRewardReceiveBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        String missingName;
        missingId: {
            missingName = "headFrameLayout";
            FrameLayout headFrameLayout = (FrameLayout) rootView.findViewById(R.id.head_frameLayout);
            if (headFrameLayout == null) {
                break missingId;
            }

            missingName = "opBackView";
            TextView opBackView = (TextView) rootView.findViewById(R.id.op_back_view);
            if (opBackView == null) {
                break missingId;
            }

            missingName = "recyclerView";
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingName = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, even after all
            // four children were found.
            return new PopLiveRewardReceiveBinding((LinearLayout) rootView, headFrameLayout, opBackView, recyclerView,
                    tvTitle);
        }
        // Only a break reaches this line, so missingName names the first absent child; if
        // head_frameLayout exists but op_back_view does not, the message ends with "opBackView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
