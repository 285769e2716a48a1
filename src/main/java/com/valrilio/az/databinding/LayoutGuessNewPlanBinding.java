/*
 * Wraps one inflated layout tree whose root is a LinearLayout and holds direct references to
 * fifteen of its descendant views, so callers reach them without repeated lookups. Both inflate
 * overloads lead into bind, which looks up each view by its resource ID in a fixed order. It then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first view it could not find. The binding keeps no state beyond these final
 * references, so one instance stays tied to the tree it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_new_plan} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessNewPlanBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind. getRoot returns it, and it is typed as LinearLayout because
   * bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is set once by the constructor. bind only reaches the constructor
   * after every lookup has returned non-null, which is what backs the NonNull annotations.
   */
  @NonNull
  public final AdapterFlowLayout aflTag;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final View itemLine;

  @NonNull
  public final CircleImageView ivUserLogo;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearVerticalLayout lyPlan;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvBackText;

  @NonNull
  public final TextView tvBackTips;

  @NonNull
  public final TextView tvBackValue;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewHeadRightLine;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LayoutGuessNewPlanBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout aflTag, @NonNull CardView cardview, @NonNull View itemLine,
      @NonNull CircleImageView ivUserLogo, @NonNull LinearLayout llBack,
      @NonNull LinearVerticalLayout lyPlan, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvBackText, @NonNull TextView tvBackTips, @NonNull TextView tvBackValue,
      @NonNull TextView tvLeft, @NonNull TextView tvPrice, @NonNull TextView tvRight,
      @NonNull TextView tvUsername, @NonNull View viewHeadRightLine) {
    this.rootView = rootView;
    this.aflTag = aflTag;
    this.cardview = cardview;
    this.itemLine = itemLine;
    this.ivUserLogo = ivUserLogo;
    this.llBack = llBack;
    this.lyPlan = lyPlan;
    this.rlBottom = rlBottom;
    this.tvBackText = tvBackText;
    this.tvBackTips = tvBackTips;
    this.tvBackValue = tvBackValue;
    this.tvLeft = tvLeft;
    this.tvPrice = tvPrice;
    this.tvRight = tvRight;
    this.tvUsername = tvUsername;
    this.viewHeadRightLine = viewHeadRightLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static LayoutGuessNewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessNewPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false here. This makes the returned view the layout's own root rather than the
    // parent, which is what bind needs; attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.layout_guess_new_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the fifteen IDs, whether it was just inflated or created
   * elsewhere. findViewById searches the given view and all of its descendants.
   */
  @NonNull
  public static LayoutGuessNewPlanBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    String id;
    // When a lookup finds nothing, the code records the field name and jumps out of this labelled
    // block, skipping the remaining lookups and the constructor; only a full pass reaches the
    // return. For example, if the tree lacks tv_price, the lookups up to tv_left succeed, id
    // becomes "tvPrice", and the message reads "Missing required view with ID: tvPrice".
    missingId: {
      AdapterFlowLayout aflTag = rootView.findViewById(R.id.afl_tag);
      if (aflTag == null) {
        id = "aflTag";
        break missingId;
      }
      CardView cardview = rootView.findViewById(R.id.cardview);
      if (cardview == null) {
        id = "cardview";
        break missingId;
      }
      View itemLine = rootView.findViewById(R.id.item_line);
      if (itemLine == null) {
        id = "itemLine";
        break missingId;
      }
      CircleImageView ivUserLogo = rootView.findViewById(R.id.iv_user_logo);
      if (ivUserLogo == null) {
        id = "ivUserLogo";
        break missingId;
      }
      LinearLayout llBack = rootView.findViewById(R.id.ll_back);
      if (llBack == null) {
        id = "llBack";
        break missingId;
      }
      LinearVerticalLayout lyPlan = rootView.findViewById(R.id.ly_plan);
      if (lyPlan == null) {
        id = "lyPlan";
        break missingId;
      }
      RelativeLayout rlBottom = rootView.findViewById(R.id.rl_bottom);
      if (rlBottom == null) {
        id = "rlBottom";
        break missingId;
      }
      TextView tvBackText = rootView.findViewById(R.id.tv_back_text);
      if (tvBackText == null) {
        id = "tvBackText";
        break missingId;
      }
      TextView tvBackTips = rootView.findViewById(R.id.tv_back_tips);
      if (tvBackTips == null) {
        id = "tvBackTips";
        break missingId;
      }
      TextView tvBackValue = rootView.findViewById(R.id.tv_back_value);
      if (tvBackValue == null) {
        id = "tvBackValue";
        break missingId;
      }
      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        id = "tvLeft";
        break missingId;
      }
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        id = "tvPrice";
        break missingId;
      }
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        id = "tvRight";
        break missingId;
      }
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        id = "tvUsername";
        break missingId;
      }
      View viewHeadRightLine = rootView.findViewById(R.id.view_head_right_line);
      if (viewHeadRightLine == null) {
        id = "viewHeadRightLine";
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // all fifteen child views were found.
      return new LayoutGuessNewPlanBinding((LinearLayout) rootView, aflTag, cardview, itemLine,
          ivUserLogo, llBack, lyPlan, rlBottom, tvBackText, tvBackTips, tvBackValue, tvLeft, tvPrice,
          tvRight, tvUsername, viewHeadRightLine);
    }
    // Reached only through a break, so id is always assigned by this point.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
