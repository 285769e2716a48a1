/*
 * Wraps an inflated cell_base_football_forecast layout and exposes its LinearLayout root plus
 * eighteen required children: three images, two linear layouts, two RecyclerViews and eleven text
 * views. Control runs from either inflate overload into bind. bind looks up each child by ID in a
 * fixed order and passes all of them to the private constructor. If any lookup returns null, bind
 * throws, naming the first ID in that order that was not found, so no instance ever holds a null
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class CellBaseFootballForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomTeamLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView topTeamLogo;

  @NonNull
  public final LinearLayout topTeamLayout;

  @NonNull
  public final LinearLayout rightContentLayout;

  @NonNull
  public final RecyclerView rightContentRecycler;

  @NonNull
  public final RecyclerView userIconRecycler;

  @NonNull
  public final TextView bottomTeamName;

  @NonNull
  public final TextView bottomTeamScore;

  @NonNull
  public final TextView matchDesc;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView rightContentSubtitle;

  @NonNull
  public final TextView rightContentTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topTeamName;

  @NonNull
  public final TextView topTeamScore;

  @NonNull
  public final TextView unlockTitle;

  /**
   * Only bind calls this constructor, and it does so after every argument has been checked for
   * null. The fields are final, so they keep referring to the views found at bind time.
   */
  private CellBaseFootballForecastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomTeamLogo, @NonNull ImageView logo, @NonNull ImageView topTeamLogo,
      @NonNull LinearLayout topTeamLayout, @NonNull LinearLayout rightContentLayout,
      @NonNull RecyclerView rightContentRecycler, @NonNull RecyclerView userIconRecycler,
      @NonNull TextView bottomTeamName, @NonNull TextView bottomTeamScore,
      @NonNull TextView matchDesc, @NonNull TextView more, @NonNull TextView rightContentSubtitle,
      @NonNull TextView rightContentTitle, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView topTeamName, @NonNull TextView topTeamScore,
      @NonNull TextView unlockTitle) {
    this.rootView = rootView;
    this.bottomTeamLogo = bottomTeamLogo;
    this.logo = logo;
    this.topTeamLogo = topTeamLogo;
    this.topTeamLayout = topTeamLayout;
    this.rightContentLayout = rightContentLayout;
    this.rightContentRecycler = rightContentRecycler;
    this.userIconRecycler = userIconRecycler;
    this.bottomTeamName = bottomTeamName;
    this.bottomTeamScore = bottomTeamScore;
    this.matchDesc = matchDesc;
    this.more = more;
    this.rightContentSubtitle = rightContentSubtitle;
    this.rightContentTitle = rightContentTitle;
    this.subtitle = subtitle;
    this.title = title;
    this.topTeamName = topTeamName;
    this.topTeamScore = topTeamScore;
    this.unlockTitle = unlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout parameters from, so
   * root-level layout attributes in the XML are not turned into LayoutParams. Prefer the
   * three-argument overload when the parent is known.
   */
  @NonNull
  public static CellBaseFootballForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBaseFootballForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the cell's own root. If true, inflate would
    // return the parent and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.cell_base_football_forecast, parent, false);
    // addView is called on parent without a null check, so callers must supply a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBaseFootballForecastBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking out of this block is the only way to reach the throw below. Each step assigns
    // missingId before its lookup so that the message matches the view that failed.
    missingId: {
      missingId = "ivBottomTeamLogo";
      ImageView bottomTeamLogo = (ImageView) rootView.findViewById(R.id.iv_bottom_team_logo);
      if (bottomTeamLogo == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView logo = (ImageView) rootView.findViewById(R.id.iv_logo);
      if (logo == null) {
        break missingId;
      }

      missingId = "ivTopTeamLogo";
      ImageView topTeamLogo = (ImageView) rootView.findViewById(R.id.iv_top_team_logo);
      if (topTeamLogo == null) {
        break missingId;
      }

      // Reported names follow the layout IDs, not the field names. A missing layout_top_team is
      // reported as layoutTopTeam, even though the field is topTeamLayout.
      missingId = "layoutTopTeam";
      LinearLayout topTeamLayout = (LinearLayout) rootView.findViewById(R.id.layout_top_team);
      if (topTeamLayout == null) {
        break missingId;
      }

      missingId = "lyRightContent";
      LinearLayout rightContentLayout = (LinearLayout) rootView.findViewById(R.id.ly_right_content);
      if (rightContentLayout == null) {
        break missingId;
      }

      // bind only finds and casts these RecyclerViews. It sets no adapter or layout manager on
      // them.
      missingId = "rvRightContent";
      RecyclerView rightContentRecycler = (RecyclerView) rootView.findViewById(R.id.rv_right_content);
      if (rightContentRecycler == null) {
        break missingId;
      }

      missingId = "rvUserIcon";
      RecyclerView userIconRecycler = (RecyclerView) rootView.findViewById(R.id.rv_user_icon);
      if (userIconRecycler == null) {
        break missingId;
      }

      missingId = "tvBottomTeamName";
      TextView bottomTeamName = (TextView) rootView.findViewById(R.id.tv_bottom_team_name);
      if (bottomTeamName == null) {
        break missingId;
      }

      missingId = "tvBottomTeamScore";
      TextView bottomTeamScore = (TextView) rootView.findViewById(R.id.tv_bottom_team_score);
      if (bottomTeamScore == null) {
        break missingId;
      }

      missingId = "tvMatchDesc";
      TextView matchDesc = (TextView) rootView.findViewById(R.id.tv_match_desc);
      if (matchDesc == null) {
        break missingId;
      }

      // Order decides which ID is reported. If both tv_more and tv_title are absent, the message
      // names tvMore, because it is checked first.
      missingId = "tvMore";
      TextView more = (TextView) rootView.findViewById(R.id.tv_more);
      if (more == null) {
        break missingId;
      }

      missingId = "tvRightContentSubtitle";
      TextView rightContentSubtitle = (TextView) rootView.findViewById(R.id.tv_right_content_subtitle);
      if (rightContentSubtitle == null) {
        break missingId;
      }

      missingId = "tvRightContentTitle";
      TextView rightContentTitle = (TextView) rootView.findViewById(R.id.tv_right_content_title);
      if (rightContentTitle == null) {
        break missingId;
      }

      missingId = "tvSubtitle";
      TextView subtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvTopTeamName";
      TextView topTeamName = (TextView) rootView.findViewById(R.id.tv_top_team_name);
      if (topTeamName == null) {
        break missingId;
      }

      missingId = "tvTopTeamScore";
      TextView topTeamScore = (TextView) rootView.findViewById(R.id.tv_top_team_score);
      if (topTeamScore == null) {
        break missingId;
      }

      missingId = "tvUnlockTitle";
      TextView unlockTitle = (TextView) rootView.findViewById(R.id.tv_unlock_title);
      if (unlockTitle == null) {
        break missingId;
      }

      // Arguments are positional and many are TextViews in a row. Swapping two of them would still
      // compile but would wire, for example, the score view into the name field, so keep this
      // order matched to the constructor.
      return new CellBaseFootballForecastBinding((LinearLayout) rootView, bottomTeamLogo, logo,
          topTeamLogo, topTeamLayout, rightContentLayout, rightContentRecycler, userIconRecycler,
          bottomTeamName, bottomTeamScore, matchDesc, more, rightContentSubtitle, rightContentTitle,
          subtitle, title, topTeamName, topTeamScore, unlockTitle);
    }
    // Only reached through a break, when missingId names the first ID in the sequence that
    // findViewById did not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
