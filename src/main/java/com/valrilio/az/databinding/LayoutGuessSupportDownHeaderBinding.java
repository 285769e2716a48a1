/*
 * Wraps the layout_guess_support_down_header layout, a LinearLayout root holding two LinearLayouts
 * and two SpecialTextViews that must all be present. inflate passes the new view to bind, which
 * looks the four up by ID. bind either builds the binding or throws a NullPointerException naming
 * the first absent one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutGuessSupportDownHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDownParent;

    @NonNull
    public final LinearLayout llUpParent;

    @NonNull
    public final SpecialTextView tvDownNum;

    @NonNull
    public final SpecialTextView tvUpNum;

    private LayoutGuessSupportDownHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDownParent, @NonNull LinearLayout llUpParent,
            @NonNull SpecialTextView tvDownNum, @NonNull SpecialTextView tvUpNum) {
        this.rootView = rootView;
        this.llDownParent = llDownParent;
        this.llUpParent = llUpParent;
        this.tvDownNum = tvDownNum;
        this.tvUpNum = tvUpNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuessSupportDownHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuessSupportDownHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams, since attachToRoot is false. addView does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_guess_support_down_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuessSupportDownHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report which view is missing.
        String missingId;
        // A null lookup breaks straight to the throw with missingId holding that view's name. With
        // tv_down_num and tv_up_num both absent, only tvDownNum is reported.
        missingId: {
            missingId = "llDownParent";
            LinearLayout llDownParent = rootView.findViewById(R.id.ll_down_parent);
            if (llDownParent == null) {
                break missingId;
            }

            missingId = "llUpParent";
            LinearLayout llUpParent = rootView.findViewById(R.id.ll_up_parent);
            if (llUpParent == null) {
                break missingId;
            }

            missingId = "tvDownNum";
            // The typed assignment casts the found view, so a view under this ID that is not a
            // SpecialTextView throws ClassCastException.
            SpecialTextView tvDownNum = rootView.findViewById(R.id.tv_down_num);
            if (tvDownNum == null) {
                break missingId;
            }

            missingId = "tvUpNum";
            SpecialTextView tvUpNum = rootView.findViewById(R.id.tv_up_num);
            if (tvUpNum == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new LayoutGuessSupportDownHeaderBinding((LinearLayout) rootView, llDownParent,
                    llUpParent, tvDownNum, tvUpNum);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
