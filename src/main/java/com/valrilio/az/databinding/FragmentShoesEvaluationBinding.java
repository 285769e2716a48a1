/*
 * Holds final references to twenty views of the fragment_shoes_evaluation layout, under a
 * FrameLayout root. A caller gets a holder either from an inflate overload, which inflates the
 * layout and may add it to a parent, or from bind on a tree that is already inflated. Both paths
 * end in bind. It looks the views up by id in a fixed order and either builds the holder through
 * the private constructor or throws an exception naming the first view it could not find. Once
 * built, the references never change.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.NewRadarView;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class FragmentShoesEvaluationBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root it receives to that class, so the layout's root
   * must be a FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgEvaluationTopInfo;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * A ConstraintLayout Group has no children of its own. Its visibility and elevation are applied
   * to the views it references by id, so changing it shows or hides those views together.
   */
  @NonNull
  public final Group groupEvaluation;

  @NonNull
  public final Group groupSynthesisScore;

  @NonNull
  public final LinearHorizontalLayout lhlSynthesisScore;

  @NonNull
  public final LinearVerticalLayout lvlDemeritList;

  @NonNull
  public final LinearVerticalLayout lvlMeritList;

  @NonNull
  public final ProgressBar pbScore;

  @NonNull
  public final NewRadarView radarView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDemeritTitle;

  @NonNull
  public final SpecialTextView tvEvaluationScore;

  @NonNull
  public final TextView tvEvaluationScoreTitle;

  @NonNull
  public final TextView tvEvaluationSubTitle;

  @NonNull
  public final TextView tvEvaluationTitle;

  @NonNull
  public final TextView tvMeritTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreText;

  @NonNull
  public final TextView tvTitleScore;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The constructor only stores the references and checks nothing itself.
   */
  private FragmentShoesEvaluationBinding(@NonNull FrameLayout rootView,
      @NonNull View bgEvaluationTopInfo, @NonNull View divider1, @NonNull View divider2,
      @NonNull Group groupEvaluation, @NonNull Group groupSynthesisScore,
      @NonNull LinearHorizontalLayout lhlSynthesisScore, @NonNull LinearVerticalLayout lvlDemeritList,
      @NonNull LinearVerticalLayout lvlMeritList, @NonNull ProgressBar pbScore,
      @NonNull NewRadarView radarView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDemeritTitle, @NonNull SpecialTextView tvEvaluationScore,
      @NonNull TextView tvEvaluationScoreTitle, @NonNull TextView tvEvaluationSubTitle,
      @NonNull TextView tvEvaluationTitle, @NonNull TextView tvMeritTitle, @NonNull TextView tvScore,
      @NonNull TextView tvScoreText, @NonNull TextView tvTitleScore) {
    this.rootView = rootView;
    this.bgEvaluationTopInfo = bgEvaluationTopInfo;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupEvaluation = groupEvaluation;
    this.groupSynthesisScore = groupSynthesisScore;
    this.lhlSynthesisScore = lhlSynthesisScore;
    this.lvlDemeritList = lvlDemeritList;
    this.lvlMeritList = lvlMeritList;
    this.pbScore = pbScore;
    this.radarView = radarView;
    this.scrollView = scrollView;
    this.tvDemeritTitle = tvDemeritTitle;
    this.tvEvaluationScore = tvEvaluationScore;
    this.tvEvaluationScoreTitle = tvEvaluationScoreTitle;
    this.tvEvaluationSubTitle = tvEvaluationSubTitle;
    this.tvEvaluationTitle = tvEvaluationTitle;
    this.tvMeritTitle = tvMeritTitle;
    this.tvScore = tvScore;
    this.tvScoreText = tvScoreText;
    this.tvTitleScore = tvTitleScore;
  }

  /**
   * Returns the same view that bind received, typed as FrameLayout; this is the node to attach to
   * a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout params written on the XML root are dropped and the view stays
   * detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentShoesEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoesEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because with true inflate would
    // return the parent instead of the layout root, and bind must search from the layout root. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_shoes_evaluation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoesEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    String missingName;
    // Every failed lookup breaks out of this labelled block, skipping the return and landing on
    // the throw below. missingName is assigned before each lookup, so at that point it names the
    // view that failed and is never null when concat runs.
    missingId: {
      missingName = "bgEvaluationTopInfo";
      // findViewById tests the root itself first and then its descendants, and the first view with
      // the id wins. This field is a plain View, so a view of any class satisfies the lookup.
      View bgEvaluationTopInfo = rootView.findViewById(R.id.bg_evaluation_top_info);
      if (bgEvaluationTopInfo == null) {
        break missingId;
      }

      missingName = "divider1";
      View divider1 = rootView.findViewById(R.id.divider_1);
      if (divider1 == null) {
        break missingId;
      }

      missingName = "divider2";
      View divider2 = rootView.findViewById(R.id.divider_2);
      if (divider2 == null) {
        break missingId;
      }

      missingName = "groupEvaluation";
      // The generic result is cast to Group on assignment, so a view that has this id but another
      // class throws ClassCastException instead of taking the missing-view path.
      Group groupEvaluation = rootView.findViewById(R.id.group_evaluation);
      if (groupEvaluation == null) {
        break missingId;
      }

      missingName = "groupSynthesisScore";
      Group groupSynthesisScore = rootView.findViewById(R.id.group_synthesis_score);
      if (groupSynthesisScore == null) {
        break missingId;
      }

      missingName = "lhlSynthesisScore";
      LinearHorizontalLayout lhlSynthesisScore = rootView.findViewById(R.id.lhl_synthesis_score);
      if (lhlSynthesisScore == null) {
        break missingId;
      }

      missingName = "lvlDemeritList";
      LinearVerticalLayout lvlDemeritList = rootView.findViewById(R.id.lvl_demerit_list);
      if (lvlDemeritList == null) {
        break missingId;
      }

      missingName = "lvlMeritList";
      LinearVerticalLayout lvlMeritList = rootView.findViewById(R.id.lvl_merit_list);
      if (lvlMeritList == null) {
        break missingId;
      }

      missingName = "pbScore";
      ProgressBar pbScore = rootView.findViewById(R.id.pb_score);
      if (pbScore == null) {
        break missingId;
      }

      missingName = "radarView";
      NewRadarView radarView = rootView.findViewById(R.id.radarView);
      if (radarView == null) {
        break missingId;
      }

      missingName = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingName = "tvDemeritTitle";
      TextView tvDemeritTitle = rootView.findViewById(R.id.tv_demerit_title);
      if (tvDemeritTitle == null) {
        break missingId;
      }

      missingName = "tvEvaluationScore";
      SpecialTextView tvEvaluationScore = rootView.findViewById(R.id.tv_evaluation_score);
      if (tvEvaluationScore == null) {
        break missingId;
      }

      missingName = "tvEvaluationScoreTitle";
      TextView tvEvaluationScoreTitle = rootView.findViewById(R.id.tv_evaluation_score_title);
      if (tvEvaluationScoreTitle == null) {
        break missingId;
      }

      missingName = "tvEvaluationSubTitle";
      TextView tvEvaluationSubTitle = rootView.findViewById(R.id.tv_evaluation_sub_title);
      if (tvEvaluationSubTitle == null) {
        break missingId;
      }

      missingName = "tvEvaluationTitle";
      TextView tvEvaluationTitle = rootView.findViewById(R.id.tv_evaluation_title);
      if (tvEvaluationTitle == null) {
        break missingId;
      }

      missingName = "tvMeritTitle";
      TextView tvMeritTitle = rootView.findViewById(R.id.tv_merit_title);
      if (tvMeritTitle == null) {
        break missingId;
      }

      missingName = "tvScore";
      TextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      missingName = "tvScoreText";
      TextView tvScoreText = rootView.findViewById(R.id.tv_score_text);
      if (tvScoreText == null) {
        break missingId;
      }

      missingName = "tvTitleScore";
      TextView tvTitleScore = rootView.findViewById(R.id.tv_title_score);
      if (tvTitleScore == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentShoesEvaluationBinding((FrameLayout) rootView, bgEvaluationTopInfo,
          divider1, divider2, groupEvaluation, groupSynthesisScore, lhlSynthesisScore,
          lvlDemeritList, lvlMeritList, pbScore, radarView, scrollView, tvDemeritTitle,
          tvEvaluationScore, tvEvaluationScoreTitle, tvEvaluationSubTitle, tvEvaluationTitle,
          tvMeritTitle, tvScore, tvScoreText, tvTitleScore);
    }
    // Example: if divider_2 is absent, the first two lookups pass, missingName is "divider2" when
    // the break fires, and the message ends with divider2. The text is the binding field name, not
    // the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
