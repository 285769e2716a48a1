/*
 * Wraps the item_discuss_more layout, a RelativeLayout root holding one tv_more TextView, and
 * exposes that text view typed. inflate creates the tree, attaches it if asked, and leaves the
 * lookup to bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDiscussMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView more;

  private ItemDiscussMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView more) {
    this.rootView = rootView;
    this.more = more;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_discuss_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "tvMore";
      TextView more = rootView.findViewById(R.id.tv_more);
      if (more == null) {
        break missingId;
      }

      // The root cast runs only after the child lookup succeeds. A layout whose root is not a
      // RelativeLayout throws ClassCastException here even when tv_more is present.
      return new ItemDiscussMoreBinding((RelativeLayout) rootView, more);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
