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

/**
 * View binding for R.layout.ability_layout. Every field is resolved once in bind() and is never
 * null afterwards.
 */
public final class AbilityLayoutBinding implements ViewBinding {
    @NonNull
    public final DataTitleBar dtbSingle;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The root is cast to LinearLayout in bind(), so a different root type in the layout throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitleSubdivideAbility;
    @NonNull
    public final TextView tvTopLine;

    private AbilityLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull DataTitleBar dataTitleBar, @NonNull TagFlowLayout tagFlowLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.dtbSingle = dataTitleBar;
        this.flowLayout = tagFlowLayout;
        this.recyclerView = recyclerView;
        this.tvTip = textView;
        this.tvTitleSubdivideAbility = textView2;
        this.tvTopLine = textView3;
    }

    @NonNull
    public static AbilityLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload never attaches the view and gives it no parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AbilityLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated with attach false so the parent only supplies LayoutParams.
        // Attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.ability_layout, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AbilityLayoutBinding bind(@NonNull View view) {
        // Lookups run in field order, and the first missing view aborts with its field name. A
        // layout change that drops an ID fails here instead of at use.
        String missingId;
        DataTitleBar dataTitleBar = (DataTitleBar) view.findViewById(R.id.dtb_single);
        if (dataTitleBar != null) {
            TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.flow_layout);
            if (tagFlowLayout != null) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_tip);
                    if (textView != null) {
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_title_subdivide_ability);
                        if (textView2 != null) {
                            TextView textView3 = (TextView) view.findViewById(R.id.tv_top_line);
                            if (textView3 != null) {
                                return new AbilityLayoutBinding((LinearLayout) view, dataTitleBar, tagFlowLayout, recyclerView, textView, textView2, textView3);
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
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
