/*
 * Gives typed, final access to the child views of the adapter_item_expert_attention layout.
 * inflate builds that layout and passes its root to bind, while bind alone can wrap a view that
 * already exists. bind finds seven children in a fixed order and throws a NullPointerException
 * naming the first one that is absent. Otherwise it passes all of them, with the root, to the
 * private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class AdapterItemExpertAttentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adapterRankingNoRl;

  @NonNull
  public final ImageView ivChenghao;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final ToggleButton tbtAttention;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private AdapterItemExpertAttentionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adapterRankingNoRl, @NonNull ImageView ivChenghao,
      @NonNull CircleImageView ivHead, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAttention, @NonNull ToggleButton tbtAttention,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.adapterRankingNoRl = adapterRankingNoRl;
    this.ivChenghao = ivChenghao;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.rlAttention = rlAttention;
    this.tbtAttention = tbtAttention;
    this.tvName = tvName;
  }

  /**
   * Returns the view that bind received; after inflate, this is the layout's top view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static AdapterItemExpertAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemExpertAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, while parent still supplies its
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.adapter_item_expert_attention, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemExpertAttentionBinding bind(@NonNull View rootView) {
    // id holds the binding name of the view being looked up; it is reported if that view is missing.
    String id;
    // findViewById searches rootView and its descendants; any null breaks out at once, so the
    // later lookups are not done.
    missingId: {
      id = "adapterRankingNoRl";
      RelativeLayout adapterRankingNoRl = rootView.findViewById(R.id.adapter_ranking_no_rl);
      if (adapterRankingNoRl == null) {
        break missingId;
      }

      id = "ivChenghao";
      ImageView ivChenghao = rootView.findViewById(R.id.iv_chenghao);
      if (ivChenghao == null) {
        break missingId;
      }

      id = "ivHead";
      CircleImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      id = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = "rlAttention";
      RelativeLayout rlAttention = rootView.findViewById(R.id.rl_attention);
      if (rlAttention == null) {
        break missingId;
      }

      id = "tbtAttention";
      ToggleButton tbtAttention = rootView.findViewById(R.id.tbt_attention);
      if (tbtAttention == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top view is a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new AdapterItemExpertAttentionBinding((RelativeLayout) rootView, adapterRankingNoRl,
          ivChenghao, ivHead, recyclerView, rlAttention, tbtAttention, tvName);
    }
    // Reached only through a break, so id names the first absent view in lookup order. If only
    // ivHead is missing, the message ends with ivHead, which is the field name rather than the
    // resource name iv_head.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
