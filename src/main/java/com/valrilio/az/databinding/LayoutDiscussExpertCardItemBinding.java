/*
 * Inflates or wraps the layout_discuss_expert_card_item tree and keeps typed references to its
 * LinearLayout root and five views found by id, among them a CircleImageView and a nested
 * LinearLayout. Both inflate overloads pass through bind, which builds the instance only after all
 * five lookups return non-null and otherwise throws a NullPointerException naming the first
 * missing one.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutDiscussExpertCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivExpertIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvExpertName;

  @NonNull
  public final TextView tvExpertRate;

  /**
   * Private and reached only from bind once every lookup passed; tvDes, tvExpertName and
   * tvExpertRate share one type, so their order in that call must match this list.
   */
  private LayoutDiscussExpertCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivExpertIcon, @NonNull LinearLayout llContainer,
      @NonNull TextView tvDes, @NonNull TextView tvExpertName, @NonNull TextView tvExpertRate) {
    this.rootView = rootView;
    this.ivExpertIcon = ivExpertIcon;
    this.llContainer = llContainer;
    this.tvDes = tvDes;
    this.tvExpertName = tvExpertName;
    this.tvExpertRate = tvExpertRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscussExpertCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscussExpertCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.layout_discuss_expert_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscussExpertCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view so a missing one can be reported.
    String missingId;
    // Lookups run in declaration order: if tv_des is absent after iv_expert_icon and ll_container
    // were found, the break reaches the throw with missingId set to tvDes, and the later views go
    // unchecked.
    missingId: {
      missingId = "ivExpertIcon";
      CircleImageView ivExpertIcon = rootView.findViewById(R.id.iv_expert_icon);
      if (ivExpertIcon == null) {
        break missingId;
      }

      missingId = "llContainer";
      // findViewById checks the root before its children, so if the root LinearLayout itself
      // carried ll_container this field would be the root.
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "tvDes";
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      missingId = "tvExpertName";
      TextView tvExpertName = rootView.findViewById(R.id.tv_expert_name);
      if (tvExpertName == null) {
        break missingId;
      }

      missingId = "tvExpertRate";
      TextView tvExpertRate = rootView.findViewById(R.id.tv_expert_rate);
      if (tvExpertRate == null) {
        break missingId;
      }

      return new LayoutDiscussExpertCardItemBinding((LinearLayout) rootView, ivExpertIcon,
          llContainer, tvDes, tvExpertName, tvExpertRate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
