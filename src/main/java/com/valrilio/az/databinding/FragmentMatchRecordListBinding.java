/*
 * Wraps the fragment_match_record_list layout, a RelativeLayout root with a LiveFilterView and a
 * FrameLayout, in an object whose public fields hold those two views. Inflation and binding share
 * one path: inflate builds the tree and hands it to bind, which looks both children up by id in a
 * fixed order. A missing child stops binding with a NullPointerException naming the first id not
 * found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.LiveFilterView;

public final class FragmentMatchRecordListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LiveFilterView filterView;

    @NonNull
    public final FrameLayout listLayout;

    private FragmentMatchRecordListBinding(@NonNull RelativeLayout root,
                                          @NonNull LiveFilterView flFilter, @NonNull FrameLayout lyList) {
        this.root = root;
        this.filterView = flFilter;
        this.listLayout = lyList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMatchRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMatchRecordListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_match_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMatchRecordListBinding bind(@NonNull View rootView) {
        // missingId is set before each lookup, so breaking out of the labeled block leaves it
        // holding the id that just failed; e.g. if fl_filter exists but ly_list does not, the
        // message ends in "lyList".
        String missingId;
        missingId: {
            missingId = "flFilter";
            LiveFilterView flFilter = rootView.findViewById(R.id.fl_filter);
            if (flFilter == null) {
                break missingId;
            }

            missingId = "lyList";
            FrameLayout lyList = rootView.findViewById(R.id.ly_list);
            if (lyList == null) {
                break missingId;
            }

            return new FragmentMatchRecordListBinding((RelativeLayout) rootView, flFilter, lyList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
