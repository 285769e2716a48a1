/*
 * Binds the adapter_head_guess_expert_item layout, a LinearLayout root with an image, a title and
 * a line view, to typed fields. Callers either inflate through one of the two inflate overloads or
 * bind an existing view directly; both routes end in bind. bind checks the three IDs in order and
 * throws on the first one it cannot find, so a returned binding never holds a null field.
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

public final class AdapterHeadGuessExpertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although the name starts with tv, this field is typed ImageView, and bind's typed assignment
   * requires the view under tv_head_right_refresh to be an ImageView.
   */
  @NonNull
  public final ImageView tvHeadRightRefresh;

  @NonNull
  public final TextView tvHeadRightTitle;

  @NonNull
  public final View viewHeadRightLine;

  private AdapterHeadGuessExpertItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tvHeadRightRefresh, @NonNull TextView tvHeadRightTitle,
      @NonNull View viewHeadRightLine) {
    this.rootView = rootView;
    this.tvHeadRightRefresh = tvHeadRightRefresh;
    this.tvHeadRightTitle = tvHeadRightTitle;
    this.viewHeadRightLine = viewHeadRightLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHeadGuessExpertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHeadGuessExpertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is decided by attachToParent below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.adapter_head_guess_expert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHeadGuessExpertItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The name assigned just before each lookup is what the throw below reports, so the order of
    // these three checks decides which ID an error names when several are missing.
    missingId: {
      missingId = "tvHeadRightRefresh";
      ImageView tvHeadRightRefresh = rootView.findViewById(R.id.tv_head_right_refresh);
      if (tvHeadRightRefresh == null) {
        break missingId;
      }

      missingId = "tvHeadRightTitle";
      TextView tvHeadRightTitle = rootView.findViewById(R.id.tv_head_right_title);
      if (tvHeadRightTitle == null) {
        break missingId;
      }

      missingId = "viewHeadRightLine";
      // viewHeadRightLine accepts any View subtype, so this lookup can fail only by absence, never
      // by a type mismatch.
      View viewHeadRightLine = rootView.findViewById(R.id.view_head_right_line);
      if (viewHeadRightLine == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new AdapterHeadGuessExpertItemBinding((LinearLayout) rootView, tvHeadRightRefresh,
          tvHeadRightTitle, viewHeadRightLine);
    }
    // For a layout lacking only tv_head_right_title, the message is "Missing required view with
    // ID: tvHeadRightTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
