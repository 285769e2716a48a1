/*
 * Binds the layout_guess_betting_pay layout: a LinearLayout root with thirteen children, made up
 * of two LinearLayouts, two ImageViews, eight TextViews, an EditText and a SpecialTextView. The
 * inflate methods inflate the layout and pass it to bind. bind looks up each child in a fixed
 * order and throws naming the first one it cannot find. Only when all thirteen are found does it
 * build the binding through the private constructor, with the root cast to LinearLayout. Each
 * field is final and assigned once, so the binding always refers to the views it was built with.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutGuessBettingPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flArrowParent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as SpecialTextView, so bind's lookup only succeeds if the view under tv_cal_result is of
   * that type; a different type there fails with ClassCastException at the assignment.
   */
  @NonNull
  public final SpecialTextView tvCalResult;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvSelectWay;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as EditText, so callers can use its editing methods directly even though it is named
   * like the TextView fields.
   */
  @NonNull
  public final EditText tvValue;

  @NonNull
  public final TextView tvWayNum;

  /**
   * Private, so instances come only from bind, after every argument has passed a null check.
   */
  private LayoutGuessBettingPayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flArrowParent, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llResult, @NonNull TextView tvAdd,
      @NonNull SpecialTextView tvCalResult, @NonNull TextView tvMinus, @NonNull TextView tvNotice1,
      @NonNull TextView tvNotice2, @NonNull TextView tvSelectWay, @NonNull TextView tvSure,
      @NonNull EditText tvValue, @NonNull TextView tvWayNum) {
    this.rootView = rootView;
    this.flArrowParent = flArrowParent;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.llResult = llResult;
    this.tvAdd = tvAdd;
    this.tvCalResult = tvCalResult;
    this.tvMinus = tvMinus;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvSelectWay = tvSelectWay;
    this.tvSure = tvSure;
    this.tvValue = tvValue;
    this.tvWayNum = tvWayNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is neither attached nor given a container's layout params; the caller adds getRoot to
   * a parent itself.
   */
  @NonNull
  public static LayoutGuessBettingPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBettingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done at addView, which throws
    // NullPointerException if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.layout_guess_betting_pay, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a missing-view exception leaves it already inside
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found anywhere under the root, or on the root itself, because findViewById
   * searches both. If tv_add and tv_sure were both missing, the message would name tvAdd, since
   * that lookup comes first.
   */
  @NonNull
  public static LayoutGuessBettingPayBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_arrow_parent;
      missingId = "flArrowParent";
      LinearLayout flArrowParent = rootView.findViewById(id);
      if (flArrowParent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_result;
      missingId = "llResult";
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.tv_add;
      missingId = "tvAdd";
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cal_result;
      missingId = "tvCalResult";
      SpecialTextView tvCalResult = rootView.findViewById(id);
      if (tvCalResult == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      missingId = "tvMinus";
      TextView tvMinus = rootView.findViewById(id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_notice1;
      missingId = "tvNotice1";
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice2;
      missingId = "tvNotice2";
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_select_way;
      missingId = "tvSelectWay";
      TextView tvSelectWay = rootView.findViewById(id);
      if (tvSelectWay == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // If the view under tv_value is not an EditText, the assignment throws ClassCastException
      // rather than taking the missing-view path below.
      id = R.id.tv_value;
      missingId = "tvValue";
      EditText tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_way_num;
      missingId = "tvWayNum";
      TextView tvWayNum = rootView.findViewById(id);
      if (tvWayNum == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, only after all
      // thirteen children were found.
      return new LayoutGuessBettingPayBinding((LinearLayout) rootView, flArrowParent, ivArrow,
          ivDelete, llResult, tvAdd, tvCalResult, tvMinus, tvNotice1, tvNotice2, tvSelectWay,
          tvSure, tvValue, tvWayNum);
    }
    // Reached only through a break, with missingId holding the last name tried, so a missing
    // tv_way_num gives "Missing required view with ID: tvWayNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
