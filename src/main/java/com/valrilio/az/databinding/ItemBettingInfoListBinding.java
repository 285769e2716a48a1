/*
 * Wraps the item_betting_info_list layout: a LinearLayout root with a plain View, dashLine, and a
 * RecyclerView, rvBettingInfo. The inflate overloads create the tree and pass its root to bind,
 * which finds both children by id and passes them to the private constructor, or throws a
 * NullPointerException naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemBettingInfoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as View, so any view class under R.id.dash_line satisfies the lookup.
     */
    @NonNull
    public final View dashLine;

    @NonNull
    public final RecyclerView rvBettingInfo;

    private ItemBettingInfoListBinding(@NonNull LinearLayout rootView, @NonNull View dashLine,
            @NonNull RecyclerView rvBettingInfo) {
        this.rootView = rootView;
        this.dashLine = dashLine;
        this.rvBettingInfo = rvBettingInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBettingInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBettingInfoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the layout root, which bind needs; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_betting_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBettingInfoListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        missingId:
        {
            // dashLine is checked first, so if both children are missing the message names
            // dashLine.
            id = R.id.dash_line;
            View dashLine = rootView.findViewById(id);
            if (dashLine == null) {
                missingId = "dashLine";
                break missingId;
            }

            id = R.id.rv_betting_info;
            RecyclerView rvBettingInfo = rootView.findViewById(id);
            if (rvBettingInfo == null) {
                missingId = "rvBettingInfo";
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new ItemBettingInfoListBinding((LinearLayout) rootView, dashLine, rvBettingInfo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
