/*
 * Gives typed access to every view in the game panel layout, which has a LinearLayout at its root.
 * Callers either inflate R.layout.layout_game_panel through one of the inflate overloads, or pass
 * a view tree that is already inflated to bind. Both paths end in bind, which looks up each child
 * by ID in a fixed order and stops with a NullPointerException naming the first view it cannot
 * find. Twelve child views are wrapped in their own ItemGameVsextBinding. All fields are final and
 * are set once, so the binding keeps the views found at bind time and does not follow later
 * changes to the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.progress.GameProgressBarView;

/**
 * Callers read the public final fields directly. Instances come only from bind, because the
 * constructor is private, so every field has passed the null checks there.
 */
public final class LayoutGamePanelBinding implements ViewBinding {

  /**
   * Stays private and is exposed only through getRoot. Its type is LinearLayout because bind casts
   * the root view to that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * civLeftBan1 through civLeftBan5 are found under the IDs civ_left_ban1 to civ_left_ban5. The
   * right side mirrors them with civRightBan1 to civRightBan5 under civ_right_ban1 to
   * civ_right_ban5.
   */
  @NonNull
  public final CircleImageView civLeftBan1;

  @NonNull
  public final CircleImageView civLeftBan2;

  @NonNull
  public final CircleImageView civLeftBan3;

  @NonNull
  public final CircleImageView civLeftBan4;

  @NonNull
  public final CircleImageView civLeftBan5;

  /**
   * Looked up after the five left ban views, from civ_left_logo. If one of those earlier views is
   * missing, the error message names that view and not this one.
   */
  @NonNull
  public final CircleImageView civLeftLogo;

  /**
   * civLeftPick1 through civLeftPick5 come from civ_left_pick1 to civ_left_pick5. The right side
   * repeats this pattern with civ_right_pick1 to civ_right_pick5.
   */
  @NonNull
  public final CircleImageView civLeftPick1;

  @NonNull
  public final CircleImageView civLeftPick2;

  @NonNull
  public final CircleImageView civLeftPick3;

  @NonNull
  public final CircleImageView civLeftPick4;

  @NonNull
  public final CircleImageView civLeftPick5;

  @NonNull
  public final CircleImageView civRightBan1;

  @NonNull
  public final CircleImageView civRightBan2;

  @NonNull
  public final CircleImageView civRightBan3;

  @NonNull
  public final CircleImageView civRightBan4;

  @NonNull
  public final CircleImageView civRightBan5;

  @NonNull
  public final CircleImageView civRightLogo;

  @NonNull
  public final CircleImageView civRightPick1;

  @NonNull
  public final CircleImageView civRightPick2;

  @NonNull
  public final CircleImageView civRightPick3;

  @NonNull
  public final CircleImageView civRightPick4;

  @NonNull
  public final CircleImageView civRightPick5;

  /**
   * The five ConstraintLayout fields clBan, clPick, clTower, clVs1 and clVs2 are looked up in that
   * order, from cl_ban, cl_pick, cl_tower, cl_vs1 and cl_vs2.
   */
  @NonNull
  public final ConstraintLayout clBan;

  @NonNull
  public final ConstraintLayout clPick;

  @NonNull
  public final ConstraintLayout clTower;

  @NonNull
  public final ConstraintLayout clVs1;

  @NonNull
  public final ConstraintLayout clVs2;

  /**
   * ivLeftTower and ivRightTower are typed as plain ImageView, unlike the CircleImageView slots. A
   * layout element of any ImageView subclass with these IDs still binds.
   */
  @NonNull
  public final ImageView ivLeftTower;

  @NonNull
  public final ImageView ivRightTower;

  /**
   * The field name matches its resource ID exactly, R.id.moreProgressBarView, which uses camel
   * case where the other IDs use underscores.
   */
  @NonNull
  public final GameProgressBarView moreProgressBarView;

  /**
   * Only the view reference is kept here. Nothing in this class sets an adapter or layout manager,
   * so the caller must attach them before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerLabels;

  /**
   * findViewById returns a generic type, so the assignment in bind casts to SpecialTextView. If
   * the layout had a different view class under tv_left_name, bind would fail with a
   * ClassCastException, not with the missing-view NullPointerException.
   */
  @NonNull
  public final SpecialTextView tvLeftName;

  @NonNull
  public final TextView tvLeftTowerName;

  @NonNull
  public final TextView tvLeftTowerNum;

  @NonNull
  public final SpecialTextView tvRightName;

  @NonNull
  public final TextView tvRightTowerName;

  @NonNull
  public final TextView tvRightTowerNum;

  /**
   * Holds a nested binding rather than a View. bind builds it with ItemGameVsextBinding.bind on
   * the view found under view_left_vs1. There are six of these on each side, viewLeftVs1 to
   * viewLeftVs6 and viewRightVs1 to viewRightVs6.
   */
  @NonNull
  public final ItemGameVsextBinding viewLeftVs1;

  @NonNull
  public final ItemGameVsextBinding viewLeftVs2;

  @NonNull
  public final ItemGameVsextBinding viewLeftVs3;

  @NonNull
  public final ItemGameVsextBinding viewLeftVs4;

  @NonNull
  public final ItemGameVsextBinding viewLeftVs5;

  @NonNull
  public final ItemGameVsextBinding viewLeftVs6;

  @NonNull
  public final ItemGameVsextBinding viewRightVs1;

  @NonNull
  public final ItemGameVsextBinding viewRightVs2;

  @NonNull
  public final ItemGameVsextBinding viewRightVs3;

  @NonNull
  public final ItemGameVsextBinding viewRightVs4;

  @NonNull
  public final ItemGameVsextBinding viewRightVs5;

  @NonNull
  public final ItemGameVsextBinding viewRightVs6;

  /**
   * Only bind calls this constructor, with arguments in the exact order of the parameter list.
   * Many parameters share a type, so swapping two of them in the call would still compile but
   * would put views in the wrong fields.
   */
  private LayoutGamePanelBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civLeftBan1,
      @NonNull CircleImageView civLeftBan2, @NonNull CircleImageView civLeftBan3,
      @NonNull CircleImageView civLeftBan4, @NonNull CircleImageView civLeftBan5,
      @NonNull CircleImageView civLeftLogo, @NonNull CircleImageView civLeftPick1,
      @NonNull CircleImageView civLeftPick2, @NonNull CircleImageView civLeftPick3,
      @NonNull CircleImageView civLeftPick4, @NonNull CircleImageView civLeftPick5,
      @NonNull CircleImageView civRightBan1, @NonNull CircleImageView civRightBan2,
      @NonNull CircleImageView civRightBan3, @NonNull CircleImageView civRightBan4,
      @NonNull CircleImageView civRightBan5, @NonNull CircleImageView civRightLogo,
      @NonNull CircleImageView civRightPick1, @NonNull CircleImageView civRightPick2,
      @NonNull CircleImageView civRightPick3, @NonNull CircleImageView civRightPick4,
      @NonNull CircleImageView civRightPick5, @NonNull ConstraintLayout clBan,
      @NonNull ConstraintLayout clPick, @NonNull ConstraintLayout clTower,
      @NonNull ConstraintLayout clVs1, @NonNull ConstraintLayout clVs2,
      @NonNull ImageView ivLeftTower, @NonNull ImageView ivRightTower,
      @NonNull GameProgressBarView moreProgressBarView, @NonNull RecyclerView recyclerLabels,
      @NonNull SpecialTextView tvLeftName, @NonNull TextView tvLeftTowerName,
      @NonNull TextView tvLeftTowerNum, @NonNull SpecialTextView tvRightName,
      @NonNull TextView tvRightTowerName, @NonNull TextView tvRightTowerNum,
      @NonNull ItemGameVsextBinding viewLeftVs1, @NonNull ItemGameVsextBinding viewLeftVs2,
      @NonNull ItemGameVsextBinding viewLeftVs3, @NonNull ItemGameVsextBinding viewLeftVs4,
      @NonNull ItemGameVsextBinding viewLeftVs5, @NonNull ItemGameVsextBinding viewLeftVs6,
      @NonNull ItemGameVsextBinding viewRightVs1, @NonNull ItemGameVsextBinding viewRightVs2,
      @NonNull ItemGameVsextBinding viewRightVs3, @NonNull ItemGameVsextBinding viewRightVs4,
      @NonNull ItemGameVsextBinding viewRightVs5, @NonNull ItemGameVsextBinding viewRightVs6) {
    // Each assignment copies one argument into the field of the same name. Nothing is checked
    // here, because bind has already rejected any null lookup before calling.
    this.rootView = rootView;
    this.civLeftBan1 = civLeftBan1;
    this.civLeftBan2 = civLeftBan2;
    this.civLeftBan3 = civLeftBan3;
    this.civLeftBan4 = civLeftBan4;
    this.civLeftBan5 = civLeftBan5;
    this.civLeftLogo = civLeftLogo;
    this.civLeftPick1 = civLeftPick1;
    this.civLeftPick2 = civLeftPick2;
    this.civLeftPick3 = civLeftPick3;
    this.civLeftPick4 = civLeftPick4;
    this.civLeftPick5 = civLeftPick5;
    this.civRightBan1 = civRightBan1;
    this.civRightBan2 = civRightBan2;
    this.civRightBan3 = civRightBan3;
    this.civRightBan4 = civRightBan4;
    this.civRightBan5 = civRightBan5;
    this.civRightLogo = civRightLogo;
    this.civRightPick1 = civRightPick1;
    this.civRightPick2 = civRightPick2;
    this.civRightPick3 = civRightPick3;
    this.civRightPick4 = civRightPick4;
    this.civRightPick5 = civRightPick5;
    this.clBan = clBan;
    this.clPick = clPick;
    this.clTower = clTower;
    this.clVs1 = clVs1;
    this.clVs2 = clVs2;
    this.ivLeftTower = ivLeftTower;
    this.ivRightTower = ivRightTower;
    this.moreProgressBarView = moreProgressBarView;
    this.recyclerLabels = recyclerLabels;
    this.tvLeftName = tvLeftName;
    this.tvLeftTowerName = tvLeftTowerName;
    this.tvLeftTowerNum = tvLeftTowerNum;
    this.tvRightName = tvRightName;
    this.tvRightTowerName = tvRightTowerName;
    this.tvRightTowerNum = tvRightTowerNum;
    this.viewLeftVs1 = viewLeftVs1;
    this.viewLeftVs2 = viewLeftVs2;
    this.viewLeftVs3 = viewLeftVs3;
    this.viewLeftVs4 = viewLeftVs4;
    this.viewLeftVs5 = viewLeftVs5;
    this.viewLeftVs6 = viewLeftVs6;
    this.viewRightVs1 = viewRightVs1;
    this.viewRightVs2 = viewRightVs2;
    this.viewRightVs3 = viewRightVs3;
    this.viewRightVs4 = viewRightVs4;
    this.viewRightVs5 = viewRightVs5;
    this.viewRightVs6 = viewRightVs6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. With no parent, LayoutInflater cannot turn the root
    // element's layout_* attributes into LayoutParams, so the caller must supply them when adding
    // the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater does not attach the view itself. A non-null parent is
    // still used to build LayoutParams for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_game_panel, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, the addView call
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView. A lookup failure therefore throws while the new
    // root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGamePanelBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one can be reported.
    int id;
    // Set to each view's field name just before that view is looked up. When a break happens, it
    // names the lookup that failed, and it is definitely assigned by the time the throw below
    // reads it.
    String missingView;
    // A labeled block is used as a jump target. Any break missingId skips the rest of the block,
    // including the return, and goes straight to the throw after it.
    missingId: {
      // The lookups run in field declaration order, and that order decides which name is reported.
      // For example, if both civ_left_ban1 and cl_ban are absent, the message names civLeftBan1,
      // because the first break ends the search.
      id = R.id.civ_left_ban1;
      missingView = "civLeftBan1";
      CircleImageView civLeftBan1 = rootView.findViewById(id);
      if (civLeftBan1 == null) {
        break missingId;
      }

      id = R.id.civ_left_ban2;
      missingView = "civLeftBan2";
      CircleImageView civLeftBan2 = rootView.findViewById(id);
      if (civLeftBan2 == null) {
        break missingId;
      }

      id = R.id.civ_left_ban3;
      missingView = "civLeftBan3";
      CircleImageView civLeftBan3 = rootView.findViewById(id);
      if (civLeftBan3 == null) {
        break missingId;
      }

      id = R.id.civ_left_ban4;
      missingView = "civLeftBan4";
      CircleImageView civLeftBan4 = rootView.findViewById(id);
      if (civLeftBan4 == null) {
        break missingId;
      }

      id = R.id.civ_left_ban5;
      missingView = "civLeftBan5";
      CircleImageView civLeftBan5 = rootView.findViewById(id);
      if (civLeftBan5 == null) {
        break missingId;
      }

      id = R.id.civ_left_logo;
      missingView = "civLeftLogo";
      CircleImageView civLeftLogo = rootView.findViewById(id);
      if (civLeftLogo == null) {
        break missingId;
      }

      id = R.id.civ_left_pick1;
      missingView = "civLeftPick1";
      CircleImageView civLeftPick1 = rootView.findViewById(id);
      if (civLeftPick1 == null) {
        break missingId;
      }

      id = R.id.civ_left_pick2;
      missingView = "civLeftPick2";
      CircleImageView civLeftPick2 = rootView.findViewById(id);
      if (civLeftPick2 == null) {
        break missingId;
      }

      id = R.id.civ_left_pick3;
      missingView = "civLeftPick3";
      CircleImageView civLeftPick3 = rootView.findViewById(id);
      if (civLeftPick3 == null) {
        break missingId;
      }

      id = R.id.civ_left_pick4;
      missingView = "civLeftPick4";
      CircleImageView civLeftPick4 = rootView.findViewById(id);
      if (civLeftPick4 == null) {
        break missingId;
      }

      id = R.id.civ_left_pick5;
      missingView = "civLeftPick5";
      CircleImageView civLeftPick5 = rootView.findViewById(id);
      if (civLeftPick5 == null) {
        break missingId;
      }

      id = R.id.civ_right_ban1;
      missingView = "civRightBan1";
      CircleImageView civRightBan1 = rootView.findViewById(id);
      if (civRightBan1 == null) {
        break missingId;
      }

      id = R.id.civ_right_ban2;
      missingView = "civRightBan2";
      CircleImageView civRightBan2 = rootView.findViewById(id);
      if (civRightBan2 == null) {
        break missingId;
      }

      id = R.id.civ_right_ban3;
      missingView = "civRightBan3";
      CircleImageView civRightBan3 = rootView.findViewById(id);
      if (civRightBan3 == null) {
        break missingId;
      }

      id = R.id.civ_right_ban4;
      missingView = "civRightBan4";
      CircleImageView civRightBan4 = rootView.findViewById(id);
      if (civRightBan4 == null) {
        break missingId;
      }

      id = R.id.civ_right_ban5;
      missingView = "civRightBan5";
      CircleImageView civRightBan5 = rootView.findViewById(id);
      if (civRightBan5 == null) {
        break missingId;
      }

      id = R.id.civ_right_logo;
      missingView = "civRightLogo";
      CircleImageView civRightLogo = rootView.findViewById(id);
      if (civRightLogo == null) {
        break missingId;
      }

      id = R.id.civ_right_pick1;
      missingView = "civRightPick1";
      CircleImageView civRightPick1 = rootView.findViewById(id);
      if (civRightPick1 == null) {
        break missingId;
      }

      id = R.id.civ_right_pick2;
      missingView = "civRightPick2";
      CircleImageView civRightPick2 = rootView.findViewById(id);
      if (civRightPick2 == null) {
        break missingId;
      }

      id = R.id.civ_right_pick3;
      missingView = "civRightPick3";
      CircleImageView civRightPick3 = rootView.findViewById(id);
      if (civRightPick3 == null) {
        break missingId;
      }

      id = R.id.civ_right_pick4;
      missingView = "civRightPick4";
      CircleImageView civRightPick4 = rootView.findViewById(id);
      if (civRightPick4 == null) {
        break missingId;
      }

      id = R.id.civ_right_pick5;
      missingView = "civRightPick5";
      CircleImageView civRightPick5 = rootView.findViewById(id);
      if (civRightPick5 == null) {
        break missingId;
      }

      id = R.id.cl_ban;
      missingView = "clBan";
      ConstraintLayout clBan = rootView.findViewById(id);
      if (clBan == null) {
        break missingId;
      }

      id = R.id.cl_pick;
      missingView = "clPick";
      ConstraintLayout clPick = rootView.findViewById(id);
      if (clPick == null) {
        break missingId;
      }

      id = R.id.cl_tower;
      missingView = "clTower";
      ConstraintLayout clTower = rootView.findViewById(id);
      if (clTower == null) {
        break missingId;
      }

      id = R.id.cl_vs1;
      missingView = "clVs1";
      ConstraintLayout clVs1 = rootView.findViewById(id);
      if (clVs1 == null) {
        break missingId;
      }

      id = R.id.cl_vs2;
      missingView = "clVs2";
      ConstraintLayout clVs2 = rootView.findViewById(id);
      if (clVs2 == null) {
        break missingId;
      }

      id = R.id.iv_left_tower;
      missingView = "ivLeftTower";
      ImageView ivLeftTower = rootView.findViewById(id);
      if (ivLeftTower == null) {
        break missingId;
      }

      id = R.id.iv_right_tower;
      missingView = "ivRightTower";
      ImageView ivRightTower = rootView.findViewById(id);
      if (ivRightTower == null) {
        break missingId;
      }

      // Uses R.id.moreProgressBarView, not an underscore form. Renaming this ID in the layout XML
      // would change this constant, and the lookup would then need the new name.
      id = R.id.moreProgressBarView;
      missingView = "moreProgressBarView";
      GameProgressBarView moreProgressBarView = rootView.findViewById(id);
      if (moreProgressBarView == null) {
        break missingId;
      }

      id = R.id.recycler_labels;
      missingView = "recyclerLabels";
      RecyclerView recyclerLabels = rootView.findViewById(id);
      if (recyclerLabels == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      missingView = "tvLeftName";
      SpecialTextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_left_tower_name;
      missingView = "tvLeftTowerName";
      TextView tvLeftTowerName = rootView.findViewById(id);
      if (tvLeftTowerName == null) {
        break missingId;
      }

      id = R.id.tv_left_tower_num;
      missingView = "tvLeftTowerNum";
      TextView tvLeftTowerNum = rootView.findViewById(id);
      if (tvLeftTowerNum == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      missingView = "tvRightName";
      SpecialTextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_right_tower_name;
      missingView = "tvRightTowerName";
      TextView tvRightTowerName = rootView.findViewById(id);
      if (tvRightTowerName == null) {
        break missingId;
      }

      id = R.id.tv_right_tower_num;
      missingView = "tvRightTowerNum";
      TextView tvRightTowerNum = rootView.findViewById(id);
      if (tvRightTowerNum == null) {
        break missingId;
      }

      // Looked up as a plain View, because only the nested binding is stored. The null check here
      // covers only the container view itself.
      id = R.id.view_left_vs1;
      missingView = "viewLeftVs1";
      View viewLeftVs1 = rootView.findViewById(id);
      if (viewLeftVs1 == null) {
        break missingId;
      }
      // ItemGameVsextBinding.bind performs its own lookups inside this container view. Any
      // exception it raises comes out of this method directly, not through the missingId throw.
      ItemGameVsextBinding binding_viewLeftVs1 = ItemGameVsextBinding.bind(viewLeftVs1);

      id = R.id.view_left_vs2;
      missingView = "viewLeftVs2";
      View viewLeftVs2 = rootView.findViewById(id);
      if (viewLeftVs2 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewLeftVs2 = ItemGameVsextBinding.bind(viewLeftVs2);

      id = R.id.view_left_vs3;
      missingView = "viewLeftVs3";
      View viewLeftVs3 = rootView.findViewById(id);
      if (viewLeftVs3 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewLeftVs3 = ItemGameVsextBinding.bind(viewLeftVs3);

      id = R.id.view_left_vs4;
      missingView = "viewLeftVs4";
      View viewLeftVs4 = rootView.findViewById(id);
      if (viewLeftVs4 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewLeftVs4 = ItemGameVsextBinding.bind(viewLeftVs4);

      id = R.id.view_left_vs5;
      missingView = "viewLeftVs5";
      View viewLeftVs5 = rootView.findViewById(id);
      if (viewLeftVs5 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewLeftVs5 = ItemGameVsextBinding.bind(viewLeftVs5);

      id = R.id.view_left_vs6;
      missingView = "viewLeftVs6";
      View viewLeftVs6 = rootView.findViewById(id);
      if (viewLeftVs6 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewLeftVs6 = ItemGameVsextBinding.bind(viewLeftVs6);

      // The six right-side containers follow the same steps as the left ones: find the View, check
      // it for null, then wrap it in ItemGameVsextBinding.
      id = R.id.view_right_vs1;
      missingView = "viewRightVs1";
      View viewRightVs1 = rootView.findViewById(id);
      if (viewRightVs1 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewRightVs1 = ItemGameVsextBinding.bind(viewRightVs1);

      id = R.id.view_right_vs2;
      missingView = "viewRightVs2";
      View viewRightVs2 = rootView.findViewById(id);
      if (viewRightVs2 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewRightVs2 = ItemGameVsextBinding.bind(viewRightVs2);

      id = R.id.view_right_vs3;
      missingView = "viewRightVs3";
      View viewRightVs3 = rootView.findViewById(id);
      if (viewRightVs3 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewRightVs3 = ItemGameVsextBinding.bind(viewRightVs3);

      id = R.id.view_right_vs4;
      missingView = "viewRightVs4";
      View viewRightVs4 = rootView.findViewById(id);
      if (viewRightVs4 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewRightVs4 = ItemGameVsextBinding.bind(viewRightVs4);

      id = R.id.view_right_vs5;
      missingView = "viewRightVs5";
      View viewRightVs5 = rootView.findViewById(id);
      if (viewRightVs5 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewRightVs5 = ItemGameVsextBinding.bind(viewRightVs5);

      id = R.id.view_right_vs6;
      missingView = "viewRightVs6";
      View viewRightVs6 = rootView.findViewById(id);
      if (viewRightVs6 == null) {
        break missingId;
      }
      ItemGameVsextBinding binding_viewRightVs6 = ItemGameVsextBinding.bind(viewRightVs6);

      // Reached only after all 49 lookups succeed. The cast to LinearLayout happens last, so a
      // root of another type fails with a ClassCastException even though every child was found.
      return new LayoutGamePanelBinding((LinearLayout) rootView, civLeftBan1, civLeftBan2,
          civLeftBan3, civLeftBan4, civLeftBan5, civLeftLogo, civLeftPick1, civLeftPick2,
          civLeftPick3, civLeftPick4, civLeftPick5, civRightBan1, civRightBan2, civRightBan3,
          civRightBan4, civRightBan5, civRightLogo, civRightPick1, civRightPick2, civRightPick3,
          civRightPick4, civRightPick5, clBan, clPick, clTower, clVs1, clVs2, ivLeftTower,
          ivRightTower, moreProgressBarView, recyclerLabels, tvLeftName, tvLeftTowerName,
          tvLeftTowerNum, tvRightName, tvRightTowerName, tvRightTowerNum, binding_viewLeftVs1,
          binding_viewLeftVs2, binding_viewLeftVs3, binding_viewLeftVs4, binding_viewLeftVs5,
          binding_viewLeftVs6, binding_viewRightVs1, binding_viewRightVs2, binding_viewRightVs3,
          binding_viewRightVs4, binding_viewRightVs5, binding_viewRightVs6);
    }
    // Runs only after a break from the labeled block. The message joins the fixed prefix with the
    // field name, for example "Missing required view with ID: clPick". It reports the field name,
    // not the resource ID value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
