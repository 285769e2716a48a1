/*
 * Binds a row layout of thirty-seven named children to final fields, so callers reach each one
 * directly. The children are text views, images, linear layouts and one nested sub-binding.
 * inflate builds the layout under an optional parent and hands its root to bind. bind looks up
 * every child by id in a fixed order, stops at the first absent one and reports it by field name,
 * and otherwise passes them all to the private constructor. The xiaBifen31 child is wrapped in its
 * own binding before it is stored. getRoot returns the outer LinearLayout that every lookup
 * searched.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;

public final class ItemDataDuizhen168Binding implements ViewBinding {
  /**
   * This is the root that every lookup in bind searched; it is typed LinearLayout because bind
   * casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Home and visit views come in matched pairs (score, logo, name and win image), and each one is
   * resolved from its own id.
   */
  @NonNull
  public final SpecialTextView dataFinalsBifenHomeTv;

  @NonNull
  public final SpecialTextView dataFinalsBifenVisitTv;

  @NonNull
  public final TextView dataFinalsNameTv;

  /**
   * This field is typed ImageView, as bind assigns it, so only image calls apply to it and to
   * dataVisitLogoTv.
   */
  @NonNull
  public final ImageView dataHomeLogoTv;

  @NonNull
  public final TextView dataHomeNameTv;

  @NonNull
  public final ImageView dataHomeWin;

  @NonNull
  public final ImageView dataVisitLogoTv;

  @NonNull
  public final TextView dataVisitNameTv;

  @NonNull
  public final ImageView dataVisitWin;

  @NonNull
  public final SpecialTextView finalsBifenHomeTv1;

  @NonNull
  public final SpecialTextView finalsBifenHomeTv2;

  @NonNull
  public final SpecialTextView finalsBifenVisitTv1;

  @NonNull
  public final SpecialTextView finalsBifenVisitTv2;

  @NonNull
  public final LinearLayout finalsDoubleBifenHomeLl;

  @NonNull
  public final LinearLayout finalsDoubleBifenVisitLl;

  @NonNull
  public final LinearLayout llFinal;

  /**
   * llScoreShang and llScoreXia form two parallel sets numbered 1 to 3, as do shangBifen/xiaBifen
   * and shangTeam/xiaTeam below; each member has its own id.
   */
  @NonNull
  public final LinearHorizontalLayout llScoreShang1;

  @NonNull
  public final LinearHorizontalLayout llScoreShang2;

  @NonNull
  public final LinearHorizontalLayout llScoreShang3;

  @NonNull
  public final LinearHorizontalLayout llScoreXia1;

  @NonNull
  public final LinearHorizontalLayout llScoreXia2;

  @NonNull
  public final LinearHorizontalLayout llScoreXia3;

  @NonNull
  public final LinearLayout shangBifen1;

  @NonNull
  public final LinearLayout shangBifen2;

  @NonNull
  public final LinearLayout shangBifen3;

  @NonNull
  public final LinearLayout shangTeam1;

  @NonNull
  public final LinearLayout shangTeam2;

  @NonNull
  public final LinearLayout shangTeam3;

  @NonNull
  public final TextView tvFinalOvertimeScore;

  @NonNull
  public final SpecialTextView tvFinalsTime;

  @NonNull
  public final LinearLayout xiaBifen1;

  @NonNull
  public final LinearLayout xiaBifen2;

  @NonNull
  public final LinearLayout xiaBifen3;

  /**
   * Unlike every other child field, this holds a nested binding rather than a view, and its views
   * are reached through it. bind creates it from the child with id xia_bifen_3_1.
   */
  @NonNull
  public final ItemDataDuizhenXiaBinding xiaBifen31;

  @NonNull
  public final LinearLayout xiaTeam1;

  @NonNull
  public final LinearLayout xiaTeam2;

  @NonNull
  public final LinearLayout xiaTeam3;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each field is assigned
   * a non-null value exactly once.
   */
  private ItemDataDuizhen168Binding(@NonNull LinearLayout rootView,
      @NonNull SpecialTextView dataFinalsBifenHomeTv,
      @NonNull SpecialTextView dataFinalsBifenVisitTv, @NonNull TextView dataFinalsNameTv,
      @NonNull ImageView dataHomeLogoTv, @NonNull TextView dataHomeNameTv,
      @NonNull ImageView dataHomeWin, @NonNull ImageView dataVisitLogoTv,
      @NonNull TextView dataVisitNameTv, @NonNull ImageView dataVisitWin,
      @NonNull SpecialTextView finalsBifenHomeTv1, @NonNull SpecialTextView finalsBifenHomeTv2,
      @NonNull SpecialTextView finalsBifenVisitTv1, @NonNull SpecialTextView finalsBifenVisitTv2,
      @NonNull LinearLayout finalsDoubleBifenHomeLl,
      @NonNull LinearLayout finalsDoubleBifenVisitLl, @NonNull LinearLayout llFinal,
      @NonNull LinearHorizontalLayout llScoreShang1,
      @NonNull LinearHorizontalLayout llScoreShang2,
      @NonNull LinearHorizontalLayout llScoreShang3,
      @NonNull LinearHorizontalLayout llScoreXia1,
      @NonNull LinearHorizontalLayout llScoreXia2,
      @NonNull LinearHorizontalLayout llScoreXia3, @NonNull LinearLayout shangBifen1,
      @NonNull LinearLayout shangBifen2, @NonNull LinearLayout shangBifen3,
      @NonNull LinearLayout shangTeam1, @NonNull LinearLayout shangTeam2,
      @NonNull LinearLayout shangTeam3, @NonNull TextView tvFinalOvertimeScore,
      @NonNull SpecialTextView tvFinalsTime, @NonNull LinearLayout xiaBifen1,
      @NonNull LinearLayout xiaBifen2, @NonNull LinearLayout xiaBifen3,
      @NonNull ItemDataDuizhenXiaBinding xiaBifen31, @NonNull LinearLayout xiaTeam1,
      @NonNull LinearLayout xiaTeam2, @NonNull LinearLayout xiaTeam3) {
    this.rootView = rootView;
    this.dataFinalsBifenHomeTv = dataFinalsBifenHomeTv;
    this.dataFinalsBifenVisitTv = dataFinalsBifenVisitTv;
    this.dataFinalsNameTv = dataFinalsNameTv;
    this.dataHomeLogoTv = dataHomeLogoTv;
    this.dataHomeNameTv = dataHomeNameTv;
    this.dataHomeWin = dataHomeWin;
    this.dataVisitLogoTv = dataVisitLogoTv;
    this.dataVisitNameTv = dataVisitNameTv;
    this.dataVisitWin = dataVisitWin;
    this.finalsBifenHomeTv1 = finalsBifenHomeTv1;
    this.finalsBifenHomeTv2 = finalsBifenHomeTv2;
    this.finalsBifenVisitTv1 = finalsBifenVisitTv1;
    this.finalsBifenVisitTv2 = finalsBifenVisitTv2;
    this.finalsDoubleBifenHomeLl = finalsDoubleBifenHomeLl;
    this.finalsDoubleBifenVisitLl = finalsDoubleBifenVisitLl;
    this.llFinal = llFinal;
    this.llScoreShang1 = llScoreShang1;
    this.llScoreShang2 = llScoreShang2;
    this.llScoreShang3 = llScoreShang3;
    this.llScoreXia1 = llScoreXia1;
    this.llScoreXia2 = llScoreXia2;
    this.llScoreXia3 = llScoreXia3;
    this.shangBifen1 = shangBifen1;
    this.shangBifen2 = shangBifen2;
    this.shangBifen3 = shangBifen3;
    this.shangTeam1 = shangTeam1;
    this.shangTeam2 = shangTeam2;
    this.shangTeam3 = shangTeam3;
    this.tvFinalOvertimeScore = tvFinalOvertimeScore;
    this.tvFinalsTime = tvFinalsTime;
    this.xiaBifen1 = xiaBifen1;
    this.xiaBifen2 = xiaBifen2;
    this.xiaBifen3 = xiaBifen3;
    this.xiaBifen31 = xiaBifen31;
    this.xiaTeam1 = xiaTeam1;
    this.xiaTeam2 = xiaTeam2;
    this.xiaTeam3 = xiaTeam3;
  }

  @NonNull
  public static ItemDataDuizhen168Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller adds getRoot to a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataDuizhen168Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the parent supply layout
    // params while the flag alone controls attachment. A true flag needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_data_duizhen_16_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ItemDataDuizhen168Binding bind(@NonNull View rootView) {
    // id holds the resource id being searched at each step, and missingId receives a field name
    // only when a lookup fails.
    int id;
    String missingId;
    // Breaking out of this labeled block skips the final return and falls through to the throw.
    // Lookups therefore stop at the first absent view, and later views are never searched.
    missingId: {
      id = R.id.data_finals_bifen_home_tv;
      // findViewById is generic, so the cast to SpecialTextView happens at this assignment. A view
      // with this id but another type raises ClassCastException instead of the missing-view
      // exception.
      SpecialTextView dataFinalsBifenHomeTv = rootView.findViewById(id);
      if (dataFinalsBifenHomeTv == null) {
        missingId = "dataFinalsBifenHomeTv";
        break missingId;
      }

      id = R.id.data_finals_bifen_visit_tv;
      SpecialTextView dataFinalsBifenVisitTv = rootView.findViewById(id);
      if (dataFinalsBifenVisitTv == null) {
        missingId = "dataFinalsBifenVisitTv";
        break missingId;
      }

      id = R.id.data_finals_name_tv;
      TextView dataFinalsNameTv = rootView.findViewById(id);
      if (dataFinalsNameTv == null) {
        missingId = "dataFinalsNameTv";
        break missingId;
      }

      id = R.id.data_home_logo_tv;
      ImageView dataHomeLogoTv = rootView.findViewById(id);
      if (dataHomeLogoTv == null) {
        missingId = "dataHomeLogoTv";
        break missingId;
      }

      id = R.id.data_home_name_tv;
      TextView dataHomeNameTv = rootView.findViewById(id);
      if (dataHomeNameTv == null) {
        missingId = "dataHomeNameTv";
        break missingId;
      }

      id = R.id.data_home_win;
      ImageView dataHomeWin = rootView.findViewById(id);
      if (dataHomeWin == null) {
        missingId = "dataHomeWin";
        break missingId;
      }

      id = R.id.data_visit_logo_tv;
      ImageView dataVisitLogoTv = rootView.findViewById(id);
      if (dataVisitLogoTv == null) {
        missingId = "dataVisitLogoTv";
        break missingId;
      }

      id = R.id.data_visit_name_tv;
      TextView dataVisitNameTv = rootView.findViewById(id);
      if (dataVisitNameTv == null) {
        missingId = "dataVisitNameTv";
        break missingId;
      }

      id = R.id.data_visit_win;
      ImageView dataVisitWin = rootView.findViewById(id);
      if (dataVisitWin == null) {
        missingId = "dataVisitWin";
        break missingId;
      }

      // The numbered finals score views are looked up in field order. If both tv2 ids were absent,
      // only finalsBifenHomeTv2 would be reported, since it is checked first.
      id = R.id.finals_bifen_home_tv1;
      SpecialTextView finalsBifenHomeTv1 = rootView.findViewById(id);
      if (finalsBifenHomeTv1 == null) {
        missingId = "finalsBifenHomeTv1";
        break missingId;
      }

      id = R.id.finals_bifen_home_tv2;
      SpecialTextView finalsBifenHomeTv2 = rootView.findViewById(id);
      if (finalsBifenHomeTv2 == null) {
        missingId = "finalsBifenHomeTv2";
        break missingId;
      }

      id = R.id.finals_bifen_visit_tv1;
      SpecialTextView finalsBifenVisitTv1 = rootView.findViewById(id);
      if (finalsBifenVisitTv1 == null) {
        missingId = "finalsBifenVisitTv1";
        break missingId;
      }

      id = R.id.finals_bifen_visit_tv2;
      SpecialTextView finalsBifenVisitTv2 = rootView.findViewById(id);
      if (finalsBifenVisitTv2 == null) {
        missingId = "finalsBifenVisitTv2";
        break missingId;
      }

      // The two finalsDouble layouts are required like every other child. bind has no optional
      // views, so any one of them missing aborts the whole binding.
      id = R.id.finals_double_bifen_home_ll;
      LinearLayout finalsDoubleBifenHomeLl = rootView.findViewById(id);
      if (finalsDoubleBifenHomeLl == null) {
        missingId = "finalsDoubleBifenHomeLl";
        break missingId;
      }

      id = R.id.finals_double_bifen_visit_ll;
      LinearLayout finalsDoubleBifenVisitLl = rootView.findViewById(id);
      if (finalsDoubleBifenVisitLl == null) {
        missingId = "finalsDoubleBifenVisitLl";
        break missingId;
      }

      id = R.id.ll_final;
      LinearLayout llFinal = rootView.findViewById(id);
      if (llFinal == null) {
        missingId = "llFinal";
        break missingId;
      }

      // Lookups follow the fields' alphabetical order, not layout order. For example, with
      // ll_score_shang_2 absent, the thrown message ends "llScoreShang2", the field name rather
      // than the resource name.
      id = R.id.ll_score_shang_1;
      LinearHorizontalLayout llScoreShang1 = rootView.findViewById(id);
      if (llScoreShang1 == null) {
        missingId = "llScoreShang1";
        break missingId;
      }

      id = R.id.ll_score_shang_2;
      LinearHorizontalLayout llScoreShang2 = rootView.findViewById(id);
      if (llScoreShang2 == null) {
        missingId = "llScoreShang2";
        break missingId;
      }

      id = R.id.ll_score_shang_3;
      LinearHorizontalLayout llScoreShang3 = rootView.findViewById(id);
      if (llScoreShang3 == null) {
        missingId = "llScoreShang3";
        break missingId;
      }

      id = R.id.ll_score_xia_1;
      LinearHorizontalLayout llScoreXia1 = rootView.findViewById(id);
      if (llScoreXia1 == null) {
        missingId = "llScoreXia1";
        break missingId;
      }

      id = R.id.ll_score_xia_2;
      LinearHorizontalLayout llScoreXia2 = rootView.findViewById(id);
      if (llScoreXia2 == null) {
        missingId = "llScoreXia2";
        break missingId;
      }

      id = R.id.ll_score_xia_3;
      LinearHorizontalLayout llScoreXia3 = rootView.findViewById(id);
      if (llScoreXia3 == null) {
        missingId = "llScoreXia3";
        break missingId;
      }

      id = R.id.shang_bifen_1;
      LinearLayout shangBifen1 = rootView.findViewById(id);
      if (shangBifen1 == null) {
        missingId = "shangBifen1";
        break missingId;
      }

      id = R.id.shang_bifen_2;
      LinearLayout shangBifen2 = rootView.findViewById(id);
      if (shangBifen2 == null) {
        missingId = "shangBifen2";
        break missingId;
      }

      id = R.id.shang_bifen_3;
      LinearLayout shangBifen3 = rootView.findViewById(id);
      if (shangBifen3 == null) {
        missingId = "shangBifen3";
        break missingId;
      }

      id = R.id.shang_team_1;
      LinearLayout shangTeam1 = rootView.findViewById(id);
      if (shangTeam1 == null) {
        missingId = "shangTeam1";
        break missingId;
      }

      id = R.id.shang_team_2;
      LinearLayout shangTeam2 = rootView.findViewById(id);
      if (shangTeam2 == null) {
        missingId = "shangTeam2";
        break missingId;
      }

      id = R.id.shang_team_3;
      LinearLayout shangTeam3 = rootView.findViewById(id);
      if (shangTeam3 == null) {
        missingId = "shangTeam3";
        break missingId;
      }

      // tvFinalOvertimeScore is a plain TextView while tvFinalsTime below is a SpecialTextView.
      // Each lookup's declared type must match the view in the layout, or the assignment fails
      // with a cast error.
      id = R.id.tv_final_overtime_score;
      TextView tvFinalOvertimeScore = rootView.findViewById(id);
      if (tvFinalOvertimeScore == null) {
        missingId = "tvFinalOvertimeScore";
        break missingId;
      }

      id = R.id.tv_finals_time;
      SpecialTextView tvFinalsTime = rootView.findViewById(id);
      if (tvFinalsTime == null) {
        missingId = "tvFinalsTime";
        break missingId;
      }

      id = R.id.xia_bifen_1;
      LinearLayout xiaBifen1 = rootView.findViewById(id);
      if (xiaBifen1 == null) {
        missingId = "xiaBifen1";
        break missingId;
      }

      id = R.id.xia_bifen_2;
      LinearLayout xiaBifen2 = rootView.findViewById(id);
      if (xiaBifen2 == null) {
        missingId = "xiaBifen2";
        break missingId;
      }

      id = R.id.xia_bifen_3;
      LinearLayout xiaBifen3 = rootView.findViewById(id);
      if (xiaBifen3 == null) {
        missingId = "xiaBifen3";
        break missingId;
      }

      id = R.id.xia_bifen_3_1;
      // This child is fetched as a plain View because it is only handed to the nested binding's
      // bind. The null check here covers only this outer container.
      View xiaBifen31 = rootView.findViewById(id);
      if (xiaBifen31 == null) {
        missingId = "xiaBifen31";
        break missingId;
      }
      // The nested binding is built before the xiaTeam lookups run, so its bind runs even when a
      // later xiaTeam view turns out to be missing.
      ItemDataDuizhenXiaBinding binding_xiaBifen31 = ItemDataDuizhenXiaBinding.bind(xiaBifen31);

      id = R.id.xia_team_1;
      LinearLayout xiaTeam1 = rootView.findViewById(id);
      if (xiaTeam1 == null) {
        missingId = "xiaTeam1";
        break missingId;
      }

      id = R.id.xia_team_2;
      LinearLayout xiaTeam2 = rootView.findViewById(id);
      if (xiaTeam2 == null) {
        missingId = "xiaTeam2";
        break missingId;
      }

      id = R.id.xia_team_3;
      LinearLayout xiaTeam3 = rootView.findViewById(id);
      if (xiaTeam3 == null) {
        missingId = "xiaTeam3";
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. The nested binding object, not the
      // raw xiaBifen31 view, goes into the constructor.
      return new ItemDataDuizhen168Binding((LinearLayout) rootView, dataFinalsBifenHomeTv,
          dataFinalsBifenVisitTv, dataFinalsNameTv, dataHomeLogoTv, dataHomeNameTv, dataHomeWin,
          dataVisitLogoTv, dataVisitNameTv, dataVisitWin, finalsBifenHomeTv1, finalsBifenHomeTv2,
          finalsBifenVisitTv1, finalsBifenVisitTv2, finalsDoubleBifenHomeLl,
          finalsDoubleBifenVisitLl, llFinal, llScoreShang1, llScoreShang2, llScoreShang3,
          llScoreXia1, llScoreXia2, llScoreXia3, shangBifen1, shangBifen2, shangBifen3, shangTeam1,
          shangTeam2, shangTeam3, tvFinalOvertimeScore, tvFinalsTime, xiaBifen1, xiaBifen2,
          xiaBifen3, binding_xiaBifen31, xiaTeam1, xiaTeam2, xiaTeam3);
    }
    // This line is reached only through a break, so missingId is always set here. The message
    // joins a fixed prefix with the field name, for example "Missing required view with ID:
    // xiaTeam3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
