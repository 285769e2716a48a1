/*
 * Renders the header of a tennis match detail screen. The header shows team names and logos, set
 * and point scores, a per-set games row, the server marker, date and time, a state text, and an
 * optional play/odds row. Every constructor inflates the same binding and resolves two colours
 * once. The setters only write into that binding, and each can be called alone and in any order.
 * Taps on either team's logo or name go to the registered OnTeamClickListener, so
 * setOnTeamClickListener has to run before the user can tap those views.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutDetailTopTennisBinding;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.TennisGamesBean;
import com.valrilio.az.entries.live.LiveLeftRightBean;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.top.DetailTopPresenter2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 网球详细头部
 */
public class DetailTopTennisLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Score text checked literally in setScoreColors after the numeric comparison, so a side
     * showing it always gets the bright colour whatever the numbers gave.
     */
    public static final String ADVANTAGE = "AD";

    private LayoutDetailTopTennisBinding binding;
    private OnTeamClickListener teamClickListener;
    /**
     * Bright colour for the leading or tied side; it is resolved once in initView and passed into
     * setScoreColors by both score setters.
     */
    private int whiteColor;
    /**
     * Half-transparent white used for the trailing side of the big and small scores.
     */
    private int dimWhiteColor;

    public DetailTopTennisLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public DetailTopTennisLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailTopTennisLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors, so binding, colours and click listeners are always ready
     * before any setter runs; inflating with attach true makes this FrameLayout the parent of the
     * layout.
     */
    private void initView() {
        binding = LayoutDetailTopTennisBinding.inflate(LayoutInflater.from(getContext()), this, true);
        whiteColor = ThemeResolver.getColorRes(getContext(), R.color.color_ffffffff);
        dimWhiteColor = ThemeResolver.getColorRes(getContext(), R.color.color_80ffffff);

        binding.ivLogoTop.setOnClickListener(this);
        binding.ivLogoBottom.setOnClickListener(this);
        binding.tvNameTop.setOnClickListener(this);
        binding.tvNameBottom.setOnClickListener(this);
    }

    /**
     * 获取赔率布局
     */
    public View getPlayView() {
        // Returns the same llPlay row that setPlayBtnVisibleAndStatusPosition shows or hides, so
        // callers can attach behaviour to it.
        return binding.llPlay;
    }

    @Override
    public void onClick(View v) {
        // The top row (logo or name) reports true and the bottom row reports false; onClick calls
        // the listener with no null check.
        if (v == binding.ivLogoTop || v == binding.tvNameTop) {
            teamClickListener.onTeamClick(true);
        } else if (v == binding.ivLogoBottom || v == binding.tvNameBottom) {
            teamClickListener.onTeamClick(false);
        }
    }

    /**
     * Only resets the text to a dash; text colours from an earlier setBigScores call stay as they
     * were.
     */
    public void setBigScoreLayoutDefaultStatus() {
        binding.tvBigScoreTop.setVisibility(View.VISIBLE);
        binding.tvBigScoreTop.setText("-");
        binding.tvBigScoreBottom.setVisibility(View.VISIBLE);
        binding.tvBigScoreBottom.setText("-");
    }

    /**
     * 设置大比分
     */
    public void setBigScores(String scoreT1, String scoreT2) {
        binding.tvBigScoreTop.setVisibility(View.VISIBLE);
        binding.tvBigScoreBottom.setVisibility(View.VISIBLE);

        // An empty score shows a dash, but setScoreColors below still gets the raw strings, not
        // the dash.
        if (TextUtils.isEmpty(scoreT1)) {
            binding.tvBigScoreTop.setText("-");
        } else {
            binding.tvBigScoreTop.setText(scoreT1);
        }

        if (TextUtils.isEmpty(scoreT2)) {
            binding.tvBigScoreBottom.setText("-");
        } else {
            binding.tvBigScoreBottom.setText(scoreT2);
        }

        // Example: "2" and "1" make the top white and the bottom dim white; "1" and "1" make both
        // white.
        setScoreColors(binding.tvBigScoreTop, scoreT1, binding.tvBigScoreBottom, scoreT2, whiteColor, dimWhiteColor);
    }

    /**
     * 设置底部比分区域可见性
     */
    public void setBottomScoreLayoutVisibility(int visibility) {
        binding.llBottomScore.setVisibility(visibility);
    }

    public void setGamesScore(List<LiveLeftRightBean.GScore> homeGScores, List<LiveLeftRightBean.GScore> awayGScores, String interruptIndex) {
        // The rows are hidden only when both lists are null or empty; if only one side has data,
        // the other side is padded with zeros below.
        if (CollectionUtils.isEmpty(homeGScores) && CollectionUtils.isEmpty(awayGScores)) {
            binding.llScoreTop.setVisibility(View.GONE);
            binding.llScoreBottom.setVisibility(View.GONE);
        } else {
            binding.llScoreTop.setVisibility(View.VISIBLE);
            binding.llScoreBottom.setVisibility(View.VISIBLE);

            if (homeGScores == null) {
                homeGScores = new ArrayList<>();
            }

            if (awayGScores == null) {
                awayGScores = new ArrayList<>();
            }

            // Uses the longer list's length, so with home [6,3] and away [4] there are two columns
            // and away's second column becomes "0".
            int size = Math.max(homeGScores.size(), awayGScores.size());
            List<TennisGamesBean> homeGames = new ArrayList<>();
            List<TennisGamesBean> awayGames = new ArrayList<>();
            // The default of 0 can never equal i + 1, so a missing or unparsable index highlights
            // no column.
            int interruptPosition = ParseUtils.parseIntOrDefault(interruptIndex, 0);
            for (int i = 0; i < size; i++) {
                TennisGamesBean h = new TennisGamesBean();
                TennisGamesBean a = new TennisGamesBean();
                fillGameScore(i, homeGScores, h);
                fillGameScore(i, awayGScores, a);
                // Example: home "6" against away "4" flags only the away cell; "6" against "6"
                // flags neither.
                updateGameTextAlpha(h.value, a.value, h, a);

                // interruptPosition is 1-based
                if (interruptPosition == i + 1) {
                    h.hasBg = true;
                    a.hasBg = true;
                }

                homeGames.add(h);
                awayGames.add(a);
            }

            binding.gamesScoreLayoutTop.setData(homeGames);
            binding.gamesScoreLayoutBottom.setData(awayGames);
        }
    }

    /**
     * Out-of-range indexes and null entries give value "0" and an empty tiebreak; otherwise score
     * is copied as is and only a null tiebreak is turned into "".
     */
    private static void fillGameScore(int index, @NonNull List<LiveLeftRightBean.GScore> list, @NonNull TennisGamesBean obj) {
        String value = "0";
        String tiebreak = null;

        if (index < list.size()) {
            LiveLeftRightBean.GScore gScore = list.get(index);

            if (gScore != null) {
                value = gScore.score;
                tiebreak = gScore.tiebreak;
            }
        }

        obj.value = value;
        obj.tiebreak = tiebreak == null ? "" : tiebreak;
    }

    /**
     * Sets textColorAlpha on the side with fewer games parsed as ints; equal counts, including two
     * unparsable values that both fall back to 0, leave both false.
     */
    private static void updateGameTextAlpha(String t1, String t2, @NonNull TennisGamesBean h, @NonNull TennisGamesBean a) {
        int t1Value = ParseUtils.parseIntOrDefault(t1, 0);
        int t2Value = ParseUtils.parseIntOrDefault(t2, 0);

        if (t1Value > t2Value) {
            h.textColorAlpha = false;
            a.textColorAlpha = true;
        } else if (t1Value < t2Value) {
            h.textColorAlpha = true;
            a.textColorAlpha = false;
        } else {
            h.textColorAlpha = false;
            a.textColorAlpha = false;
        }
    }

    /**
     * 设置主队logo
     *
     * @param realLogo
     * @param defaultLogo
     */
    public void setLeftTeamLogo(String realLogo, String defaultLogo) {
        // ImageLoader receives the default logo before the real one; the top logo uses
        // homeDefaultSetting and the bottom logo uses visitDefaultSetting.
        ImageLoader.loadImage(binding.ivLogoTop.getContext(), binding.ivLogoTop, defaultLogo, realLogo, ImageLoader.homeDefaultSetting);
    }

    /**
     * 设置客队logo
     *
     * @param realLogo
     * @param defaultLogo
     */
    public void setRightTeamLogo(String realLogo, String defaultLogo) {
        ImageLoader.loadImage(binding.ivLogoBottom.getContext(), binding.ivLogoBottom, defaultLogo, realLogo, ImageLoader.visitDefaultSetting);
    }

    /**
     * 设置日期
     *
     * @param queryValue 10-27
     */
    public void setMatchDate(String queryValue) {
        binding.tvDate.setText(queryValue);
    }

    /**
     * 设置时间
     *
     * @param startTimeValue 12：30
     */
    public void setMatchTime(String startTimeValue) {
        binding.tvTime.setText(startTimeValue);
    }

    /**
     * 设置赛事时间控件是否可见
     */
    public void setMatchTimeLayoutVisibility(int visibility) {
        binding.llTime.setVisibility(visibility);
    }

    /**
     * 设置发球方，"1" 表示发球
     *
     * @param homeServe 是否主队发球
     * @param awayServe 是否客队发球
     */
    public void setServer(String homeServe, String awayServe) {
        // The home value is checked first, so if both are "1" only the top server icon is shown.
        if (TextUtils.equals("1", homeServe)) {
            binding.ivServerTop.setVisibility(VISIBLE);
            binding.ivServerBottom.setVisibility(GONE);
        } else if (TextUtils.equals("1", awayServe)) {
            binding.ivServerTop.setVisibility(GONE);
            binding.ivServerBottom.setVisibility(VISIBLE);
        } else {
            binding.ivServerTop.setVisibility(GONE);
            binding.ivServerBottom.setVisibility(GONE);
        }
    }


    /**
     * 设置小比分，即局内比分
     */
    public void setSmallScore(String scoreT1, String scoreT2) {
        // Both rows are hidden only when both sides are empty; if just one side is empty, only
        // that TextView is hidden and its row stays visible.
        if (TextUtils.isEmpty(scoreT1) && TextUtils.isEmpty(scoreT2)) {
            binding.llSmallScoreTop.setVisibility(View.GONE);
            binding.llSmallScoreBottom.setVisibility(View.GONE);
        } else {
            binding.llSmallScoreTop.setVisibility(View.VISIBLE);
            binding.llSmallScoreBottom.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(scoreT1)) {
                binding.tvSmallScoreTop.setVisibility(View.GONE);
            } else {
                binding.tvSmallScoreTop.setText(scoreT1);
                binding.tvSmallScoreTop.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(scoreT2)) {
                binding.tvSmallScoreBottom.setVisibility(View.GONE);
            } else {
                binding.tvSmallScoreBottom.setText(scoreT2);
                binding.tvSmallScoreBottom.setVisibility(View.VISIBLE);
            }

            // Example: "AD" against "40" first colours by number, then the ADVANTAGE check sets
            // the top white and the bottom dim.
            setScoreColors(binding.tvSmallScoreTop, scoreT1, binding.tvSmallScoreBottom, scoreT2, whiteColor, dimWhiteColor);
        }
    }

    /**
     * 设置比赛信息，全部为空时隐藏
     */
    public void setTextState(String roundName, String statsShowTxt, String vidLiveShowTxt) {
        // The state view is shown if any one of the three strings is non-empty, and setTextData
        // receives all three, including empty ones.
        if (!TextUtils.isEmpty(roundName)
                || !TextUtils.isEmpty(statsShowTxt)
                || !TextUtils.isEmpty(vidLiveShowTxt)) {
            binding.nbaScoreStateTextView.setTextData(roundName, statsShowTxt, vidLiveShowTxt);
            binding.nbaScoreStateTextView.setVisibility(View.VISIBLE);
        } else {
            binding.nbaScoreStateTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置比赛进度标签
     */
    public void setTickTag(String progressStr) {
        binding.nbaScoreStateTextView.setTickTag(progressStr);
    }

    public void setOnTeamClickListener(OnTeamClickListener teamClickListener) {
        this.teamClickListener = teamClickListener;
    }

    /**
     * 设置是否显示 播放赔率布局
     */
    public void setPlayBtnVisibleAndStatusPosition(boolean visible) {
        // Toggles the play row and moves the state text in the same call, so the two always stay
        // in step.
        binding.llPlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateTextStateLayout(visible);
    }

    /**
     * 设置 播放赔率内容
     */
    public void setPlayText(String text) {
        binding.tvPlay.setText(text);
    }

    /**
     * 设置 播放赔率下拉布局 是否显示
     */
    public void setPlayViewArrowVisibility(int visibility) {
        binding.ivPlayArrow.setVisibility(visibility);
    }

    /**
     * 设置顶部比分区域可见性
     */
    public void setTopScoreLayoutVisibility(int visibility) {
        binding.llTopScore.setVisibility(visibility);
    }

    /**
     * 设置双方队名和队徽
     */
    public void bindMatch(DetailParam detailParam, DetailObject object) {
        // Returns quietly on null input, and a null team leaves that row's earlier name and logo
        // on screen.
        if (object == null) return;
        if (detailParam == null) return;
        // One fallback logo, chosen from the page type, is used for both teams.
        String defaultLogo = DetailTopPresenter2.getPageTypeName(detailParam.getPageType());
        DetailTeam left_team = object.left_team;

        if (left_team != null) {
            binding.tvNameTop.setText(left_team.getName());

            setLeftTeamLogo(left_team.getLogo(), defaultLogo);
        }

        DetailTeam right_team = object.right_team;

        if (right_team != null) {
            binding.tvNameBottom.setText(right_team.getName());

            setRightTeamLogo(right_team.getLogo(), defaultLogo);
        }
    }

    /**
     * 动态更改文字布局
     */
    private void updateTextStateLayout(boolean visible) {
        // Casts without a check, so the state view must sit directly inside a RelativeLayout or a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.nbaScoreStateTextView.getLayoutParams();
        if (visible) {
            // CENTER_IN_PARENT has to go first; if it stayed, the view would stay centred instead
            // of moving to the right beside the play row.
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else {
            // All three rules are cleared before centring, so calling this many times with either
            // value never leaves rules stacked up.
            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }
    }

    public interface OnTeamClickListener {

        /**
         * left is true for the top row and false for the bottom row, as sent by onClick.
         */
        void onTeamClick(boolean left);
    }

    /**
     * The higher parsed value gets the colour passed as home and the lower gets away; a tie gives
     * both home. The two ADVANTAGE checks then override that result, and if both texts equal it,
     * the second check wins, leaving t2 bright and t1 dim.
     */
    private static void setScoreColors(TextView t1, String t1Text, TextView t2, String t2Text, int home, int away) {
        int t1Value = ParseUtils.parseIntOrDefault(t1Text, 0);
        int t2Value = ParseUtils.parseIntOrDefault(t2Text, 0);
        if (t1Value > t2Value) {
            t1.setTextColor(home);
            t2.setTextColor(away);
        } else if (t1Value < t2Value) {
            t1.setTextColor(away);
            t2.setTextColor(home);
        } else {
            t1.setTextColor(home);
            t2.setTextColor(home);
        }

        if (TextUtils.equals(ADVANTAGE, t1Text)) {
            t1.setTextColor(home);
            t2.setTextColor(away);
        }

        if (TextUtils.equals(ADVANTAGE, t2Text)) {
            t1.setTextColor(away);
            t2.setTextColor(home);
        }
    }
}
