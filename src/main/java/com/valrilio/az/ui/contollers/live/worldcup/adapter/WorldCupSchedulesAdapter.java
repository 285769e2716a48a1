/*
 * Turns a list of match items into schedule rows, each showing kickoff time, title, tag text, team
 * logos and names, and either a score with a status label or a reminder toggle. During a bind,
 * bindScore looks for the score in order: first a live-score map supplied through setLiveScores,
 * then the team scores of archived matches, then an asynchronous CachedDataLoader request whose
 * answer arrives in ScheduleScoreCallback. Those paths call bindStatus, which chooses the status
 * label and whether the row shows the score or the reminder toggle. The score setting, the live
 * map and the item list are adapter-wide state, and changing any of them rebinds every row.
 */
package com.valrilio.az.ui.contollers.live.worldcup.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.LiveItemConverter;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.calendar.ReminderSwitchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class WorldCupSchedulesAdapter extends RecyclerView.Adapter<WorldCupSchedulesAdapter.ViewHolder> {
    /**
     * Joins home and visit scores, so "2" and "1" become "2-1".
     */
    public static final String SCORE_FORMAT = "%s-%s";
    private final List<MatchItem> items = new ArrayList<>();
    /**
     * Live results keyed by match id; bindScore checks this map before any network load, and
     * setLiveScores replaces its whole content.
     */
    private final ConcurrentHashMap<String, LiveItem> liveItems = new ConcurrentHashMap<>();
    /**
     * Reads switchListener only when a toggle changes, so it works even though that final field is
     * assigned later, in the constructor.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switchListener.onToggle(buttonView, isChecked);
        }
    };
    private final LayoutInflater inflater;
    private final Activity activity;
    private final CachedDataLoader<MatchItem, LiveItem> loader;
    private final OPRecordDao recordDao;
    private final BifenPushDao bifenPushDao;
    private final ReminderSwitchListener switchListener;
    /**
     * Mirrors the stored show-score setting; it starts from the stored value and is only re-read
     * by refreshShowScore.
     */
    private boolean showScore;
    /**
     * Stays false until setLiveScores runs, so until then bindScore never starts a network load.
     */
    private boolean liveScoreEnabled;

    public WorldCupSchedulesAdapter(Context context) {
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        recordDao = new OPRecordDao(context);
        bifenPushDao = new BifenPushDao(context);
        PushDialogManager dialogManager = new PushDialogManager(activity);
        inflater = LayoutInflater.from(context);
        // Defaults to true when the setting has never been stored.
        showScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        loader = new CachedDataLoader<>();
        // LiveItemConverter produces the LiveItem for each MatchItem that the loader caches.
        loader.setFetcher(new LiveItemConverter());
        switchListener = new ReminderSwitchListener(activity, recordDao, bifenPushDao, dialogManager, "\u4e3b\u9875_\u4e16\u754c\u676f", checkedListener);
    }

    public MatchItem getItem(int position) {
        // Any failed lookup, such as a position past the end, gives null instead of throwing.
        try {
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_world_cup_schedule, parent, false));
    }

    private void bindTitle(@NonNull ViewHolder holder, MatchItem item) {
        MatchViewHelper.setMatchTitle(holder.tvTitle, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Unlike getItem, this indexes directly, so it relies on the position being valid for the
        // current list.
        MatchItem item = items.get(position);
        long matchDate = item.getMatchDate();
        MatchTitleLeftIconBean.setHotIcon(item.title_left_icon, holder.hotIcon);
        MatchViewHelper.setMatchTime(holder.tvTime, item, "MM-dd HH:mm", matchDate);
        bindTitle(holder, item);
        String statusName = getStatusName(item);
        // The status name wins over the item's keywords; if both are empty the view is hidden.
        setTextOrHide(TextUtils.isEmpty(statusName) ? item.keywords : statusName, holder.keywords);
        // Runs before bindScore, which may then hide the toggle's parent or reset its checked
        // state in bindStatus.
        bindReminder(holder, item, matchDate);
        DetailTeam home = item.left_team;
        DetailTeam visit = item.right_team;
        MatchViewHelper.loadTeamLogoCircled(holder.homeLogo, item.type, home);
        MatchViewHelper.setTeamName(holder.homeName, home);
        MatchViewHelper.loadTeamLogoPlain(holder.visitLogo, item.type, visit);
        MatchViewHelper.setTeamName(holder.visitName, visit);
        bindScore(holder, item, matchDate, home, visit);
        bindClick(holder, item);
        // Hides the divider only under the last row; every other row sets it visible again,
        // because holders are reused.
        if (position == items.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the loader's answer for one row and writes the score, status and extra-time text
     * into the views it was given.
     */
    public class ScheduleScoreCallback extends CachedDataLoader.ViewCallback<LiveItem> {
        private final TextView extInfoView;
        private final LiveTimerUpdateTextView statusView;
        private final ToggleButton remindToggle;
        private final MatchItem matchItem;

        public ScheduleScoreCallback(TextView scoreView, LiveTimerUpdateTextView statusView, TextView extInfoView, ToggleButton remindToggle, MatchItem matchItem) {
            super(scoreView);
            this.statusView = statusView;
            this.extInfoView = extInfoView;
            this.remindToggle = remindToggle;
            this.matchItem = matchItem;
        }

        @Override
        public void onResult(LiveItem result) {
            // Returns without changes when the view reference is cleared or no result came back.
            TextView scoreView = (TextView) viewRef.get();
            if (scoreView == null || result == null) {
                return;
            }
            // bd 比分，开始，结束，进行
            MatchViewHelper.setLiveScore(scoreView, matchItem, result, 1);
            // 更新比赛状态
            bindStatus(matchItem, result.definite_time, result.definite_char, result.period_cn, statusView, remindToggle, scoreView);
            // 加时赛比赛情况
            setTextOrHide(extInfoView, result.getExtInfoFull());
        }

        @Override
        public void showPlaceholder() {
            TextView scoreView = (TextView) viewRef.get();
            if (scoreView != null) {
                // An empty LiveItem supplies the status fields, so the row shows the fixed match
                // score with default status values until real data arrives.
                LiveItem result = new LiveItem();
                MatchViewHelper.setMatchScore(scoreView, matchItem, 1);
                bindStatus(matchItem, result.definite_time, result.definite_char, result.period_cn, statusView, remindToggle, scoreView);
                // An empty string makes setTextOrHide hide the extra-info view.
                setTextOrHide(extInfoView, "");
            }
        }
    }

    /**
     * Drops all cached results, so later binds must fetch again.
     */
    public void clearCache() {
        loader.clearAll();
    }

    /**
     * Gives an empty string when the item has no status, which lets onBindViewHolder fall back to
     * the keywords.
     */
    private String getStatusName(MatchItem item) {
        MatchStatusInfo matchStatusInfo = item.match_status;
        if (matchStatusInfo == null) {
            return "";
        }
        return matchStatusInfo.getName();
    }

    private void bindClick(@NonNull ViewHolder holder, MatchItem item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's item, and it is replaced on every bind, so a
                // reused holder opens the match it currently shows.
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(activity)
                        .setDetailParam(new DetailParam(item.url)).setFrom("\u4e3b\u9875_\u4e16\u754c\u676f").build());
                StatisticsParams params = new StatisticsParams().setUrl(item.url).setType(item.type);
                params.matchid = item.saishi_id;
                params.tab = "\u5b8c\u8d5b";
                params.content_type = "\u8d5b\u4e8b";
                // getBindingAdapterPosition returns -1 when the holder is no longer bound, and
                // that value would then be reported as the list position.
                params.list = String.valueOf(holder.getBindingAdapterPosition());
                StatisticsReporter.trackEvent("\u4e3b\u9875\u9891\u9053", "\u70b9\u51fb\u8d5b\u7a0b", params);
            }
        });
    }

    private void bindScore(@NonNull ViewHolder holder, MatchItem item, long matchDate, DetailTeam home, DetailTeam visit) {
        // Resets the text first so a reused holder never keeps an earlier match's score.
        holder.score.setText("-");
        // Cached live data is used only while the show-score setting is on; with it off, the code
        // falls through to the archived or fixed-text paths.
        if (liveItems.containsKey(item.id) && showScore) {
            // 加载比分
            LiveItem result = liveItems.get(item.id);
            if (result != null) {
                // bd 比分，开始，结束，进行
                MatchViewHelper.setLiveScore(holder.score, item, result, 1);
                // 更新比赛状态
                bindStatus(item, result.definite_time, result.definite_char, result.period_cn, holder.liveState, holder.remindToggle, holder.score);
                // 加时赛比赛情况
                setTextOrHide(holder.penaltyKick, result.getExtInfoFull());
            }
            return;
        }
        // 已经结束的、旧数据
        if (home != null && visit != null && isArchivedWithScores(item, home, visit)) {
            holder.score.setText(String.format(SCORE_FORMAT, home.getScore(), visit.getScore()));
            // A non-empty period label sends bindStatus to its period branch unless the match is
            // delayed or its time is uncertain.
            bindStatus(item, "", "", "\u5b8c\u8d5b", holder.liveState, holder.remindToggle, holder.score);
            return;
        }
        // A load starts only once server time is past kickoff and both the live-score flag and the
        // setting are on; the callback fills the views later.
        if (ConfigManager.getServerTime() > matchDate && liveScoreEnabled && showScore) {
            loader.load(item, new ScheduleScoreCallback(holder.score, holder.liveState, holder.penaltyKick, holder.remindToggle, item));
        } else {
            // 固定文字内容
            bindStatus(item, "", "", "", holder.liveState, holder.remindToggle, holder.score);
        }
    }

    /**
     * Picks the toggle's background and records the button state on the item; the checked state
     * itself is set in bindStatus.
     */
    private void bindReminder(@NonNull ViewHolder holder, MatchItem item, long matchDate) {
        holder.remindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes a tap anywhere on the reminder area act like a tap on the toggle, which
                // fires checkedListener when it is attached.
                holder.remindToggle.performClick();
            }
        });
        // The push style and state 2 need both a fresh match date and push being open; otherwise
        // the subscribe style and state 1 apply.
        if (AppConfig.isFresh(matchDate) && item.pushOpen()) {
            holder.remindToggle.setBackgroundResource(R.drawable.bg_world_cup_live_attention_push);
            item.btnRightStatus = 2;
        } else  {
            holder.remindToggle.setBackgroundResource(R.drawable.bg_world_cup_live_attention_subscribe);
            item.btnRightStatus = 1;
        }
    }

    /**
     * An empty or null text hides the view; any other text makes it visible and sets it.
     */
    private static void setTextOrHide(String text, TextView view) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * True only when the item is archived, by its flag or by its status string, and both teams
     * have non-empty scores.
     */
    private boolean isArchivedWithScores(MatchItem item, DetailTeam home, DetailTeam visit) {
        return (item.archive || TextUtils.equals(item.status, "archive")) &&
                home != null && !TextUtils.isEmpty(home.getScore()) &&
                visit != null && !TextUtils.isEmpty(visit.getScore());
    }

    /**
     * A delay without a name does not count, so such matches go through the other status branches.
     */
    private static boolean isDelayed(MatchStatusInfo matchStatus) {
        return matchStatus != null && matchStatus.isMatchDelay() && !TextUtils.isEmpty(matchStatus.getName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView homeLogo;
        public final TextView homeName;
        public final TextView visitName;
        public final TextView score;
        public final ImageView visitLogo;
        public final LinearLayout contentLayout;
        private final TextView penaltyKick;
        private final TextView keywords;
        public final LiveTimerUpdateTextView liveState;
        private final LinearLayout remindLayout;
        private final ToggleButton remindToggle;
        public final TextView tvTime;
        public final TextView tvTitle;
        private final View line;
        private final ImageView hotIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            liveState = itemView.findViewById(R.id.item_live_state1_tv);
            liveState.setTickTag("tick_tag_live_\u4e3b\u9875_\u4e16\u754c\u676f");
            homeName = itemView.findViewById(R.id.tv_home_name);
            visitName = itemView.findViewById(R.id.tv_visit_name);
            score = itemView.findViewById(R.id.tv_score);
            homeLogo = itemView.findViewById(R.id.iv_home_logo);
            visitLogo = itemView.findViewById(R.id.iv_visit_logo);
            contentLayout = itemView.findViewById(R.id.ll_content);
            penaltyKick = itemView.findViewById(R.id.tv_penalty_kick);
            keywords = itemView.findViewById(R.id.tv_keywords);
            remindLayout = itemView.findViewById(R.id.ll_remind);
            remindToggle = itemView.findViewById(R.id.tb_remind);
            line = itemView.findViewById(R.id.line);
            hotIcon = itemView.findViewById(R.id.iv_hot_match);
        }


    }

    /**
     * Tests the branches in a fixed order of precedence: delayed, then uncertain time, then a
     * period label, then archived, then kickoff passed, and finally not started, which is the only
     * branch that shows the reminder instead of the score.
     */
    public void bindStatus(MatchItem matchItem,
                            String definite_time,
                            String definite_char,
                            String period_cn,
                            LiveTimerUpdateTextView textView,
                            ToggleButton reminder, TextView scoreView) {
        if (matchItem == null) {
            return;
        }
        boolean timeUnknown = matchItem.isMatchTimeUncertain();
        // A delayed match hides the status text completely but still shows the score area.
        if (isDelayed(matchItem.match_status)) {
            textView.setVisibility(View.GONE);
            toggleVisibility(reminder, scoreView, true);
        } else if (timeUnknown) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextData("\u5f85\u5b9a", "", "");
            toggleVisibility(reminder, scoreView, true);
        } else if (!TextUtils.isEmpty(period_cn)) {
            toggleVisibility(reminder, scoreView, true);
            textView.setVisibility(View.VISIBLE);
            // Multi-line period labels are flattened, so "1st\nHalf" becomes "1st Half".
            textView.setTextData(period_cn.replace("\n", " "), definite_time, definite_char);
        } else if (matchItem.archive()) {
            toggleVisibility(reminder, scoreView, true);
            textView.setVisibility(View.VISIBLE);
            textView.setTextData("\u5b8c\u8d5b", definite_time, definite_char);
        } else if (ConfigManager.getServerTime() > matchItem.getMatchDate()) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextData("", definite_time, definite_char);
            toggleVisibility(reminder, scoreView, true);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setTextData("\u672a\u5f00\u59cb", "", "");
            toggleVisibility(reminder, scoreView, false);
            // The listener is detached before setChecked so that restoring the stored state does
            // not count as a user toggle and call the reminder handler.
            reminder.setOnCheckedChangeListener(null);
            // Fresh matches read their checked state from the push DAO, and older ones from the
            // record DAO; the listener is attached again in both cases.
            if (AppConfig.isFresh(matchItem.getMatchDate())) {
                reminder.setChecked(bifenPushDao.hasMatch(matchItem.id));
                reminder.setOnCheckedChangeListener(checkedListener);
            } else {
                reminder.setChecked(recordDao.isNeiyeHidden(matchItem.id));
                reminder.setOnCheckedChangeListener(checkedListener);
            }
            // The tag is reset on every bind, so the toggle always carries the item it currently
            // shows.
            reminder.setTag(matchItem);
        }
    }


    /**
     * @param showScore true:显示比分 false:不显示比分
     */
    private void toggleVisibility(ToggleButton reminder, TextView scoreView, boolean showScore) {
        // The toggle must sit inside a ViewGroup, because its whole parent is hidden or shown
        // rather than just the toggle.
        if (showScore) {
            scoreView.setVisibility(View.VISIBLE);
            ((ViewGroup) reminder.getParent()).setVisibility(View.GONE);
        } else {
            reminder.setVisibility(View.VISIBLE);
            ((ViewGroup) reminder.getParent()).setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.GONE);
        }
    }


    /**
     * Same as the private overload, with the arguments swapped so that callers pass the view
     * first.
     */
    public static void setTextOrHide(TextView view, String text) {
        setTextOrHide(text, view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<MatchItem> data) {
        // Copies the given entries into the adapter's own list; a null list leaves the adapter
        // empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLiveScores(ArrayMap2<String, LiveItem> liveItems, boolean localScoreEnabled) {
        // A null map is ignored completely: the old scores stay, the flag is unchanged and nothing
        // is rebound.
        if (liveItems != null) {
            this.liveItems.clear();
            this.liveItems.putAll(liveItems);
            this.liveScoreEnabled = localScoreEnabled;
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshShowScore() {
        boolean newState = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        // Rebinds only when the stored setting really changed, which avoids a full refresh on
        // every call.
        if (newState == showScore) {
            return;
        }
        this.showScore = newState;
        notifyDataSetChanged();
    }
}
