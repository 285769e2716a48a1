/*
 * Wraps the layout_guess_state_show layout: a LinearLayout root with two TextViews and four
 * SpecialTextViews, all required. inflate hands the new view to bind, which looks each child up by
 * ID in declaration order. It constructs the binding only when all six exist, and otherwise throws
 * a NullPointerException that names the first absent one.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutGuessStateShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDes1;

    @NonNull
    public final TextView tvDes2;

    @NonNull
    public final SpecialTextView tvPriceOriginShow;

    @NonNull
    public final SpecialTextView tvPriceReal;

    @NonNull
    public final SpecialTextView tvValue1;

    @NonNull
    public final SpecialTextView tvValue2;

    private LayoutGuessStateShowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDes1,
            @NonNull TextView tvDes2, @NonNull SpecialTextView tvPriceOriginShow,
            @NonNull SpecialTextView tvPriceReal, @NonNull SpecialTextView tvValue1,
            @NonNull SpecialTextView tvValue2) {
        this.rootView = rootView;
        this.tvDes1 = tvDes1;
        this.tvDes2 = tvDes2;
        this.tvPriceOriginShow = tvPriceOriginShow;
        this.tvPriceReal = tvPriceReal;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuessStateShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuessStateShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so parent only supplies LayoutParams. addView does any
        // attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_guess_state_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuessStateShowBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report which view is missing.
        String missingId;
        // A failed lookup leaves the block by break, so the throw sees missingId as set just
        // before that lookup. If both tv_des2 and tv_value1 are absent, only tvDes2 is reported.
        missingId: {
            missingId = "tvDes1";
            TextView tvDes1 = rootView.findViewById(R.id.tv_des1);
            if (tvDes1 == null) {
                break missingId;
            }

            missingId = "tvDes2";
            TextView tvDes2 = rootView.findViewById(R.id.tv_des2);
            if (tvDes2 == null) {
                break missingId;
            }

            missingId = "tvPriceOriginShow";
            // Assigning to SpecialTextView casts the found view, so a view of another type under
            // this ID throws ClassCastException rather than the missing-view message.
            SpecialTextView tvPriceOriginShow = rootView.findViewById(R.id.tv_price_origin_show);
            if (tvPriceOriginShow == null) {
                break missingId;
            }

            missingId = "tvPriceReal";
            SpecialTextView tvPriceReal = rootView.findViewById(R.id.tv_price_real);
            if (tvPriceReal == null) {
                break missingId;
            }

            missingId = "tvValue1";
            SpecialTextView tvValue1 = rootView.findViewById(R.id.tv_value1);
            if (tvValue1 == null) {
                break missingId;
            }

            missingId = "tvValue2";
            SpecialTextView tvValue2 = rootView.findViewById(R.id.tv_value2);
            if (tvValue2 == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new LayoutGuessStateShowBinding((LinearLayout) rootView, tvDes1, tvDes2,
                    tvPriceOriginShow, tvPriceReal, tvValue1, tvValue2);
        }
        // Only reachable through a break, because the block's last statement returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
