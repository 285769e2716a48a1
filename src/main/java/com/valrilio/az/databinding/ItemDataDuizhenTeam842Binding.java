/*
 * Binds the item_data_duizhen_team_8_4_2 layout: a LinearLayout root with a logo ImageView and
 * name and rank text views, under the ids data_logo_tv, data_name_tv and data_rank_tv. inflate
 * creates the view tree, attaches it to parent only on request, and delegates to bind. bind checks
 * the three ids in that order and throws a NullPointerException naming the first one that is not
 * found.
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

public final class ItemDataDuizhenTeam842Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dataLogoTv;

    @NonNull
    public final TextView dataNameTv;

    @NonNull
    public final TextView dataRankTv;

    private ItemDataDuizhenTeam842Binding(@NonNull LinearLayout rootView,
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
    public static ItemDataDuizhenTeam842Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataDuizhenTeam842Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root get layout parameters from parent,
        // while the call still returns the layout's own root for bind.
        View root = inflater.inflate(R.layout.item_data_duizhen_team_8_4_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataDuizhenTeam842Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its name for the error message.
        int id;
        String missingId;
        missingId: {
            // Each lookup sets missingId first; a null result breaks to the throw with that name,
            // so later lookups are skipped once one fails.
            id = R.id.data_logo_tv;
            missingId = "dataLogoTv";
            // findViewById infers ImageView here; if the element with this id is of another view
            // type, the assignment throws ClassCastException rather than taking the null path.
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

            // Reached only with all three views found; the root must be a LinearLayout or the cast
            // throws.
            return new ItemDataDuizhenTeam842Binding((LinearLayout) rootView, dataLogoTv,
                    dataNameTv, dataRankTv);
        }
        // Thrown with the prefix joined to the recorded field name, such as "Missing required view
        // with ID: dataLogoTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
