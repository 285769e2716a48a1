/*
 * Binds a LinearLayout-rooted item layout to three required child views, found under the IDs
 * divider, iv and tv. Both inflate overloads end in bind, which looks the views up in that order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayotUserTagFlowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  /**
   * The constructor is private and is reached only from bind after all three lookups succeed, so
   * every public field is non-null.
   */
  private LayotUserTagFlowItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView iv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.divider = divider;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayotUserTagFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayotUserTagFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent contributes only layout parameters; the view is
    // attached separately below.
    View root = inflater.inflate(R.layout.layot_user_tag_flow_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayotUserTagFlowItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups stop at the first absent view. For example, with divider present but R.id.iv
    // absent, missingId is set to "iv", tv is never looked up, and the message ends in "iv".
    missingId: {
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        missingId = "iv";
        break missingId;
      }

      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        missingId = "tv";
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayotUserTagFlowItemBinding((LinearLayout) rootView, divider, iv, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
