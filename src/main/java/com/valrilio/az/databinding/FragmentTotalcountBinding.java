/*
 * Binds the fragment_totalcount layout: inflate builds the tree under a FrameLayout root, and bind
 * finds ten child views by ID and stores them in final fields. These are three TextViews, two
 * LinearLayouts, a RelativeLayout, a FrameLayout, two ImageViews and an SScrollview. All lookups
 * must succeed before the private constructor runs; the first absent ID makes bind throw a
 * NullPointerException naming that field, so bind never hands back an object with null fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.count.SScrollview;

/**
 * Fields are final and set once, so after bind the views are read directly instead of being
 * searched for again.
 */
public final class FragmentTotalcountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView fragmentTotalFootballTap1;

    @NonNull
    public final TextView fragmentTotalFootballTap2;

    @NonNull
    public final TextView fragmentTotalFootballTap3;

    @NonNull
    public final LinearLayout fragmentTotalFootballTapLl;

    @NonNull
    public final RelativeLayout fragmentTotalcountFl;

    @NonNull
    public final FrameLayout parentCountView;

    /**
     * Typed as LinearLayout, so the view with ID scroll_view must be a LinearLayout or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final LinearLayout scrollView;

    @NonNull
    public final ImageView switchIvLand;

    @NonNull
    public final ImageView switchIvPortrait;

    /**
     * Its SScrollview type is enforced by the cast in bind; a view of another class under
     * total_scrollview throws ClassCastException.
     */
    @NonNull
    public final SScrollview totalScrollview;

    private FragmentTotalcountBinding(@NonNull FrameLayout rootView, @NonNull TextView fragmentTotalFootballTap1,
                                      @NonNull TextView fragmentTotalFootballTap2,
                                      @NonNull TextView fragmentTotalFootballTap3,
                                      @NonNull LinearLayout fragmentTotalFootballTapLl,
                                      @NonNull RelativeLayout fragmentTotalcountFl,
                                      @NonNull FrameLayout parentCountView, @NonNull LinearLayout scrollView,
                                      @NonNull ImageView switchIvLand, @NonNull ImageView switchIvPortrait,
                                      @NonNull SScrollview totalScrollview) {
        this.rootView = rootView;
        this.fragmentTotalFootballTap1 = fragmentTotalFootballTap1;
        this.fragmentTotalFootballTap2 = fragmentTotalFootballTap2;
        this.fragmentTotalFootballTap3 = fragmentTotalFootballTap3;
        this.fragmentTotalFootballTapLl = fragmentTotalFootballTapLl;
        this.fragmentTotalcountFl = fragmentTotalcountFl;
        this.parentCountView = parentCountView;
        this.scrollView = scrollView;
        this.switchIvLand = switchIvLand;
        this.switchIvPortrait = switchIvPortrait;
        this.totalScrollview = totalScrollview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTotalcountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root is returned detached, without layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTotalcountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false stops the inflater from attaching and returning parent, so bind always gets the
        // layout root; a true attachToParent then adds it via addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_totalcount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTotalcountBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is assigned just before each break, so it is always set when the throw after
        // the block runs.
        missingId:
        {
            // The three tap TextViews are checked first, in the order 1, 2, 3; if tap2 and tap3
            // are both absent, the message names only fragmentTotalFootballTap2.
            TextView fragmentTotalFootballTap1 = (TextView) rootView.findViewById(R.id.fragment_total_football_tap1);
            if (fragmentTotalFootballTap1 == null) {
                missingId = "fragmentTotalFootballTap1";
                break missingId;
            }

            TextView fragmentTotalFootballTap2 = (TextView) rootView.findViewById(R.id.fragment_total_football_tap2);
            if (fragmentTotalFootballTap2 == null) {
                missingId = "fragmentTotalFootballTap2";
                break missingId;
            }

            TextView fragmentTotalFootballTap3 = (TextView) rootView.findViewById(R.id.fragment_total_football_tap3);
            if (fragmentTotalFootballTap3 == null) {
                missingId = "fragmentTotalFootballTap3";
                break missingId;
            }

            LinearLayout fragmentTotalFootballTapLl = (LinearLayout) rootView.findViewById(R.id.fragment_total_football_tap_ll);
            if (fragmentTotalFootballTapLl == null) {
                missingId = "fragmentTotalFootballTapLl";
                break missingId;
            }

            RelativeLayout fragmentTotalcountFl = (RelativeLayout) rootView.findViewById(R.id.fragment_totalcount_fl);
            if (fragmentTotalcountFl == null) {
                missingId = "fragmentTotalcountFl";
                break missingId;
            }

            FrameLayout parentCountView = (FrameLayout) rootView.findViewById(R.id.parent_count_view);
            if (parentCountView == null) {
                missingId = "parentCountView";
                break missingId;
            }

            LinearLayout scrollView = (LinearLayout) rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                missingId = "scrollView";
                break missingId;
            }

            ImageView switchIvLand = (ImageView) rootView.findViewById(R.id.switch_iv_land);
            if (switchIvLand == null) {
                missingId = "switchIvLand";
                break missingId;
            }

            ImageView switchIvPortrait = (ImageView) rootView.findViewById(R.id.switch_iv_portrait);
            if (switchIvPortrait == null) {
                missingId = "switchIvPortrait";
                break missingId;
            }

            SScrollview totalScrollview = (SScrollview) rootView.findViewById(R.id.total_scrollview);
            if (totalScrollview == null) {
                missingId = "totalScrollview";
                break missingId;
            }

            // Casting rootView requires the layout's top view to be a FrameLayout; a different
            // root type throws ClassCastException even after all ten children were found.
            return new FragmentTotalcountBinding((FrameLayout) rootView, fragmentTotalFootballTap1,
                    fragmentTotalFootballTap2, fragmentTotalFootballTap3, fragmentTotalFootballTapLl,
                    fragmentTotalcountFl, parentCountView, scrollView, switchIvLand, switchIvPortrait,
                    totalScrollview);
        }
        // The message holds the field name, not the resource name: a missing R.id.switch_iv_land
        // yields "Missing required view with ID: switchIvLand".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
