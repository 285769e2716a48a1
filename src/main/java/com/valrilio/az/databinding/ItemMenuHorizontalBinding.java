/*
 * Binds the item_menu_horizontal layout: a LinearLayout root with a divider view, a
 * LinearHorizontalLayout container, a title and a "more" text. Inflation routes through bind. bind
 * finds each child by id in order and builds the binding only if none is null, otherwise it throws
 * naming the missing id.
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
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;

public final class ItemMenuHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final LinearHorizontalLayout discoverLayout;

  @NonNull
  public final TextView discoverTitle;

  @NonNull
  public final TextView moreJump;

  private ItemMenuHorizontalBinding(@NonNull LinearLayout root, @NonNull View line,
      @NonNull LinearHorizontalLayout discoverLayout, @NonNull TextView discoverTitle,
      @NonNull TextView moreJump) {
    this.root = root;
    this.line = line;
    this.discoverLayout = discoverLayout;
    this.discoverTitle = discoverTitle;
    this.moreJump = moreJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Attaching is the separate addView step, and
    // calling it with a null parent while attachToParent is true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_menu_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHorizontalBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup stores its name first, then breaks on null. The throw after the block therefore
    // reports the earliest missing view, e.g. "lyDiscover" if the divider was found but
    // ly_discover was not.
    missingId: {
      missingId = "line";
      // The divider is typed as plain View, so any view type carrying R.id.line satisfies this
      // lookup.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "lyDiscover";
      // Assigning the result to LinearHorizontalLayout casts it; a different view type under
      // ly_discover raises ClassCastException.
      LinearHorizontalLayout discoverLayout = rootView.findViewById(R.id.ly_discover);
      if (discoverLayout == null) {
        break missingId;
      }

      missingId = "tvDiscoverTitle";
      TextView discoverTitle = rootView.findViewById(R.id.tv_discover_title);
      if (discoverTitle == null) {
        break missingId;
      }

      missingId = "tvMoreJump";
      TextView moreJump = rootView.findViewById(R.id.tv_more_jump);
      if (moreJump == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout for this cast.
      return new ItemMenuHorizontalBinding((LinearLayout) rootView, line, discoverLayout,
          discoverTitle, moreJump);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
