/*
 * Binds the pop_unbind_two_confirmation layout: a LinearLayout root with title, cancel and sure
 * TextViews. The inflate overloads build the view tree and call bind, which looks up the three ids
 * once. It either returns a complete binding or throws a NullPointerException naming the first id
 * it could not find.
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

public final class PopUnbindTwoConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private PopUnbindTwoConfirmationBinding(@NonNull LinearLayout root, @NonNull TextView cancel,
      @NonNull TextView sure, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopUnbindTwoConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUnbindTwoConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root for that parent without adding it.
    // The branch below adds it on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_unbind_two_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUnbindTwoConfirmationBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The cancel view is looked up under tv_cancle and reported as tvCancle, so the message uses
    // that spelling rather than the field name.
    missingId: {
      missingId = "tvCancle";
      TextView cancel = (TextView) rootView.findViewById(R.id.tv_cancle);
      if (cancel == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView sure = (TextView) rootView.findViewById(R.id.tv_sure);
      if (sure == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      return new PopUnbindTwoConfirmationBinding((LinearLayout) rootView, cancel, sure, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
