/*
 * Wraps the layout_guess_tip_banner layout, a FrameLayout root with an EpLiveBannerView and a
 * TextView, both required. inflate passes the new view to bind, which resolves the two by ID. If
 * either is missing, bind throws a NullPointerException naming the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;

public final class LayoutGuessTipBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EpLiveBannerView epLiveBanner;

    @NonNull
    public final TextView tvTip;

    private LayoutGuessTipBannerBinding(@NonNull FrameLayout rootView,
            @NonNull EpLiveBannerView epLiveBanner, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.epLiveBanner = epLiveBanner;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuessTipBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuessTipBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies LayoutParams. addView does the attaching,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_guess_tip_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuessTipBannerBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report which view is missing.
        String missingId;
        // ep_live_banner is checked first, so when both views are absent the message ends in
        // epLiveBanner.
        missingId: {
            missingId = "epLiveBanner";
            EpLiveBannerView epLiveBanner = rootView.findViewById(R.id.ep_live_banner);
            if (epLiveBanner == null) {
                break missingId;
            }

            missingId = "tvTip";
            TextView tvTip = rootView.findViewById(R.id.tv_tip);
            if (tvTip == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new LayoutGuessTipBannerBinding((FrameLayout) rootView, epLiveBanner, tvTip);
        }
        // Reached only through a break, since the block otherwise returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
