/*
 * Wraps an item layout with an icon, a text and a separator view under a ConstraintLayout root.
 * The inflate overloads build the tree and pass its root to bind. bind finds the three children by
 * the ids iv, tv and view_line, in that order. The binding is created only after all three are
 * found, so its fields are never null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutDetailDrawLotsLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final View viewLine;

  private LayoutDetailDrawLotsLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text, @NonNull View viewLine) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDrawLotsLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDrawLotsLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays under the flag so that both cases share the same bind call; a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_detail_draw_lots_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDrawLotsLineItemBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        // The message uses "iv", not the field name icon, so a missing R.id.iv reports "Missing
        // required view with ID: iv".
        missingId = "iv";
        break missingId;
      }

      id = R.id.tv;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        // Likewise, a missing R.id.tv is reported as "tv", not as the field name text.
        missingId = "tv";
        break missingId;
      }

      id = R.id.view_line;
      // The separator is typed as a plain View, so any view class with the id view_line satisfies
      // this lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        missingId = "viewLine";
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutDetailDrawLotsLineItemBinding((ConstraintLayout) rootView, icon, text,
          viewLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
