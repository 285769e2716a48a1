/*
 * Binds the activity_blacklist layout to a FixedIndicatorView, an ImageButton and an SViewPager,
 * held with its LinearLayout root. inflate builds the tree and hands the root to bind. bind
 * resolves the three IDs in order and constructs the binding only when all of them are found;
 * otherwise it throws, naming the first absent one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;

public final class ActivityBlacklistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FixedIndicatorView fivTab;

    @NonNull
    public final ImageButton ibtBack;

    @NonNull
    public final SViewPager vpContent;

    private ActivityBlacklistBinding(@NonNull LinearLayout rootView,
            @NonNull FixedIndicatorView fivTab, @NonNull ImageButton ibtBack,
            @NonNull SViewPager vpContent) {
        this.rootView = rootView;
        this.fivTab = fivTab;
        this.ibtBack = ibtBack;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent, even with attach false, lets the inflater create the root's layout
        // params for that container.
        View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlacklistBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is recorded first so a missing one can be reported.
        String missingId;
        missingId: {
            missingId = "fivTab";
            // findViewById searches the root and all its descendants, so these views may sit at
            // any depth under the root.
            FixedIndicatorView fivTab = (FixedIndicatorView) rootView.findViewById(R.id.fiv_tab);
            if (fivTab == null) {
                break missingId;
            }

            missingId = "ibtBack";
            ImageButton ibtBack = (ImageButton) rootView.findViewById(R.id.ibt_back);
            if (ibtBack == null) {
                break missingId;
            }

            missingId = "vpContent";
            SViewPager vpContent = (SViewPager) rootView.findViewById(R.id.vp_content);
            if (vpContent == null) {
                break missingId;
            }

            return new ActivityBlacklistBinding((LinearLayout) rootView, fivTab, ibtBack,
                    vpContent);
        }
        // Only the first absent view is named. Once the block is left, the remaining IDs are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
