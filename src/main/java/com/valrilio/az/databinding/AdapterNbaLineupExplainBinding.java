/*
 * Binds the adapter_nba_lineup_explain layout, a LinearLayout root with a TextView and a plain
 * View exposed as typed final fields. Both inflate overloads end in bind, which looks up each
 * required child in a fixed order and throws on the first one it cannot find, so a returned
 * binding never holds a null field.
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

public final class AdapterNbaLineupExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as View, so any widget declared under view_type is accepted without a cast.
   */
  @NonNull
  public final View viewType;

  private AdapterNbaLineupExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull View viewType) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNbaLineupExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNbaLineupExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root layout params, because attachToRoot is false here;
    // the addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_nba_lineup_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNbaLineupExplainBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    // missingId is set before each search, so a break leaves it naming the view that failed: with
    // tv_name present but view_type absent, the thrown message ends in "viewType".
    missing: {
      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missing;
      }

      missingId = "viewType";
      View viewType = rootView.findViewById(R.id.view_type);
      if (viewType == null) {
        break missing;
      }

      return new AdapterNbaLineupExplainBinding((LinearLayout) rootView, tvName, viewType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
