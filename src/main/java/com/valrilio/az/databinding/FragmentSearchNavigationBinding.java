/*
 * Binds the search navigation layout, R.layout.fragment_search_navigation, to its LinearLayout
 * root plus an AdapterFlowLayout, an ImageView and a TextView. Construction always goes through
 * bind, whether the caller starts from inflate or from an existing view tree, and bind checks all
 * three children before creating the object. A failed check ends in a NullPointerException whose
 * message names the missing field, so callers never receive a partly filled binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

public final class FragmentSearchNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdapterFlowLayout aflHotSearch;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvHistory;

    /**
     * Private, so instances only come from bind after every argument has been checked non-null.
     */
    private FragmentSearchNavigationBinding(@NonNull LinearLayout rootView,
                                            @NonNull AdapterFlowLayout aflHotSearch, @NonNull ImageView ivDelete,
                                            @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.aflHotSearch = aflHotSearch;
        this.ivDelete = ivDelete;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout params from
        // that parent, while bind still gets the root itself rather than the container.
        View root = inflater.inflate(R.layout.fragment_search_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchNavigationBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first view that is not found.
        String missingId;
        missingId:
        {
            missingId = "aflHotSearch";
            // If a view under afl_hot_search is of a different class, this cast throws
            // ClassCastException, which escapes bind instead of the missing-view message.
            AdapterFlowLayout aflHotSearch = (AdapterFlowLayout) rootView.findViewById(R.id.afl_hot_search);
            if (aflHotSearch == null) {
                break missingId;
            }

            missingId = "ivDelete";
            ImageView ivDelete = (ImageView) rootView.findViewById(R.id.iv_delete);
            if (ivDelete == null) {
                break missingId;
            }

            missingId = "tvHistory";
            TextView tvHistory = (TextView) rootView.findViewById(R.id.tv_history);
            if (tvHistory == null) {
                break missingId;
            }

            return new FragmentSearchNavigationBinding((LinearLayout) rootView, aflHotSearch, ivDelete,
                    tvHistory);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
