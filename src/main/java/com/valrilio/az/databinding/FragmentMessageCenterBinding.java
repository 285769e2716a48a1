/*
 * Binds the fragment_message_center layout, a LinearLayout root holding a PullToRefreshRecylerview
 * and a CommonTitleBar, both exposed as final public fields. inflate builds the view tree and
 * passes it to bind, which looks up the list first and the title bar second. If either is missing,
 * bind throws a NullPointerException naming the first id not found, and no binding object is made.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.CommonTitleBar;

public final class FragmentMessageCenterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final PullToRefreshRecylerview recyclerView;

    @NonNull
    public final CommonTitleBar titleBar;

    private FragmentMessageCenterBinding(@NonNull LinearLayout root, @NonNull PullToRefreshRecylerview Recyclerview,
                                         @NonNull CommonTitleBar titlebar) {
        this.root = root;
        this.recyclerView = Recyclerview;
        this.titleBar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // Setting the id before the lookup means a break here reports "recycleview"; if the
            // list exists but titlebar does not, it reports "titlebar".
            missingId = "recycleview";
            PullToRefreshRecylerview Recyclerview = rootView.findViewById(R.id.recycleview);
            if (Recyclerview == null) {
                break missingId;
            }

            missingId = "titlebar";
            CommonTitleBar titlebar = rootView.findViewById(R.id.titlebar);
            if (titlebar == null) {
                break missingId;
            }

            return new FragmentMessageCenterBinding((LinearLayout) rootView, Recyclerview, titlebar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
