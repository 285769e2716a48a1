/*
 * Extends the search-all adapter so that view types 1 and 2 get main-team match and match-record
 * rows, while every other view type keeps the parent's holder. Both nested holders work in the
 * same two steps: init lets the parent set up its views and then changes visibility and size
 * limits, and bindData lets the parent fill the row before it rewrites the time text as month,
 * day, hours and minutes. The holders share the adapter's matchLoader, dao and primaryTextColor,
 * which are handed to them when they are created.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.ui.adapters.search.SearchAllAdapter;
import com.valrilio.az.ui.adapters.search.viewholder.BaseSearchAllViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.MatchRecordViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.MatchViewHolder;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.az.utils.ScreenUtils2;

public class MainTeamDynamicAdapter extends SearchAllAdapter {
    /**
     * Hot-patch redirect read by every PatchProxy.proxy guard in this class; when a guard reports
     * isSupported, the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MainTeamDynamicAdapter(Activity context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    public BaseSearchAllViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21947, new Class[]{ViewGroup.class, Integer.TYPE}, BaseSearchAllViewHolder.class);
        if (result.isSupported) {
            return (BaseSearchAllViewHolder) result.result;
        }
        // Type 1 is a match row with the main-team layout; it needs matchLoader and dao, which
        // this adapter inherits from SearchAllAdapter.
        if (viewType == 1) {
            return new MainTeamMatchViewHolder(parent, matchLoader, dao);
        }
        // Type 2 is a match-record row; it takes the primary text color instead of dao.
        if (viewType == 2) {
            return new MainTeamMatchRecordViewHolder(parent, primaryTextColor, matchLoader);
        }
        // Any other type, for example 0 or 3, keeps the parent's holder, so only these two rows
        // look different here.
        return super.doCreateViewHolder(parent, viewType);
    }

    /**
     * Match row that inflates item_main_team_match in place of the parent's layout; the parent
     * still binds the shared fields.
     */
    public static class MainTeamMatchViewHolder extends MatchViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MainTeamMatchViewHolder(ViewGroup parent, CachedDataLoader<MatchItem, LiveItem> matchLoader, OPRecordDao dao) {
            super(R.layout.item_main_team_match, parent, matchLoader, dao);
        }

        @Override
        public void init() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21950, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The parent's setup runs before dateText and timeText are touched, because this class
            // reads those fields but never assigns them.
            super.init();
            // The separate date line is hidden because bindData writes the month and day into
            // timeText itself.
            this.dateText.setVisibility(View.GONE);
            // The same 87 dp width, converted to pixels, goes to both the top-right block and the
            // time text, so rows line up whatever the length of the time string.
            int minWidth = ScreenUtils2.dpToPx(getContext(), 87);
            getView(R.id.layout_top_right).setMinimumWidth(minWidth);
            timeText.setMinWidth(minWidth);
        }

        @Override
        public void bindData(MatchItem item, int position) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 21951, new Class[]{MatchItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The parent binds first; the lines below then override its time text and the title's
            // line count.
            super.bindData(item, position);
            // The pattern puts the month, 月, the day, 日 and then hours:minutes, so month 03, day
            // 05 at 19:30 shows as 03月05日 19:30.
            MatchViewHelper.setMatchTime(timeText, item, "MM月dd日 HH:mm", item.getMatchDate());
            TextView title = (TextView) getView(R.id.item_live_title_textView);
            // The title is held to one line, whatever the parent set.
            title.setMaxLines(1);
        }
    }

    /**
     * Match-record row that uses item_main_team_live_record; its sizes are worked out once in init
     * and applied on each bindData.
     */
    public static class MainTeamMatchRecordViewHolder extends MatchRecordViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Pixel values set in init: a 110 dp side margin for the top bar and a 90 dp cap on the
         * time width.
         */
        private int horizontalMargin;
        /**
         * Looked up once in init and reused by each bindData call.
         */
        private TextView timeView;
        private int maxTimeWidth;

        public MainTeamMatchRecordViewHolder(ViewGroup parent, int primaryColor, CachedDataLoader<MatchItem, LiveItem> matchLoader) {
            super(R.layout.item_main_team_live_record, parent, primaryColor, matchLoader);
        }

        @Override
        public void init() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21948, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The parent runs first so that dateView and the row's views exist before they are
            // changed here.
            super.init();
            horizontalMargin = ScreenUtils2.dpToPx(getContext(), 110);
            maxTimeWidth = ScreenUtils2.dpToPx(getContext(), 90);
            View topView = getView(R.id.ll_top);
            // Keeps the top bar at least 24 dp tall.
            topView.setMinimumHeight(ScreenUtils2.dpToPx(getContext(), 24));

            timeView = (TextView) getView(R.id.tv_time);
            // The parent's date view is hidden; the date goes into timeView along with the time.
            dateView.setVisibility(View.GONE);
        }

        @Override
        public void bindData(MatchItem item, int position) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 21949, new Class[]{MatchItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The parent binds first, and its top-bar margins and time text are then overridden.
            super.bindData(item, position);
            // 顶部左右间距
            View topView = getView(R.id.ll_top);
            // The cast needs ll_top's parent to be a LinearLayout; any other parent type would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            // Both side margins get the same horizontalMargin, and setLayoutParams then applies
            // the changed params to the view.
            layoutParams.leftMargin = layoutParams.rightMargin = horizontalMargin;
            topView.setLayoutParams(layoutParams);

            // The cap is set before the text, so a long time string cannot widen the view past 90
            // dp.
            timeView.setMaxWidth(maxTimeWidth);
            MatchViewHelper.setMatchTime(timeView, item, "MM月dd日 HH:mm", item.getMatchDate());
        }
    }
}
