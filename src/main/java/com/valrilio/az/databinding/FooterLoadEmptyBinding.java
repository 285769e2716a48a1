/*
 * Connects footer_load_empty's RelativeLayout root to two groups of views: an empty-state layout
 * with its image and text, and a list footer layout with its text. inflate creates the tree and
 * passes it to bind, which checks all five children by id in order. bind builds the binding only
 * when each one is present and otherwise throws naming the first one absent. The ids layout_empty,
 * load_empty_imageView and load_empty_textView are the same resource ids that
 * FooterDiscussLoadEmptyBinding's bind looks up.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code footer_load_empty.xml}
 */
public final class FooterLoadEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Held from R.id.listview_foot_layout; footText is looked up from the root, not from inside
     * this layout.
     */
    @NonNull
    public final LinearLayout footLayout;

    @NonNull
    public final TextView footText;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    private FooterLoadEmptyBinding(@NonNull RelativeLayout root, @NonNull LinearLayout emptyLayout,
            @NonNull LinearLayout footLayout, @NonNull TextView footText,
            @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.footLayout = footLayout;
        this.footText = footText;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    /**
     * Returns the RelativeLayout itself, narrowed from ViewBinding's View type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooterLoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach: the root comes back detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterLoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_load_empty, parent, false);
        if (attachToParent) {
            // Calling addView on a null parent throws NullPointerException, so attachToParent set
            // to true needs a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterLoadEmptyBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the view's name for the error below.
        int id;
        String missingId;
        missingId: {
            id = R.id.layout_empty;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                missingId = "layoutEmpty";
                break missingId;
            }

            id = R.id.listview_foot_layout;
            LinearLayout footLayout = rootView.findViewById(id);
            if (footLayout == null) {
                missingId = "listviewFootLayout";
                break missingId;
            }

            id = R.id.listview_foot_textView;
            TextView footText = rootView.findViewById(id);
            if (footText == null) {
                missingId = "listviewFootTextView";
                break missingId;
            }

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

            // Reached only when all five lookups returned non-null; the cast requires a
            // RelativeLayout root.
            return new FooterLoadEmptyBinding((RelativeLayout) rootView, emptyLayout, footLayout,
                    footText, emptyImage, emptyText);
        }
        // A root missing only listview_foot_textView yields a message ending in
        // listviewFootTextView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
