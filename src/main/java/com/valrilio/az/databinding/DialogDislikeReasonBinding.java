/*
 * Wraps the dialog_dislike_reason layout, whose root is a SelectDisLikeView and which exposes no
 * children. Both inflate overloads end in bind, which rejects a null view and casts it to that
 * type.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SelectDisLikeView;

public final class DialogDislikeReasonBinding implements ViewBinding {
  @NonNull
  private final SelectDisLikeView rootView;

  private DialogDislikeReasonBinding(@NonNull SelectDisLikeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SelectDisLikeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDislikeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDislikeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root, not the parent. The optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_dislike_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDislikeReasonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new DialogDislikeReasonBinding((SelectDisLikeView) rootView);
  }
}
