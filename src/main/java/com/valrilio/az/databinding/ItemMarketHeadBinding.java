/*
 * Wraps the market head layout, a LinearLayout root holding an inner LinearLayout, two text views,
 * a bottom line and a top spacer view. Both inflate overloads end in bind, which looks up the five
 * children in order and throws, naming the first missing one, before any binding is built.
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

public final class ItemMarketHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested below the root, distinct from the root itself, which stays private
   * behind getRoot.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopSpace;

  private ItemMarketHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vBottomLine,
      @NonNull View vTopSpace) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
    this.vTopSpace = vTopSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching goes through addView, so bind receives the
    // inflated LinearLayout.
    View root = inflater.inflate(R.layout.item_market_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketHeadBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "llContent";
      // Lookups cover the root's whole subtree, so nesting depth inside the layout does not
      // matter.
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingId = "tvSubtitle";
      TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vBottomLine";
      View vBottomLine = rootView.findViewById(R.id.v_bottom_line);
      if (vBottomLine == null) {
        break missingId;
      }

      missingId = "vTopSpace";
      View vTopSpace = rootView.findViewById(R.id.v_top_space);
      if (vTopSpace == null) {
        break missingId;
      }

      // tvSubtitle and tvTitle are both TextViews, so their order here must match the constructor
      // by hand. A root that is not a LinearLayout throws ClassCastException at the cast.
      return new ItemMarketHeadBinding((LinearLayout) rootView, llContent, tvSubtitle, tvTitle,
          vBottomLine, vTopSpace);
    }
    // For example, with ll_content and tv_subtitle present but tv_title missing, missingId is
    // "tvTitle" when the break reaches this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
