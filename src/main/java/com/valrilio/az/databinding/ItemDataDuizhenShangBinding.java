/*
 * Wraps the item_data_duizhen_shang layout, whose root must be a LinearLayout holding one required
 * text view, found by the id tv_overtime_score. inflate creates the layout, can attach it to a
 * parent, and hands the root to bind; bind either returns the binding or throws a
 * NullPointerException naming the missing view.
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

public final class ItemDataDuizhenShangBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView overtimeScoreTv;

    private ItemDataDuizhenShangBinding(@NonNull LinearLayout rootView,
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
    public static ItemDataDuizhenShangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataDuizhenShangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that the returned view is the layout root; attaching, when
        // requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_data_duizhen_shang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataDuizhenShangBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its name for the error message.
        int id;
        String missingId;
        missingId: {
            // With a single lookup the labeled block has one exit to the throw, and the message
            // carries the text set on the next line.
            id = R.id.tv_overtime_score;
            missingId = "tvOvertimeScore";
            TextView overtimeScoreTv = rootView.findViewById(id);
            if (overtimeScoreTv == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root passed to bind is not a
            // LinearLayout.
            return new ItemDataDuizhenShangBinding((LinearLayout) rootView, overtimeScoreTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
