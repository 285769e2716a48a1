/*
 * Binds the three TextView children of the dialog_privacy_logout layout, whose root is a
 * LinearLayout, into one holder with final fields. inflate creates the tree and calls bind, while
 * bind alone can wrap a tree inflated elsewhere. Either way, the first absent id stops binding
 * with a NullPointerException.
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

public final class DialogPrivacyLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final TextView hint;

  private DialogPrivacyLogoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDisagree,
      @NonNull TextView btnReview, @NonNull TextView hint) {
    this.rootView = rootView;
    this.btnDisagree = btnDisagree;
    this.btnReview = btnReview;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and is bound as it is.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLogoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name; the first missing one is reported.
    String id;
    missingId: {
      id = "btnDisagree";
      TextView btnDisagree = (TextView) rootView.findViewById(R.id.btnDisagree);
      if (btnDisagree == null) {
        break missingId;
      }

      id = "btnReview";
      TextView btnReview = (TextView) rootView.findViewById(R.id.btnReview);
      if (btnReview == null) {
        break missingId;
      }

      id = "hint";
      // hint is the last lookup, so it is reported only when btnDisagree and btnReview were both
      // found.
      TextView hint = (TextView) rootView.findViewById(R.id.hint);
      if (hint == null) {
        break missingId;
      }

      return new DialogPrivacyLogoutBinding((LinearLayout) rootView, btnDisagree, btnReview, hint);
    }
    // Reached only through break; id then holds the field name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
