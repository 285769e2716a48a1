/*
 * Renders one match card in a horizontally scrolling header list, built on RecyclerView's
 * ViewHolder. The base holder fills in the title, the left logo and the status line, or the
 * reminder/push toggle where no status applies; the two nested subclasses add the date, names,
 * right logo and scores. bind stores the match, the live flag and the shared live-data map in
 * fields that updateStatus, setScores and refresh read later, so refresh is valid only after bind.
 * Calls that read view state, such as setScores and setDateText, must run after updateStatus.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.views.AutoTwoTextViewSize;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.calendar.ReminderSwitchListener;

import java.util.concurrent.ConcurrentHashMap;

public class MatchHeaderBaseHolder extends RecyclerView.ViewHolder {
    private int defaultTextColor;
    private int primaryColor;
    protected ImageView leftLogo;
    protected ImageView rightLogo;
    protected TextView leftNameView, rightNameView, titleView, timeView;
    protected AutoTwoTextViewSize leftScoreView, rightScoreView;
    protected LiveTimerUpdateTextView statusView;
    protected ToggleButton remindToggle;
    //是否显示时间
    protected boolean showDate;

    //是否横版
    protected boolean horizontal;
    private ReminderSwitchListener remindHelper;
    protected Context context;
    protected ConcurrentHashMap<String, LiveItem> liveItems;
    protected MatchItem matchItem;
    protected boolean isLive;
    private OPRecordDao remindDao;
    private BifenPushDao pushDao;
    private PushDialogManager detailManager;
    protected String pageSource;
    private MatchHeaderAdapter.OnItemClickListener clickListener;

    /**
     * Dependencies come from a MatchHeaderConfig. The context is cast to Activity, so the item
     * view must be inflated from an Activity context or a ClassCastException is thrown.
     * checkedListener is a field initializer, so it is already set when it is passed to the
     * ReminderSwitchListener here.
     */
    public MatchHeaderBaseHolder(@NonNull View itemView, MatchHeaderConfig config) {
        super(itemView);
        remindDao = config.remindDao;
        pushDao = config.pushDao;
        detailManager = config.detailManager;
        pageSource = config.pageSource;
        clickListener  = config.clickListener;

        context = itemView.getContext();
        defaultTextColor = ThemeResolver.getThemeColor(itemView.getContext(), R.attr.text_color_999fac_73ffffff);
        primaryColor = ThemeResolver.getThemeColor(itemView.getContext(), R.attr.primary_color_f44236_ac3830);

        titleView = itemView.findViewById(R.id.tv_title);
        leftLogo = itemView.findViewById(R.id.iv_left_team);
        leftNameView = itemView.findViewById(R.id.tv_left_name);
        leftScoreView = itemView.findViewById(R.id.tv_left_score);
        rightLogo = (ImageView) itemView.findViewById(R.id.iv_right_team);
        rightNameView = itemView.findViewById(R.id.tv_right_name);
        rightScoreView = itemView.findViewById(R.id.tv_right_score);
        statusView = (LiveTimerUpdateTextView) itemView.findViewById(R.id.tv_status);
        remindToggle = itemView.findViewById(R.id.item_live_remind_toggleButton);
        timeView = itemView.findViewById(R.id.tv_time);
        // The tick tag is built from config.tickSuffix.
        statusView.setTickTag("tick_home_feed_match_" + config.tickSuffix);
        remindHelper = new ReminderSwitchListener((Activity) context, remindDao, pushDao, detailManager, pageSource, checkedListener);

    }

    /**
     * Called on every (re)bind. The click handler captures this item and position, so it always
     * reports the data from the latest bind. Subclasses must call this first, because it sets the
     * fields and the status their own steps depend on.
     */
    public void bind(final MatchItem item,final boolean isLive,  ConcurrentHashMap<String, LiveItem> liveItems, final int position){
        this.matchItem = item;
        this.isLive = isLive;
        this.liveItems = liveItems;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
       if (clickListener!=null){
           clickListener.onItemClick(item,position);
       }
            }
        });
        bindTitle(titleView);
        loadTeamLogo(leftLogo, true);
    updateStatus();
}

    public void refresh() {
        updateStatus();
    }

    /**
     * When showDate is set, the title is prefixed with "待定" for an uncertain kick-off time, or
     * else with the formatted date, plus a trailing space. A formatting exception is swallowed and
     * leaves the prefix empty.
     */
    public void bindTitle(TextView titleView) {
        String date = "";
        if (showDate){
            try {
                if (matchItem.isMatchTimeUncertain()) {
                    date = "待定";
                } else {
                    date = DateUtils2.formatRelativeTime(matchItem.getMatchDate());
                }
                if (!TextUtils.isEmpty(date)) {
                    date += " ";
                } else {
                    date = "";
                }
            } catch (Exception e) {
            }
        }

        String dis = matchItem.title;
        // When neither team has a name and the title carries no bold tag, the whole title is
        // rendered as HTML, as for a non-versus event.
        if (TextUtils.isEmpty(matchItem.right_team.getName()) && TextUtils.isEmpty(matchItem.left_team.getName()) && matchItem.title != null && !matchItem.title.contains("<b>")) {
            titleView.setText(Html.fromHtml(date + matchItem.title));
            return;
        }

        // Otherwise only the first space-separated word is kept, with bold tags removed. For
        // example "<b>Premier</b> Round5" becomes "Premier".
        if (matchItem.title != null) {
            String[] temp = matchItem.title.split(" ");
            if (temp != null && temp.length > 0) {
                dis = temp[0];
                dis = dis.replace("<b>", "");
                dis = dis.replace("</b>", "");
            }
        }

        titleView.setText(date + dis);
    }

    public void loadTeamLogo(ImageView imgView, boolean isLeft) {

        ImageLoader.loadImage(context, imgView, matchItem.type, (isLeft ? matchItem.left_team : matchItem.right_team).getLogo(), isLeft ? ImageLoader.homeDefaultSetting : ImageLoader.visitDefaultSetting);
    }

    public void setTeamName(TextView nameView, boolean isLeft, boolean showNumber) {
        String name = (isLeft ? matchItem.left_team : matchItem.right_team).getName();
        nameView.setText(name == null ? "" : name);
    }

    /**
     * Scores from the live map override the item's own scores. Both scores are blanked unless both
     * are present and the card is live.
     */
    public void setScores(AutoTwoTextViewSize leftView, AutoTwoTextViewSize rightView, boolean setShrink) {
        String lScore = matchItem.left_team.getScore();
        String rScore = matchItem.right_team.getScore();
        if (TextUtils.isEmpty(lScore) || TextUtils.isEmpty(rScore)) {
            lScore = rScore = "";
        }
        if (liveItems.containsKey(matchItem.id)) {
            LiveItem liveItem = liveItems.get(matchItem.id);
            lScore = liveItem.left.score;
            rScore = liveItem.right.score;
        }


        if (TextUtils.isEmpty(lScore) || TextUtils.isEmpty(rScore) || !isLive) {
            lScore = rScore = "";
        }

        // Both views get the smaller measured width and height. For example, left [40,20] and
        // right [30,22] both become 30x20, so the two scores render at the same size.
        float[] leftSize = leftView.measureTextSize(lScore);
        float[] rightSize = rightView.measureTextSize(rScore);
        float w = Math.min(leftSize[0], rightSize[0]);
        float h = Math.min(leftSize[1], rightSize[1]);
        leftView.setExactSize(w, h);
        rightView.setExactSize(w, h);
        // Scores are hidden while the reminder toggle is showing. This relies on updateStatus
        // having already set the toggle's visibility.
        leftView.setVisibility(remindToggle.getVisibility() == View.VISIBLE || TextUtils.isEmpty(lScore) ? View.GONE : View.VISIBLE);
        rightView.setVisibility(remindToggle.getVisibility() == View.VISIBLE || TextUtils.isEmpty(rScore) ? View.GONE : View.VISIBLE);

    }

    /**
     * Branches in priority order: delay name, uncertain time, live period text, archived, start
     * time already passed, and finally upcoming. Only the upcoming branch shows the reminder
     * toggle; every other branch hides it.
     */
    public void updateStatus() {

        String status = "";
        String ms = "", definiteTime = "", definiteChar = "";
        if (liveItems.containsKey(matchItem.id) && isLive) {
            LiveItem liveItem = liveItems.get(matchItem.id);
            status = liveItem.period_cn;
            ms = liveItem.definite_time;
            definiteChar = liveItem.definite_char;
        } else if (matchItem.archive || TextUtils.equals(matchItem.status, "archive")) {
            status = "完赛";
        }
        boolean undefinite = matchItem.isMatchTimeUncertain();
        MatchStatusInfo matchStatusInfo = matchItem.match_status;
        boolean isMatchDelay = matchStatusInfo != null && matchStatusInfo.isMatchDelay() && !TextUtils.isEmpty(matchStatusInfo.getName());
        // The colour is reset first because recycled holders keep the previous card's colour, and
        // the upcoming branch does not set one.
        statusView.setTextColor(defaultTextColor);
        if (isMatchDelay) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextData(matchStatusInfo.getName(), null, null);
            statusView.setTextColor(primaryColor);
            remindToggle.setVisibility(View.GONE);
        } else if (undefinite) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextData("待定", null, null);
            statusView.setTextColor(primaryColor);
            remindToggle.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(status)) {
            statusView.setVisibility(View.VISIBLE);
            // Live period text may contain line breaks. They are flattened so the status stays on
            // one line.
            status = status.replace("\n", " ");
            statusView.setTextData(status, ms, definiteChar);
            statusView.setTextColor(primaryColor);
            remindToggle.setVisibility(View.GONE);
        } else if (TextUtils.equals(matchItem.status, "archive")) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextData("完赛", ms, definiteChar);
            statusView.setTextColor(defaultTextColor);
            remindToggle.setVisibility(View.GONE);
        } else if (ConfigManager.getServerTime() > matchItem.getMatchDate()) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextData("", ms, definiteChar);
            remindToggle.setVisibility(View.GONE);
            statusView.setTextColor(primaryColor);
        } else {
            statusView.setVisibility(View.GONE);
            // For a fresh match whose push_status is not "off", the toggle becomes a 54dp
            // score-push button and btnRightStatus is 2. Otherwise it is a 44dp reservation button
            // and btnRightStatus is 1.
            if (AppConfig.isFresh(matchItem.getMatchDate()) && !TextUtils.equals("off", matchItem.push_status)) {
                remindToggle.setTextOff("比分推送");
                remindToggle.setTextOn("比分推送");
                ViewGroup.LayoutParams params = remindToggle.getLayoutParams();
                params.width = ScreenUtils2.dpToPx(context, 54);
                remindToggle.setLayoutParams(params);
                matchItem.btnRightStatus = 2;
            } else {
                remindToggle.setTextOff("预约");
                remindToggle.setTextOn("已预约");
                ViewGroup.LayoutParams params = remindToggle.getLayoutParams();
                params.width = ScreenUtils2.dpToPx(context, 44);
                remindToggle.setLayoutParams(params);
                matchItem.btnRightStatus = 1;
            }
            remindToggle.setVisibility(View.VISIBLE);
            // The listener is detached before setChecked, so restoring the saved state does not
            // fire remindHelper.onToggle as if the user had tapped it.
            remindToggle.setOnCheckedChangeListener(null);
            // The saved state comes from the push table for fresh matches and from the reminder
            // records otherwise. This check uses isFresh alone, not push_status.
            if (AppConfig.isFresh(matchItem.getMatchDate())) {
                remindToggle.setChecked(pushDao.hasMatch(matchItem.id));
            } else {
                remindToggle.setChecked(remindDao.existsType2ByExtra(matchItem.id));
            }
            remindToggle.setOnCheckedChangeListener(checkedListener);
            // The bound item is attached to the button that the change listener receives.
            remindToggle.setTag(matchItem);
        }
    }

    /**
     * Must run after updateStatus. The date is shown only when the time is known and no status
     * text is visible; otherwise the date view is hidden.
     */
    public void setDateText(TextView textView) {
        if (!matchItem.isMatchTimeUncertain()&&statusView.getVisibility()!= View.VISIBLE) {
            try {
                textView.setText(DateUtils2.formatRelativeTime(matchItem.getMatchDate()));
                textView.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The separator is hidden before the first card, and whenever dates are not shown.
     */
    public void updateVisibility(int position, View separator) {
        separator.setVisibility(position == 0 || !showDate ? View.GONE : View.VISIBLE);

    }

    /**
     * Shared by every bind of this holder, and forwards user toggles to remindHelper.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            remindHelper.onToggle(buttonView, isChecked);
        }
    };
    /**
     * A plain carrier for the dependencies each holder needs, filled in by the creator before the
     * holders are constructed.
     */
    public static class MatchHeaderConfig{

        public  String tickSuffix;
        public OPRecordDao remindDao;
        public BifenPushDao pushDao;
        public PushDialogManager detailManager;
        public String pageSource;
        public MatchHeaderAdapter.OnItemClickListener clickListener;
    }

    /**
     * 横版无VS的专用holder
     */
    public static class HorizontalHolderNoAgainst extends MatchHeaderBaseHolder {
        public HorizontalHolderNoAgainst(@NonNull View itemView, MatchHeaderConfig config) {
            super(itemView, config);

        }

        @Override
        public void bind(final MatchItem item, boolean isLive,  ConcurrentHashMap<String, LiveItem> liveItems, int position) {
            // The date is set after super.bind, because it depends on the status visibility that
            // updateStatus decides.
            super.bind(item, isLive, liveItems, position);
            setDateText(timeView);
            // The first card gets a 13dp left margin and every other card 5dp. The margin is
            // applied only when the parent supplies margin layout params.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams){
                ((ViewGroup.MarginLayoutParams) params).leftMargin = ScreenUtils2.dpToPx(context, position==0? 13:5);
            }
        }

        @Override
        public void refresh() {
            // The date is recomputed after the status, since the status may have become visible.
            super.refresh();
            setDateText(timeView);
        }
    }

    /**
     * 横版holder
     */
    public static class HorizontalHolder extends MatchHeaderBaseHolder {

        public HorizontalHolder(@NonNull View itemView, MatchHeaderConfig config) {
            super(itemView, config);
            // Marks this holder as the horizontal layout.
            horizontal = true;
        }

        @Override
        public void bind(final MatchItem item, final boolean isLive,  ConcurrentHashMap<String, LiveItem> liveItems, final int position) {
            super.bind(item, isLive, liveItems, position);
            setTeamName(leftNameView, true, false);
            setTeamName(rightNameView, false, false);
            loadTeamLogo(rightLogo, false);
            // Scores are set after super.bind, because their visibility depends on the toggle
            // state that updateStatus decides.
            setScores(leftScoreView, rightScoreView, true);
            setDateText(timeView);

        }

        @Override
        public void refresh() {
            super.refresh();
            // On refresh, live scores and the date are re-read from the shared map, without
            // rebinding names or logos.
            setScores(leftScoreView, rightScoreView, true);
            setDateText(timeView);

        }
    }
}
