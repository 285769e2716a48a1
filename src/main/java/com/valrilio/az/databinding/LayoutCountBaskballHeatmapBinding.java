/*
 * Binds the views of the layout_count_baskball_heatmap layout, whose top view must be a
 * LinearLayout, to typed final fields. Both inflate overloads create the layout and pass its top
 * view to bind. bind looks up 11 child views by resource ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it passes them, with the top
 * view, to the private constructor, so every public field of a returned instance is non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.NetworkImageView;

public final class LayoutCountBaskballHeatmapBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and exposed through getRoot; it is kept apart
   * from the public linearLayout field, which bind looks up by ID.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout itemCountHeatmapBaskballHostEmpty;

  @NonNull
  public final LinearLayout itemCountHeatmapBaskballHostFill;

  @NonNull
  public final NetworkImageView itemCountHeatmapHostLogoBgIv;

  @NonNull
  public final NetworkImageView itemCountHeatmapHostLogoIv;

  @NonNull
  public final ImageView itemCountHeatmapImage;

  @NonNull
  public final ImageView itemCountHeatmapImageBg;

  @NonNull
  public final CheckedTextView itemCountHeatmapSelecterNo2;

  @NonNull
  public final CheckedTextView itemCountHeatmapSelecterNo3;

  @NonNull
  public final NetworkImageView itemCountHeatmapVisitLogoIv;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Called only by bind after all 11 lookups succeeded. Several arguments share a type (three
   * NetworkImageView, two ImageView, two CheckedTextView, two LinearLayout), so argument order
   * alone decides which view lands in which field.
   */
  private LayoutCountBaskballHeatmapBinding(@NonNull LinearLayout root,
      @NonNull ScrollIndicatorView indicatorView,
      @NonNull LinearLayout itemCountHeatmapBaskballHostEmpty,
      @NonNull LinearLayout itemCountHeatmapBaskballHostFill,
      @NonNull NetworkImageView itemCountHeatmapHostLogoBgIv,
      @NonNull NetworkImageView itemCountHeatmapHostLogoIv, @NonNull ImageView itemCountHeatmapImage,
      @NonNull ImageView itemCountHeatmapImageBg,
      @NonNull CheckedTextView itemCountHeatmapSelecterNo2,
      @NonNull CheckedTextView itemCountHeatmapSelecterNo3,
      @NonNull NetworkImageView itemCountHeatmapVisitLogoIv, @NonNull LinearLayout linearLayout) {
    this.root = root;
    this.indicatorView = indicatorView;
    this.itemCountHeatmapBaskballHostEmpty = itemCountHeatmapBaskballHostEmpty;
    this.itemCountHeatmapBaskballHostFill = itemCountHeatmapBaskballHostFill;
    this.itemCountHeatmapHostLogoBgIv = itemCountHeatmapHostLogoBgIv;
    this.itemCountHeatmapHostLogoIv = itemCountHeatmapHostLogoIv;
    this.itemCountHeatmapImage = itemCountHeatmapImage;
    this.itemCountHeatmapImageBg = itemCountHeatmapImageBg;
    this.itemCountHeatmapSelecterNo2 = itemCountHeatmapSelecterNo2;
    this.itemCountHeatmapSelecterNo3 = itemCountHeatmapSelecterNo3;
    this.itemCountHeatmapVisitLogoIv = itemCountHeatmapVisitLogoIv;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCountBaskballHeatmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountBaskballHeatmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the call returns the new
    // top view that bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_count_baskball_heatmap, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // the view is added before bind runs, so a failed bind leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountBaskballHeatmapBinding bind(@NonNull View rootView) {
    // Name of the view looked up last; reported when that view is missing.
    String missingId;
    // A break leaves this block for the throw below. Example: if R.id.item_count_heatmap_image_bg
    // is absent, the six lookups before it succeed and missingId is "itemCountHeatmapImageBg" when
    // the null result breaks out. The remaining four lookups are skipped.
    missingId: {
      missingId = "indicatorView";
      // The assignment casts the generic findViewById result, so a view with this ID but a
      // different class throws ClassCastException here.
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapBaskballHostEmpty";
      LinearLayout itemCountHeatmapBaskballHostEmpty =
          rootView.findViewById(R.id.item_count_heatmap_baskball_host_empty);
      if (itemCountHeatmapBaskballHostEmpty == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapBaskballHostFill";
      LinearLayout itemCountHeatmapBaskballHostFill =
          rootView.findViewById(R.id.item_count_heatmap_baskball_host_fill);
      if (itemCountHeatmapBaskballHostFill == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapHostLogoBgIv";
      NetworkImageView itemCountHeatmapHostLogoBgIv =
          rootView.findViewById(R.id.item_count_heatmap_host_logo_bg_iv);
      if (itemCountHeatmapHostLogoBgIv == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapHostLogoIv";
      NetworkImageView itemCountHeatmapHostLogoIv =
          rootView.findViewById(R.id.item_count_heatmap_host_logo_iv);
      if (itemCountHeatmapHostLogoIv == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapImage";
      ImageView itemCountHeatmapImage = rootView.findViewById(R.id.item_count_heatmap_image);
      if (itemCountHeatmapImage == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapImageBg";
      ImageView itemCountHeatmapImageBg = rootView.findViewById(R.id.item_count_heatmap_image_bg);
      if (itemCountHeatmapImageBg == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapSelecterNo2";
      CheckedTextView itemCountHeatmapSelecterNo2 =
          rootView.findViewById(R.id.item_count_heatmap_selecter_no2);
      if (itemCountHeatmapSelecterNo2 == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapSelecterNo3";
      CheckedTextView itemCountHeatmapSelecterNo3 =
          rootView.findViewById(R.id.item_count_heatmap_selecter_no3);
      if (itemCountHeatmapSelecterNo3 == null) {
        break missingId;
      }

      missingId = "itemCountHeatmapVisitLogoIv";
      NetworkImageView itemCountHeatmapVisitLogoIv =
          rootView.findViewById(R.id.item_count_heatmap_visit_logo_iv);
      if (itemCountHeatmapVisitLogoIv == null) {
        break missingId;
      }

      missingId = "linearLayout";
      // This resource ID is written in camel case, so the name reported on failure matches the
      // ID's own name.
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      // The top view is cast to LinearLayout only after every child lookup has passed; a top view
      // of any other class throws ClassCastException here.
      return new LayoutCountBaskballHeatmapBinding((LinearLayout) rootView, indicatorView,
          itemCountHeatmapBaskballHostEmpty, itemCountHeatmapBaskballHostFill,
          itemCountHeatmapHostLogoBgIv, itemCountHeatmapHostLogoIv, itemCountHeatmapImage,
          itemCountHeatmapImageBg, itemCountHeatmapSelecterNo2, itemCountHeatmapSelecterNo3,
          itemCountHeatmapVisitLogoIv, linearLayout);
    }
    // For every view but linearLayout, the reported name differs from the resource ID name (for
    // example "indicatorView" for indicator_view).
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
