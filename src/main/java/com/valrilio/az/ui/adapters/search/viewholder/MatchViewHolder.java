/*
 * Fills one match row of a search list from a MatchItem: date and time, hot icon, background,
 * teams, record labels and status. The right-hand area is then chosen by bindData in one of three
 * ways. Live data is bound from the liveItems map when it holds the match and liveEnabled is set.
 * Otherwise, if the match has started and both flags are set, liveLoader fetches it and
 * LiveRefreshCallback binds it. Otherwise a reminder toggle is shown. The toggle's booked state is
 * read from subscriptionDao or remindDao, chosen by AppConfig.isFresh, and changes go to
 * reminderHelper through the shared checkedListener. init must run before bindData because it
 * fills every view field.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.calendar.ReminderSwitchListener;

public class MatchViewHolder extends BaseSearchAllViewHolder<MatchItem> {

    protected TextView timeText;
    protected TextView dateText;

    public View centerInfoLayout;
    public TextView matchStatusText;

    private TextView extInfoText;
    private TextView homeNameText;
    private ImageView homeLogo;
    private TextView titleText;
    private TextView keywordsText;
    private TextView visitNameText;
    private ImageView visitLogo;

    private LinearLayout homeLayout;
    private LinearLayout visitingLayout;

    private LinearLayout backgroundLayout;

    private TextView undeterminedText;
    private TextView stateText1;
    private TextView stateText2;
    private ToggleButton remindToggle;

    private TextView scoreText;
    private TextView bestRecordText;
    private TextView videoRecordText;
    private ViewGroup remindCenterLayout;
    private ViewGroup remindRightLayout;

    private ImageView backgroundImage;
    private ImageView hotIcon;
    private View divider;


    /**
     * Minimum row heights used by applyStyleLayout: smallHeight for "liveshop" rows, largeHeight
     * for all others. Both are converted from dp once per holder.
     */
    private final int smallHeight = ScreenUtils2.dpToPx(App.getContext(), 72);
    private final int largeHeight = ScreenUtils2.dpToPx(App.getContext(), 93);

    private PushDialogManager detailManager;

    private BifenPushDao subscriptionDao;

    /**
     * Both live paths in bindData need this flag. Because it defaults to false, a holder whose
     * setters are never called always takes the reminder path.
     */
    private boolean liveEnabled = false;

    /**
     * Only the async load path needs this flag; the map-based live path ignores it.
     */
    private boolean timeCheckEnabled = false;

    /**
     * Loads a LiveItem for a MatchItem; results come back through LiveRefreshCallback.onResult or
     * showPlaceholder.
     */
    private final CachedDataLoader<MatchItem, LiveItem> liveLoader;

    private OPRecordDao remindDao;

    private final ReminderSwitchListener reminderHelper;

    /**
     * Top margin that setTopSpacing applies to the keywords text when the score is empty.
     */
    private final int spacing = (int) App.getContext().getResources().getDimension(R.dimen.space_6);

    /**
     * Keyed by match id. It starts empty, so the map-based live path never runs until setLiveItems
     * supplies data.
     */
    private ArrayMap2<String, LiveItem> liveItems = new ArrayMap2<String, LiveItem>();

    /**
     * The newest line-sync listener. Older listeners still attached to the observer compare
     * themselves with this field and unregister on their next callback, so only the latest bind
     * changes the name views.
     */
    private ViewTreeObserver.OnGlobalLayoutListener nameLayoutListener;

    /**
     * The one listener shared by every bind. bindRemindButton detaches it before calling
     * setChecked, so restoring the saved booked state is not passed to reminderHelper as a user
     * toggle.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            reminderHelper.onToggle(buttonView, isChecked);
        }
    };

    /**
     * Uses the default item_live2 layout.
     */
    public MatchViewHolder(ViewGroup parent, CachedDataLoader<MatchItem, LiveItem> liveLoader, OPRecordDao remindDao) {
        this(R.layout.item_live2, parent, liveLoader, remindDao);
    }

    /**
     * The Activity is taken from the parent's context and shared by the push dao, the dialog
     * manager and the reminder helper.
     */
    public MatchViewHolder(int layoutResId, ViewGroup parent, CachedDataLoader<MatchItem, LiveItem> liveLoader, OPRecordDao remindDao) {
        super(layoutResId, parent);
        this.liveLoader = liveLoader;
        this.remindDao = remindDao;
        Activity activity = ActivityUtils.getActivity(parent.getContext());
        this.subscriptionDao = new BifenPushDao(activity);
        this.detailManager = new PushDialogManager(activity);

        // checkedListener is a field initializer, so it is already set when this line runs. It
        // reads reminderHelper only when a toggle fires, by which time this assignment is done.
        reminderHelper = new ReminderSwitchListener(activity, remindDao, subscriptionDao, detailManager, "搜索", checkedListener);
    }

    @Override
    public void init() {
        super.init();
        homeNameText = (TextView) getView(R.id.item_live_home_name_textView);
        homeLogo = (ImageView) getView(R.id.item_live_home_logo_imageView);
        titleText = (TextView) getView(R.id.item_live_title_textView);
        scoreText = (TextView) getView(R.id.item_match_score);
        remindToggle = (ToggleButton) getView(R.id.item_live_remind_toggleButton);
        visitNameText = (TextView) getView(R.id.item_live_visit_name_textView);
        visitLogo = (ImageView) getView(R.id.item_live_visit_logo_imageView);
        timeText = (TextView) getView(R.id.item_live_time_textView);
        keywordsText = (TextView) getView(R.id.item_live_keywords_textView);
        undeterminedText = (TextView) getView(R.id.item_live_undetermined_textView);
        stateText1 = (TextView) getView(R.id.item_live_state1_tv);
        // The theme colour is applied once here, not on every bind.
        stateText1.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
        stateText2 = (TextView) getView(R.id.item_live_state2_tv);
        homeLayout = (LinearLayout) getView(R.id.item_live_home_ll);
        visitingLayout = (LinearLayout) getView(R.id.item_live_visiting_ll);
        backgroundLayout = (LinearLayout) getView(R.id.bg_layout);
        bestRecordText = (TextView) getView(R.id.item_live_record_bestRecord_textView);
        videoRecordText = (TextView) getView(R.id.item_live_record_videoRecord_textView);
        remindCenterLayout = (ViewGroup) getView(R.id.item_live_remind_ll_center);
        remindRightLayout = (ViewGroup) getView(R.id.item_live_remind_ll_right);
        backgroundImage = (ImageView) getView(R.id.iv_bg);
        hotIcon = (ImageView) getView(R.id.iv_hot_match);
        divider = getView(R.id.v_divider);
        dateText = (TextView) getView(R.id.tv_date);
        dateText.setVisibility(View.VISIBLE);
        extInfoText = (TextView) getView(R.id.tv_ext_info);
        centerInfoLayout = getView(R.id.layout_center_info);
        matchStatusText = (TextView) getView(R.id.item_live_match_status);
    }

    /**
     * When the status has a name, the status text takes the place of the center info block;
     * otherwise the center block is shown and the status text is hidden.
     */
    private void updateStatus(final MatchItem item){
        MatchStatusInfo status = item.match_status;
        if(MatchViewHelper.hasStatusName(status)){
            centerInfoLayout.setVisibility(View.GONE);

            matchStatusText.setVisibility(View.VISIBLE);
            matchStatusText.setText(status.getName());
        }else{
            centerInfoLayout.setVisibility(View.VISIBLE);

            matchStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Each label depends on its own marker inside tag. A tag containing both "集锦" and "录像" shows
     * both labels, and an empty or null tag hides both.
     */
    private void updateRecordLabels(final MatchItem item){
        if (!TextUtils.isEmpty(item.tag)) {
            bestRecordText.setVisibility(item.tag.contains("集锦") ? View.VISIBLE : View.GONE);
            videoRecordText.setVisibility(item.tag.contains("录像") ? View.VISIBLE : View.GONE);
        } else {
            bestRecordText.setVisibility(View.GONE);
            videoRecordText.setVisibility(View.GONE);
        }
    }

    public void setTimeCheckEnabled(boolean enabled) {
        this.timeCheckEnabled = enabled;
    }

    public void setLiveEnabled(boolean enabled) {
        this.liveEnabled = enabled;
    }

    /**
     * Moves the single remindToggle into the right container for "liveshop" rows and into the
     * center container otherwise. Both containers are cleared first because a View can have only
     * one parent, and adding it while it is still attached elsewhere throws IllegalStateException.
     */
    private void applyStyleLayout(final MatchItem item) {

        if (TextUtils.equals("liveshop", item.style)) {

            remindCenterLayout.removeAllViews();
            remindRightLayout.removeAllViews();

            remindRightLayout.addView(remindToggle);

            remindRightLayout.setVisibility(View.VISIBLE);
            remindCenterLayout.setVisibility(View.GONE);

            visitingLayout.setVisibility(View.GONE);

            // "liveshop" rows hide the visiting team and use the shorter minimum height.
            backgroundLayout.setMinimumHeight(smallHeight);

        } else {
            remindCenterLayout.removeAllViews();
            remindRightLayout.removeAllViews();

            remindCenterLayout.addView(remindToggle);

            remindRightLayout.setVisibility(View.GONE);
            remindCenterLayout.setVisibility(View.VISIBLE);

            visitingLayout.setVisibility(View.VISIBLE);

            backgroundLayout.setMinimumHeight(largeHeight);
        }


        // A tap anywhere in the center container clicks the toggle. The listener is set again on
        // every bind, replacing the previous one.
        remindCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindToggle.performClick();
            }
        });

    }

    public void setLiveItems(ArrayMap2<String, LiveItem> liveItems) {
        this.liveItems = liveItems;
    }


    @Override
    public void bindData(final MatchItem item, int position) {

        if (item == null) return;

        // A date of zero or less counts as missing: the date text is cleared instead of formatted.
        long matchData = item.getMatchDate();
        if (matchData > 0) dateText.setText(DateUtils2.formatTime("MM月dd日 EEEE", matchData));
        else dateText.setText("");

        MatchTitleLeftIconBean.setHotIcon(item.title_left_icon, hotIcon);

        applyStyleLayout(item);

        MatchViewHelper.loadImage(backgroundImage, item.background);

        keywordsText.setText(item.keywords);

        MatchViewHelper.setMatchTime(timeText, item, "HH:mm", matchData);

        bindTeams(item, homeLogo, visitLogo, homeNameText, visitNameText);

        updateRecordLabels(item);

        updateStatus(item);

        // 主客队显示
        boolean isShowLogo = homeLogo.getVisibility() != View.GONE;

        // The score starts hidden and the ext info comes from the match; the live branches below
        // overwrite both with live data.
        scoreText.setVisibility(View.GONE);
        ToastUtils.setTextOrHide(extInfoText, item.getExtInfo());

        undeterminedText.setVisibility(View.GONE);
        // This branch needs both the id in the map and liveEnabled. If the id maps to null, the
        // right area is left as it was.
        if (liveItems.containsKey(item.id) && liveEnabled) {

            LiveItem live = liveItems.get(item.id);

            if (live != null) {

                MatchViewHelper.setLiveScore(scoreText, item, live, 0);

                this.bindLiveInfo(live, titleText, scoreText, keywordsText, remindToggle, stateText1, stateText2, item);

                final DetailTeam home = item.left_team;
                final DetailTeam visit = item.right_team;

                // In live mode each name may wrap to two lines.
                this.homeNameText.setMaxLines(2);
                this.visitNameText.setMaxLines(2);

                // Runs after bindLiveInfo so that a named status or an uncertain time hides the
                // state texts and toggle that bindLiveInfo set.
                hideStatusViews(item);

                MatchViewHelper.setTeamNames(live, home, visit, homeNameText, visitNameText);

                ToastUtils.setTextOrHide(extInfoText, live.getExtInfoFull());

            }

        }else  if (ConfigManager.getServerTime() > item.getMatchDate() && timeCheckEnabled && liveEnabled) {

            // Runs only once server time has passed the match date. The callback rebinds these
            // same views later, after checking that titleText is still reachable.
            this.liveLoader.load(item, new LiveRefreshCallback(titleText, scoreText, keywordsText, remindToggle, stateText1, stateText2, extInfoText, item));

        } else {

            // Reminder path: the toggle or undetermined text comes first, hideStatusViews may then
            // hide them, and finally the keywords get the empty-score top margin.
            bindRemindButton(item, titleText, remindToggle, undeterminedText, stateText1, stateText2);

            hideStatusViews(item);

            this.setTopSpacing(titleText, keywordsText, true);
        }

        // Captured by the listener below. Names are top-aligned when logos are shown and centered
        // when they are gone.
        final boolean visible = isShowLogo;

        // keep both team names on the same number of lines
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A listener from an earlier bind of this recycled holder unregisters itself and
                // leaves the views alone.
                if (nameLayoutListener != this) {
                    homeNameText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    return;
                }
                // Line counts are known only after layout. For example, a home name on 1 line and
                // a visiting name on 2 lines sets both to 2, so the rows line up. A max of 0
                // leaves the views untouched.
                int h1 = homeNameText.getLineCount();
                int h2 = visitNameText.getLineCount();

                int max = Math.max(h1, h2);

                if (max > 0) {
                    homeNameText.setLines(max);
                    visitNameText.setLines(max);
                    if (!visible) {
                        homeNameText.setGravity(Gravity.CENTER);
                        visitNameText.setGravity(Gravity.CENTER);
                    } else {
                        homeNameText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        visitNameText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    }
                }
            }
        };

        // Stored before registration so that the staleness check passes only for this listener.
        nameLayoutListener = listener;
        homeNameText.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Evaluated after the team names are set, so it reflects live names too. The home name is
        // hidden for "liveshop" rows or when its text is empty.
        this.homeNameText.setVisibility((TextUtils.equals("liveshop", item.style) == false) && (!TextUtils.isEmpty(homeNameText.getText().toString())) ? View.VISIBLE : View.GONE);

    }

    /**
     * Home views get left_team with a circled logo, and visiting views get right_team with a plain
     * logo. An empty or null title is set to "" on the item itself.
     */
    public void bindTeams(final MatchItem item, ImageView home, ImageView visit, TextView homeName, TextView visitName) {
        if (TextUtils.isEmpty(item.title)) {
            item.title = "";
        }

        final DetailTeam right = item.left_team;
        final DetailTeam left = item.right_team;

        MatchViewHelper.loadTeamLogoCircled(home, item.type, right);
        MatchViewHelper.setTeamName(homeName, right);

        MatchViewHelper.loadTeamLogoPlain(visit, item.type, left);
        MatchViewHelper.setTeamName(visitName, left);

    }

    /**
     * Hides the toggle and shows period_cn in stateText1, with newlines turned into spaces ("a\nb"
     * becomes "a b"). stateText2 stays hidden. The keywords get the top margin when the live score
     * is empty.
     */
    public void bindLiveInfo(LiveItem live, TextView titleText, TextView scoreText, TextView keywordsText, ToggleButton remindToggle, TextView stateText1, TextView stateText2, MatchItem match) {

        if (live == null) return;

        this.setTopSpacing(titleText, keywordsText, MatchViewHelper.isScoreEmpty(live));

        MatchViewHelper.setMatchTitle(titleText, match);

        remindToggle.setVisibility(View.GONE);

        if (TextUtils.isEmpty(live.period_cn)) {

            stateText1.setVisibility(View.VISIBLE);
            stateText2.setVisibility(View.GONE);

            stateText1.setText(ConfigManager.getServerTime() > match.getMatchDate() ? "" : live.period_cn);

        } else {

            stateText1.setVisibility(View.VISIBLE);

            stateText1.setText(live.period_cn.replace("\n", " "));
            stateText2.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the target's layout params with new WRAP_CONTENT LinearLayout params, so any
     * earlier size or margins on it are dropped. Only the top margin can be non-zero.
     */
    public void setTopSpacing(TextView title, TextView target, boolean empty) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, empty ? spacing : 0, 0, 0);
        target.setLayoutParams(lp);
    }

    /**
     * Visibility is set in two passes. The first follows the uncertain-time flag; the second,
     * based on server time, can override it, hiding the toggle once the match has started.
     */
    public void bindRemindButton(final MatchItem item, TextView titleText, ToggleButton remindToggle, TextView undeterminedText, TextView stateText1, TextView stateText2) {

        stateText2.setVisibility(View.GONE);

        boolean isUncertain = item.isMatchTimeUncertain();

        if (isUncertain) {
            stateText1.setVisibility(View.GONE);
            remindToggle.setVisibility(View.GONE);
            undeterminedText.setVisibility(View.VISIBLE);
        } else {
            stateText1.setVisibility(View.GONE);
            remindToggle.setVisibility(View.VISIBLE);
            undeterminedText.setVisibility(View.GONE);
        }

        MatchViewHelper.setMatchTitle(titleText, item);

        if (ConfigManager.getServerTime() > item.getMatchDate()) {
            stateText1.setVisibility(View.VISIBLE);
            remindToggle.setVisibility(View.GONE);
            stateText1.setText("");
        } else {

            stateText1.setVisibility(View.GONE);

            remindToggle.setVisibility(isUncertain ? View.GONE : View.VISIBLE);

            // Detached so that setChecked below does not fire the reminder logic; it is reattached
            // at the end.
            remindToggle.setOnCheckedChangeListener(null);

            boolean booked = false;

            // Fresh matches are looked up in the push subscriptions, and others in remindDao's
            // type-2 records, both by match id.
            if (AppConfig.isFresh(item.getMatchDate())) {
                booked = subscriptionDao.hasMatch(item.id);
            } else {
                booked = remindDao.existsType2ByExtra(item.id);
            }

            remindToggle.setChecked(booked);

            // Any push_status other than "off", including null, counts as open.
            boolean isOpen = !TextUtils.equals("off", item.push_status);

            // Push mode uses a 54dp button with one label for both states, while booking mode uses
            // 44dp with separate off and on labels. btnRightStatus records on the item which mode
            // was chosen: 2 or 1.
            if (AppConfig.isFresh(item.getMatchDate()) && isOpen) {
                remindToggle.setTextOff("比分推送");

                remindToggle.setTextOn("比分推送");

                ViewGroup.LayoutParams lp = remindToggle.getLayoutParams();
                lp.width = ScreenUtils2.dpToPx(getContext(), 54);
                remindToggle.setLayoutParams(lp);

                item.btnRightStatus = 2;

            } else {
                remindToggle.setTextOff("预约");

                remindToggle.setTextOn("已预约");

                ViewGroup.LayoutParams lp = remindToggle.getLayoutParams();
                lp.width = ScreenUtils2.dpToPx(getContext(), 44);
                remindToggle.setLayoutParams(lp);

                item.btnRightStatus = 1;

            }

            remindToggle.setOnCheckedChangeListener(checkedListener);
            // The toggle's tag holds the bound item and is replaced on every rebind.
            remindToggle.setTag(item);

        }

    }

    /**
     * Hides both state texts and the toggle when the match has a named status or an uncertain
     * time; otherwise visibility is left as the caller set it.
     */
    public void hideStatusViews(MatchItem value) {


        if (value == null) return;

        boolean isUnknown = value.isMatchTimeUncertain();

        boolean hasStatus = MatchViewHelper.hasStatusName(value.match_status);

        if (hasStatus || isUnknown) {
            stateText1.setVisibility(View.GONE);
            stateText2.setVisibility(View.GONE);
            remindToggle.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the views and the match passed in when the load was requested. titleText, given to the
     * superclass, is the reference checked before any update. Being an inner class, it calls the
     * holder's bindLiveInfo and hideStatusViews, and the latter acts on the holder's own state
     * views.
     */
    public class LiveRefreshCallback extends CachedDataLoader.ViewCallback<LiveItem> {

        private final MatchItem matchItem;
        private final TextView titleText;
        private final TextView scoreText;
        private final TextView keywordsText;
        private final ToggleButton remindToggle;
        private final TextView stateText1;
        private final TextView stateText2;

        private TextView extInfoText;

        public LiveRefreshCallback(TextView titleText, TextView scoreText, TextView keywordsText, ToggleButton remindToggle, TextView stateText1, TextView stateText2, TextView extInfo, MatchItem match) {
            super(titleText);
            this.titleText = titleText;
            this.scoreText = scoreText;
            this.keywordsText = keywordsText;
            this.remindToggle = remindToggle;
            this.stateText1 = stateText1;
            this.stateText2 = stateText2;
            this.extInfoText = extInfo;
            this.matchItem = match;
        }

        @Override
        public void onResult(LiveItem live) {
            // Returns without touching any view if the reference is no longer available or no live
            // data came back.
            TextView text = (TextView) viewRef.get();
            if (text == null) return;
            if (live == null) return;

            ToastUtils.setTextOrHide(extInfoText, live.getExtInfoFull());

            MatchViewHelper.setLiveScore(scoreText, matchItem, live, 0);

            bindLiveInfo(live, this.titleText, this.scoreText, this.keywordsText, this.remindToggle, stateText1, stateText2, this.matchItem);

            hideStatusViews(matchItem);

        }

        /**
         * Binds the match's own score and ext info, with an empty LiveItem as the live info, so
         * the row has content before live data arrives.
         */
        @Override
        public void showPlaceholder() {
            TextView text = (TextView) viewRef.get();
            if (text == null) return;

            ToastUtils.setTextOrHide(extInfoText, matchItem.getExtInfo());

            MatchViewHelper.setMatchScore(scoreText, matchItem, 0);

            bindLiveInfo(new LiveItem(), this.titleText, this.scoreText, this.keywordsText, this.remindToggle, stateText1, stateText2, this.matchItem);

            hideStatusViews(matchItem);
        }
    }

}
