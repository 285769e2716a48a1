/*
 * Binds the item_search_history row: a RelativeLayout root holding a delete ImageView, a
 * LinearLayout and a TextView. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and then hand the root to bind. bind looks up the three
 * children by ID in a fixed order and either builds the binding or throws. The fields are final
 * and set once by the private constructor, so a binding always refers to the same views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout keyParent;

  @NonNull
  public final TextView keyText;

  private ItemSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout keyParent, @NonNull TextView keyText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.keyParent = keyParent;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // missingId is reassigned before each lookup, so after a break it names the lookup that
    // failed. For example, if iv_delete_item is found but ll_key_parent is not, the message ends
    // in "llKeyParent" and tv_key is never searched.
    missingId: {
      missingId = "ivDeleteItem";
      ImageView deleteIcon = rootView.findViewById(R.id.iv_delete_item);
      if (deleteIcon == null) {
        break missingId;
      }

      missingId = "llKeyParent";
      LinearLayout keyParent = rootView.findViewById(R.id.ll_key_parent);
      if (keyParent == null) {
        break missingId;
      }

      missingId = "tvKey";
      TextView keyText = rootView.findViewById(R.id.tv_key);
      if (keyText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ItemSearchHistoryBinding((RelativeLayout) rootView, deleteIcon, keyParent,
          keyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
