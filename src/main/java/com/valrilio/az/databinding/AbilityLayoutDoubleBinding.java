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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * View binding for R.layout.ability_layout_double. All ten views must be present and are non-null
 * once bound.
 */
public final class AbilityLayoutDoubleBinding implements ViewBinding {
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RecyclerView recyclerViewLeft;
    @NonNull
    public final RecyclerView recyclerViewRight;
    /**
     * The root is cast to LinearLayout in bind(), so the layout's root element must stay a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvLine;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitleLeft;
    @NonNull
    public final TextView tvTitleRight;
    @NonNull
    public final TextView tvTopLine;

    private AbilityLayoutDoubleBinding(@NonNull LinearLayout linearLayout, @NonNull TagFlowLayout tagFlowLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = linearLayout;
        this.flowLayout = tagFlowLayout;
        this.llTitle = linearLayout2;
        this.recyclerViewLeft = recyclerView;
        this.recyclerViewRight = recyclerView2;
        this.tvLine = textView;
        this.tvTip = textView2;
        this.tvTitleLeft = textView3;
        this.tvTitleRight = textView4;
        this.tvTopLine = textView5;
    }

    @NonNull
    public static AbilityLayoutDoubleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload passes no parent, so the inflated root gets no parent LayoutParams and is
        // not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AbilityLayoutDoubleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated with attach false so the parent only supplies LayoutParams. It is
        // added explicitly below only when requested.
        View inflate = layoutInflater.inflate(R.layout.ability_layout_double, viewGroup, false);
        // When z is true, viewGroup must be non-null even though it is marked @Nullable, or
        // addView throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AbilityLayoutDoubleBinding bind(@NonNull View view) {
        // Each ID is checked in turn, and the first absent one is named in the
        // NullPointerException. Only one missing view is ever reported, even if several are gone.
        String missingId;
        TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.flow_layout);
        if (tagFlowLayout != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_title);
            if (linearLayout != null) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_left);
                if (recyclerView != null) {
                    RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view_right);
                    if (recyclerView2 != null) {
                        TextView textView = (TextView) view.findViewById(R.id.tv_line);
                        if (textView != null) {
                            TextView textView2 = (TextView) view.findViewById(R.id.tv_tip);
                            if (textView2 != null) {
                                TextView textView3 = (TextView) view.findViewById(R.id.tv_title_left);
                                if (textView3 != null) {
                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_title_right);
                                    if (textView4 != null) {
                                        TextView textView5 = (TextView) view.findViewById(R.id.tv_top_line);
                                        if (textView5 != null) {
                                            return new AbilityLayoutDoubleBinding((LinearLayout) view, tagFlowLayout, linearLayout, recyclerView, recyclerView2, textView, textView2, textView3, textView4, textView5);
                                        }
                                        missingId = "tvTopLine";
                                    } else {
                                        missingId = "tvTitleRight";
                                    }
                                } else {
                                    missingId = "tvTitleLeft";
                                }
                            } else {
                                missingId = "tvTip";
                            }
                        } else {
                            missingId = "tvLine";
                        }
                    } else {
                        missingId = "recyclerViewRight";
                    }
                } else {
                    missingId = "recyclerViewLeft";
                }
            } else {
                missingId = "llTitle";
            }
        } else {
            missingId = "flowLayout";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
