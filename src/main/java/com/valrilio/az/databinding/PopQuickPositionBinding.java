/*
 * Gives typed access to the three required children of the pop_quick_position layout, whose root
 * must be a LinearLayout. inflate creates the tree unattached, optionally adds it to a parent, and
 * hands the root to bind. bind resolves the children by id and either builds the wrapper or
 * throws, naming the first child that is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopQuickPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final Button popPlayCancleButton;

    @NonNull
    public final RecyclerView recyclerView;

    private PopQuickPositionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
            @NonNull Button popPlayCancleButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.popPlayCancleButton = popPlayCancleButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopQuickPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopQuickPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout root, rather than the parent, is returned only because attach is false here;
        // the parent just shapes layout params.
        View root = inflater.inflate(R.layout.pop_quick_position, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopQuickPositionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        String missingName;
        missingId: {
            // The reported name "layoutContainer" comes from the id, not from the field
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

            missingName = "recyclerView";
            // This layout uses the id recycler_view, which is a separate id from the recyclerView
            // id used in pop_live_reward_receive.
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            return new PopQuickPositionBinding((LinearLayout) rootView, containerLayout, popPlayCancleButton,
                    recyclerView);
        }
        // If layout_container and pop_play_cancle_button are present but recycler_view is not, the
        // message ends "recyclerView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
