/*
 * Adapts grouped match data to a sectioned RecyclerView. setData copies a map of section key to
 * match list into matchesByGroup, and the base adapter then calls getSectionCount,
 * getItemCountInSection, onBindHeader and onBindItem against that map by position. Binding reads
 * each match's positional data list through ScreenUtils2 helpers and fills either the normal score
 * layout or the compact index layout, depending on compactMode. Theme colors and the inflater are
 * resolved lazily from the first Context seen by initThemeColors, so the color fields hold 0 until
 * a header or item holder has been created. The set of clocked match ids comes from OPRecordDao
 * and is reloaded by refreshClockedIds or notifyDataChanged, while clicks are passed to the two
 * listener interfaces.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.entries.config.MatchsConfig;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.ui.adapters.BaseSectionedHFAdapter;
import com.valrilio.az.ui.contollers.live.all.AllHomeFragment;
import com.valrilio.az.ui.contollers.live.all.BaseAllListFragment;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleManager;
import com.valrilio.az.ui.views.DotFlickerTextView;
import com.valrilio.az.ui.views.TeamNameFlickerTextView;
import com.valrilio.az.ui.views.TimeFlickerTextView;
import com.valrilio.az.ui.views.image.TwoBorderCircleImageView;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;
import java.util.Map;

public class CommMatchAdapter extends BaseSectionedHFAdapter<AllBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Placeholder placed in the score string when the match status is outside the scored groups.
     * Later branches compare against it to decide whether the score is blanked in compact mode and
     * gray in normal mode.
     */
    private static final String vsText = "vs";
    protected int secondaryTextColor;
    private int endedBgColor;
    /**
     * Compared throughout binding: 1 hides the clock, values above 1 take compactMode from
     * AllHomeFragment at construction, 3 and 4 enable the date header and filter icon, and 3 or
     * more makes formatTime print only the hour and minute.
     */
    protected int listType;
    protected MatchListFilter matchHelper;
    private LayoutInflater inflater;
    protected int primaryColor;
    /**
     * Sections are addressed by position through keyAt and valueAt, so section n means the nth
     * entry of this map. Outside date header mode, keys are split on commas and the part at index
     * 1 is treated as the title.
     */
    protected ArrayMap2<String, List<MatchBean>> matchesByGroup = new ArrayMap2<>();
    private final OPRecordDao matchDao;
    private final Map<String, String> matchStatusMap = ConfigManager.getConfig().matchs.status;
    /**
     * Looked up with the string in data slot 11; a missing entry gives null, which getIconUrl
     * turns into an empty URL.
     */
    private final Map<String, MatchsConfig.MatchIcon> signalIcons = ConfigManager.getConfig().matchs.signal_icon;
    /**
     * First of several conditions that must all hold before the expert avatar replaces the live
     * icon in onBindItem.
     */
    private final boolean showExpertLogo = ConfigManager.getConfig().matchs.show_expert_logo;
    /**
     * Read once at construction; getIconUrl uses it to choose the night or day path of a signal
     * icon, so a later setting change is only picked up by a new adapter.
     */
    private final boolean nightMode;
    /**
     * When false, the scheme text is hidden for every row, whatever data slot 27 holds.
     */
    private final boolean redBannerEnabled = ConfigManager.getConfig().ab_mode.ep_cont_red_banner;
    private int darkTextColor;
    private int grayTextColor;
    private int greenColor;
    private int normalBgColor;
    private int borderColor;
    private int redTextColor;
    /**
     * Chooses the compact layout (index rows plus stacked teams) over the normal score layout.
     * setCompactMode changes it without rebinding, while setCompactAndRefresh also rebinds.
     */
    private boolean compactMode = false;
    /**
     * Match ids whose clock check is shown as checked; compared with data slot 0 of each match in
     * onBindItem.
     */
    private List<String> clockedMatchIds;
    protected Context context;
    /**
     * Compared with the start time formatted as "MM月dd日"; when they differ and listType is below
     * 3, the row shows the month and day as well.
     */
    private String dateKey;
    /**
     * Switches section titles to the whole key, the row label to the match date, and the header
     * title color to the league color of the section's first match.
     */
    private boolean dateHeaderMode;
    private OnClockClickListener clockListener;
    private OnItemClickListener itemClickListener;
    /**
     * Handed to the time and dot flicker views only when a holder is created, so setTickTag
     * affects holders created after the call.
     */
    private String tickTag = "tick_tag_all";
    private final ForegroundColorSpan downArrowSpan = new ForegroundColorSpan(greenColor);
    private final ForegroundColorSpan upArrowSpan = new ForegroundColorSpan(greenColor);
    private final MatchsConfig matchConfig = ConfigManager.getConfig().matchs;

    /**
     * Receives the checked state as bound, read at click time; the adapter does not toggle the
     * check itself, so the listener decides what changes and calls refreshClockedIds to show the
     * result.
     */
    public interface OnClockClickListener {
        void onClockClick(boolean isChecked, MatchBean bean);
    }

    /**
     * Item click callback.
     */
    public interface OnItemClickListener {
        void onMatchClick(MatchBean bean);
    }

    /**
     * Loads the clocked ids once and reads the night mode setting. For list type 2, compactMode
     * follows AllHomeFragment.sMatchIndexSort and dateHeaderMode stays false; for types 3 and 4,
     * both static flags are copied.
     */
    public CommMatchAdapter(int type) {
        listType = type;
        // Shared instance whose mFilterTab field later picks the lottery number slot in
        // bindTitleText.
        MatchListFilter instance = MatchScheduleManager.getInstance();
        matchHelper = instance;
        matchDao = new OPRecordDao(App.getContext());
        clockedMatchIds = matchDao.listType3Extras();
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        if (listType > 1) {
            compactMode = AllHomeFragment.sMatchIndexSort;
        }
        int i = listType;
        if (i == 3 || i == 4) {
            dateHeaderMode = AllHomeFragment.sMatchScheduleSort;
        }
    }

    /**
     * Number of matches in a section. The last item of every section except the last one
     * is marked to hide its divider line.
     *
     * @param section section index
     * @return item count of the section
     */
    @Override
    public int getItemCountInSection(int section) {
        // Marks the last bean of every section except the final one so its divider is hidden.
        // Example: with three sections, calling this for section 1 flags its last bean, and
        // calling it for section 2 leaves its last bean as is. The flag is only set here, never
        // cleared.
        try {
            List<MatchBean> beans = matchesByGroup.valueAt(section);
            if (beans != null && !beans.isEmpty() && matchesByGroup.size() - 1 != section) {
                beans.get(beans.size() - 1).setHindLine(true);
            }
        } catch (Exception e) {
            Logger.error("CommMatchAdapter", e.getMessage());
        }
        // This read sits outside the try, so an out-of-range section or a null list throws to the
        // caller rather than being logged.
        return matchesByGroup.valueAt(section).size();
    }

    /**
     * Is it a simple data display mode?
     */
    private boolean isCompactMode() {
        return compactMode;
    }


    /**
     * Match at the given position, or null.
     *
     * @param section section index
     * @param row     item index inside the section
     */
    @Nullable
    public MatchBean getItem(int section, int row) {
        // Any failure, such as a row past the end of the list, is caught and turns into a null
        // result, so callers must check for null.
        try {
            if (matchesByGroup.get(matchesByGroup.keyAt(section)) != null) {
                return matchesByGroup.get(matchesByGroup.keyAt(section)).get(row);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public MatchListFilter getMatchHelper() {
        return matchHelper;
    }

    /**
     * Reloads ids from the database and rebinds every row so the clock checks match the stored
     * state.
     */
    public void refreshClockedIds() {
        clockedMatchIds = matchDao.listType3Extras();
        notifyDataSetChanged();
    }

    /**
     * Release
     */
    public void releaseMatches() {
        // Hands the current map to MatchListFilter.releaseMatchBeans; the map stays attached to
        // this adapter.
        MatchListFilter.releaseMatchBeans(matchesByGroup);
    }


    /**
     * Section title: the whole key in date header mode, else the second comma-separated part of the key.
     *
     * @param section section index
     */
    @Override
    public String getSectionTitle(int section) {
        // Example: key "0,Today" gives "Today"; a key without a comma gives "", and so does any
        // exception.
        try {
            if (dateHeaderMode) {
                return matchesByGroup.keyAt(section);
            }
            String data = matchesByGroup.keyAt(section);
            String[] split = data.split(",");
            if (split != null && split.length > 1) {
                return split[1];
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Replaces all sections with the given map.
     */
    public void setData(Map<String, List<MatchBean>> dataList, boolean alterData) {
        // A null map keeps the current sections unchanged. Otherwise the entries are copied into
        // matchesByGroup after clearing it, and the whole list rebinds.
        if (dataList == null) {
            return;
        }
        if (matchesByGroup == null) {
            matchesByGroup = new ArrayMap2<>();
        }
        try {
            matchesByGroup.clear();
            matchesByGroup.putAll(dataList);
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error("CommMatchAdapter", e.getMessage());
        }
    }

    /**
     * The match date is taken as seconds and scaled to milliseconds; an unparsable value becomes
     * 0, which formats as the epoch day.
     */
    private static String formatMatchDate(MatchBean bean) {
        return DateUtils2.formatTime("yyyy-MM-dd", ParseUtils.parseLongOrDefault(bean.getMatchDate(), 0L) * 1000L);
    }

    /**
     * Binds the three index rows shown in compact mode.
     */
    private void bindIndexItems(MyViewHolder holder, List<Object> bean) {
        // Data slot 32 must hold at least three strings, one per index row. Each string is split
        // on commas into four cells: the first is left-aligned with weight 1.5, the others are
        // centered with weight 1. Example: "a,b" fills the cells "a", "b", "", "". A failure
        // partway leaves the remaining rows as previously bound.
        try {
            List indexs = ScreenUtils2.getListAt(bean, 32);
            if (indexs == null || indexs.size() < 3) {
                // No index data: keep the three rows but clear them
                for (int i = 0; i < 3; i++) {
                    clearIndexRow((LinearLayout) holder.indexLayout.getChildAt(i));
                }
                return;
            }
            for (int i = 0; i < 3; i++) {
                String index = (String) indexs.get(i);
                LinearLayout layout = (LinearLayout) holder.indexLayout.getChildAt(i);
                if (!TextUtils.isEmpty(index)) {
                    String[] as = index.split(",");
                    int cellCount = 4;
                    for (int j = 0; j < cellCount; j++) {
                        TextView tv = (TextView) layout.getChildAt(j);
                        if (j == 0) {
                            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else {
                            tv.setGravity(Gravity.CENTER);
                        }
                        // Auto-sizes the text between 1 and 10 in steps of 1, in unit 1, which is
                        // TypedValue.COMPLEX_UNIT_DIP.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 1, 10, 1, 1);
                        tv.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                        if (j == 0) {
                            layoutParams.weight = 1.5F;
                        } else {
                            layoutParams.weight = 1;
                        }
                        tv.setLayoutParams(layoutParams);
                        // getPart returns "" for missing parts, so short strings leave trailing
                        // cells blank.
                        tv.setText(getPart(as, j));
                        tv.setTextColor(grayTextColor);
                    }
                } else {
                    clearIndexRow(layout);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * Returns a 1-based position counting only match rows, with headers not counted, and matches
     * by reference; 0 means not found. Example: sections of 2 and 3 matches put the first match of
     * the second section at 3. Each call to getItemCountInSection also re-marks the hidden divider
     * lines.
     */
    public int getMatchPosition(MatchBean bean) {
        int position = 0;
        for (int j = 0; j < getSectionCount(); j++) {
            for (int i = 0; i < getItemCountInSection(j); i++) {
                MatchBean item = getItem(j, i);
                position++;
                if (bean == item) {
                    return position;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionCount() {
        if (matchesByGroup == null) {
            return 0;
        }
        // Counts the keys; the map is never null after construction, but setData still guards for
        // it.
        return matchesByGroup.keySet().size();
    }

    @Override
    public void onBindHeader(HeaderViewHolder holder, int section) {
        // Theme colors are resolved here as well, because a header can be bound before any item
        // holder has been created.
        super.onBindHeader(holder, section);
        initThemeColors(holder.itemView.getContext());
        try {
            ImageView ivType = holder.itemView.findViewById(R.id.iv_type);
            if (listType == 3 || listType == 4) {
                ImageView ivFilter = holder.itemView.findViewById(R.id.iv_filter);
                // A stored flag chooses between the two filter drawables, and only list types 3
                // and 4 show a filter icon.
                boolean scheduleDefault = LocalStorageProvider.recordStorage().get("match_schedule_default", false);
                // Uses the context field set by initThemeColors above, so the order of those two
                // calls matters.
                ivFilter.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(context, scheduleDefault ? R.attr.all_match_filter2 : R.attr.all_match_filter));
            }
            ivType.setImageDrawable(BaseAllListFragment.getTabIcon(context, isCompactMode()));
            String data = matchesByGroup.keyAt(section);
            final String[] split = data.split(",");
            if (split != null && split.length > 1) {
                // A section whose key part at index 1 equals "已结束" gets the ended background; any
                // other key, including one without a comma, gets the normal background.
                if (TextUtils.equals("已结束", split[1])) {
                    holder.itemView.setBackgroundColor(endedBgColor);
                } else {
                    holder.itemView.setBackgroundColor(normalBgColor);
                }
            } else {
                holder.itemView.setBackgroundColor(normalBgColor);
            }
            if (dateHeaderMode) {
                // In date header mode the title takes the league color of the section's first
                // match; a malformed color throws and is swallowed, leaving the dark title color.
                holder.titleText.setTextColor(darkTextColor);
                MatchBean bean = getItem(section, 0);
                if (bean != null) {
                    holder.titleText.setTextColor(Color.parseColor(bean.getLeaugeColor()));
                }
            } else if (split.length > 1 && TextUtils.equals("置顶", split[1])) {
                // Pinned section title in red
                holder.titleText.setTextColor(redTextColor);
            } else {
                holder.titleText.setTextColor(darkTextColor);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets all four cells of an index row.
     */
    private void clearIndexRow(LinearLayout layout) {
        clearRow(layout, 4);
    }

    /**
     * An empty string and "0" both hide the view; a value such as "2" is shown. Clearing the text
     * keeps a recycled holder from showing an old count.
     */
    public void setTextOrHide(TextView tv, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.equals("0", text)) {
            tv.setText("");
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public void setCompactAndRefresh(boolean isCompact) {
        compactMode = isCompact;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Theme colors and the inflater are resolved once, from the first context seen; later
        // holders reuse them, so a theme change needs a new adapter.
        initThemeColors(parent.getContext());
        // Each item uses one layout; compact and normal content are switched with groups in
        // onBindItem rather than with separate view types.
        View view = inflater.inflate(R.layout.item_common_match, parent, false);
        return new MyViewHolder(view, tickTag);
    }

    /**
     * Runs its body only while context is null. Border and red title colors share the same hex
     * values as the primary color but come from separate attributes.
     */
    private void initThemeColors(Context ctx) {
        if (context == null) {
            context = ctx;
            primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
            secondaryTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            darkTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            grayTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_a6ffffff);
            greenColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_5cc376_57af6d);
            endedBgColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_eaeaea_121212);
            normalBgColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212);

            borderColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_f44236_ac3830);
            redTextColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
            inflater = LayoutInflater.from(context);
        }
    }

    public void setTickTag(String tickTag) {
        this.tickTag = tickTag;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int section, int row) {
        MyViewHolder viewHolder = ((MyViewHolder) holder);
        // The group visibility is set before the guards below, so an early return still leaves the
        // right layout showing.
        if (compactMode) {
            viewHolder.scoreGroup.setVisibility(View.GONE);
            viewHolder.indexGroup.setVisibility(View.VISIBLE);
        } else {
            viewHolder.scoreGroup.setVisibility(View.VISIBLE);
            viewHolder.indexGroup.setVisibility(View.GONE);
        }
        if (matchesByGroup == null) {
            return;
        }
        if (matchesByGroup.keySet() == null) {
            return;
        }
        // Only the section index is checked; a row outside the list throws from the get call.
        if (matchesByGroup.keySet().size() <= section) {
            return;
        }
        MatchBean bean = matchesByGroup.get(matchesByGroup.keyAt(section)).get(row);
        // Tagging the row with the match id lets code that walks visible views find the row of a
        // given match.
        viewHolder.itemView.setTag(bean.getMatchId());
        String eventType = bean.getEventType();
        // eventType 1/3 flickers the first team, 11/31 the second one
        if (compactMode) {
            if (TextUtils.equals("1", eventType) || TextUtils.equals("3", eventType)) {
                viewHolder.topTeam.setFlicker(true, bean);
                viewHolder.bottomTeam.setFlicker(false, bean);
            } else if (TextUtils.equals("11", eventType) || TextUtils.equals("31", eventType)) {
                viewHolder.topTeam.setFlicker(false, bean);
                viewHolder.bottomTeam.setFlicker(true, bean);
            } else {
                viewHolder.topTeam.setFlicker(false, bean);
                viewHolder.bottomTeam.setFlicker(false, bean);
            }
        } else {
            if (TextUtils.equals("1", eventType) || TextUtils.equals("3", eventType)) {
                viewHolder.leftTeam.setFlicker(true, bean);
                viewHolder.rightTeam.setFlicker(false, bean);
            } else if (TextUtils.equals("11", eventType) || TextUtils.equals("31", eventType)) {
                viewHolder.leftTeam.setFlicker(false, bean);
                viewHolder.rightTeam.setFlicker(true, bean);
            } else {
                viewHolder.leftTeam.setFlicker(false, bean);
                viewHolder.rightTeam.setFlicker(false, bean);
            }
        }
        if (dateHeaderMode) {
            viewHolder.matchTypeText.setText(formatMatchDate(bean));
            viewHolder.matchTypeText.setTextColor(secondaryTextColor);
        } else {
            if (TextUtils.isEmpty(bean.getLeaugeName())) {
                viewHolder.matchTypeText.setText("");
            } else {
                viewHolder.matchTypeText.setText(bean.getLeaugeName());
            }
            try {
                // A missing or unparsable league color throws and falls back to the secondary
                // color.
                viewHolder.matchTypeText.setTextColor(Color.parseColor(bean.getLeaugeColor()));
            } catch (Exception e) {
                viewHolder.matchTypeText.setTextColor(secondaryTextColor);
            }
        }
        List<Object> data = bean.getMatch();
        // Slot 0 is the id checked against clockedMatchIds; it can differ from the id stored in
        // the item tag.
        String matchId = ScreenUtils2.getStringAt(data, 0);
        String matchRound = ScreenUtils2.getStringAt(data, 28);
        // The size is reset on every bind so a holder recycled after any size change starts at 12
        // again.
        viewHolder.roundText.setTextSize(12);
        if (TextUtils.isEmpty(matchRound)) {
            viewHolder.roundText.setText("");
        } else {
            viewHolder.roundText.setText(matchRound);
        }
        String matchTime = ScreenUtils2.getStringAt(data, 3);
        long timestamp = 0L;
        try {
            // An unparsable slot 4 leaves timestamp at 0, which is then passed to the time
            // flicker.
            timestamp = Long.parseLong(ScreenUtils2.getStringAt(data, 4));
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(matchTime)) {
            try {
                // Slot 3 is taken as seconds and scaled by 1000 before formatting; a non-numeric
                // value blanks the start time.
                String formatTime = formatTime(Long.parseLong(matchTime) * 1000);
                viewHolder.startTimeText.setText(formatTime);
            } catch (Exception e) {
                viewHolder.startTimeText.setText("");
            }
        } else {
            viewHolder.startTimeText.setText("");
        }
        // Clock is hidden for list type 1, and for states 2/3 unless the list type is 2
        if (listType == 1 || ((bean.getState() == 2 || bean.getState() == 3) && listType != 2)) {
            viewHolder.clockCheck.setVisibility(View.INVISIBLE);
            viewHolder.clockLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.clockCheck.setVisibility(View.VISIBLE);
            viewHolder.clockLayout.setVisibility(View.VISIBLE);
            viewHolder.clockCheck.setChecked(clockedMatchIds.contains(matchId));
        }
        if (compactMode) {
            // Team names come from index 1 of the nested lists in slots 5 (first team) and 6
            // (second team).
            viewHolder.topTeam.setText(ScreenUtils2.getNestedString(data, 5, 1));
            viewHolder.bottomTeam.setText(ScreenUtils2.getNestedString(data, 6, 1));
        } else {
            viewHolder.leftTeam.setText(ScreenUtils2.getNestedString(data, 5, 1));
            viewHolder.rightTeam.setText(ScreenUtils2.getNestedString(data, 6, 1));
        }
        if (!compactMode) {
            // Card counts are shown by default and rankings are hidden by default, unless the
            // settings say otherwise.
            boolean redCard = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_card", true);
            if (redCard) {
                setTextOrHide(viewHolder.leftRedCard, ScreenUtils2.getNestedString(data, 5, 5));
                setTextOrHide(viewHolder.leftYellowCard, ScreenUtils2.getNestedString(data, 5, 4));
                setTextOrHide(viewHolder.rightRedCard, ScreenUtils2.getNestedString(data, 6, 5));
                setTextOrHide(viewHolder.rightYellowCard, ScreenUtils2.getNestedString(data, 6, 4));
            } else {
                setTextOrHide(viewHolder.leftRedCard, "");
                setTextOrHide(viewHolder.leftYellowCard, "");
                setTextOrHide(viewHolder.rightRedCard, "");
                setTextOrHide(viewHolder.rightYellowCard, "");
            }
            // Leagues Rankings
            boolean teamRank = LocalStorageProvider.settingsStorage().get("setting_boolean_all_ranking", false);
            if (teamRank) {
                setBracketText(viewHolder.leftBigScore, ScreenUtils2.getNestedString(data, 5, 7));
                setBracketText(viewHolder.rightBigScore, ScreenUtils2.getNestedString(data, 6, 7));
            } else {
                setBracketText(viewHolder.leftBigScore, "");
                setBracketText(viewHolder.rightBigScore, "");
            }
        } else {
            // The compact layout has its own card and ranking views for the top and bottom teams,
            // filled from the same slots.
            boolean redCard = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_card", true);
            if (redCard) {
                setTextOrHide(viewHolder.leftRedCardTop, ScreenUtils2.getNestedString(data, 5, 5));
                setTextOrHide(viewHolder.leftYellowCardTop, ScreenUtils2.getNestedString(data, 5, 4));
                setTextOrHide(viewHolder.leftRedCardBottom, ScreenUtils2.getNestedString(data, 6, 5));
                setTextOrHide(viewHolder.leftYellowCardBottom, ScreenUtils2.getNestedString(data, 6, 4));
            } else {
                setTextOrHide(viewHolder.leftRedCardTop, "");
                setTextOrHide(viewHolder.leftYellowCardTop, "");
                setTextOrHide(viewHolder.leftRedCardBottom, "");
                setTextOrHide(viewHolder.leftYellowCardBottom, "");
            }
            // Leagues Rankings
            boolean teamRank = LocalStorageProvider.settingsStorage().get("setting_boolean_all_ranking", false);
            if (teamRank) {
                setBracketText(viewHolder.leftBigScoreTop, ScreenUtils2.getNestedString(data, 5, 7));
                setBracketText(viewHolder.leftBigScoreBottom, ScreenUtils2.getNestedString(data, 6, 7));
            } else {
                setBracketText(viewHolder.leftBigScoreTop, "");
                setBracketText(viewHolder.leftBigScoreBottom, "");
            }
        }
        if (compactMode) {
            bindIndexItems(viewHolder, data);
        }
        String matchStatus = ScreenUtils2.getStringAt(data, 2);
        // Status decides the color and whether the real score or the placeholder is used. 2, 3 and
        // 4 use the primary color, and 5 to 8 the secondary color, with the real score and
        // corners. 9 uses the primary color with "vs". 0, 1, 10 to 13 and any other status use the
        // secondary color with "vs".
        int scoreColor = secondaryTextColor;
        String homeScore = ScreenUtils2.getNestedString(data, 5, 2);
        String awayScore = ScreenUtils2.getNestedString(data, 6, 2);
        // Example: scores "2" and "1" give "2-1", which the status branches below may replace with
        // the placeholder.
        String score = String.format("%1$s-%2$s", homeScore, awayScore);
        boolean isCorner = true;
        String section_score = ScreenUtils2.getStringAt(data, 26);
        if (!TextUtils.isEmpty(section_score)) {
            // The trailing space separates this text from whatever the time flicker prints after
            // it.
            section_score = section_score + " ";
        }
        if (TextUtils.equals(matchStatus, "2")
                || TextUtils.equals(matchStatus, "3")
                || TextUtils.equals(matchStatus, "4")) {
            scoreColor = primaryColor;
        } else if (TextUtils.equals(matchStatus, "5")
                || TextUtils.equals(matchStatus, "6")
                || TextUtils.equals(matchStatus, "7")
                || TextUtils.equals(matchStatus, "8")) {
            scoreColor = secondaryTextColor;
        } else if (TextUtils.equals(matchStatus, "9")) {
            isCorner = false;
            scoreColor = primaryColor;
            score = vsText;
        } else if (TextUtils.equals(matchStatus, "0")
                || TextUtils.equals(matchStatus, "1")
                || TextUtils.equals(matchStatus, "10")
                || TextUtils.equals(matchStatus, "11")
                || TextUtils.equals(matchStatus, "12")
                || TextUtils.equals(matchStatus, "13")) {
            isCorner = false;
            scoreColor = secondaryTextColor;
            score = vsText;
        } else {
            isCorner = false;
            score = vsText;
        }

        // Statuses 2 and 4 make the time flicker tick; the dot flicker's apostrophe is enabled
        // only for those statuses when slot 17 is empty.
        boolean isStarted = TextUtils.equals("2", matchStatus);
        String stopInjuryTimeEffective = ScreenUtils2.getStringAt(data, 17);
        boolean isHealthen = TextUtils.equals("4", matchStatus);
        viewHolder.timeFlicker.setFlicker(isStarted || isHealthen, matchStatus, stopInjuryTimeEffective, timestamp, section_score);
        viewHolder.dotFlicker.setOriginalText("'", (isStarted || isHealthen) && TextUtils.isEmpty(stopInjuryTimeEffective));

        viewHolder.timeFlicker.setTextColor(scoreColor);
        viewHolder.dotFlicker.setTextColor(scoreColor);
        // Slot 30 takes priority, and slot 8 is used only when 30 is empty.
        String remarksText = ScreenUtils2.getStringAt(data, 30);
        if (TextUtils.isEmpty(remarksText)) {
            remarksText = ScreenUtils2.getStringAt(data, 8);
        }
        viewHolder.remarksText.setText(remarksText);
        if (TextUtils.isEmpty(remarksText)) {
            viewHolder.remarksText.setVisibility(View.GONE);
        } else {
            viewHolder.remarksText.setVisibility(View.VISIBLE);
        }
        // The flag set in getItemCountInSection hides the divider under the last row of a section.
        if (bean.isHindLine()) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        // Expert avatar replaces the live signal icon when present
        List expert = ScreenUtils2.getListAt(data, 23);
        // The avatar needs the config switch, vendor features enabled, a non-empty slot 23 list
        // and normal mode. Its three entries are the image URL, the name and a border state, where
        // "1" draws both rings 2 wide.
        if (showExpertLogo && !VendorUtils.isDisabled() && expert != null && !expert.isEmpty() && !compactMode) {
            String expertUrl = ScreenUtils2.getStringAt(expert, 0);
            String expertName = ScreenUtils2.getStringAt(expert, 1);
            String borderState = ScreenUtils2.getStringAt(expert, 2);
            viewHolder.liveIcon.setVisibility(View.INVISIBLE);
            viewHolder.expertLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(viewHolder.expertHead, expertUrl);
            viewHolder.expertTag.setText(expertName);
            viewHolder.expertTag.setVisibility(TextUtils.isEmpty(expertName) ? View.GONE : View.VISIBLE);

            viewHolder.expertHead.setBorderColor(borderColor);
            // 外圈宽度
            viewHolder.expertHead.setBorderWidth(TextUtils.equals("1", borderState) ? 2 : 0);
            // 内圈颜色
            viewHolder.expertHead.setInnerBorderColor(Color.WHITE);
            // 内圈宽度
            viewHolder.expertHead.setInnerBorderWidth(TextUtils.equals("1", borderState) ? 2 : 0);
        } else {
            viewHolder.expertLayout.setVisibility(View.GONE);
            // Slot 11 "0" hides the icon. Any other value loads the configured icon, or an empty
            // URL when the value has no config entry.
            String signalIcon = ScreenUtils2.getStringAt(data, 11);
            if (TextUtils.equals("0", signalIcon)) {
                viewHolder.liveIcon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.liveIcon.setVisibility(View.VISIBLE);
                MatchsConfig.MatchIcon matchIcon = signalIcons.get(signalIcon);
                ImageLoader.loadImage(viewHolder.liveIcon.getContext(), viewHolder.liveIcon, getIconUrl(matchIcon, nightMode), ImageLoader.defaultSetting);
            }
        }
        // Half-time scores come from index 3 of the two team lists and are shown only for statuses
        // 3 to 8.
        if (TextUtils.equals("3", matchStatus)
                || TextUtils.equals("4", matchStatus)
                || TextUtils.equals("5", matchStatus)
                || TextUtils.equals("6", matchStatus)
                || TextUtils.equals("7", matchStatus)
                || TextUtils.equals("8", matchStatus)
        ) {
            viewHolder.halfScoreText.setText(String.format("半:%1$s-%2$s ", ScreenUtils2.getNestedString(data, 5, 3), ScreenUtils2.getNestedString(data, 6, 3)));
        } else {
            viewHolder.halfScoreText.setText("");
        }
        String home = ScreenUtils2.getNestedString(data, 5, 6);
        String guest = ScreenUtils2.getNestedString(data, 6, 6);
        // Corners need a scored status, and a "-1" on either side blanks them. Example: status 5
        // with "4" and "-1" leaves the corner text empty.
        if (isCorner && (TextUtils.equals("-1", home) || TextUtils.equals("-1", guest))) {
            viewHolder.cornerText.setText("");
        } else {
            if (isCorner) {
                viewHolder.cornerText.setText(String.format("角:%1$s-%2$s", home, guest));
            } else {
                viewHolder.cornerText.setText("");
            }
        }
        String liveTag = ScreenUtils2.getStringAt(data, 19);
        if (compactMode) {
            viewHolder.sectionScoreText.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", liveTag)) {
            viewHolder.sectionScoreText.setVisibility(View.GONE);
        } else {
            viewHolder.sectionScoreText.setVisibility(View.VISIBLE);
            viewHolder.sectionScoreText.setText(ScreenUtils2.getStringAt(data, 20));
        }
        if (compactMode) {
            // simple mode
            viewHolder.halfScoreCornerLayout.setVisibility(View.VISIBLE);
        } else {
            // Reads the half and corner texts just written above, so this step must stay after
            // them. The row shows when slot 19 is "1" or either text is non-empty, except for
            // status 8 with slot 19 "2", which hides it.
            if (TextUtils.equals("1", liveTag)
                    || (!TextUtils.isEmpty(viewHolder.cornerText.getText())
                    || !TextUtils.isEmpty(viewHolder.halfScoreText.getText()))) {
                if (TextUtils.equals("8", matchStatus)
                        && TextUtils.equals("2", liveTag)) {
                    viewHolder.halfScoreCornerLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.halfScoreCornerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.halfScoreCornerLayout.setVisibility(View.GONE);
            }
        }
        String leftSpread = ScreenUtils2.getNestedString(data, 5, 8);
        // Both spread labels come from index 8 of the team lists and are hidden when empty.
        if (TextUtils.isEmpty(leftSpread)) {
            viewHolder.leftSpreadText.setVisibility(View.GONE);
        } else {
            viewHolder.leftSpreadText.setVisibility(View.VISIBLE);
            viewHolder.leftSpreadText.setText(leftSpread);
        }
        String rightSpread = ScreenUtils2.getNestedString(data, 6, 8);
        if (TextUtils.isEmpty(rightSpread)) {
            viewHolder.rightSpreadText.setVisibility(View.GONE);
        } else {
            viewHolder.rightSpreadText.setVisibility(View.VISIBLE);
            viewHolder.rightSpreadText.setText(rightSpread);
        }

        bindTitleText(viewHolder, data);
        if (compactMode) {
            // simple mode
            if (TextUtils.equals(vsText, score)) {
                viewHolder.topScoreText.setText("");
                viewHolder.bottomScoreText.setText("");
            } else {
                viewHolder.topScoreText.setText(homeScore);
                viewHolder.bottomScoreText.setText(awayScore);
            }
        } else {
            // Common mode
            viewHolder.scoreText.setText(score);
            // The placeholder is drawn in the secondary color and real scores in the dark color.
            viewHolder.scoreText.setTextColor(TextUtils.equals(vsText, score) ? secondaryTextColor : darkTextColor);
        }

        // When vendor features are disabled, every tag and the scheme text are hidden, whatever
        // the data holds.
        if (VendorUtils.isDisabled()) {
            setTextIfNotEmpty(viewHolder.intelligenceText, "0", "");
            setTextIfNotEmpty(viewHolder.lineupText, "0", "");
            setTextIfNotEmpty(viewHolder.expertLiveText, "0", "");
            setTextIfNotEmpty(viewHolder.expertText, "0", "");
            setTextIfNotEmpty(viewHolder.vipText, "0", "");
            viewHolder.schemeText.setVisibility(View.GONE);
        } else {
            // intelligence analysis
            String intelligenceFlag = ScreenUtils2.getStringAt(data, 12);
            if (TextUtils.equals(intelligenceFlag, "0")) {
                setTextIfNotEmpty(viewHolder.intelligenceText, "0", "");
            } else {
                // A non-"0" flag is mapped through the config tag table. The view shows only when
                // the table gives a non-empty label, because a "0" flag makes setTextIfNotEmpty
                // hide it.
                String tag = matchConfig.info_tag.get(intelligenceFlag);
                if (TextUtils.isEmpty(tag)) {
                    setTextIfNotEmpty(viewHolder.intelligenceText, "0", tag);
                } else {
                    setTextIfNotEmpty(viewHolder.intelligenceText, "1", tag);
                }
            }
            // Lineup
            String lineupFlag = ScreenUtils2.getStringAt(data, 13);
            if (TextUtils.equals(lineupFlag, "0")) {
                setTextIfNotEmpty(viewHolder.lineupText, "0", "");
            } else {
                String tag = matchConfig.lineup_tag.get(lineupFlag);
                if (TextUtils.isEmpty(tag)) {
                    setTextIfNotEmpty(viewHolder.lineupText, "0", tag);
                } else {
                    setTextIfNotEmpty(viewHolder.lineupText, "1", tag);
                }
            }
            // Expert tag; "3" is shown on the expert live view instead
            String expertFlag = ScreenUtils2.getStringAt(data, 21);
            if (TextUtils.equals(expertFlag, "0")) {
                setTextIfNotEmpty(viewHolder.expertLiveText, "0", "");
                setTextIfNotEmpty(viewHolder.expertText, "0", "");
            } else {
                // Flag "3" routes the label to the expert live view and hides the plain expert
                // view; other flags do the reverse. So at most one of the two is visible.
                if (TextUtils.equals(expertFlag, "3")) {
                    setTextIfNotEmpty(viewHolder.expertText, "0", "");
                    String tag = matchConfig.expert_tag.get(expertFlag);
                    if (TextUtils.isEmpty(tag)) {
                        setTextIfNotEmpty(viewHolder.expertLiveText, "0", tag);
                    } else {
                        setTextIfNotEmpty(viewHolder.expertLiveText, "1", tag);
                    }
                } else {
                    setTextIfNotEmpty(viewHolder.expertLiveText, "0", "");
                    String tag = matchConfig.expert_tag.get(expertFlag);
                    if (TextUtils.isEmpty(tag)) {
                        setTextIfNotEmpty(viewHolder.expertText, "0", tag);
                    } else {
                        setTextIfNotEmpty(viewHolder.expertText, "1", tag);
                    }
                }
            }
            // vip section
            String vipFlag = ScreenUtils2.getStringAt(data, 22);
            if (TextUtils.equals(vipFlag, "0")) {
                setTextIfNotEmpty(viewHolder.vipText, "0", "");
            } else {
                String tag = matchConfig.vip_tag.get(vipFlag);
                if (TextUtils.isEmpty(tag)) {
                    setTextIfNotEmpty(viewHolder.vipText, "0", tag);
                } else {
                    setTextIfNotEmpty(viewHolder.vipText, "1", tag);
                }
            }
            if (redBannerEnabled) {
                String schemeText = ScreenUtils2.getStringAt(data, 27);
                if (TextUtils.isEmpty(schemeText)) {
                    viewHolder.schemeText.setVisibility(View.GONE);
                } else {
                    viewHolder.schemeText.setVisibility(View.VISIBLE);
                    viewHolder.schemeText.setText(schemeText);
                }
            } else {
                viewHolder.schemeText.setVisibility(View.GONE);

            }
        }
        // popularity heating
        String something = ScreenUtils2.getStringAt(data, 18);
        if (TextUtils.isEmpty(something)
                || TextUtils.equals("0", something)) {
            viewHolder.popularityLayout.setVisibility(View.GONE);
        } else {
            viewHolder.popularityText.setText(something);
            viewHolder.popularityLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind and capture this bind's bean, so a recycled holder
        // always reports its current match.
        viewHolder.clockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clockListener != null) {
                    clockListener.onClockClick(viewHolder.clockCheck.isChecked(), bean);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMatchClick(bean);
                }
            }
        });
    }

    /**
     * The filter tab picks one index of the nested list in slot 10: north gives 1, football gives
     * 2, competitive gives 0. Any other tab takes the first non-empty of indexes 0, 1 and 2.
     */
    public void bindTitleText(MyViewHolder viewHolder, List<Object> data) {
        // Lottery number depends on the filter tab
        if (TextUtils.equals(matchHelper.mFilterTab, MatchListFilter.SCREEN_NORTH)) {
            viewHolder.lotteryText.setText(ScreenUtils2.getNestedString(data, 10, 1));
        } else if (TextUtils.equals(matchHelper.mFilterTab, MatchListFilter.SCREEN_FOOTBALL)) {
            viewHolder.lotteryText.setText(ScreenUtils2.getNestedString(data, 10, 2));
        } else if (TextUtils.equals(matchHelper.mFilterTab, MatchListFilter.SCREEN_COMPETITIVE)) {
            viewHolder.lotteryText.setText(ScreenUtils2.getNestedString(data, 10, 0));
        } else {
            // Otherwise the first non-empty number
            String text = ScreenUtils2.getNestedString(data, 10, 0);
            if (TextUtils.isEmpty(text)) {
                text = ScreenUtils2.getNestedString(data, 10, 1);
                if (TextUtils.isEmpty(text)) {
                    text = ScreenUtils2.getNestedString(data, 10, 2);
                }
            }
            viewHolder.lotteryText.setText(text);
        }
    }

    /**
     * Start time text: "MM-dd HH:mm" when a date key is set, the list type is below 3
     * and the day differs from the date key, otherwise "HH:mm".
     *
     * @param timestamp time in milliseconds
     */
    public String formatTime(long timestamp) {
        // Example: with a date key set, list type 1 and a start on a different day than the key,
        // the result includes the month and day. With no key, or list type 3 or above, only the
        // hour and minute are shown.
        if (TextUtils.isEmpty(dateKey)
                || listType >= 3
                || TextUtils.equals(DateUtils2.formatTime("MM月dd日", timestamp), dateKey)) {
            return DateUtils2.formatTime("HH:mm", timestamp);
        }
        return DateUtils2.formatTime("MM-dd HH:mm", timestamp);
    }

    /**
     * The domain from config is prefixed to the night path "n" or the day path "d" of the icon.
     */
    private String getIconUrl(MatchsConfig.MatchIcon matchIcon, boolean nightMode) {
        if (matchIcon == null) {
            return "";
        }
        return matchConfig.signal_icon_domain + (nightMode ? matchIcon.n : matchIcon.d);
    }

    /**
     * Bounds-checked array read that gives "" instead of throwing for a null array or an index out
     * of range.
     */
    private String getPart(String[] arr, int index) {
        if (arr == null) {
            return "";
        }
        if (index >= 0 && index < arr.length) {
            return arr[index];
        }
        return "";
    }

    /**
     * Blanks the first three cells and hides the fourth, assuming the row has at least four
     * TextView children.
     */
    private void clearScoreRow(LinearLayout layout) {
        clearRow(layout, 3);
        TextView tvScore = (TextView) layout.getChildAt(3);
        tvScore.setVisibility(View.GONE);
    }

    /**
     * Views are made visible with empty text, so a cleared row keeps its height.
     */
    private void clearRow(LinearLayout layout, int count) {
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) layout.getChildAt(i);
            tv.setVisibility(View.VISIBLE);
            tv.setText("");
        }
    }

    /**
     * Appends "↓" for flag "-1" or "↑" for "1" to the current text and colors only that last
     * character with the shared span. Any other flag leaves the text unchanged and sets it to the
     * dark color. Auto-size then runs from 1 to 12 in steps of 1.
     */
    private void applyArrow(String arrowFlag, TextView tv) {
        StringBuilder sb = new StringBuilder();
        sb.append(tv.getText().toString());
        if (TextUtils.equals("-1", arrowFlag)) {
            sb.append("↓");
            SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
            ssb.setSpan(downArrowSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        } else if (TextUtils.equals("1", arrowFlag)) {
            sb.append("↑");
            SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
            ssb.setSpan(upArrowSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        } else {
            tv.setTextColor(darkTextColor);
        }
        tv.setGravity(Gravity.CENTER);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 1, 12, 1, 1);
    }

    /**
     * Example: "5" becomes "[5]"; empty and "0" hide the view.
     */
    public void setBracketText(TextView tv, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.equals("0", text)) {
            tv.setText("");
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(String.format("[%1$s]", text));
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag gates visibility first: an empty or "0" flag hides the view even when text is
     * given. A hidden view keeps its old text, and only the visible path updates it.
     */
    public void setTextIfNotEmpty(TextView tv, String flag, String text) {
        if (TextUtils.isEmpty(flag) || TextUtils.equals("0", flag)) {
            tv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(text)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(text);
            }
        }
    }

    @Override
    public void notifyDataChanged(AllBean data, boolean alterData) {
        // Only reloads the ids; rows pick up the new clock state the next time they are bound.
        clockedMatchIds = matchDao.listType3Extras();
    }

    /**
     * Stored for later formatTime calls; already bound rows keep their text until rebound.
     */
    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    /**
     * Takes effect on headers and rows only when they are next bound.
     */
    public void setDateHeaderMode(boolean dateHeaderMode) {
        this.dateHeaderMode = dateHeaderMode;
    }

    public void setClockListener(OnClockClickListener clockListener) {
        this.clockListener = clockListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getHeaderLayoutRes() {
        return R.layout.item_head_match_all;
    }

    @Override
    public AllBean getData() {
        // This adapter keeps its data in matchesByGroup, so this getter returns null.
        return null;
    }

    /**
     * Holder of one match row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LinearLayout popularityLayout;
        private final TextView popularityText;
        private final TextView matchTypeText;
        private final TextView startTimeText;
        private final DotFlickerTextView dotFlicker;
        private final TimeFlickerTextView timeFlicker;
        private final CheckedTextView clockCheck;
        private final RelativeLayout clockLayout;
        private final ImageView liveIcon;
        private final RelativeLayout expertLayout;
        private final TwoBorderCircleImageView expertHead;
        private final TextView expertTag;
        private final TextView leftYellowCard;
        private final TextView leftRedCard;
        private final TextView leftBigScore;
        private final TextView leftYellowCardTop;
        private final TextView leftRedCardTop;
        private final TextView leftBigScoreTop;
        private final TextView leftYellowCardBottom;
        private final TextView leftRedCardBottom;
        private final TextView leftBigScoreBottom;
        private final TeamNameFlickerTextView leftTeam;
        private final TextView scoreText;
        private final TeamNameFlickerTextView rightTeam;
        private final TextView rightBigScore;
        private final TextView rightRedCard;
        private final TextView rightYellowCard;
        private final TextView halfScoreText;
        private final TextView cornerText;
        private final TextView remarksText;
        public final TextView lotteryText;
        private final TextView vipText;
        private final TextView lineupText;
        private final TextView intelligenceText;
        private final TextView expertText;
        private final TextView expertLiveText;
        private final TextView schemeText;
        private final TextView lineView;
        private final Group scoreGroup;
        private final Group indexGroup;
        private final TextView topScoreText;
        private final TextView bottomScoreText;
        private final TeamNameFlickerTextView topTeam;
        private final TeamNameFlickerTextView bottomTeam;
        private final LinearLayout indexLayout;
        private final TextView sectionScoreText;
        private final LinearLayout halfScoreCornerLayout;
        private final TextView leftSpreadText;
        private final TextView rightSpreadText;
        private final AppCompatTextView roundText;

        private MyViewHolder(View itemView, String tickTag) {
            super(itemView);
            this.popularityLayout = itemView.findViewById(R.id.ll_popularity);
            this.popularityText = itemView.findViewById(R.id.tv_popularity);
            this.matchTypeText = itemView.findViewById(R.id.tv_match_type);
            this.startTimeText = itemView.findViewById(R.id.tv_start_time);
            this.dotFlicker = itemView.findViewById(R.id.tv_flicker);
            this.timeFlicker = itemView.findViewById(R.id.tv_match_time);
            this.clockCheck = itemView.findViewById(R.id.ctv_clock);
            this.clockLayout = itemView.findViewById(R.id.rl_clock);
            this.liveIcon = itemView.findViewById(R.id.iv_live);
            this.expertLayout = itemView.findViewById(R.id.rl_live_expert);
            this.expertHead = itemView.findViewById(R.id.iv_expert_head);
            this.expertTag = itemView.findViewById(R.id.tv_expert_tag);
            this.leftYellowCard = itemView.findViewById(R.id.tv_left_ycard);
            this.leftRedCard = itemView.findViewById(R.id.tv_left_rcard);
            this.leftBigScore = itemView.findViewById(R.id.tv_left_big_score);
            this.leftYellowCardTop = itemView.findViewById(R.id.tv_left_ycard_top);
            this.leftRedCardTop = itemView.findViewById(R.id.tv_left_rcard_top);
            this.leftBigScoreTop = itemView.findViewById(R.id.tv_left_big_score_top);
            this.leftYellowCardBottom = itemView.findViewById(R.id.tv_left_ycard_bottom);
            this.leftRedCardBottom = itemView.findViewById(R.id.tv_left_rcard_bottom);
            this.leftBigScoreBottom = itemView.findViewById(R.id.tv_left_big_score_bottom);
            this.leftTeam = itemView.findViewById(R.id.tv_left_team);
            this.scoreText = itemView.findViewById(R.id.tv_score);
            this.rightTeam = itemView.findViewById(R.id.tv_right_team);
            this.rightBigScore = itemView.findViewById(R.id.tv_right_big_score);
            this.rightRedCard = itemView.findViewById(R.id.tv_right_rcard);
            this.rightYellowCard = itemView.findViewById(R.id.tv_right_ycard);
            this.halfScoreText = itemView.findViewById(R.id.tv_half_score);
            this.cornerText = itemView.findViewById(R.id.tv_corner);
            this.schemeText = itemView.findViewById(R.id.tv_scheme);
            this.remarksText = itemView.findViewById(R.id.tv_remarks);
            this.lotteryText = itemView.findViewById(R.id.tv_lottery);
            this.vipText = itemView.findViewById(R.id.tv_vip);
            this.lineupText = itemView.findViewById(R.id.tv_lineup);
            this.intelligenceText = itemView.findViewById(R.id.tv_intelligence);
            this.expertText = itemView.findViewById(R.id.tv_expert);
            this.expertLiveText = itemView.findViewById(R.id.tv_expert_live);
            this.lineView = itemView.findViewById(R.id.tv_line);
            scoreGroup = itemView.findViewById(R.id.group_score);
            indexGroup = itemView.findViewById(R.id.group_index);
            topScoreText = itemView.findViewById(R.id.tv_top_score);
            bottomScoreText = itemView.findViewById(R.id.tv_bottom_score);
            topTeam = itemView.findViewById(R.id.tv_top_team);
            bottomTeam = itemView.findViewById(R.id.tv_bottom_team);
            indexLayout = itemView.findViewById(R.id.ll_index);
            sectionScoreText = itemView.findViewById(R.id.tv_section_score);
            halfScoreCornerLayout = itemView.findViewById(R.id.ll_half_score_corner);
            leftSpreadText = itemView.findViewById(R.id.tv_left_spread);
            rightSpreadText = itemView.findViewById(R.id.tv_right_spread);
            roundText = itemView.findViewById(R.id.tv_round);

            // Both flicker views share the adapter's tick tag, fixed when the holder is created.
            timeFlicker.setTickTag(tickTag);
            dotFlicker.setTickTag(tickTag);
        }
    }

}
