/*
 * Binds the tab_bbs_type_item layout, whose root is a TextView, and exposes a content TextView
 * found by the tv_content id. The inflate overloads inflate the layout and pass the root to bind,
 * which throws if the id is not found.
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

public final class TabBbsTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * A TextView has no children, so findViewById on it can only return the view itself; once bind
   * succeeds, this field is the same object as the root.
   */
  @NonNull
  public final TextView content;

  private TabBbsTypeItemBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBbsTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBbsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tab_bbs_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBbsTypeItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_content;
      missingName = "tvContent";
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root is cast to TextView after the lookup; a root of any other type fails here even if
      // tv_content was found.
      return new TabBbsTypeItemBinding((TextView) rootView, content);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
