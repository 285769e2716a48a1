/*
 * Fills one search-result row from a MatchItem: date, hot icon, team logos and names, league,
 * score or title, record and video tags, status and background. bindData sets every view on each
 * call. When the item carries no LiveItem yet, it asks the CachedDataLoader for one, and
 * LiveItemCallback later updates the score and extra info and stores the LiveItem on the item. Two
 * label rows hold the same tags: style "liveshop" uses the second row, other styles the first.
 * bindStatus runs last and can hide the first row.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.ToastUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class MatchRecordViewHolder extends BaseSearchAllViewHolder<MatchItem> {

    private ImageView homeLogo;
    private TextView homeName;
    private ImageView visitLogo;
    private TextView visitName;
    private TextView scoreView;
    protected TextView leagueView;
    private TextView bestRecordView;
    private TextView videoRecordView;
    private TextView bestRecordView2;
    private TextView videoRecordView2;
    private LinearLayout visitLayout;
    private ViewGroup labelLayout;
    private ViewGroup labelLayout2;
    private TextView statusView;
    private ImageView backgroundView;
    /**
     * Applied to both team names and the score on every bind, so a recycled row never keeps
     * another item's colours.
     */
    private final int textColor;
    private ImageView hotView;
    protected TextView dateView;
    public TextView extInfoView;
    /**
     * Used only for items whose liveItem is still null when bound.
     */
    private final CachedDataLoader<MatchItem, LiveItem> loader;

    public MatchRecordViewHolder(ViewGroup parent, int playingScoreTextColor, CachedDataLoader<MatchItem, LiveItem> loader) {
        this(R.layout.item_live_record_2, parent, playingScoreTextColor, loader);// 直播结果
    }

    /**
     * Lets a subclass supply its own layout; init looks up the same view ids in whichever layout
     * is given.
     */
    public MatchRecordViewHolder(int resId, ViewGroup parent, int playingScoreTextColor, CachedDataLoader<MatchItem, LiveItem> loader) {
        super(resId, parent);
        this.textColor = playingScoreTextColor;
        this.loader = loader;
    }

    @Override
    public void init() {
        super.init();
        homeLogo = getView(R.id.item_live_record_home_imageview);// 主队logo
        homeName = getView(R.id.item_live_record_home_textview);//主队名称
        visitLogo = getView(R.id.item_live_record_visit_imageView);// 客队logo
        visitName = getView(R.id.item_live_record_visit_textView);// 客队名称
        scoreView = getView(R.id.item_live_record_score_textview);// 赛事比分
        leagueView = getView(R.id.item_live_record_league_textView);// 联赛名称
        bestRecordView = getView(R.id.item_live_record_bestRecord_textView);// 战绩
        videoRecordView = getView(R.id.item_live_record_videoRecord_textView);// 录像
        bestRecordView2 = getView(R.id.item_live_record_bestRecord_textView2);// 战绩
        videoRecordView2 = getView(R.id.item_live_record_videoRecord_textView2);// 录像
        visitLayout = getView(R.id.item_live_visit_ll);// 客队
        labelLayout = getView(R.id.layout_live_record_label);// 战绩、录像
        labelLayout2 = getView(R.id.layout_live_record_label2); //独立战绩、录像
        statusView = getView(R.id.item_live_match_status);// 状态
        backgroundView = getView(R.id.iv_bg);
        hotView = getView(R.id.iv_hot_match);
        dateView = getView(R.id.tv_date);
        // Set visible once here; bindData only changes its text, so a missing date (0 or less)
        // leaves an empty but visible view.
        dateView.setVisibility(View.VISIBLE);
        extInfoView = getView(R.id.tv_ext_info);
    }

    @Override
    public void bindData(final MatchItem matchItem, int position) {
        if (matchItem == null)
            return;
        long date = matchItem.getMatchDate();
        if (date > 0) {
            dateView.setText(DateUtils2.formatTime("MM月dd日 EEEE", date));
        } else {
            dateView.setText("");
        }
        MatchTitleLeftIconBean.setHotIcon(matchItem.title_left_icon, hotView);
        boolean showTitle = true;
        DetailTeam homeTeam = matchItem.left_team;
        DetailTeam visitTeam = matchItem.right_team;
        LiveItem liveItem = matchItem.liveItem;
        if (liveItem != null) {
            // Extra info comes from the live data when it is already on the item, otherwise from
            // the match itself.
            ToastUtils.setTextOrHide(extInfoView, liveItem.getExtInfoFull());
        } else {
            ToastUtils.setTextOrHide(extInfoView, matchItem.getExtInfo());
        }

        // Read on every bind, defaulting to true, so a change to the setting shows up when rows
        // are next bound.
        boolean isShowTeamScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);

        MatchViewHelper.loadTeamLogoCircled(homeLogo, matchItem.type, homeTeam);
        MatchViewHelper.setTeamName(homeName, homeTeam);
        MatchViewHelper.loadTeamLogoPlain(visitLogo, matchItem.type, visitTeam);
        MatchViewHelper.setTeamName(visitName, visitTeam);
        // 联赛名称
        DetailObject.League league = matchItem.league;
        if (league != null && !TextUtils.isEmpty(league.name_cn)) {
            leagueView.setVisibility(View.VISIBLE);
            leagueView.setText(matchItem.league.name_cn);// 联赛名称
        } else {
            leagueView.setVisibility(View.GONE);
        }

        homeName.setTextColor(textColor);
        visitName.setTextColor(textColor);
        scoreView.setTextColor(textColor);

        // Three cases: the setting is off (score hidden, title still bound), both scores present
        // (large styled score), or a score missing (title shown in the score view). For example,
        // scores "2" and "1" with the setting on take the second case.
        if (!isShowTeamScore) {
            scoreView.setVisibility(View.GONE);
            showTitle = bindTitle(scoreView, matchItem.title); // 使用改过的title做比分显示
        } else {
            if (!TextUtils.isEmpty(homeTeam.getScore()) && !TextUtils.isEmpty(visitTeam.getScore())) {
                scoreView.setVisibility(View.VISIBLE);
                applyTextStyle(scoreView, true);
                if (matchItem.liveItem != null) {
                    // The 3 is passed through the same way to both score helpers.
                    MatchViewHelper.setLiveScore(scoreView, matchItem, liveItem, 3);
                } else {
                    MatchViewHelper.setMatchScore(scoreView, matchItem, 3);
                }
            } else {
                scoreView.setVisibility(View.VISIBLE);
                showTitle = bindTitle(scoreView, matchItem.title); // 使用改过的title做比分显示
            }
        }

        // Normalised to "" on the item itself so bindTags can always split it.
        if (matchItem.tag == null) {
            matchItem.tag = "";
        }
        bindTags(matchItem.tag);

        if (TextUtils.equals("liveshop", matchItem.style)) {
            homeName.setVisibility(View.GONE);
            labelLayout.setVisibility(View.GONE);
            // The second row appears only if bindTags made either of its tag views visible.
            labelLayout2.setVisibility(videoRecordView2.getVisibility() == View.VISIBLE || bestRecordView2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            visitLayout.setVisibility(View.GONE);
        } else {
            // With no tags, the row keeps its space (INVISIBLE) while showTitle is true and
            // collapses (GONE) otherwise. For example, tag "" with title "-" gives INVISIBLE, and
            // tag "" with title "VS" gives GONE.
            labelLayout.setVisibility(bestRecordView.getVisibility() == View.VISIBLE || videoRecordView.getVisibility() == View.VISIBLE ? View.VISIBLE : (showTitle ? View.INVISIBLE : View.GONE));
            labelLayout2.setVisibility(View.GONE);
            visitLayout.setVisibility(View.VISIBLE);
        }

        // Must follow the label-row logic above, because a status name forces the first label row
        // to GONE over what was set there.
        bindStatus(matchItem);// 比赛状态
        MatchViewHelper.loadImage(backgroundView, matchItem.background);
        if(matchItem.liveItem == null) {
            // The callback keeps references to this row's views, so the result lands in whatever
            // item they show by then.
            loader.load(matchItem, new LiveItemCallback(scoreView, extInfoView, matchItem));
        }
    }

    /**
     * Delivers a loaded LiveItem to the score and extra-info views and caches it on the MatchItem
     * it was created for.
     */
    public class LiveItemCallback extends CachedDataLoader.ViewCallback<LiveItem> {
        private TextView extInfoView;
        private final MatchItem matchItem;
        private final TextView scoreView;

        public LiveItemCallback(TextView viewRef, TextView extInfoView, MatchItem matchItem) {
            super(viewRef);
            this.scoreView = viewRef;
            this.extInfoView = extInfoView;
            this.matchItem = matchItem;
        }

        @Override
        public void onResult(LiveItem liveItem) {
            // Updates only when the base class's view reference still resolves and the loader
            // produced a value.
            if ((TextView) viewRef.get() != null && liveItem != null) {
                ToastUtils.setTextOrHide(extInfoView, liveItem.getExtInfoFull());
                MatchViewHelper.setLiveScore(scoreView, matchItem, liveItem, 3);
                // Storing the result means the next bind of this item takes the liveItem branches
                // and skips the loader.
                matchItem.liveItem = liveItem;
            }
        }

        @Override
        public void showPlaceholder() {

        }
    }

    /**
     * 绑定标题
     *
     * @param scoreView 直播比分textView
     * @param title     标题
     */
    private boolean bindTitle(TextView scoreView, String title) {
        // Bold tags are stripped first. For example, "<b>-</b>" becomes "-", gets the large score
        // style and returns true, while "VS" gets the small style and returns false. The return
        // value decides whether an empty label row stays INVISIBLE or becomes GONE.
        if (!TextUtils.isEmpty(title)) {
            title = title.replace("<b>", "").replace("</b>", "");
        }
        scoreView.setText(title);
        if (!TextUtils.isEmpty(title) && "-".equals(title.trim())) {
            applyTextStyle(scoreView, true);
            return true;
        } else {
            applyTextStyle(scoreView, false);
            return false;
        }
    }

    /**
     * true gives 24sp text in the special score font; false gives 12sp in the default typeface.
     * The size is read in pixels from the dimension resources.
     */
    private void applyTextStyle(TextView scoreView, boolean showScore) {
        if (showScore) {
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.common_sp_24));
            scoreView.getPaint().setTypeface(SpecialTextView.loadFont(getContext()));
        } else {
            scoreView.getPaint().setTypeface(Typeface.DEFAULT);
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.common_sp_12));
        }
    }

    private void bindTags(String tag) {
        // Only the first two comma-separated parts are used: the record tag, then the video tag.
        // For example, ",录像" shows only the video tag, "战绩" only the record tag, and "" (split
        // gives one empty part) hides both.
        String[] split = tag.split(",");
        if (split.length >= 1 && !TextUtils.isEmpty(split[0]))  {
            bestRecordView.setText(split[0]);// 战绩
            // Both rows are filled together, so whichever row bindData shows has the same text.
            bestRecordView2.setText(split[0]);
            bestRecordView.setVisibility(View.VISIBLE);
            bestRecordView2.setVisibility(View.VISIBLE);
        } else {
            bestRecordView.setVisibility(View.GONE);
            bestRecordView2.setVisibility(View.GONE);
        }

        if (split.length >= 2  && !TextUtils.isEmpty(split[1])) {
            videoRecordView.setText(split[1]);// 录像
            videoRecordView2.setText(split[1]);
            videoRecordView.setVisibility(View.VISIBLE);
            videoRecordView2.setVisibility(View.VISIBLE);
        }  else {
            videoRecordView.setVisibility(View.GONE);
            videoRecordView2.setVisibility(View.GONE);
        }
    }

    private void bindStatus(MatchItem matchItem) {
        // With a displayable status name, the status view replaces the first tag row. Otherwise
        // only the status view is hidden, and the row keeps the visibility set earlier in
        // bindData.
        MatchStatusInfo matchStatus = matchItem.match_status;
        if (MatchViewHelper.hasStatusName(matchStatus)) {
            statusView.setVisibility(View.VISIBLE);
            labelLayout.setVisibility(View.GONE);
            statusView.setText(matchStatus.getName());
        } else {
            statusView.setVisibility(View.GONE);
        }
    }
}
