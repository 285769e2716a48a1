/*
 * A live-match header cell that shows two teams' logos, scores, match state and rank badges, or a
 * one-sided layout with a single icon and title, and toggles between the two. init2 inflates the
 * layout, finds the views and resolves the themed tag colours. setUp then fills the title and
 * extra info, starts the team-rank request and, when given true, registers lambdas with the detail
 * top-data registry that push logos, scores and state text into the views. onItemChanged refreshes
 * the extra info from live items, and release unregisters everything and cancels the rank call.
 * Every method first asks Robust's PatchProxy whether a hot patch handles the call, and returns
 * early if so.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.RankInfo;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailInfo2;
import com.valrilio.az.ui.contollers.detail.DetailModel;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.RankClickListener;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;
import com.valrilio.az.ui.views.FlipTextView;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ToastUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * The Boolean type argument is the value setUp receives, where true turns on listener
 * registration; implementing OnLiveItemListener lets setUp hand this cell to the registry as a
 * state callback.
 */
public class GuessScoreCell extends GuessLiveBaseCell<Boolean> implements DetailPresenter.OnLiveItemListener {

  /**
   * Passed to every PatchProxy.proxy call below, together with a per-method number that identifies
   * the method to the patch system.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private ImageView team1Icon;

  private ImageView team2Icon;

  private TextView team1Score;

  private TextView team2Score;

  private LiveTimerUpdateTextView stateText;

  private View leftGroup;

  private View rightGroup;

  private TextView navInfo;

  private LinearLayout noAgainstLayout;

  private TextView extInfo;
  /**
   * Starts empty, so both title views show nothing when the context is not a DetailActivity.
   */
  private String title = "";

  private ViewGroup scoreContainer;

  /**
   * The two halves of the combined score string from the side listener, separate from team1Score
   * and team2Score, which the per-team top listeners fill.
   */
  private FlipTextView leftScore;
  private FlipTextView rightScore;

  private ConstraintLayout againstLayout;

  private ImageView noAgainstIcon;

  private TextView noAgainstText;

  private LiveTimerUpdateTextView noAgainstStateText;

  private TextView team1Rank;

  private TextView team2Rank;

  /**
   * Set only by the rank response; setRankLayoutVisibility reads them to choose VISIBLE, INVISIBLE
   * or GONE for each rank view.
   */
  private boolean hasTeam1Rank;

  private boolean hasTeam2Rank;

  /**
   * Held so that release can cancel a rank request that is still in flight.
   */
  private Call requestCall;

  /**
   * Resolved once in init2 from the current theme and reused by updateTeamTags for whichever side
   * is the home team.
   */
  private Drawable homeTagBackground;
  private Drawable awayTagBackground;
  private TextView leftTag;
  private TextView rightTag;
  private int homeTagTextColor;
  private int awayTagTextColor;

  public GuessScoreCell(Context context) {
    super(context);
  }

  public GuessScoreCell(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public GuessScoreCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public GuessScoreCell(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void init2() {
    // If a loaded patch supports this method it has already run in its place, so the original body
    // is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15358,
        new Class[0], Void.TYPE).isSupported) {
      return;
    }
    setOrientation(LinearLayout.VERTICAL);
    // Inflating with attachToRoot true puts the layout's views inside this cell, which is why the
    // findViewById calls below find them.
    LayoutInflater.from(getContext()).inflate(R.layout.item_guesslive_score, this, true);

    // Must run before setUp, because setUp reaches updateTeamTags through loadTeamRank, and that
    // method applies these drawables and colours.
    homeTagBackground = ThemeResolver.getThemeDrawableOrNull(getContext(),R.attr.attr_bg_corner_2_color_1aff2678_1ade266c);
    awayTagBackground = ThemeResolver.getThemeDrawableOrNull(getContext(),R.attr.bg_corner_2_color_1af44236_1aac3830);
    homeTagTextColor = ThemeResolver.getThemeColor(getContext(),R.attr.attr_color_ff2678_de266c);
    awayTagTextColor = ThemeResolver.getThemeColor(getContext(),R.attr.primary_color_f44236_ac3830);
    leftTag = findViewById(R.id.tv_left_tag);
    rightTag = findViewById(R.id.tv_right_tag);
    team1Icon = (ImageView) findViewById(R.id.iv_team1Icon);
    team2Icon = (ImageView) findViewById(R.id.iv_team2Icon);
    team1Score = (TextView) findViewById(R.id.nbascore_team1_textView);
    team2Score = (TextView) findViewById(R.id.nbascore_team2_textView);
    stateText = (LiveTimerUpdateTextView) findViewById(R.id.nbaScore_state_textView);
    // Both state views, in the two-team and the one-sided layout, get the same tick tag.
    stateText.setTickTag("tick_tag_live_detail");
    leftGroup = findViewById(R.id.group_left);
    rightGroup = findViewById(R.id.group_right);
    navInfo = (TextView) findViewById(R.id.tv_nav_info);
    scoreContainer = (ViewGroup) findViewById(R.id.layout_score_container);
    leftScore = findViewById(R.id.tv_left_score);
    rightScore = findViewById(R.id.tv_right_score);
    team1Rank = findViewById(R.id.tv_team1_rank);
    team2Rank = findViewById(R.id.tv_team2_rank);
    extInfo = findViewById(R.id.tv_ext_info);
    againstLayout = (ConstraintLayout) findViewById(R.id.cl_against);
    noAgainstLayout = findViewById(R.id.ll_no_against);
    noAgainstIcon=findViewById(R.id.iv_no_against);
    noAgainstText=findViewById(R.id.tv_no_against);
    noAgainstStateText=findViewById(R.id.tv_no_against_state);
    noAgainstStateText.setTickTag("tick_tag_live_detail");

  }

  @Override
  public void setUp(final Boolean bindTop) {
    if (PatchProxy.proxy(new Object[]{bindTop}, this, changeQuickRedirect, false, 15360,
        new Class[]{Boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    // Only a DetailActivity supplies a nav title; in any other context the previous title value is
    // reused.
    if (getContext() instanceof DetailActivity) {
      title = ((DetailActivity) getContext()).getNavInfo();
    }
    navInfo.setText(title);
    noAgainstText.setText(title);

    DetailParamsModel paramsModel=getDetailParamsModel();
    if(paramsModel!=null){
      DetailObject detailObject=paramsModel.getDetailObject();
      if(detailObject!=null){
          if (extInfo != null) {
            ToastUtils.setTextOrHide(extInfo, detailObject.getExtInfo());

            // Posting defers the layout request to the UI thread's queue, so it runs after the
            // text change above has been applied.
            extInfo.post(new Runnable() {
              @Override
              public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15377,
                    new Class[0], Void.TYPE).isSupported) {
                  return;
                }
                if (extInfo != null) {
                  extInfo.requestLayout();
                }
              }
            });
          }
      }
    }
    // Runs on every setUp call whatever bindTop is, so rank badges load even when no listeners are
    // registered.
    loadTeamRank();

    // A null bindTop counts as false, so only an explicit true wires the views to the registry.
    if (bindTop != null && bindTop) {
      DetailTopListenerRegistry registry = getDetailTopDataUpdateMonitor();
      // The home logo goes to both team1Icon and noAgainstIcon, so the one-sided layout shows the
      // home team's logo.
      DetailPresenter.OnLogoListener homeLogoListener = teamLogo -> {
        if (PatchProxy.proxy(new Object[]{teamLogo}, this, changeQuickRedirect, false, 15376,
            new Class[]{DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
          return;
        }
        if (team1Icon != null) {
          loadIcon(teamLogo, team1Icon);
        }
        if(noAgainstIcon!=null){
          loadIcon(teamLogo, noAgainstIcon);
        }
      };
      DetailPresenter.OnLogoListener awayLogoListener = teamLogo -> {
        if (PatchProxy.proxy(new Object[]{teamLogo}, this, changeQuickRedirect, false, 15375,
            new Class[]{DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
          return;
        }
        if (team2Icon == null) {
          return;
        }
        loadIcon(teamLogo, team2Icon);
      };
      DetailPresenter.OnTextListener homeScoreListener = text -> {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15374,
            new Class[]{String.class}, Void.TYPE).isSupported) {
          return;
        }
        if (team1Score == null) {
          return;
        }
        team1Score.setText(text);
      };
      DetailPresenter.OnTextListener awayScoreListener = text -> {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15373,
            new Class[]{String.class}, Void.TYPE).isSupported) {
          return;
        }
        if (team2Score == null) {
          return;
        }
        team2Score.setText(text);
      };
      // Forwards the same four values to both state views, so the two-team and one-sided layouts
      // show the same match state.
      DetailPresenter.OnStatusListener stateListener =
          (start1Str, Start2Str, invokedTime, timer) -> {
            if (PatchProxy.proxy(new Object[]{start1Str, Start2Str, invokedTime, timer}, this, changeQuickRedirect, false, 15372,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
              return;
            }
            if (stateText != null) {
              setTimerText(invokedTime, timer, stateText, Start2Str, start1Str);
            }
            if (noAgainstStateText != null) {
              setTimerText(invokedTime, timer, noAgainstStateText, Start2Str, start1Str);
            }
          };

      // A score of exactly "-" hides the whole score container, while any other string shows it
      // and is split by setScoreText.
      DetailPresenter.OnTextListener scoreListener = score -> {
        if (PatchProxy.proxy(new Object[]{score}, this, changeQuickRedirect, false, 15371,
            new Class[]{String.class}, Void.TYPE).isSupported) {
          return;
        }
        if (scoreContainer == null) {
          return;
        }
        if (TextUtils.equals("-", score)) {
          scoreContainer.setVisibility(GONE);
        } else {
          scoreContainer.setVisibility(VISIBLE);
        }
        setScoreText(score);

      };

      // With no registry nothing is registered, and the views keep whatever the layout and earlier
      // calls gave them.
      if (registry != null) {
        registry.addTopListener(
            new DetailInfo2.DetailInfoBuilder().setView(leftGroup).setCallback(homeScoreListener)
                .setListener(homeLogoListener).build());

        registry.removeTopListener(
            new DetailInfo2.DetailInfoBuilder().setView(rightGroup).setCallback(awayScoreListener)
                .setListener(awayLogoListener).build());

        registry.addSideListener(
            new DetailModel.DetailModelBuilder().setSecondaryListener(stateListener)
                .setListener(scoreListener).build());

        // Registers this cell so that onItemChanged receives LiveItem updates.
        registry.addStateCallback(this);

        if(noAgainstIcon!=null){
          registry.addTopListener(
              new DetailInfo2.DetailInfoBuilder().setView(noAgainstIcon).build());
        }

      }
    }
  }

  /**
   * With visible true and only team 1 ranked, team1Rank is VISIBLE and team2Rank INVISIBLE, which
   * keeps its space in the layout. With visible false, or with neither team ranked, both views are
   * GONE.
   */
  private void setRankLayoutVisibility(boolean visible) {
    if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15369,
        new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    if (visible && (hasTeam1Rank || hasTeam2Rank)) {
      team1Rank.setVisibility(hasTeam1Rank ? VISIBLE : INVISIBLE);
      team2Rank.setVisibility(hasTeam2Rank ? VISIBLE : INVISIBLE);
    } else {
      team1Rank.setVisibility(GONE);
      team2Rank.setVisibility(GONE);
    }
  }

  /**
   * Shows exactly one of the two-team layout and the one-sided layout.
   */
  public void setIsNoAgainst(boolean isNoAgainst){
    if (PatchProxy.proxy(new Object[]{new Byte(isNoAgainst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15359,
        new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    if(isNoAgainst){
      againstLayout.setVisibility(GONE);
      noAgainstLayout.setVisibility(VISIBLE);
    }else{
      againstLayout.setVisibility(VISIBLE);
      noAgainstLayout.setVisibility(GONE);
    }
  }

  /**
   * For "2 - 1" the split gives "2 " and " 1", trimmed to "2" and "1". For "-" the split returns
   * an empty array, and for null the call fails; the catch absorbs both, leaving the old text in
   * place.
   */
  private void setScoreText(String score){
    if (PatchProxy.proxy(new Object[]{score}, this, changeQuickRedirect, false, 15364,
        new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    try {
      String[] scores=score.split("-");
      leftScore.setText(scores[0].trim());
      rightScore.setText(scores[1].trim());
    }catch (Exception e){
      e.printStackTrace();
    }
  }


  // Uses the prefix text when both time values are present, otherwise the fallback text.
  private void setTimerText(String timer, String invokedTime, LiveTimerUpdateTextView stateText,
      String prefix, String text) {
    if (PatchProxy.proxy(new Object[]{timer, invokedTime, stateText, prefix, text}, this, changeQuickRedirect, false, 15361,
        new Class[]{String.class, String.class, LiveTimerUpdateTextView.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }
    // The time values themselves are passed to setTextData unchanged in both branches; only the
    // label text differs.
    if (!TextUtils.isEmpty(timer) && !TextUtils.isEmpty(invokedTime)) {
      stateText.setTextData(prefix, timer, invokedTime);
    } else {
      stateText.setTextData(text, timer, invokedTime);
    }
  }

  private void loadIcon(DetailPresenter.TeamLogo teamLogo, ImageView imageView) {
    if (PatchProxy.proxy(new Object[]{teamLogo, imageView}, this, changeQuickRedirect, false, 15362,
        new Class[]{DetailPresenter.TeamLogo.class, ImageView.class}, Void.TYPE).isSupported) {
      return;
    }
    // A null logo still goes through ImageLoader, with an empty URL and the home default settings,
    // rather than leaving the view untouched.
    if (teamLogo != null) {
      teamLogo.load(getContext(), imageView);
    } else {
      ImageLoader.loadImage(imageView.getContext(), imageView, "",
          ImageLoader.homeDefaultSetting);
    }
  }

  @Override
  public void release() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15365,
          new Class[0], Void.TYPE).isSupported) {
        return;
    }
    // The base class is released first; then every listener this cell added through the registry
    // is removed in one unregister call.
    super.release();
    DetailTopListenerRegistry registry = getDetailTopDataUpdateMonitor();
    if (registry != null) {
      registry.unregister();
    }
    leftGroup.setOnClickListener(null);
    rightGroup.setOnClickListener(null);

    // The reference is cleared only after a cancel, so a second release call skips the cancel.
    if (requestCall != null && !requestCall.isCanceled()) {
      requestCall.cancel();
      requestCall = null;
    }
  }

  private void loadTeamRank() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15366,
        new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // These parameters come from a context lookup, not from getDetailParamsModel, which setUp
    // uses.
    DetailParamsModel paramsModel = ManagerLocator.findDetailParams(getContext());
    if (paramsModel == null) {
      return;
    }
    DetailUrlInfo urlInfo = paramsModel.getDetailUrlInfo();
    DetailTeam leftTeam = paramsModel.getLeftTeam();
    DetailTeam rightTeam = paramsModel.getRightTeam();
    // The home and away tags are set only for basketball, and before the null checks below, so
    // they still apply when no rank info exists.
    if(TextUtils.equals("basketball",paramsModel.getType())) {
      updateTeamTags(leftTeam);
    }
    String matchId = paramsModel.getMatchId();
    String type = paramsModel.getType();
    String from = paramsModel.getDetailParamUrl();
    // Each early return leaves the rank views in the state the layout inflated them in.
    if (urlInfo == null || leftTeam == null || rightTeam == null) {
      return;
    }
    RankInfo rankInfo = urlInfo.rank_info;
    if (rankInfo == null) {
      return;
    }
    String rankRedirectUrl = rankInfo.redirect_url;
    // An absent league gives an empty league name, which is passed on to the rank click listeners.
    String leagueName =
        urlInfo.league == null ? "" : urlInfo.league.name_cn;
    String realFrom = paramsModel.getRealFrom();
    String leftTeamId = leftTeam.getTeamId();
    String rightTeamId = rightTeam.getTeamId();
    // The request runs asynchronously, and the values it uses are captured above, before it is
    // sent.
    requestCall = HttpClientProvider.newCallBuilder().url(rankInfo.team_rank_url)
        .enqueue(new GsonCallback<BaseMesg<Map<String, String>>>() {
          @Override
          public void onSuccess(int i, BaseMesg<Map<String, String>> baseMesg) throws Exception {
            if (PatchProxy.proxy(new Object[]{i, baseMesg}, this, changeQuickRedirect, false, 15378,
                new Class[]{int.class, BaseMesg.class}, Void.TYPE).isSupported) {
              return;
            }
            // A null body, a status other than "success", or null or empty data hides both rank
            // views.
            if (baseMesg == null || !TextUtils.equals(baseMesg.getStatus(), "success")
                || baseMesg.getData() == null || baseMesg.getData().isEmpty()) {
              setRankLayoutVisibility(false);
              return;
            }
            Map<String, String> teamRankStrMap = baseMesg.getData();
            // The response maps team ids to rank strings. A missing id gives null, which counts as
            // no rank, just like an empty string.
            String team1Rnk = teamRankStrMap.get(leftTeamId);
            String team2Rnk = teamRankStrMap.get(rightTeamId);
            hasTeam1Rank = !TextUtils.isEmpty(team1Rnk);
            hasTeam2Rank = !TextUtils.isEmpty(team2Rnk);
            team1Rank.setText(team1Rnk);
            team2Rank.setText(team2Rnk);
            setRankLayoutVisibility(hasTeam1Rank || hasTeam2Rank);

            // Click listeners are attached only while the cell still has a context, after the rank
            // text and visibility have been set.
            if (getContext() == null) {
              return;
            }
            team1Rank.setOnClickListener(new RankClickListener(matchId, leagueName,type, from, realFrom, rankRedirectUrl));

            team2Rank.setOnClickListener(new RankClickListener(matchId, leagueName,type, from, realFrom, rankRedirectUrl));

          }

          // A failed request changes nothing, so the rank views keep their current visibility.
          @Override
          public void onFailure(Throwable throwable) {
          }
        });
  }

  @Override
  public void onItemChanged(LiveItem item) {
    if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15363,
        new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
      return;
    }
    // A null item leaves the extra info as it was; otherwise the text is set or the view hidden,
    // and a relayout is posted, as in setUp.
    if (item != null) {
      ToastUtils.setTextOrHide(extInfo, item.getExtInfo(true));
      extInfo.post(() -> {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15370,
            new Class[0], Void.TYPE).isSupported) {
          return;
        }
        if (extInfo != null) {
          extInfo.requestLayout();
        }
      });
    }
  }

  private boolean isHomeTeam(DetailTeam team) {
    PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 15368,
        new Class[]{DetailTeam.class}, boolean.class);
    if(proxyResult.isSupported){
      return (boolean)proxyResult.result;
    }
    // A null team counts as home, so the left side then gets the home tag.
    if(team==null){
      return true;
    }
    return TextUtils.equals(team.getIdentity(),"home");
  }

  private void updateTeamTags(DetailTeam leftTeam) {
    if (PatchProxy.proxy(new Object[]{leftTeam}, this, changeQuickRedirect, false, 15367,
        new Class[]{DetailTeam.class}, Void.TYPE).isSupported) {
      return;
    }
    // The left team's identity decides both sides: home on the left puts away on the right, and
    // any other identity swaps them.
    if(isHomeTeam(leftTeam)){
      leftTag.setText("主");
      leftTag.setBackground(homeTagBackground);
      leftTag.setTextColor(homeTagTextColor);

      rightTag.setText("客");
      rightTag.setBackground(awayTagBackground);
      rightTag.setTextColor(awayTagTextColor);
    }else{
      rightTag.setText("主");
      rightTag.setBackground(homeTagBackground);
      rightTag.setTextColor(homeTagTextColor);

      leftTag.setText("客");
      leftTag.setBackground(awayTagBackground);
      leftTag.setTextColor(awayTagTextColor);
    }
  }
}
