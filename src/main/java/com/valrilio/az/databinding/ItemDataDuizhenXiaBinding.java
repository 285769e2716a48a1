/*
 * Wraps the item_data_duizhen_xia layout, whose LinearLayout root must contain a text view with
 * the id tv_overtime_score, exposed as overtimeScoreTv. inflate creates the layout, attaches it
 * when asked, and calls bind. bind either returns the binding or throws a NullPointerException
 * when that view is absent.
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

public final class ItemDataDuizhenXiaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView overtimeScoreTv;

    private ItemDataDuizhenXiaBinding(@NonNull LinearLayout rootView,
            @NonNull TextView overtimeScoreTv) {
        this.rootView = rootView;
        this.overtimeScoreTv = overtimeScoreTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDataDuizhenXiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataDuizhenXiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation so that the returned view is the layout's own
        // root; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_data_duizhen_xia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataDuizhenXiaBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its name for the error message.
        int id;
        String missingId;
        missingId: {
            // Only one view is required, so the labeled block has a single failure path to the
            // throw after it.
            id = R.id.tv_overtime_score;
            missingId = "tvOvertimeScore";
            TextView overtimeScoreTv = rootView.findViewById(id);
            if (overtimeScoreTv == null) {
                break missingId;
            }

            // Built only after the lookup succeeds; the root must be a LinearLayout or this cast
            // throws ClassCastException.
            return new ItemDataDuizhenXiaBinding((LinearLayout) rootView, overtimeScoreTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
