/*
 * Connects footer_discuss_load_empty's LinearLayout root to an empty-state layout, its image and
 * text, and a split view. inflate builds the view tree and passes it to bind, which looks up the
 * four children by id in a fixed order. bind builds the instance only when all four are found, and
 * otherwise throws naming the first one missing.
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

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code footer_discuss_load_empty.xml}
 */
public final class FooterDiscussLoadEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    /**
     * Typed only as View, so any widget class placed under R.id.v_split passes the lookup.
     */
    @NonNull
    public final View splitView;

    /**
     * Private so that bind, after its null checks, is the only way in; the fields are therefore
     * never null.
     */
    private FooterDiscussLoadEmptyBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyImage,
            @NonNull TextView emptyText, @NonNull View splitView) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.splitView = splitView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooterDiscussLoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterDiscussLoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; whether to attach is decided
        // below, and attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.footer_discuss_load_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterDiscussLoadEmptyBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the view's name for the error below.
        int id;
        String missingId;
        missingId: {
            id = R.id.layout_empty;
            // findViewById searches rootView and its descendants, so the layout may nest the view
            // at any depth.
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                missingId = "layoutEmpty";
                break missingId;
            }

            // Found under load_empty_imageView, an id this layout shares with the one bound in
            // FooterLoadEmptyBinding.
            id = R.id.load_empty_imageView;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                missingId = "loadEmptyImageView";
                break missingId;
            }

            id = R.id.load_empty_textView;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                missingId = "loadEmptyTextView";
                break missingId;
            }

            id = R.id.v_split;
            View splitView = rootView.findViewById(id);
            if (splitView == null) {
                missingId = "vSplit";
                break missingId;
            }

            return new FooterDiscussLoadEmptyBinding((LinearLayout) rootView, emptyLayout,
                    emptyImage, emptyText, splitView);
        }
        // Order decides the message: with both layout_empty and v_split missing, only layoutEmpty
        // is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
