/*
 * Binds layout_model_detail_confident: a GuessModelStarView and two TextViews, confidence and
 * desc, under a LinearLayout root. Both inflate overloads end in bind. bind looks the three IDs up
 * in order and builds the binding only when all of them resolve; otherwise it throws with the
 * first absent ID.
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
import com.valrilio.az.ui.views.GuessModelStarView;

public final class LayoutModelDetailConfidentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed GuessModelStarView and cast so in bind, so the view at guess_star must be that class
     * or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final GuessModelStarView star;

    @NonNull
    public final TextView confidence;

    @NonNull
    public final TextView desc;

    private LayoutModelDetailConfidentBinding(@NonNull LinearLayout rootView,
            @NonNull GuessModelStarView star, @NonNull TextView confidence,
            @NonNull TextView desc) {
        this.rootView = rootView;
        this.star = star;
        this.confidence = confidence;
        this.desc = desc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutModelDetailConfidentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutModelDetailConfidentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching yields parent-based layout params while returning the
        // layout root; addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_model_detail_confident, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutModelDetailConfidentBinding bind(@NonNull View rootView) {
        // Each required view's ID name is recorded before lookup so a missing one can be reported.
        String missingId;
        // If only tv_desc is absent, guessStar and tvConfidence pass, missingId becomes tvDesc and
        // the break leads to "Missing required view with ID: tvDesc".
        missingView: {
            missingId = "guessStar";
            GuessModelStarView star = (GuessModelStarView) rootView.findViewById(R.id.guess_star);
            if (star == null) {
                break missingView;
            }

            missingId = "tvConfidence";
            TextView confidence = (TextView) rootView.findViewById(R.id.tv_confidence);
            if (confidence == null) {
                break missingView;
            }

            missingId = "tvDesc";
            TextView desc = (TextView) rootView.findViewById(R.id.tv_desc);
            if (desc == null) {
                break missingView;
            }

            // The root is cast to LinearLayout, so a root of another type raises
            // ClassCastException even when all three views were found.
            return new LayoutModelDetailConfidentBinding((LinearLayout) rootView, star, confidence,
                    desc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
