/*
 * Binds the tab_guess_gift layout, whose root is a TextView, and exposes the view found under ID
 * tv as giftTv. Both inflate overloads funnel into bind, so construction always goes through its
 * lookup.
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

public final class TabGuessGiftBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView giftTv;

  private TabGuessGiftBinding(@NonNull TextView rootView, @NonNull TextView giftTv) {
    this.rootView = rootView;
    this.giftTv = giftTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabGuessGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabGuessGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_guess_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabGuessGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv;
      missingName = "tv";
      // View.findViewById also checks the view it is called on, so if the root TextView itself
      // carries ID tv, giftTv and the root are the same object.
      TextView giftTv = rootView.findViewById(id);
      if (giftTv == null) {
        break missingId;
      }

      return new TabGuessGiftBinding((TextView) rootView, giftTv);
    }
    // Reached only when the lookup returned null; the message then ends with "tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
