/*
 * Binds the fragment_count layout, rooted in a LinearLayout, to twenty-two required child views.
 * These are mostly RecyclerViews and TextViews, plus nested LinearLayouts, two
 * CompatViewPagerRecycleView lists and a BasketBallPreMatchView. The inflate overloads create the
 * layout, optionally add it to a parent, and hand the root to bind. bind looks up each child by ID
 * in turn and calls the private constructor only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing one, so every public field of a returned binding
 * is non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.nba.BasketBallPreMatchView;
import com.valrilio.az.ui.views.CompatViewPagerRecycleView;

/**
 * All references are final and set once in the constructor, so the binding mirrors the view tree
 * as it stood when bind ran.
 */
public final class FragmentCountBinding implements ViewBinding {
  /**
   * Separate from countContentLayout even though both are LinearLayouts; this is the inflated
   * root, and the other is a descendant found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countContentLayout;

  @NonNull
  public final RecyclerView countMaxScoreRecyclerView;

  @NonNull
  public final TextView countMaxScoreTextView;

  @NonNull
  public final RecyclerView countOtherRecyclerView;

  @NonNull
  public final TextView countOtherTitleTextView;

  /**
   * The player 1 and player 2 views form parallel pairs of a names list and a total text, and both
   * sides are required, so a layout supplying only one side fails to bind.
   */
  @NonNull
  public final RecyclerView countPlayer1NamesRecyclerView;

  @NonNull
  public final TextView countPlayer1TotalTextView;

  @NonNull
  public final RecyclerView countPlayer2NamesRecyclerView;

  @NonNull
  public final TextView countPlayer2TotalTextView;

  @NonNull
  public final RecyclerView countScoreLeftRecyclerView;

  @NonNull
  public final RecyclerView countScoreRecyclerView;

  /**
   * The field's declared type means the view under this ID must be a CompatViewPagerRecycleView,
   * not merely any list view; the lookup casts to it.
   */
  @NonNull
  public final CompatViewPagerRecycleView countTeam1DataRecyclerView;

  /**
   * The team 1 and team 2 views form parallel sets of data list, name text and title layout, and
   * all six are required.
   */
  @NonNull
  public final TextView countTeam1NameTextView;

  @NonNull
  public final LinearLayout countTeam1NameTitleLayout;

  @NonNull
  public final CompatViewPagerRecycleView countTeam2DataRecyclerView;

  @NonNull
  public final TextView countTeam2NameTextView;

  @NonNull
  public final LinearLayout countTeam2NameTitleLayout;

  @NonNull
  public final RecyclerView countTotalScoreRecyclerView;

  @NonNull
  public final TextView countTotalScoreTextView;

  @NonNull
  public final BasketBallPreMatchView preMatchView;

  /**
   * tvHostTip and tvVisitTip are both TextViews sitting next to each other in the argument list,
   * so swapping them in bind would compile unnoticed.
   */
  @NonNull
  public final TextView tvHostTip;

  @NonNull
  public final TextView tvVisitTip;

  /**
   * The constructor takes seven RecyclerViews, nine TextViews and three LinearLayouts
   * positionally, so a mis-ordered argument usually still compiles while binding the wrong view.
   * Add any new child to the field list, parameter list, assignments, lookup sequence and bind's
   * call at the same position.
   */
  private FragmentCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countContentLayout, @NonNull RecyclerView countMaxScoreRecyclerView,
      @NonNull TextView countMaxScoreTextView, @NonNull RecyclerView countOtherRecyclerView,
      @NonNull TextView countOtherTitleTextView,
      @NonNull RecyclerView countPlayer1NamesRecyclerView,
      @NonNull TextView countPlayer1TotalTextView,
      @NonNull RecyclerView countPlayer2NamesRecyclerView,
      @NonNull TextView countPlayer2TotalTextView, @NonNull RecyclerView countScoreLeftRecyclerView,
      @NonNull RecyclerView countScoreRecyclerView,
      @NonNull CompatViewPagerRecycleView countTeam1DataRecyclerView,
      @NonNull TextView countTeam1NameTextView, @NonNull LinearLayout countTeam1NameTitleLayout,
      @NonNull CompatViewPagerRecycleView countTeam2DataRecyclerView,
      @NonNull TextView countTeam2NameTextView, @NonNull LinearLayout countTeam2NameTitleLayout,
      @NonNull RecyclerView countTotalScoreRecyclerView, @NonNull TextView countTotalScoreTextView,
      @NonNull BasketBallPreMatchView preMatchView, @NonNull TextView tvHostTip,
      @NonNull TextView tvVisitTip) {
    this.rootView = rootView;
    this.countContentLayout = countContentLayout;
    this.countMaxScoreRecyclerView = countMaxScoreRecyclerView;
    this.countMaxScoreTextView = countMaxScoreTextView;
    this.countOtherRecyclerView = countOtherRecyclerView;
    this.countOtherTitleTextView = countOtherTitleTextView;
    this.countPlayer1NamesRecyclerView = countPlayer1NamesRecyclerView;
    this.countPlayer1TotalTextView = countPlayer1TotalTextView;
    this.countPlayer2NamesRecyclerView = countPlayer2NamesRecyclerView;
    this.countPlayer2TotalTextView = countPlayer2TotalTextView;
    this.countScoreLeftRecyclerView = countScoreLeftRecyclerView;
    this.countScoreRecyclerView = countScoreRecyclerView;
    this.countTeam1DataRecyclerView = countTeam1DataRecyclerView;
    this.countTeam1NameTextView = countTeam1NameTextView;
    this.countTeam1NameTitleLayout = countTeam1NameTitleLayout;
    this.countTeam2DataRecyclerView = countTeam2DataRecyclerView;
    this.countTeam2NameTextView = countTeam2NameTextView;
    this.countTeam2NameTitleLayout = countTeam2NameTitleLayout;
    this.countTotalScoreRecyclerView = countTotalScoreRecyclerView;
    this.countTotalScoreTextView = countTotalScoreTextView;
    this.preMatchView = preMatchView;
    this.tvHostTip = tvHostTip;
    this.tvVisitTip = tvVisitTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root view itself is returned; addView does the attaching and
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its name recorded for the error message.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field-name order and stop at the first gap. A layout missing both
      // count_other_recyclerView and tv_visit_tip reports "countOtherRecyclerView", and the
      // remaining IDs are never checked.
      id = R.id.count_content_layout;
      missingId = "countContentLayout";
      LinearLayout countContentLayout = rootView.findViewById(id);
      if (countContentLayout == null) {
        break missingId;
      }

      // The resource ID mixes underscores and capitals, while the recorded name is the camel-case
      // field name, so messages read "countMaxScoreRecyclerView".
      id = R.id.count_maxScore_recyclerView;
      missingId = "countMaxScoreRecyclerView";
      // The returned view is cast to RecyclerView on assignment; a view of another class under
      // this ID throws ClassCastException rather than taking the break.
      RecyclerView countMaxScoreRecyclerView = rootView.findViewById(id);
      if (countMaxScoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_maxScore_textView;
      missingId = "countMaxScoreTextView";
      TextView countMaxScoreTextView = rootView.findViewById(id);
      if (countMaxScoreTextView == null) {
        break missingId;
      }

      id = R.id.count_other_recyclerView;
      missingId = "countOtherRecyclerView";
      RecyclerView countOtherRecyclerView = rootView.findViewById(id);
      if (countOtherRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_other_title_textView;
      missingId = "countOtherTitleTextView";
      TextView countOtherTitleTextView = rootView.findViewById(id);
      if (countOtherTitleTextView == null) {
        break missingId;
      }

      id = R.id.count_player1Names_recyclerView;
      missingId = "countPlayer1NamesRecyclerView";
      RecyclerView countPlayer1NamesRecyclerView = rootView.findViewById(id);
      if (countPlayer1NamesRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_player1Total_textView;
      missingId = "countPlayer1TotalTextView";
      TextView countPlayer1TotalTextView = rootView.findViewById(id);
      if (countPlayer1TotalTextView == null) {
        break missingId;
      }

      id = R.id.count_player2Names_recyclerView;
      missingId = "countPlayer2NamesRecyclerView";
      RecyclerView countPlayer2NamesRecyclerView = rootView.findViewById(id);
      if (countPlayer2NamesRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_player2Total_textView;
      missingId = "countPlayer2TotalTextView";
      TextView countPlayer2TotalTextView = rootView.findViewById(id);
      if (countPlayer2TotalTextView == null) {
        break missingId;
      }

      id = R.id.count_scoreLeft_recyclerView;
      missingId = "countScoreLeftRecyclerView";
      RecyclerView countScoreLeftRecyclerView = rootView.findViewById(id);
      if (countScoreLeftRecyclerView == null) {
        break missingId;
      }

      // Although it is the same type as the lookup above, it is a distinct ID; confusing the two
      // would bind one list to both fields without any error.
      id = R.id.count_score_recyclerView;
      missingId = "countScoreRecyclerView";
      RecyclerView countScoreRecyclerView = rootView.findViewById(id);
      if (countScoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_team1Data_recyclerView;
      missingId = "countTeam1DataRecyclerView";
      // If the layout places a view of a different class here, the cast on assignment throws
      // ClassCastException instead of reporting a missing view.
      CompatViewPagerRecycleView countTeam1DataRecyclerView = rootView.findViewById(id);
      if (countTeam1DataRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_team1Name_textView;
      missingId = "countTeam1NameTextView";
      TextView countTeam1NameTextView = rootView.findViewById(id);
      if (countTeam1NameTextView == null) {
        break missingId;
      }

      id = R.id.count_team1Name_title_layout;
      missingId = "countTeam1NameTitleLayout";
      LinearLayout countTeam1NameTitleLayout = rootView.findViewById(id);
      if (countTeam1NameTitleLayout == null) {
        break missingId;
      }

      id = R.id.count_team2Data_recyclerView;
      missingId = "countTeam2DataRecyclerView";
      CompatViewPagerRecycleView countTeam2DataRecyclerView = rootView.findViewById(id);
      if (countTeam2DataRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_team2Name_textView;
      missingId = "countTeam2NameTextView";
      TextView countTeam2NameTextView = rootView.findViewById(id);
      if (countTeam2NameTextView == null) {
        break missingId;
      }

      id = R.id.count_team2Name_title_layout;
      missingId = "countTeam2NameTitleLayout";
      LinearLayout countTeam2NameTitleLayout = rootView.findViewById(id);
      if (countTeam2NameTitleLayout == null) {
        break missingId;
      }

      id = R.id.count_totalScore_recyclerView;
      missingId = "countTotalScoreRecyclerView";
      RecyclerView countTotalScoreRecyclerView = rootView.findViewById(id);
      if (countTotalScoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_totalScore_textView;
      missingId = "countTotalScoreTextView";
      TextView countTotalScoreTextView = rootView.findViewById(id);
      if (countTotalScoreTextView == null) {
        break missingId;
      }

      id = R.id.pre_match_view;
      missingId = "preMatchView";
      // Typed as BasketBallPreMatchView, so this ID must resolve to that class for bind to
      // succeed.
      BasketBallPreMatchView preMatchView = rootView.findViewById(id);
      if (preMatchView == null) {
        break missingId;
      }

      id = R.id.tv_host_tip;
      missingId = "tvHostTip";
      TextView tvHostTip = rootView.findViewById(id);
      if (tvHostTip == null) {
        break missingId;
      }

      id = R.id.tv_visit_tip;
      missingId = "tvVisitTip";
      TextView tvVisitTip = rootView.findViewById(id);
      if (tvVisitTip == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view; the twenty-two arguments
      // must follow the constructor's parameter order exactly.
      return new FragmentCountBinding((LinearLayout) rootView, countContentLayout,
          countMaxScoreRecyclerView, countMaxScoreTextView, countOtherRecyclerView,
          countOtherTitleTextView, countPlayer1NamesRecyclerView, countPlayer1TotalTextView,
          countPlayer2NamesRecyclerView, countPlayer2TotalTextView, countScoreLeftRecyclerView,
          countScoreRecyclerView, countTeam1DataRecyclerView, countTeam1NameTextView,
          countTeam1NameTitleLayout, countTeam2DataRecyclerView, countTeam2NameTextView,
          countTeam2NameTitleLayout, countTotalScoreRecyclerView, countTotalScoreTextView,
          preMatchView, tvHostTip, tvVisitTip);
    }
    // Example: a layout without tv_host_tip but with every earlier ID yields "Missing required
    // view with ID: tvHostTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
