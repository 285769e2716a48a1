/*
 * Binds R.layout.layout_data_left_indicator_adapter, a LinearLayout root with a plain View and a
 * TextView as children. inflate builds the tree and optionally attaches it to parent. bind
 * resolves both children by id before constructing the binding, so a returned instance always
 * holds all three views.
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

public final class LayoutDataLeftIndicatorAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View selectedTagView;

  @NonNull
  public final TextView tvTxt;

  private LayoutDataLeftIndicatorAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull View selectedTagView, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.selectedTagView = selectedTagView;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataLeftIndicatorAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataLeftIndicatorAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params at this point; attaching happens through
    // the addView below and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_data_left_indicator_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataLeftIndicatorAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.selected_tag_view;
      missingId = "selectedTagView";
      View selectedTagView = rootView.findViewById(id);
      if (selectedTagView == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      missingId = "tvTxt";
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      // Reached only if both lookups found a view; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new LayoutDataLeftIndicatorAdapterBinding((LinearLayout) rootView, selectedTagView,
          tvTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
