/*
 * Wraps the layout_member_quick_answer_item layout, whose only content is a TextView root. It
 * binds no children, so bind just checks and casts the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutMemberQuickAnswerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutMemberQuickAnswerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberQuickAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberQuickAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_member_quick_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberQuickAnswerItemBinding bind(@NonNull View rootView) {
    // No findViewById call follows that would dereference rootView, and casting null succeeds.
    // Without this check, a binding with a null root would be built, so null is rejected here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new LayoutMemberQuickAnswerItemBinding((TextView) rootView);
  }
}
