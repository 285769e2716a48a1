/*
 * Ties a LinearLayout-rooted tree to six typed view references, found once and kept in final
 * fields. Callers either inflate, which creates the tree, optionally attaches it and then binds
 * it, or pass an existing tree straight to bind. bind looks up the views in a fixed order, stops
 * at the first one it cannot find and throws, and otherwise calls the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentEquipmentDiscussDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailDiscussContentTv;

  @NonNull
  public final LinearLayout equipmentDetailDiscussLayout;

  @NonNull
  public final FrameLayout headFrameLayout;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already rejected null views.
   */
  private FragmentEquipmentDiscussDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailDiscussContentTv, @NonNull LinearLayout equipmentDetailDiscussLayout,
      @NonNull FrameLayout headFrameLayout, @NonNull ImageButton ibtToolBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailDiscussContentTv = detailDiscussContentTv;
    this.equipmentDetailDiscussLayout = equipmentDetailDiscussLayout;
    this.headFrameLayout = headFrameLayout;
    this.ibtToolBack = ibtToolBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentDiscussDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentDiscussDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here so the returned view is this layout's root and can be passed to
    // bind. The manual add below throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_equipment_discuss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentDiscussDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is written just before each lookup, so when a lookup returns null the break leaves
    // the name of that view for the exception. If headFrameLayout and tvTitle are both absent,
    // only headFrameLayout is named.
    missingId: {
      missingId = "detailDiscussContentTv";
      TextView detailDiscussContentTv = rootView.findViewById(R.id.detail_discuss_content_tv);
      if (detailDiscussContentTv == null) {
        break missingId;
      }

      missingId = "equipmentDetailDiscussLayout";
      LinearLayout equipmentDetailDiscussLayout = rootView.findViewById(R.id.equipment_detail_discuss_layout);
      if (equipmentDetailDiscussLayout == null) {
        break missingId;
      }

      missingId = "headFrameLayout";
      FrameLayout headFrameLayout = rootView.findViewById(R.id.head_frameLayout);
      if (headFrameLayout == null) {
        break missingId;
      }

      missingId = "ibtToolBack";
      ImageButton ibtToolBack = rootView.findViewById(R.id.ibt_tool_back);
      if (ibtToolBack == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views were found; the root cast throws ClassCastException if bind was given a view
      // that is not a LinearLayout.
      return new FragmentEquipmentDiscussDetailBinding((LinearLayout) rootView,
          detailDiscussContentTv, equipmentDetailDiscussLayout, headFrameLayout, ibtToolBack,
          recyclerView, tvTitle);
    }
    // The message names the field, for example "Missing required view with ID: recyclerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
