/*
 * Shows match records as a sectioned list, one section per date with one row per match.
 * notifyDataChanged merges or replaces the incoming data and passes it through groupByDate, which
 * regroups the rows by each match's start date when the device and app time zones agree. The
 * rendering calls then read the regrouped records list. A row is either a plain record row, built
 * through a recycled ViewHolder, or a match box that is cached by item id and rebuilt only after a
 * refresh. Before running its body, each method asks PatchProxy whether it supports a replacement
 * and, if it does, returns that result instead.
 */
package com.valrilio.az.ui.adapters;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchRecordObject;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.LiveFilterView;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.live.LiveRecordFragment;
import com.valrilio.az.ui.contollers.live.cell.MatchBoxCache;
import com.valrilio.az.ui.contollers.live.cell.MatchBoxLayout;
import com.valrilio.az.ui.contollers.live.cell.MatchViewFactory;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.VideoFilter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Sections are MatchRecordObject entries and rows are their MatchItem lists. As a
 * MatchViewFactory, the adapter also builds record rows for the match boxes it hosts.
 */
public class LiveRecordAdapter extends BaseSectionAdapter<List<MatchRecordObject>> implements MatchViewFactory {
    /**
     * Hook that every PatchProxy.proxy call below receives. When a call reports isSupported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These two view types are the only values getItemViewType returns, which is why
     * getItemViewTypeCount reports 2.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_MATCH_BOX = 1;
    /**
     * Grouping key pattern. Sections are merged when their formatted date strings are equal, so
     * every key must be produced with this same pattern.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_DISPLAY_FORMAT = "MM月dd日 EEEE";

    /**
     * Holds the current sections. notifyDataChanged replaces it with the list that groupByDate
     * returns, so a reference kept by a caller can go stale after the next update.
     */
    private List<MatchRecordObject> records = new ArrayList<>();

    private String filterTag;

    /**
     * Attached to a match box only when that box is first inflated. It must therefore be set
     * before boxes are created, or the cached boxes keep the older listener.
     */
    private MatchBoxLayout.MatchBoxClickListener matchBoxClickListener;

    private LiveFilterView.FilterActionListener filterListener;

    /**
     * Shared by every section header's filter view. Only the first section's header shows that
     * view.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Nothing happens unless the clicked view really is a LiveFilterView and a listener
            // was supplied.
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3648, new Class[]{View.class}, Void.TYPE).isSupported || !(view instanceof LiveFilterView) || LiveRecordAdapter.this.filterListener == null) {
                return;
            }
            // Calendar filter state for this adapter's tag is cleared first, so the listener's
            // onReset sees the reset state.
            CalendarManager.getInstance(1).reset(LiveRecordAdapter.this.filterTag);
            LiveRecordAdapter.this.filterListener.onReset();
        }
    };

    /**
     * Keeps one inflated MatchBoxLayout per item id across scrolls. notifyDataChanged clears it on
     * refresh.
     */
    private final MatchBoxCache boxLayoutCache = new MatchBoxCache();

    /**
     * Resolved once from the theme attribute. It is applied to both team names and the score on
     * every bind.
     */
    private int textColor;

    public LiveRecordAdapter(LiveRecordFragment fragment, LiveFilterView.FilterActionListener listener, String filterTag) {
        super(fragment.getActivity());
        this.textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        this.filterListener = listener;
        this.filterTag = filterTag;
    }

    @Override
    public int getCountForSection(int section) {
        List<MatchItem> list;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect, false, 3632, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The section must be below getSectionCount(). A null or empty item list gives a row count
        // of 0.
        if (this.records == null || (list = this.records.get(section).list) == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    @Override
    public View getHeadView(int section, View headView, ViewGroup container) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section), headView, container}, this, changeQuickRedirect, false, 3628, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Only the date text view inside the header goes to the base implementation. The outer
        // header view is what gets returned.
        View tvDate = headView.findViewById(R.id.tv_date);
        super.getHeadView(section, tvDate, container);
        return headView;
    }

    @Override
    public Object getItem(int section, int index) {
        List<MatchItem> list;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(index)}, this, changeQuickRedirect, false, 3630, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Rows out of range, or in a section whose list is null, fall through to the placeholder
        // below.
        if (this.records != null && this.records.size() > section && (list = this.records.get(section).list) != null && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        // A fresh empty MatchItem instead of null lets getItemView and getItemViewType cast and
        // call isMatchBox without a null check.
        return new MatchItem();
    }

    @Override
    public View getItemView(int section, int index, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(index), convertView, parent}, this, changeQuickRedirect, false, 3635, new Class[]{Integer.TYPE, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        MatchItem item = (MatchItem) getItem(section, index);
        // Match boxes skip convertView recycling entirely and come from the id cache instead.
        if (item.isMatchBox()) {
            return createMatchBoxView(section, index, parent);
        }
        return createRecordView(item, convertView, parent);
    }

    @Override
    public int getItemViewType(int section, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(index)}, this, changeQuickRedirect, false, 3633, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        // This must agree with the branch in getItemView, so that a recycled view of one type is
        // never handed to the other builder.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ((MatchItem) getItem(section, index)).isMatchBox() ? TYPE_MATCH_BOX : TYPE_NORMAL;
    }

    @Override
    public int getSectionCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3631, new Class[0], Integer.TYPE);
        // Each MatchRecordObject is one section. A null list counts as zero sections.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.records != null ? this.records.size() : 0;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section), convertView, parent}, this, changeQuickRedirect, false, 3627, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A new header is inflated on every call, and convertView is not reused.
        View headerView = this.inflater.inflate(R.layout.item_head2, parent, false);
        ((TextView) headerView.findViewById(R.id.tv_date)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        LiveFilterView liveFilterView = (LiveFilterView) headerView.findViewById(R.id.fl_filter);
        liveFilterView.setOnClickListener(this.filterClickListener);
        liveFilterView.setType(1);
        // The filter control appears only above the first section. Later headers carry the view
        // but keep it GONE.
        liveFilterView.setVisibility(section == 0 ? View.VISIBLE : View.GONE);
        return super.getSectionHeaderView(section, headerView, parent);
    }

    @Override
    public String getSelectionText(int section) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect, false, 3629, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The display text date_str is preferred. The raw date is used when date_str is empty, and
        // an empty string when the section itself is null.
        return (this.records == null || this.records.get(section) == null) ? "" : TextUtils.isEmpty(this.records.get(section).date_str) ? this.records.get(section).date : this.records.get(section).date_str;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3634, new Class[0], Boolean.TYPE);
        // Counts sections, not rows, so a list of sections whose item lists are all empty is not
        // reported as empty.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.records == null || this.records.size() == 0;
    }

    private View createMatchBoxView(int section, int index, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(index), parent}, this, changeQuickRedirect, false, 3636, new Class[]{Integer.TYPE, Integer.TYPE, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        MatchItem item = (MatchItem) getItem(section, index);
        // The cache is keyed by item.id, so two box items with the same id share one layout.
        MatchBoxLayout convertView = this.boxLayoutCache.get(item.id);
        if (convertView == null) {
            convertView = (MatchBoxLayout) this.inflater.inflate(R.layout.item_match_box, parent, false);
            this.boxLayoutCache.put(item.id, convertView);
            // A box is bound only once, with this adapter as its view factory. Later requests for
            // the same id just call refresh().
            convertView.bind(item, this, true);
            convertView.setOnMatchBoxClickListener(this.matchBoxClickListener);
        } else {
            convertView.refresh();
        }
        return convertView;
    }

    public List<MatchRecordObject> getRecords() {
        // Returns the live list rather than a copy, so changes made by a caller show up in the
        // adapter without a notify call.
        return this.records;
    }

    private View createRecordView(MatchItem item, View convertView, ViewGroup parent) {
        ViewHolder holder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, convertView, parent}, this, changeQuickRedirect, false, 3637, new Class[]{MatchItem.class, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A view is recycled only if its tag is a ViewHolder. Any other view, such as one without
        // a tag, causes a fresh inflate.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = this.inflater.inflate(R.layout.item_live_record_2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The setting defaults to true. When it is false, scores are never shown and the first
        // word of the title takes their place.
        boolean isShowLiveRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue();

        MatchTitleLeftIconBean.setHotIcon(item.title_left_icon, holder.hotIcon);
        DetailTeam home = item.left_team;
        DetailTeam visit = item.right_team;
        MatchViewHelper.loadTeamLogoCircled(holder.homeLogo, item.type, home);
        MatchViewHelper.setTeamName(holder.homeName, home);
        MatchViewHelper.loadTeamLogoPlain(holder.visitLogo, item.type, visit);
        MatchViewHelper.setTeamName(holder.visitName, visit);

        DetailObject.League league = item.league;
        // The league label is hidden when there is no league or its Chinese name is empty.
        if (league == null || TextUtils.isEmpty(league.name_cn)) {
            holder.leagueText.setVisibility(View.GONE);
        } else {
            holder.leagueText.setVisibility(View.VISIBLE);
            holder.leagueText.setText(item.league.name_cn);
        }
        holder.homeName.setTextColor(this.textColor);
        holder.visitName.setTextColor(this.textColor);
        holder.scoreText.setTextColor(this.textColor);

        // Starts as true so that the real-score branch, which never calls bindScoreText, counts as
        // "disabled" for the label layout below.
        boolean isDisable = true;
        if (!isShowLiveRecordScore) {
            holder.scoreText.setVisibility(View.VISIBLE);
            isDisable = bindScoreText(holder.scoreText, item.title);
        } else if (!TextUtils.isEmpty(home.getScore()) && !TextUtils.isEmpty(visit.getScore())) {
            holder.scoreText.setVisibility(View.VISIBLE);
            setScoreStyle(holder.scoreText, true);
            MatchViewHelper.setMatchScore(holder.scoreText, item, 3);
        } else {
            holder.scoreText.setVisibility(View.VISIBLE);
            isDisable = bindScoreText(holder.scoreText, item.title);
        }
        // Normalised to an empty string so that bindTags can split without a null check. The empty
        // string is also written back to the item.
        if (item.tag == null) {
            item.tag = "";
        }
        // Must run before the label layout visibility below, because that code reads the
        // visibility bindTags leaves on the tag views.
        bindTags(holder, item.tag);
        // Liveshop rows hide the home name, the visiting side and the first label row. They use
        // the second label row only if one of its tags is visible.
        if (TextUtils.equals("liveshop", item.style)) {
            holder.homeName.setVisibility(View.GONE);
            holder.labelLayout.setVisibility(View.GONE);
            holder.labelLayout2.setVisibility((holder.bestRecordText2.getVisibility() == View.VISIBLE || holder.videoRecordText2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
            holder.visitLayout.setVisibility(View.GONE);
        } else {
            // The labels are VISIBLE if any tag shows. Otherwise they are INVISIBLE when the score
            // is disabled, keeping the space, or GONE when it is not. For example, a title of "-"
            // with no tags leaves the labels INVISIBLE.
            holder.labelLayout.setVisibility((holder.bestRecordText.getVisibility() == View.VISIBLE || holder.videoRecordText.getVisibility() == View.VISIBLE) ? View.VISIBLE : isDisable ? View.INVISIBLE : View.GONE);
            holder.labelLayout2.setVisibility(View.GONE);
            holder.visitLayout.setVisibility(View.VISIBLE);
        }
        // Runs after the label visibility is chosen, because a delayed match hides the label
        // layout again and this call must win.
        bindStatus(holder, item);
        MatchViewHelper.loadImage(holder.backgroundImage, item.background);
        // Assigns the extra info text, or hides the view when there is none.
        ToastUtils.setTextOrHide(holder.extInfoText, item.getExtInfo());
        return convertView;
    }

    private void bindStatus(ViewHolder holder, MatchItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 3638, new Class[]{ViewHolder.class, MatchItem.class}, Void.TYPE).isSupported) {
            return;
        }

        MatchStatusInfo matchStatus = item.match_status;
        // The status text shows only for a delayed match whose status name is non-empty. In that
        // case it replaces the tag labels.
        if (matchStatus != null && matchStatus.isMatchDelay() && !TextUtils.isEmpty(matchStatus.getName())) {
            holder.matchStatusText.setVisibility(View.VISIBLE);
            holder.labelLayout.setVisibility(View.GONE);
            holder.matchStatusText.setText(matchStatus.getName());
            return;
        }
        holder.matchStatusText.setVisibility(View.GONE);
    }

    private void bindTags(ViewHolder vh, String tag) {
        if (PatchProxy.proxy(new Object[]{vh, tag}, this, changeQuickRedirect, false, 3639, new Class[]{ViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both label rows get the same text: tag part 0 is the best-record label and part 1 is the
        // video label. String.split drops trailing empties, so "a," yields only ["a"] and ",b"
        // yields ["", "b"], which hides the first label.
        String[] label = tag.split(",");
        if (label.length >= 1 && !TextUtils.isEmpty(label[0])) {
            vh.bestRecordText.setText(label[0]);
            vh.bestRecordText2.setText(label[0]);
            vh.bestRecordText.setVisibility(View.VISIBLE);
            vh.bestRecordText2.setVisibility(View.VISIBLE);
        } else {
            vh.bestRecordText.setVisibility(View.GONE);
            vh.bestRecordText2.setVisibility(View.GONE);
        }
        if (label.length >= 2 && !TextUtils.isEmpty(label[1])) {
            vh.videoRecordText.setText(label[1]);
            vh.videoRecordText2.setText(label[1]);
            vh.videoRecordText.setVisibility(View.VISIBLE);
            vh.videoRecordText2.setVisibility(View.VISIBLE);
        } else {
            vh.videoRecordText.setVisibility(View.GONE);
            vh.videoRecordText2.setVisibility(View.GONE);
        }
        // Runs last, so it can hide tag views that were just made visible. createRecordView reads
        // their final visibility afterwards.
        VideoFilter.getInstance().hideViews(vh.bestRecordText, vh.bestRecordText2, vh.videoRecordText, vh.videoRecordText2);
    }

    private boolean bindScoreText(TextView scoreText, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scoreText, title}, this, changeQuickRedirect, false, 3640, new Class[]{TextView.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The first word of the title is shown whatever happens. Only a title that is exactly "-"
        // after trimming gets the big style and returns true.
        scoreText.setText(MatchViewHelper.firstTitleWord(title));
        // An empty title, or any text other than "-", uses the small style and returns false. The
        // caller then uses GONE, not INVISIBLE, for empty labels.
        if (TextUtils.isEmpty(title) || !"-".equals(title.trim())) {
            setScoreStyle(scoreText, false);
            return false;
        }
        setScoreStyle(scoreText, true);
        return true;
    }

    private void setScoreStyle(TextView scoreText, boolean isBigStyle) {
        if (PatchProxy.proxy(new Object[]{scoreText, Byte.valueOf(isBigStyle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3641, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The big style pairs the font from SpecialTextView with the 24 dimension. The small style
        // goes back to the default typeface at the 12 dimension.
        if (isBigStyle) {
            // The pixel unit matches getDimension(), which returns the dimension already
            // scaled.
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_sp_24));
            scoreText.getPaint().setTypeface(SpecialTextView.loadFont(getContext()));
            return;
        }
        scoreText.getPaint().setTypeface(Typeface.DEFAULT);
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_sp_12));
    }

    @Override
    public void notifyDataChanged(List<MatchRecordObject> data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3642, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh drops the old sections and every cached match box. Otherwise new data is
        // appended to the sections already shown, and the whole list is grouped again.
        if (isRefresh) {
            this.records.clear();
            this.boxLayoutCache.clear();
        }
        if (data != null) {
            this.records.addAll(data);
        }
        // Regrouping the merged list moves appended items into existing date sections. For
        // example, a page that repeats the last shown date adds its rows under that date instead
        // of creating a second header.
        this.records = groupByDate(this.records);
        notifyDataSetChanged();
    }

    public String[] splitComma(String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 3643, new Class[]{String.class}, String[].class);
        // Same split rules as bindTags, so trailing empty parts are dropped.
        return proxy.isSupported ? (String[]) proxy.result : tag.split(",");
    }

    // Regroups the items by their local start date when the device time zone matches the app's default zone.
    private List<MatchRecordObject> groupByDate(List<MatchRecordObject> records) {
        // Sections without items keep their date only if no earlier section already has it.
        // Sections with items are taken apart, and each item goes into a new section keyed by its
        // own start date.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 3644, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // An empty or null list is returned as it is.
        if (records == null || records.isEmpty()) {
            return records;
        }
        TimeZone ts = TimeZone.getDefault();
        TimeZone ds = DateUtils2.getDefaultTimeZone();
        // Only the raw offsets are compared, ignoring daylight saving time. When they differ, the
        // server's grouping is returned untouched.
        if (ts.getRawOffset() != ds.getRawOffset()) {
            return records;
        }
        List<MatchRecordObject> result = new ArrayList<>();
        for (MatchRecordObject record : records) {
            List<MatchItem> items = record.list;
            // An empty section is kept as a date-only header unless an earlier section already has
            // that date.
            if (items == null || items.isEmpty()) {
                boolean hasSameDate = false;
                Iterator<MatchRecordObject> it = result.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (TextUtils.equals(it.next().date, record.date)) {
                        hasSameDate = true;
                        break;
                    }
                }
                if (!hasSameDate) {
                    try {
                        // The date is parsed and formatted again, so the key uses exactly
                        // DATE_FORMAT. If parsing fails, the empty section is dropped.
                        long date = DateUtils2.parseTimeDefaultZone(DATE_FORMAT, record.date);
                        record.date = DateUtils2.formatTime(DATE_FORMAT, date);
                        record.date_str = DateUtils2.formatTime(DATE_DISPLAY_FORMAT, date);
                        result.add(record);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The original section object is discarded, and only its items are carried into
                // the new sections.
                for (MatchItem item : record.list) {
                    String itemDate = null;
                    String date_str = null;
                    // start_time is scaled by 1000 to milliseconds. Any positive value wins over
                    // sdate/stime: a start_time of 1 becomes 1000 ms and takes this branch.
                    if (item.start_time * 1000L > 0) {
                        itemDate = DateUtils2.formatTime(DATE_FORMAT, item.start_time * 1000L);
                        date_str = DateUtils2.formatTime(DATE_DISPLAY_FORMAT, item.start_time * 1000L);
                    } else if (!TextUtils.isEmpty(item.sdate) && !TextUtils.isEmpty(item.stime)) {
                        try {
                            // This fallback joins date and time with a space. A parse failure
                            // leaves both values null.
                            long startTime = DateUtils2.parseTimeDefaultZone("yyyy-MM-dd HH:mm", item.sdate + " " + item.stime);
                            itemDate = DateUtils2.formatTime(DATE_FORMAT, startTime);
                            date_str = DateUtils2.formatTime(DATE_DISPLAY_FORMAT, startTime);
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // When neither source gives a date, the item stays under its original
                    // section's date and label.
                    if (TextUtils.isEmpty(itemDate)) {
                        itemDate = record.date;
                    }
                    if (TextUtils.isEmpty(date_str)) {
                        date_str = record.date_str;
                    }
                    // Matches are found by a linear scan of the result. The first section with an
                    // equal date string receives the item.
                    MatchRecordObject rc = null;
                    Iterator<MatchRecordObject> it2 = result.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        MatchRecordObject r = it2.next();
                        if (TextUtils.equals(r.date, itemDate)) {
                            rc = r;
                            break;
                        }
                    }
                    // The first item with a new date creates the section, and that item's display
                    // label becomes the section's label.
                    if (rc == null) {
                        rc = new MatchRecordObject();
                        rc.date = itemDate;
                        rc.date_str = date_str;
                        result.add(rc);
                    }
                    rc.list.add(item);
                }
            }
        }
        // The sections keep the order in which their first item was met, not a sorted order.
        return result;
    }


    @Override
    public View getView(View convertView, ViewGroup parent, @NonNull MatchItem item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{convertView, parent, item}, this, changeQuickRedirect, false, 3647, new Class[]{View.class, ViewGroup.class, MatchItem.class}, View.class);
        // Lets match boxes render their inner rows through the same code as plain record rows.
        return proxy.isSupported ? (View) proxy.result : createRecordView(item, convertView, parent);
    }

    public int countMatches() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3645, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        // Adds up the item counts of all sections, match boxes included.
        for (MatchRecordObject match : this.records) {
            count += ListUtils.size(match.list);
        }
        return count;
    }

    public int indexOfItem(MatchItem item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3646, new Class[]{MatchItem.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Returns a 1-based position across all sections, comparing by identity. For example, the
        // first item of section 1, after two items in section 0, gives 3. An item that is not
        // found gives 0.
        int index = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            for (int j = 0; j < getCountForSection(i); j++) {
                Object temp = getItem(i, j);
                if (temp instanceof MatchItem) {
                    index++;
                    if (item == temp) {
                        return index;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public List<MatchRecordObject> getData() {
        return null;
    }

    @Override
    public int getItemViewTypeCount() {
        // Must stay equal to the number of distinct values getItemViewType can return.
        return 2;
    }

    public void setMatchBoxClickListener(MatchBoxLayout.MatchBoxClickListener matchBoxClickListener) {
        // Set this before the list first builds its boxes, because existing cached boxes do not
        // pick up a replacement.
        this.matchBoxClickListener = matchBoxClickListener;
    }

    /**
     * Caches the child views of one record row. It is stored as the row's tag, and
     * createRecordView checks that tag before reusing a row.
     */
    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout homeLayout;
        public ImageView homeLogo;
        public TextView homeName;
        public TextView leagueText;
        public ImageView visitLogo;
        public TextView visitName;

        public TextView scoreText;
        public TextView bestRecordText, bestRecordText2;
        public TextView videoRecordText, videoRecordText2;
        public ViewGroup labelLayout, labelLayout2;
        public LinearLayout visitLayout;
        public TextView matchStatusText;
        public ImageView backgroundImage;
        private final ImageView hotIcon;
        public final TextView extInfoText;

        /**
         * Every lookup runs once per inflated row. Recycled rows reuse these references without
         * calling findViewById again.
         */
        public ViewHolder(View convertView) {
            this.homeLogo = (ImageView) convertView.findViewById(R.id.item_live_record_home_imageview);
            this.homeName = (TextView) convertView.findViewById(R.id.item_live_record_home_textview);

            this.visitLogo = (ImageView) convertView.findViewById(R.id.item_live_record_visit_imageView);
            this.visitName = (TextView) convertView.findViewById(R.id.item_live_record_visit_textView);
            this.scoreText = (TextView) convertView.findViewById(R.id.item_live_record_score_textview);

            this.leagueText = (TextView) convertView.findViewById(R.id.item_live_record_league_textView);
            this.bestRecordText = (TextView) convertView.findViewById(R.id.item_live_record_bestRecord_textView);
            this.videoRecordText = (TextView) convertView.findViewById(R.id.item_live_record_videoRecord_textView);
            this.bestRecordText2 = (TextView) convertView.findViewById(R.id.item_live_record_bestRecord_textView2);
            this.videoRecordText2 = (TextView) convertView.findViewById(R.id.item_live_record_videoRecord_textView2);
            this.homeLayout = (LinearLayout) convertView.findViewById(R.id.item_live_home_ll);
            this.visitLayout = (LinearLayout) convertView.findViewById(R.id.item_live_visit_ll);
            this.labelLayout = (ViewGroup) convertView.findViewById(R.id.layout_live_record_label);
            this.labelLayout2 = (ViewGroup) convertView.findViewById(R.id.layout_live_record_label2);
            this.matchStatusText = (TextView) convertView.findViewById(R.id.item_live_match_status);
            this.backgroundImage = (ImageView) convertView.findViewById(R.id.iv_bg);
            this.hotIcon = (ImageView) convertView.findViewById(R.id.iv_hot_match);
            this.extInfoText = (TextView) convertView.findViewById(R.id.tv_ext_info);
        }
    }
}
