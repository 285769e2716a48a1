/*
 * Binds the views of the layout_football_detail_card_fragment layout to typed final fields, so
 * callers can reach them without looking them up again. The flow starts in inflate, which builds
 * the view tree from the layout resource and may attach it to a parent. It ends in bind, which
 * looks up each required child by resource id and passes all of them to the private constructor.
 * bind is the only path to an instance, so every field is set exactly once and is non-null
 * whenever construction succeeds. A missing view stops binding with a NullPointerException that
 * names the first absent one, and getRoot returns the RelativeLayout at the top of the tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.football.FootballCardPlayerHalfView;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

/**
 * Implements ViewBinding so generic code can take the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class LayoutFootballDetailCardFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it with the narrower RelativeLayout type instead of View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from R.id.bt_retry. Like every public field here it is final and assigned once in the
   * constructor, so callers may cache it, but it can never be swapped for another view.
   */
  @NonNull
  public final Button btRetry;

  /**
   * Must be a ScaleHtmlViewEclipse in the layout. A view of another class under hv_hot_comment
   * fails with ClassCastException at its assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final ScaleHtmlViewEclipse hvHotComment;

  @NonNull
  public final ImageView ivArrowHotComment;

  /**
   * Typed as CircleImageView, so the view under iv_player_logo must be that class. A plain
   * ImageView there would fail at the assignment in bind.
   */
  @NonNull
  public final CircleImageView ivPlayerLogo;

  @NonNull
  public final LinearLayout ivPlayerLogoParent;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutMediaRating;

  /**
   * The only ConstraintLayout among the fields. Changing the container type in the layout means
   * changing this field, the constructor parameter and the variable in bind together.
   */
  @NonNull
  public final ConstraintLayout layoutPlayerInfo;

  @NonNull
  public final LinearLayout layoutPlayerName;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout layoutUserRating;

  @NonNull
  public final LinearLayout llDownloadFailed;

  /**
   * Must be a FootballCardPlayerHalfView under ll_half_parent, as the typed assignment in bind
   * requires.
   */
  @NonNull
  public final FootballCardPlayerHalfView llHalfParent;

  @NonNull
  public final LinearLayout llHasData;

  @NonNull
  public final LinearLayout llOther;

  /**
   * Typed as LinearVerticalLayout, so a plain LinearLayout under lvl_important_event would not
   * bind.
   */
  @NonNull
  public final LinearVerticalLayout lvlImportantEvent;

  /**
   * Resolved like any other child, so the scroll container is as mandatory as the views inside it.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * The three RecyclerView fields share one type. Only the id each one is found under in bind
   * tells them apart.
   */
  @NonNull
  public final RecyclerView rvBaseData;

  @NonNull
  public final RecyclerView rvDetailData;

  @NonNull
  public final RecyclerView rvTypeSelector;

  /**
   * separatorView1 and separatorView2 are plain View, so bind accepts any view class under
   * separator_view1 and separator_view2.
   */
  @NonNull
  public final View separatorView1;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvCompareTop;

  @NonNull
  public final TextView tvExpandCollapse;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPlayerJersey;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerPosition;

  /**
   * The three rating values use SpecialTextView while their titles are plain TextView. Swapping
   * either class in the layout means changing the field type, the constructor parameter and the
   * bind variable together.
   */
  @NonNull
  public final SpecialTextView tvRating;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvRatingTitleTop;

  @NonNull
  public final SpecialTextView tvRatingTop;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final SpecialTextView tvUserRating;

  @NonNull
  public final TextView tvUserRatingTitle;

  /**
   * Receives views that bind has already found and checked for null. The parameter order must
   * match the argument list in bind. Many neighbouring parameters share a type, such as the three
   * RecyclerViews or the run of TextViews, so a swap would still compile but would bind the wrong
   * view to a field.
   */
  private LayoutFootballDetailCardFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btRetry, @NonNull ScaleHtmlViewEclipse hvHotComment,
      @NonNull ImageView ivArrowHotComment, @NonNull CircleImageView ivPlayerLogo,
      @NonNull LinearLayout ivPlayerLogoParent, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutMediaRating, @NonNull ConstraintLayout layoutPlayerInfo,
      @NonNull LinearLayout layoutPlayerName, @NonNull LinearLayout layoutRating,
      @NonNull LinearLayout layoutUserRating, @NonNull LinearLayout llDownloadFailed,
      @NonNull FootballCardPlayerHalfView llHalfParent, @NonNull LinearLayout llHasData,
      @NonNull LinearLayout llOther, @NonNull LinearVerticalLayout lvlImportantEvent,
      @NonNull NestedScrollView nestedScroll, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvBaseData, @NonNull RecyclerView rvDetailData,
      @NonNull RecyclerView rvTypeSelector, @NonNull View separatorView1,
      @NonNull View separatorView2, @NonNull TextView tvCompare, @NonNull TextView tvCompareTop,
      @NonNull TextView tvExpandCollapse, @NonNull TextView tvMsg, @NonNull TextView tvPlayerJersey,
      @NonNull TextView tvPlayerName, @NonNull TextView tvPlayerPosition,
      @NonNull SpecialTextView tvRating, @NonNull TextView tvRatingTitle,
      @NonNull TextView tvRatingTitleTop, @NonNull SpecialTextView tvRatingTop,
      @NonNull TextView tvTeamName, @NonNull SpecialTextView tvUserRating,
      @NonNull TextView tvUserRatingTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.hvHotComment = hvHotComment;
    this.ivArrowHotComment = ivArrowHotComment;
    this.ivPlayerLogo = ivPlayerLogo;
    this.ivPlayerLogoParent = ivPlayerLogoParent;
    this.ivShare = ivShare;
    this.layoutMediaRating = layoutMediaRating;
    this.layoutPlayerInfo = layoutPlayerInfo;
    this.layoutPlayerName = layoutPlayerName;
    this.layoutRating = layoutRating;
    this.layoutUserRating = layoutUserRating;
    this.llDownloadFailed = llDownloadFailed;
    this.llHalfParent = llHalfParent;
    this.llHasData = llHasData;
    this.llOther = llOther;
    this.lvlImportantEvent = lvlImportantEvent;
    this.nestedScroll = nestedScroll;
    this.rlHeader = rlHeader;
    this.rvBaseData = rvBaseData;
    this.rvDetailData = rvDetailData;
    this.rvTypeSelector = rvTypeSelector;
    this.separatorView1 = separatorView1;
    this.separatorView2 = separatorView2;
    this.tvCompare = tvCompare;
    this.tvCompareTop = tvCompareTop;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvMsg = tvMsg;
    this.tvPlayerJersey = tvPlayerJersey;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerPosition = tvPlayerPosition;
    this.tvRating = tvRating;
    this.tvRatingTitle = tvRatingTitle;
    this.tvRatingTitleTop = tvRatingTitleTop;
    this.tvRatingTop = tvRatingTop;
    this.tvTeamName = tvTeamName;
    this.tvUserRating = tvUserRating;
    this.tvUserRatingTitle = tvUserRatingTitle;
  }

  /**
   * Returns the same object that was passed to bind, with no lookup and no copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater creates no LayoutParams for the root. The container that
   * later adds the view has to supply them.
   */
  @NonNull
  public static LayoutFootballDetailCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root gets LayoutParams
   * generated by that parent. The view is added here only when attachToParent is true. Calling
   * this with attachToParent true and a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static LayoutFootballDetailCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_football_detail_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent. Each
   * later lookup is skipped, and no binding is built.
   */
  @NonNull
  public static LayoutFootballDetailCardFragmentBinding bind(@NonNull View rootView) {
    // Holds the resource id of the current lookup alongside missingId. Every step overwrites both
    // before it searches.
    int id;
    String missingId;
    // The label and the String share the name missingId but live in separate Java namespaces. Each
    // break missingId jumps past the return to the throw below the block.
    missingId: {
      id = R.id.bt_retry;
      missingId = "btRetry";
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id.
      Button btRetry = rootView.findViewById(id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.hv_hot_comment;
      missingId = "hvHotComment";
      ScaleHtmlViewEclipse hvHotComment = rootView.findViewById(id);
      if (hvHotComment == null) {
        break missingId;
      }

      id = R.id.iv_arrow_hot_comment;
      missingId = "ivArrowHotComment";
      ImageView ivArrowHotComment = rootView.findViewById(id);
      if (ivArrowHotComment == null) {
        break missingId;
      }

      id = R.id.iv_player_logo;
      missingId = "ivPlayerLogo";
      CircleImageView ivPlayerLogo = rootView.findViewById(id);
      if (ivPlayerLogo == null) {
        break missingId;
      }

      id = R.id.iv_player_logo_parent;
      missingId = "ivPlayerLogoParent";
      LinearLayout ivPlayerLogoParent = rootView.findViewById(id);
      if (ivPlayerLogoParent == null) {
        break missingId;
      }

      id = R.id.iv_share;
      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_media_rating;
      missingId = "layoutMediaRating";
      LinearLayout layoutMediaRating = rootView.findViewById(id);
      if (layoutMediaRating == null) {
        break missingId;
      }

      id = R.id.layout_player_info;
      missingId = "layoutPlayerInfo";
      ConstraintLayout layoutPlayerInfo = rootView.findViewById(id);
      if (layoutPlayerInfo == null) {
        break missingId;
      }

      id = R.id.layout_player_name;
      missingId = "layoutPlayerName";
      LinearLayout layoutPlayerName = rootView.findViewById(id);
      if (layoutPlayerName == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      missingId = "layoutRating";
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layout_user_rating;
      missingId = "layoutUserRating";
      LinearLayout layoutUserRating = rootView.findViewById(id);
      if (layoutUserRating == null) {
        break missingId;
      }

      id = R.id.ll_download_failed;
      missingId = "llDownloadFailed";
      LinearLayout llDownloadFailed = rootView.findViewById(id);
      if (llDownloadFailed == null) {
        break missingId;
      }

      id = R.id.ll_half_parent;
      missingId = "llHalfParent";
      // The generic findViewById result is cast to the declared type at this assignment, which is
      // where a wrong view class under the id would surface.
      FootballCardPlayerHalfView llHalfParent = rootView.findViewById(id);
      if (llHalfParent == null) {
        break missingId;
      }

      id = R.id.ll_has_data;
      missingId = "llHasData";
      LinearLayout llHasData = rootView.findViewById(id);
      if (llHasData == null) {
        break missingId;
      }

      id = R.id.ll_other;
      missingId = "llOther";
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.lvl_important_event;
      missingId = "lvlImportantEvent";
      LinearVerticalLayout lvlImportantEvent = rootView.findViewById(id);
      if (lvlImportantEvent == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      missingId = "nestedScroll";
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rl_header;
      missingId = "rlHeader";
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_base_data;
      missingId = "rvBaseData";
      RecyclerView rvBaseData = rootView.findViewById(id);
      if (rvBaseData == null) {
        break missingId;
      }

      id = R.id.rv_detail_data;
      missingId = "rvDetailData";
      RecyclerView rvDetailData = rootView.findViewById(id);
      if (rvDetailData == null) {
        break missingId;
      }

      id = R.id.rv_type_selector;
      missingId = "rvTypeSelector";
      RecyclerView rvTypeSelector = rootView.findViewById(id);
      if (rvTypeSelector == null) {
        break missingId;
      }

      id = R.id.separator_view1;
      missingId = "separatorView1";
      // Accepts any View subclass, since the declared type is View itself.
      View separatorView1 = rootView.findViewById(id);
      if (separatorView1 == null) {
        break missingId;
      }

      id = R.id.separator_view2;
      missingId = "separatorView2";
      View separatorView2 = rootView.findViewById(id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      missingId = "tvCompare";
      TextView tvCompare = rootView.findViewById(id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_compare_top;
      missingId = "tvCompareTop";
      TextView tvCompareTop = rootView.findViewById(id);
      if (tvCompareTop == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse;
      missingId = "tvExpandCollapse";
      TextView tvExpandCollapse = rootView.findViewById(id);
      if (tvExpandCollapse == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(id);
      // For example, if the layout lacks tv_msg, every earlier lookup succeeds, id and missingId
      // are left at the tv_msg values, and the exception reads Missing required view with ID:
      // tvMsg.
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_player_jersey;
      missingId = "tvPlayerJersey";
      TextView tvPlayerJersey = rootView.findViewById(id);
      if (tvPlayerJersey == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      missingId = "tvPlayerName";
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_position;
      missingId = "tvPlayerPosition";
      TextView tvPlayerPosition = rootView.findViewById(id);
      if (tvPlayerPosition == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      missingId = "tvRating";
      SpecialTextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      missingId = "tvRatingTitle";
      TextView tvRatingTitle = rootView.findViewById(id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating_title_top;
      missingId = "tvRatingTitleTop";
      TextView tvRatingTitleTop = rootView.findViewById(id);
      if (tvRatingTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_rating_top;
      missingId = "tvRatingTop";
      SpecialTextView tvRatingTop = rootView.findViewById(id);
      if (tvRatingTop == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      missingId = "tvTeamName";
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_user_rating;
      missingId = "tvUserRating";
      SpecialTextView tvUserRating = rootView.findViewById(id);
      if (tvUserRating == null) {
        break missingId;
      }

      id = R.id.tv_user_rating_title;
      missingId = "tvUserRatingTitle";
      TextView tvUserRatingTitle = rootView.findViewById(id);
      if (tvUserRatingTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires rootView itself to be a
      // RelativeLayout, so any other root class fails here with ClassCastException even after all
      // children were found.
      return new LayoutFootballDetailCardFragmentBinding((RelativeLayout) rootView, btRetry,
          hvHotComment, ivArrowHotComment, ivPlayerLogo, ivPlayerLogoParent, ivShare,
          layoutMediaRating, layoutPlayerInfo, layoutPlayerName, layoutRating, layoutUserRating,
          llDownloadFailed, llHalfParent, llHasData, llOther, lvlImportantEvent, nestedScroll,
          rlHeader, rvBaseData, rvDetailData, rvTypeSelector, separatorView1, separatorView2,
          tvCompare, tvCompareTop, tvExpandCollapse, tvMsg, tvPlayerJersey, tvPlayerName,
          tvPlayerPosition, tvRating, tvRatingTitle, tvRatingTitleTop, tvRatingTop, tvTeamName,
          tvUserRating, tvUserRatingTitle);
    }
    // Reachable only through a break, so missingId always holds the name of the view whose lookup
    // returned null. The numeric id is not part of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
