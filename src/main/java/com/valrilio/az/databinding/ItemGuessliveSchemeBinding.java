/*
 * Binds item_guesslive_scheme. inflate creates the view tree, and bind finds the RecyclerView and
 * two TextViews inside the LinearLayout root and hands them to the private constructor. Only bind
 * builds instances, so all three fields are non-null on return.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemGuessliveSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemGuessliveSchemeBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGuessliveSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessliveSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, so the returned root is the new view.
    // Attaching is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guesslive_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessliveSchemeBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missing: {
      // The reported name here is the resource ID spelling "recyclerview", not the field name
      // recyclerView, so an error message for this view differs in case from the field.
      missingId = "recyclerview";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "tvMore";
      TextView tvMore = (TextView) rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // Reached only if all three lookups returned non-null. The root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ItemGuessliveSchemeBinding((LinearLayout) rootView, recyclerView, tvMore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
