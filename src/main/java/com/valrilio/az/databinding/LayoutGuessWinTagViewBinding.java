/*
 * Builds a small view tree with a ConstraintLayout root and binds it to three required children: a
 * nested ConstraintLayout and two TextViews. inflate creates the views from the layout resource
 * and delegates to bind. bind looks each child up in order and throws on the first missing one, so
 * a returned binding always has all its fields set.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessWinTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout winTagRoot;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  private LayoutGuessWinTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout winTagRoot, @NonNull TextView left, @NonNull TextView right) {
    this.rootView = rootView;
    this.winTagRoot = winTagRoot;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessWinTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessWinTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; a true attachToParent is handled below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_win_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessWinTagViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_win_tag_root;
      missingId = "llWinTagRoot";
      // findViewById checks the view it is called on before its descendants, so if the inflated
      // root itself has the id ll_win_tag_root, winTagRoot and rootView are the same object.
      ConstraintLayout winTagRoot = rootView.findViewById(id);
      if (winTagRoot == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingId = "tvLeft";
      TextView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.tv_right;
      missingId = "tvRight";
      TextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to ConstraintLayout, so bind throws
      // ClassCastException for a root of any other type.
      return new LayoutGuessWinTagViewBinding((ConstraintLayout) rootView, winTagRoot, left, right);
    }
    // For example, if tv_left is missing, tv_right is never looked up and the message ends in
    // "tvLeft".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
