/*
 * Wraps the item_data_duizhen_team2 layout and gives direct access to its LinearLayout root and
 * three child views: an ImageView under data_logo_tv and text views under data_name_tv and
 * data_rank_tv. Both inflate methods end in bind, which finds each view under the root in that
 * order. bind returns the binding only when all three are present and otherwise throws, naming the
 * first one missing.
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

public final class ItemDataDuizhenTeam2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dataLogoTv;

    @NonNull
    public final TextView dataNameTv;

    @NonNull
    public final TextView dataRankTv;

    private ItemDataDuizhenTeam2Binding(@NonNull LinearLayout rootView,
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
    public static ItemDataDuizhenTeam2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataDuizhenTeam2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the call returns this layout's root; attachToParent true
        // then adds it to parent, which must therefore be non-null.
        View root = inflater.inflate(R.layout.item_data_duizhen_team2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataDuizhenTeam2Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its name for the error message.
        int id;
        String missingId;
        missingId: {
            // R.id values are shared across layouts, and this id is also used by other layouts in
            // this package, but the search covers only rootView and its descendants, so only views
            // in this tree can match.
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

            // The root cast to LinearLayout comes after all three lookups, so a root with a
            // missing child is reported as missing before its type is checked.
            return new ItemDataDuizhenTeam2Binding((LinearLayout) rootView, dataLogoTv, dataNameTv,
                    dataRankTv);
        }
        // For example, a root without data_rank_tv yields the message "Missing required view with
        // ID: dataRankTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
