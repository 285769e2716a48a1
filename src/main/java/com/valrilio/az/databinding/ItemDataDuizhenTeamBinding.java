/*
 * Gives typed access to the item_data_duizhen_team layout: a LinearLayout root with an ImageView
 * at data_logo_tv and text views at data_name_tv and data_rank_tv. A caller either inflates the
 * layout, optionally attaching it to a parent, or binds an existing root. Both routes end in bind,
 * which finds all three views or throws a NullPointerException naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDataDuizhenTeamBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dataLogoTv;

    @NonNull
    public final TextView dataNameTv;

    @NonNull
    public final TextView dataRankTv;

    private ItemDataDuizhenTeamBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dataLogoTv, @NonNull TextView dataNameTv,
            @NonNull TextView dataRankTv) {
        this.rootView = rootView;
        this.dataLogoTv = dataLogoTv;
        this.dataNameTv = dataNameTv;
        this.dataRankTv = dataRankTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDataDuizhenTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters declared on the layout's root element are not applied,
        // and the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataDuizhenTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than parent because attaching is deferred, and bind
        // requires that root.
        View root = inflater.inflate(R.layout.item_data_duizhen_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataDuizhenTeamBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its name for the error message.
        int id;
        String missingId;
        missingId: {
            // The order of the lookups decides which name the error reports when more than one
            // view is absent.
            id = R.id.data_logo_tv;
            missingId = "dataLogoTv";
            ImageView dataLogoTv = rootView.findViewById(id);
            if (dataLogoTv == null) {
                break missingId;
            }

            id = R.id.data_name_tv;
            missingId = "dataNameTv";
            TextView dataNameTv = rootView.findViewById(id);
            if (dataNameTv == null) {
                break missingId;
            }

            id = R.id.data_rank_tv;
            missingId = "dataRankTv";
            TextView dataRankTv = rootView.findViewById(id);
            if (dataRankTv == null) {
                break missingId;
            }

            // Fails with ClassCastException instead if the root given to bind is not a
            // LinearLayout.
            return new ItemDataDuizhenTeamBinding((LinearLayout) rootView, dataLogoTv, dataNameTv,
                    dataRankTv);
        }
        // A root without data_logo_tv, for example, produces "Missing required view with ID:
        // dataLogoTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
