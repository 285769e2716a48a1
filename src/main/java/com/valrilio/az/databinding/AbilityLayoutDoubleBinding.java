/*
 * Binds the ability_layout_double layout to typed fields. This variant has paired left and right
 * lists and titles. Both inflate overloads produce the view, either detached or added to a parent,
 * and pass it to bind. bind checks nine child views one after another, then builds the binding
 * around the root LinearLayout. A failed lookup stops the chain and throws, so no partly filled
 * binding is ever created.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class AbilityLayoutDoubleBinding implements ViewBinding {
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RecyclerView recyclerViewLeft;
    @NonNull
    public final RecyclerView recyclerViewRight;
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

    /**
     * Only bind calls this, after each of the nine lookups has returned a non-null view; the
     * fields are final and never reassigned.
     */
    private AbilityLayoutDoubleBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayout, @NonNull LinearLayout llTitle, @NonNull RecyclerView recyclerViewLeft, @NonNull RecyclerView recyclerViewRight, @NonNull TextView tvLine, @NonNull TextView tvTip, @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight, @NonNull TextView tvTopLine) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.llTitle = llTitle;
        this.recyclerViewLeft = recyclerViewLeft;
        this.recyclerViewRight = recyclerViewRight;
        this.tvLine = tvLine;
        this.tvTip = tvTip;
        this.tvTitleLeft = tvTitleLeft;
        this.tvTitleRight = tvTitleRight;
        this.tvTopLine = tvTopLine;
    }

    @NonNull
    public static AbilityLayoutDoubleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflate(inflater, null, false): the root is created with no parent and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AbilityLayoutDoubleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent, even with attach false, lets the inflater build LayoutParams for that
        // parent type from the root's layout attributes; with a null parent those attributes are
        // not applied.
        View inflate = layoutInflater.inflate(R.layout.ability_layout_double, parent, false);
        // When attachToParent is true, parent must be non-null even though it is marked @Nullable, or
        // addView throws.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AbilityLayoutDoubleBinding bind(@NonNull View view) {
        // The checks follow the order flowLayout through tvTopLine. If only recycler_view_right
        // and tv_tip are absent, the message names recyclerViewRight, because its check comes
        // first.
        String missingId;
        TagFlowLayout flowLayout = (TagFlowLayout) view.findViewById(R.id.flow_layout);
        if (flowLayout != null) {
            LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
            if (llTitle != null) {
                RecyclerView recyclerViewLeft = (RecyclerView) view.findViewById(R.id.recycler_view_left);
                if (recyclerViewLeft != null) {
                    RecyclerView recyclerViewRight = (RecyclerView) view.findViewById(R.id.recycler_view_right);
                    if (recyclerViewRight != null) {
                        TextView tvLine = (TextView) view.findViewById(R.id.tv_line);
                        if (tvLine != null) {
                            TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
                            if (tvTip != null) {
                                TextView tvTitleLeft = (TextView) view.findViewById(R.id.tv_title_left);
                                if (tvTitleLeft != null) {
                                    TextView tvTitleRight = (TextView) view.findViewById(R.id.tv_title_right);
                                    if (tvTitleRight != null) {
                                        TextView tvTopLine = (TextView) view.findViewById(R.id.tv_top_line);
                                        if (tvTopLine != null) {
                                            // Reached only when all nine views were found. The
                                            // root cast requires the layout's top view to be a
                                            // LinearLayout, or it throws ClassCastException.
                                            return new AbilityLayoutDoubleBinding((LinearLayout) view, flowLayout, llTitle, recyclerViewLeft, recyclerViewRight, tvLine, tvTip, tvTitleLeft, tvTitleRight, tvTopLine);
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
        // For example, when ll_title cannot be found the message is "Missing required view with
        // ID: llTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind, which is the view that inflate
        // created.
        return this.rootView;
    }
}
