/*
 * Gives typed access to the item_dialog_big_score layout: a TextView root that holds a tv_score
 * TextView. inflate builds the view tree, and bind looks up the child and fails at once if it is
 * absent.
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

public final class ItemDialogBigScoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView score;

  private ItemDialogBigScoreBinding(@NonNull TextView rootView, @NonNull TextView score) {
    this.rootView = rootView;
    this.score = score;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBigScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBigScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand, so a null parent
    // with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.item_dialog_big_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBigScoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "tvScore";
      // findViewById searches the root and its descendants. If tv_score is absent, the block exits
      // and the exception reads "Missing required view with ID: tvScore".
      TextView score = rootView.findViewById(R.id.tv_score);
      if (score == null) {
        break missingId;
      }

      return new ItemDialogBigScoreBinding((TextView) rootView, score);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
