/*
 * Gives typed access to the five child views of the item_security layout, whose root is a
 * LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * every child and builds the binding only if all of them are present. Callers that already hold an
 * inflated tree can call bind directly, and the fields are set once in the private constructor.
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

public final class ItemSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logoffTipLayout;

  @NonNull
  public final TextView logoffTipText;

  @NonNull
  public final ImageView securityIcon;

  @NonNull
  public final TextView securityNameText;

  @NonNull
  public final TextView securityTipText;

  private ItemSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logoffTipLayout, @NonNull TextView logoffTipText,
      @NonNull ImageView securityIcon, @NonNull TextView securityNameText,
      @NonNull TextView securityTipText) {
    this.rootView = rootView;
    this.logoffTipLayout = logoffTipLayout;
    this.logoffTipText = logoffTipText;
    this.securityIcon = securityIcon;
    this.securityNameText = securityNameText;
    this.securityTipText = securityTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step so that bind gets the inflated root, not the parent. If attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Reassigned just before each lookup, so after a break it names the view that was not found;
    // if item_logoff_tip_tv is absent, the message reads "Missing required view with ID:
    // itemLogoffTipTv".
    String idName;
    missingId: {
      id = R.id.item_logoff_tip_layout;
      idName = "itemLogoffTipLayout";
      LinearLayout logoffTipLayout = rootView.findViewById(id);
      if (logoffTipLayout == null) {
        break missingId;
      }

      id = R.id.item_logoff_tip_tv;
      idName = "itemLogoffTipTv";
      TextView logoffTipText = rootView.findViewById(id);
      if (logoffTipText == null) {
        break missingId;
      }

      id = R.id.item_security_icon_iv;
      idName = "itemSecurityIconIv";
      ImageView securityIcon = rootView.findViewById(id);
      if (securityIcon == null) {
        break missingId;
      }

      id = R.id.item_security_name_tv;
      idName = "itemSecurityNameTv";
      TextView securityNameText = rootView.findViewById(id);
      if (securityNameText == null) {
        break missingId;
      }

      id = R.id.item_security_tip_tv;
      idName = "itemSecurityTipTv";
      TextView securityTipText = rootView.findViewById(id);
      if (securityTipText == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemSecurityBinding((LinearLayout) rootView, logoffTipLayout, logoffTipText,
          securityIcon, securityNameText, securityTipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
