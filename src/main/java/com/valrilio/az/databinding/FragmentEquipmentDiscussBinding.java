/*
 * Binds a layout whose root is a LinearLayout, keeping final references to the root and to seven
 * views found inside it. Inflation goes through the two-argument-plus-flag overload, which
 * inflates without attaching, optionally adds the root to the parent, and then calls bind. bind
 * checks each view in turn and either throws, naming the first missing one, or builds the
 * instance. Lookups start from the given root only, so IDs that other layouts also use, such as
 * the back button or title, resolve to this tree's own views.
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

public final class FragmentEquipmentDiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailDiscussContentTv;

  @NonNull
  public final LinearLayout equipmentDiscussLayout;

  @NonNull
  public final FrameLayout headFrameLayout;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final TextView opBackView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private FragmentEquipmentDiscussBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailDiscussContentTv, @NonNull LinearLayout equipmentDiscussLayout,
      @NonNull FrameLayout headFrameLayout, @NonNull ImageButton ibtToolBack,
      @NonNull TextView opBackView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailDiscussContentTv = detailDiscussContentTv;
    this.equipmentDiscussLayout = equipmentDiscussLayout;
    this.headFrameLayout = headFrameLayout;
    this.ibtToolBack = ibtToolBack;
    this.opBackView = opBackView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout's own root, which bind
    // expects. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_equipment_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentDiscussBinding bind(@NonNull View rootView) {
    String missingId;
    // A break from this labeled block skips the constructor call and lands on the throw, with
    // missingId already set to the field whose lookup returned null. Checks run in field order, so
    // only the first gap is reported.
    missingId: {
      missingId = "detailDiscussContentTv";
      TextView detailDiscussContentTv = rootView.findViewById(R.id.detail_discuss_content_tv);
      if (detailDiscussContentTv == null) {
        break missingId;
      }

      missingId = "equipmentDiscussLayout";
      LinearLayout equipmentDiscussLayout = rootView.findViewById(R.id.equipment_discuss_layout);
      if (equipmentDiscussLayout == null) {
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

      missingId = "opBackView";
      TextView opBackView = rootView.findViewById(R.id.op_back_view);
      if (opBackView == null) {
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

      // Runs only if every lookup found its view; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentEquipmentDiscussBinding((LinearLayout) rootView, detailDiscussContentTv,
          equipmentDiscussLayout, headFrameLayout, ibtToolBack, opBackView, recyclerView, tvTitle);
    }
    // For example, a tree lacking op_back_view yields "Missing required view with ID: opBackView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
