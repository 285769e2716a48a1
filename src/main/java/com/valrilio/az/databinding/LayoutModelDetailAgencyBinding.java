/*
 * Binds layout_model_detail_agency: an AgencyChartView and a title TextView inside a LinearLayout
 * root. inflate creates the tree, and bind resolves both IDs in order. bind returns a binding only
 * if both exist; otherwise it throws, naming the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.guess.agency.AgencyChartView;

public final class LayoutModelDetailAgencyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AgencyChartView agencyChart;

    @NonNull
    public final TextView title;

    private LayoutModelDetailAgencyBinding(@NonNull LinearLayout rootView,
            @NonNull AgencyChartView agencyChart, @NonNull TextView title) {
        this.rootView = rootView;
        this.agencyChart = agencyChart;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutModelDetailAgencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutModelDetailAgencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from parent while
        // returning the inflated root; attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_model_detail_agency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutModelDetailAgencyBinding bind(@NonNull View rootView) {
        // Each required view's ID name is recorded before lookup so a missing one can be reported.
        String missingId;
        // If agency_chart_view is absent, the break fires before tv_title is searched, so the
        // message names agencyChartView even when the title is missing too.
        missingView: {
            missingId = "agencyChartView";
            // The cast requires an AgencyChartView, or subclass, at this ID, or bind raises
            // ClassCastException.
            AgencyChartView agencyChart = (AgencyChartView) rootView.findViewById(R.id.agency_chart_view);
            if (agencyChart == null) {
                break missingView;
            }

            missingId = "tvTitle";
            TextView title = (TextView) rootView.findViewById(R.id.tv_title);
            if (title == null) {
                break missingView;
            }

            // The root is cast to LinearLayout; a root of another type raises ClassCastException
            // after both lookups pass.
            return new LayoutModelDetailAgencyBinding((LinearLayout) rootView, agencyChart, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
