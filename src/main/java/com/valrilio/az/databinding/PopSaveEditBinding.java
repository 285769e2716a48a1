/*
 * Wraps the pop_save_edit layout in an object holding typed references to its LinearLayout root,
 * the ll_root container and three TextViews (cancel, sure, title). Both inflate overloads end in
 * bind, which looks each child up once, so callers read fields instead of calling findViewById
 * again. A missing child stops binding with a NullPointerException, so no half-filled instance is
 * returned.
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

public final class PopSaveEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private PopSaveEditBinding(@NonNull LinearLayout root, @NonNull LinearLayout llRoot,
      @NonNull TextView cancel, @NonNull TextView sure, @NonNull TextView title) {
    this.root = root;
    this.llRoot = llRoot;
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
  public static PopSaveEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSaveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params suited to it while attaching stays false.
    // The add below runs only on request, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_save_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSaveEditBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and each sets missingId first, so a break names the first absent
    // view by its id name. For example, a missing tv_cancle gives a message ending in tvCancle.
    missingId: {
      missingId = "llRoot";
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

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

      return new PopSaveEditBinding((LinearLayout) rootView, llRoot, cancel, sure, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
