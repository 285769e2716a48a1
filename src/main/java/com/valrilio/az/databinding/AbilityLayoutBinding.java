/*
 * Holds typed references to the views of the ability_layout layout so callers skip repeated
 * lookups. Both inflate overloads create the view tree and hand it to bind. bind finds each of six
 * required children by ID and builds the binding only when all are present. getRoot returns the
 * outer LinearLayout, and every field is final, so a binding stays tied to the tree it was bound
 * from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class AbilityLayoutBinding implements ViewBinding {
    @NonNull
    public final DataTitleBar dtbSingle;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitleSubdivideAbility;
    @NonNull
    public final TextView tvTopLine;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument is
     * non-null.
     */
    private AbilityLayoutBinding(@NonNull LinearLayout rootView, @NonNull DataTitleBar dtbSingle, @NonNull TagFlowLayout flowLayout, @NonNull RecyclerView recyclerView, @NonNull TextView tvTip, @NonNull TextView tvTitleSubdivideAbility, @NonNull TextView tvTopLine) {
        this.rootView = rootView;
        this.dtbSingle = dtbSingle;
        this.flowLayout = flowLayout;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
        this.tvTitleSubdivideAbility = tvTitleSubdivideAbility;
        this.tvTopLine = tvTopLine;
    }

    @NonNull
    public static AbilityLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets no LayoutParams from a container and is left detached
        // for the caller to place.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AbilityLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and attaches separately below, so the returned root is always
        // the inflated view and never the parent. When attachToParent is true, a null parent makes
        // addView throw.
        View inflate = layoutInflater.inflate(R.layout.ability_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AbilityLayoutBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, and the first absent ID sets missingId. For example, a
        // layout lacking both tv_tip and tv_top_line reports only tvTip. A view found with the
        // wrong class fails at its cast with ClassCastException instead.
        String missingId;
        DataTitleBar dtbSingle = (DataTitleBar) view.findViewById(R.id.dtb_single);
        if (dtbSingle != null) {
            TagFlowLayout flowLayout = (TagFlowLayout) view.findViewById(R.id.flow_layout);
            if (flowLayout != null) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
                    if (tvTip != null) {
                        TextView tvTitleSubdivideAbility = (TextView) view.findViewById(R.id.tv_title_subdivide_ability);
                        if (tvTitleSubdivideAbility != null) {
                            TextView tvTopLine = (TextView) view.findViewById(R.id.tv_top_line);
                            if (tvTopLine != null) {
                                // The root itself is cast to LinearLayout, so binding a view tree
                                // with a different root type throws ClassCastException.
                                return new AbilityLayoutBinding((LinearLayout) view, dtbSingle, flowLayout, recyclerView, tvTip, tvTitleSubdivideAbility, tvTopLine);
                            }
                            missingId = "tvTopLine";
                        } else {
                            missingId = "tvTitleSubdivideAbility";
                        }
                    } else {
                        missingId = "tvTip";
                    }
                } else {
                    missingId = "recyclerView";
                }
            } else {
                missingId = "flowLayout";
            }
        } else {
            missingId = "dtbSingle";
        }
        // Every missing view ends here, so the NullPointerException names the binding field rather
        // than the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
