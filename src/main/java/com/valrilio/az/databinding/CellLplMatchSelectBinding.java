/*
 * Gives typed access to the single tv_title TextView in the cell_lpl_match_select layout, whose
 * root must be a LinearLayout. Both inflate overloads inflate that layout and pass the new root to
 * bind, which finds the view by ID and either builds the binding or throws naming the view that
 * was absent.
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

public final class CellLplMatchSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private CellLplMatchSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLplMatchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLplMatchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the layout params while returning the inflated
    // root itself; attaching, when asked, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_lpl_match_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLplMatchSelectBinding bind(@NonNull View rootView) {
    int id;
    // Binding name of the view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CellLplMatchSelectBinding((LinearLayout) rootView, title);
    }
    // Reached only through the break, so with no tv_title the message ends in tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
