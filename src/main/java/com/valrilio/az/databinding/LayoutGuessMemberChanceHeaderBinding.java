/*
 * Wraps a header layout whose root is a LinearLayout holding one required TextView, title. Both
 * inflate overloads end in bind, and bind can also take a root inflated elsewhere. If the text
 * view is absent, bind throws a NullPointerException naming tvTitle.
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

public final class LayoutGuessMemberChanceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  private LayoutGuessMemberChanceHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessMemberChanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessMemberChanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent, while
    // parent, if given, still supplies layout params. Attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_member_chance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessMemberChanceHeaderBinding bind(@NonNull View rootView) {
    TextView title = rootView.findViewById(R.id.tv_title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }

    return new LayoutGuessMemberChanceHeaderBinding((LinearLayout) rootView, title);
  }
}
