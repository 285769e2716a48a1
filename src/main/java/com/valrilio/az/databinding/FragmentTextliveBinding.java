/*
 * Binds the fragment_textlive layout: inflate builds the tree under a FrameLayout root, and bind
 * looks up five children by ID, among them a TextLiveEffectsView and an EventFloatViewContainer,
 * storing each in a final field. Lookups run in declaration order, and the first missing one ends
 * bind with a NullPointerException naming that field, so bind never returns a partly bound object.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.views.event.EventFloatViewContainer;

public final class FragmentTextliveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextLiveEffectsView effectsView;

    @NonNull
    public final EventFloatViewContainer eventFloatLayout;

    @NonNull
    public final ImageView ivAnchor;

    @NonNull
    public final ImageView ivOpenMatchIntegral;

    /**
     * Plain View, so any view class under v_appbar_offset satisfies bind without a cast.
     */
    @NonNull
    public final View vAppbarOffset;

    /**
     * Private: only bind calls this, after every lookup has succeeded.
     */
    private FragmentTextliveBinding(@NonNull FrameLayout rootView, @NonNull TextLiveEffectsView effectsView,
                                    @NonNull EventFloatViewContainer eventFloatLayout, @NonNull ImageView ivAnchor,
                                    @NonNull ImageView ivOpenMatchIntegral, @NonNull View vAppbarOffset) {
        this.rootView = rootView;
        this.effectsView = effectsView;
        this.eventFloatLayout = eventFloatLayout;
        this.ivAnchor = ivAnchor;
        this.ivOpenMatchIntegral = ivOpenMatchIntegral;
        this.vAppbarOffset = vAppbarOffset;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextliveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attachment stays false here so the return is the layout root, not parent; addView below
        // attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_textlive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextliveBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed check stores the field name and breaks to the throw below; the success path
        // returns from inside the block, so the throw runs only when a view is missing.
        missingId:
        {
            // Custom view types are cast, so an ID on a view of a different class gives
            // ClassCastException instead of the missing-ID error.
            TextLiveEffectsView effectsView = (TextLiveEffectsView) rootView.findViewById(R.id.effects_view);
            if (effectsView == null) {
                missingId = "effectsView";
                break missingId;
            }

            EventFloatViewContainer eventFloatLayout = (EventFloatViewContainer) rootView.findViewById(R.id.event_float_layout);
            if (eventFloatLayout == null) {
                missingId = "eventFloatLayout";
                break missingId;
            }

            ImageView ivAnchor = (ImageView) rootView.findViewById(R.id.iv_anchor);
            if (ivAnchor == null) {
                missingId = "ivAnchor";
                break missingId;
            }

            ImageView ivOpenMatchIntegral = (ImageView) rootView.findViewById(R.id.iv_open_match_integral);
            if (ivOpenMatchIntegral == null) {
                missingId = "ivOpenMatchIntegral";
                break missingId;
            }

            View vAppbarOffset = rootView.findViewById(R.id.v_appbar_offset);
            if (vAppbarOffset == null) {
                missingId = "vAppbarOffset";
                break missingId;
            }

            // Requires a FrameLayout root; otherwise the cast throws.
            return new FragmentTextliveBinding((FrameLayout) rootView, effectsView, eventFloatLayout, ivAnchor,
                    ivOpenMatchIntegral, vAppbarOffset);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
