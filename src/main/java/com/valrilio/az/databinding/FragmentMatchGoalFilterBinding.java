/*
 * Gives typed access to the fragment_match_goal_filter layout, whose LinearLayout root holds one
 * required RecyclerView: inflate creates the view tree and passes it to bind, or bind is called
 * directly on an existing tree, and both paths end in the same lookup and check.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentMatchGoalFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMatchGoalFilterBinding(@NonNull LinearLayout root,
                                          @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMatchGoalFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are ignored and the returned
        // view is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMatchGoalFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true, parent must be
        // non-null because addView is then called on it directly.
        View root = inflater.inflate(R.layout.fragment_match_goal_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMatchGoalFilterBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "recylerview";
            RecyclerView recyclerView = rootView.findViewById(R.id.recylerview);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentMatchGoalFilterBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
