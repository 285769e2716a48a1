/*
 * Binds the item_menu_column layout: a LinearLayout root holding a FixGridView and a title
 * TextView. Inflation always runs through bind, which checks the grid first, then the title. A
 * missing view ends in a NullPointerException naming it, instead of a binding with a null field.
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
import com.valrilio.az.ui.views.FixGridView;

public final class ItemMenuColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FixGridView discoverGrid;

  @NonNull
  public final TextView discoverTitle;

  private ItemMenuColumnBinding(@NonNull LinearLayout root, @NonNull FixGridView discoverGrid,
      @NonNull TextView discoverTitle) {
    this.root = root;
    this.discoverGrid = discoverGrid;
    this.discoverTitle = discoverTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMenuColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable LayoutParams. addView attaches it
    // separately, and would throw on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuColumnBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block turns each null lookup into a jump past the return. missingId then still
    // holds the name set just before that lookup, e.g. "tvDiscoverTitle" when only the title is
    // absent.
    missingId: {
      missingId = "fgvDiscover";
      FixGridView discoverGrid = rootView.findViewById(R.id.fgv_discover);
      if (discoverGrid == null) {
        break missingId;
      }

      missingId = "tvDiscoverTitle";
      TextView discoverTitle = rootView.findViewById(R.id.tv_discover_title);
      if (discoverTitle == null) {
        break missingId;
      }

      // Reaching this point means both lookups succeeded. The cast requires a LinearLayout root.
      return new ItemMenuColumnBinding((LinearLayout) rootView, discoverGrid, discoverTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
