/*
 * Gives typed, final access to the 24 child views of the adapter_item_expert_commend2 layout. It
 * follows the same inflate-then-bind path as AdapterItemExpertCommend1Binding and looks up the
 * same ids in the same order, except that ly_trend, top_gray_line and tv_more_4_matchs are not
 * looked up, so this layout may omit them. bind throws a NullPointerException naming the first
 * absent child. Otherwise it builds the binding with the root cast to LinearLayout, leaving every
 * public field non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessRealPriceView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.recycler.UnTouchRecyclerView;

public final class AdapterItemExpertCommend2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterFlowLayout aflTag;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final CircleImageView civHead;

  /**
   * Held as a plain View, so only View methods are available without a cast; it is the only plain
   * View field here.
   */
  @NonNull
  public final View itemLine;

  /**
   * Typed as TextView, so the iv_chosen element must be a TextView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView ivChosen;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llItemExpertBase;

  /**
   * The ll_real_price element must be a GuessRealPriceView or a subclass; this binding has no
   * GuessRecordView field.
   */
  @NonNull
  public final GuessRealPriceView llRealPrice;

  @NonNull
  public final LinearLayout llRightBack;

  @NonNull
  public final ConstraintLayout lyName;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final ImageView recommendWinTypeIv;

  @NonNull
  public final ImageView recommendWinTypeIv2;

  @NonNull
  public final TextView recommendWinTypeResultTv;

  @NonNull
  public final TextView recommendWinTypeResultTv2;

  @NonNull
  public final UnTouchRecyclerView recyclerLeft;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlUserinfo;

  @NonNull
  public final UnTouchRecyclerView saishiRcy;

  @NonNull
  public final TextView tvBackText;

  @NonNull
  public final TextView tvBackValue;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvNote;

  /**
   * Private, so instances come only from bind. Arguments are positional and several share a type,
   * such as recyclerLeft and saishiRcy or the seven TextViews, so bind must pass them in this
   * order; a swap compiles but ties a field to the wrong view.
   */
  private AdapterItemExpertCommend2Binding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout aflTag, @NonNull CardView cardview, @NonNull CircleImageView civHead,
      @NonNull View itemLine, @NonNull TextView ivChosen, @NonNull ImageView ivHot,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llItemExpertBase,
      @NonNull GuessRealPriceView llRealPrice, @NonNull LinearLayout llRightBack,
      @NonNull ConstraintLayout lyName, @NonNull LinearLayout lyRight,
      @NonNull ImageView recommendWinTypeIv, @NonNull ImageView recommendWinTypeIv2,
      @NonNull TextView recommendWinTypeResultTv, @NonNull TextView recommendWinTypeResultTv2,
      @NonNull UnTouchRecyclerView recyclerLeft, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlUserinfo, @NonNull UnTouchRecyclerView saishiRcy,
      @NonNull TextView tvBackText, @NonNull TextView tvBackValue, @NonNull TextView tvConnect,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.aflTag = aflTag;
    this.cardview = cardview;
    this.civHead = civHead;
    this.itemLine = itemLine;
    this.ivChosen = ivChosen;
    this.ivHot = ivHot;
    this.llBack = llBack;
    this.llItemExpertBase = llItemExpertBase;
    this.llRealPrice = llRealPrice;
    this.llRightBack = llRightBack;
    this.lyName = lyName;
    this.lyRight = lyRight;
    this.recommendWinTypeIv = recommendWinTypeIv;
    this.recommendWinTypeIv2 = recommendWinTypeIv2;
    this.recommendWinTypeResultTv = recommendWinTypeResultTv;
    this.recommendWinTypeResultTv2 = recommendWinTypeResultTv2;
    this.recyclerLeft = recyclerLeft;
    this.rlHead = rlHead;
    this.rlUserinfo = rlUserinfo;
    this.saishiRcy = saishiRcy;
    this.tvBackText = tvBackText;
    this.tvBackValue = tvBackValue;
    this.tvConnect = tvConnect;
    this.tvNote = tvNote;
  }

  /**
   * Returns the LinearLayout that bind received; after inflate, this is the layout's top view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static AdapterItemExpertCommend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemExpertCommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's own root, while parent, if given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.adapter_item_expert_commend2, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static AdapterItemExpertCommend2Binding bind(@NonNull View rootView) {
    // id holds the binding name of the view being looked up; it is reported if that view is missing.
    String id;
    // findViewById searches rootView and its descendants and casts each result to the local's
    // type, so an element of the wrong class throws ClassCastException rather than reaching the
    // break.
    missingId: {
      id = "aflTag";
      AdapterFlowLayout aflTag = rootView.findViewById(R.id.afl_tag);
      if (aflTag == null) {
        break missingId;
      }

      id = "cardview";
      CardView cardview = rootView.findViewById(R.id.cardview);
      if (cardview == null) {
        break missingId;
      }

      id = "civHead";
      CircleImageView civHead = rootView.findViewById(R.id.civ_head);
      if (civHead == null) {
        break missingId;
      }

      id = "itemLine";
      View itemLine = rootView.findViewById(R.id.item_line);
      if (itemLine == null) {
        break missingId;
      }

      id = "ivChosen";
      TextView ivChosen = rootView.findViewById(R.id.iv_chosen);
      if (ivChosen == null) {
        break missingId;
      }

      id = "ivHot";
      ImageView ivHot = rootView.findViewById(R.id.iv_hot);
      if (ivHot == null) {
        break missingId;
      }

      id = "llBack";
      LinearLayout llBack = rootView.findViewById(R.id.ll_back);
      if (llBack == null) {
        break missingId;
      }

      id = "llItemExpertBase";
      LinearLayout llItemExpertBase = rootView.findViewById(R.id.ll_item_expert_base);
      if (llItemExpertBase == null) {
        break missingId;
      }

      id = "llRealPrice";
      GuessRealPriceView llRealPrice = rootView.findViewById(R.id.ll_real_price);
      if (llRealPrice == null) {
        break missingId;
      }

      id = "llRightBack";
      LinearLayout llRightBack = rootView.findViewById(R.id.ll_right_back);
      if (llRightBack == null) {
        break missingId;
      }

      id = "lyName";
      ConstraintLayout lyName = rootView.findViewById(R.id.ly_name);
      if (lyName == null) {
        break missingId;
      }

      id = "lyRight";
      LinearLayout lyRight = rootView.findViewById(R.id.ly_right);
      if (lyRight == null) {
        break missingId;
      }

      // Follows lyRight directly; no ly_trend lookup happens in this bind.
      id = "recommendWinTypeIv";
      ImageView recommendWinTypeIv = rootView.findViewById(R.id.recommend_win_type_iv);
      if (recommendWinTypeIv == null) {
        break missingId;
      }

      id = "recommendWinTypeIv2";
      ImageView recommendWinTypeIv2 = rootView.findViewById(R.id.recommend_win_type_iv2);
      if (recommendWinTypeIv2 == null) {
        break missingId;
      }

      id = "recommendWinTypeResultTv";
      TextView recommendWinTypeResultTv = rootView.findViewById(R.id.recommend_win_type_result_tv);
      if (recommendWinTypeResultTv == null) {
        break missingId;
      }

      id = "recommendWinTypeResultTv2";
      TextView recommendWinTypeResultTv2 = rootView.findViewById(R.id.recommend_win_type_result_tv2);
      if (recommendWinTypeResultTv2 == null) {
        break missingId;
      }

      id = "recyclerLeft";
      UnTouchRecyclerView recyclerLeft = rootView.findViewById(R.id.recycler_left);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = "rlHead";
      RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }

      id = "rlUserinfo";
      RelativeLayout rlUserinfo = rootView.findViewById(R.id.rl_userinfo);
      if (rlUserinfo == null) {
        break missingId;
      }

      id = "saishiRcy";
      UnTouchRecyclerView saishiRcy = rootView.findViewById(R.id.saishi_rcy);
      if (saishiRcy == null) {
        break missingId;
      }

      // Follows saishiRcy directly; no top_gray_line lookup happens here.
      id = "tvBackText";
      TextView tvBackText = rootView.findViewById(R.id.tv_back_text);
      if (tvBackText == null) {
        break missingId;
      }

      id = "tvBackValue";
      TextView tvBackValue = rootView.findViewById(R.id.tv_back_value);
      if (tvBackValue == null) {
        break missingId;
      }

      id = "tvConnect";
      TextView tvConnect = rootView.findViewById(R.id.tv_connect);
      if (tvConnect == null) {
        break missingId;
      }

      // Follows tvConnect directly; no tv_more_4_matchs lookup happens here, so tvNote is the last
      // check.
      id = "tvNote";
      TextView tvNote = rootView.findViewById(R.id.tv_note);
      if (tvNote == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new AdapterItemExpertCommend2Binding((LinearLayout) rootView, aflTag, cardview,
          civHead, itemLine, ivChosen, ivHot, llBack, llItemExpertBase, llRealPrice, llRightBack,
          lyName, lyRight, recommendWinTypeIv, recommendWinTypeIv2, recommendWinTypeResultTv,
          recommendWinTypeResultTv2, recyclerLeft, rlHead, rlUserinfo, saishiRcy, tvBackText,
          tvBackValue, tvConnect, tvNote);
    }
    // Reached only by a break, so id is the first absent view in lookup order. With every view
    // present except tvNote, the message ends with tvNote, which is the field name rather than
    // tv_note.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
