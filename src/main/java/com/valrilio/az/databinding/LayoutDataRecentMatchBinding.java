/*
 * Binds R.layout.layout_data_recent_match, a LinearLayout root holding an ImageView, a
 * LinearLayout under R.id.iv_parent, and a TextView. inflate builds the tree and optionally
 * attaches it. bind resolves the three children by id and returns a binding only when all are
 * found, so none of its fields is null.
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

public final class LayoutDataRecentMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ivParent;

  @NonNull
  public final TextView tv;

  private LayoutDataRecentMatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout ivParent, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivParent = ivParent;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataRecentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataRecentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, using parent for layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_data_recent_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataRecentMatchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // Typed as LinearLayout, so a view with this id of any other class throws ClassCastException
      // instead of breaking out.
      id = R.id.iv_parent;
      missingId = "ivParent";
      LinearLayout ivParent = rootView.findViewById(id);
      if (ivParent == null) {
        break missingId;
      }

      id = R.id.tv;
      missingId = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Reached only after all three lookups pass; the root itself must also be a LinearLayout for
      // the cast.
      return new LayoutDataRecentMatchBinding((LinearLayout) rootView, iv, ivParent, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
