/*
 * Binds the item_data_duizhen_team_8_4 layout, exposing its LinearLayout root together with a logo
 * image and name and rank text views. inflate builds the view tree from that layout and may add it
 * to a parent; both inflate overloads end in bind. bind looks up data_logo_tv, data_name_tv and
 * data_rank_tv in order and returns the binding only if none of them is absent.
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

public final class ItemDataDuizhenTeam84Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dataLogoTv;

    @NonNull
    public final TextView dataNameTv;

    @NonNull
    public final TextView dataRankTv;

    private ItemDataDuizhenTeam84Binding(@NonNull LinearLayout rootView,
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
    public static ItemDataDuizhenTeam84Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataDuizhenTeam84Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of this call so that the returned view is the layout root, not
        // parent; attachToParent true then requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_data_duizhen_team_8_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataDuizhenTeam84Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its name for the error message.
        int id;
        String missingId;
        missingId: {
            // The search is limited to rootView and its descendants, so views with the same ids
            // elsewhere on screen are never picked up.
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

            // If both name and rank views are missing, the earlier lookup fails first and the
            // message names dataNameTv.
            id = R.id.data_rank_tv;
            missingId = "dataRankTv";
            TextView dataRankTv = rootView.findViewById(id);
            if (dataRankTv == null) {
                break missingId;
            }

            // The LinearLayout cast is checked only here, after every lookup has succeeded.
            return new ItemDataDuizhenTeam84Binding((LinearLayout) rootView, dataLogoTv, dataNameTv,
                    dataRankTv);
        }
        // The message joins the fixed prefix with the name recorded before the failing lookup, for
        // example "Missing required view with ID: dataNameTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
