/*
 * Shows one day's match list in one of three modes chosen by the type argument: 0 and 1 use a
 * paged match-list source, and 1 also uses a results helper, while 2 loads remind records for a
 * detail date. The data helper built in getAdapter is shared by the adapter and the data source,
 * and it calls onDataHandleFinish when it has re-grouped the data. For types 0 and 1 a toggle
 * button switches a quick filter on or off. EventBus registration is tied to onCreateViewLazy and
 * onDestroyViewLazy.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.live2.AllMatchDataSource;
import com.valrilio.az.biz.net.live2.BaseDataSource;
import com.valrilio.az.biz.net.live2.MatchListDataSource;
import com.valrilio.az.entries.event.AllMainPagerEvent;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.event.UpdateEventForDateFragmentType;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.ui.contollers.live.all.adapter.CommDateMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.adapter.CommMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.BasketballMatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.CommonDateMatchDataHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchResultDataHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.ScheduleDataHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonDateMatchListFragment extends BaseAllListFragment implements View.OnClickListener, CommonDateMatchDataHelper.DataHandleFinishListener {
    /**
     * Argument keys written by newInstance and read back in onCreateViewLazy, so the two must use
     * the same constants.
     */
    public static final String KEY_DATE = "intent_string_date";
    public static final String KEY_TYPE = "intent_int_type";
    public static final String KEY_DETAIL_DATE = "intent_string_detail_date";

    /**
     * Mode flag from the arguments: 1 selects MatchResultDataHelper, 2 selects the remind mode,
     * and values above 1 enable compact mode.
     */
    private int type;
    private BaseDataSource dataSource;
    private String detailDate;
    private String date;
    private CommonDateMatchDataHelper dataHelper;

    @Override
    public String getPageName() {
        // The remind mode (type 2) reports its page name with a suffix, and getFrom reuses this
        // name.
        if (type == 2) {
            return super.getPageName() + "二级页面";
        }
        return super.getPageName();
    }

    @Override
    public String getFrom(){
        return getPageName();
    }

    @Override
    public Map<String, List<MatchBean>> getMatchGroups() {
        return dataHelper.allMatches;
    }


    @Override
    public void onDataHandleFinish() {
        // Redraws the list first, then chooses the empty view or the restored list from the
        // adapter's new contents.
        updateList(false);
        if (adapter != null) {
            if (adapter.isEmpty()) {
                mvcHelper.getLoadView().showEmpty();
            } else {
                mvcHelper.getLoadView().restore();
            }
        }
    }



    protected TextView changeButton;

    @Override
    public void registerListeners() {
        super.registerListeners();
        changeButton.setOnClickListener(this);
    }

    private Drawable changeBgSelected;
    private Drawable changeBgDefault;

    @Override
    public void initViews() {
        // Both drawables are resolved before super.initViews, so updateChangeButton can use either
        // one once the button exists.
        changeBgSelected = ThemeResolver.getDrawable(getContext(), R.attr.all_change_bg);
        changeBgDefault = ThemeResolver.getDrawable(getContext(), R.attr.all_change_bg2);
        super.initViews();

        // The button must be looked up before onFirstShow below, because onFirstShow sets its
        // visibility and style.
        changeButton = (TextView) findViewById(R.id.tv_change);

        mvcHelper.refresh();
        onFirstShow();
    }

    @Override
    public void onRefreshDataEnd(IDataAdapter<AllBean> adapter, AllBean data) {
        super.onRefreshDataEnd(adapter, data);
        if (dataSource != null) {
            // The result is read again from the fragment's own data source, which overrides the
            // data passed in.
            data = dataSource.getData();
            if (data != null && remindDao != null && type == 2) {
                for (List<Object> match : data.getMatches()) {
                    // In remind mode every returned match is stored as a record, and then the
                    // adapter reloads its clocked ids so the reminder marks match the store.
                    OPRecord op = OPRecord.valueOf(3, 0, match);
                    remindDao.saveRecord(op);
                }
                this.adapter.refreshClockedIds();
                AllRemindEvent event = new AllRemindEvent();
                // Posts a sync-flagged remind event so other subscribers can update after the
                // records are saved.
                event.isSync = true;
                EventBus.getDefault().post(event);
            }
        }
    }


    @Override
    public CommMatchAdapter getAdapter() {
        CommonDateMatchDataHelper helper;
        // Creates a new helper on every call and stores it in dataHelper, which getMatchGroups,
        // the filter toggle and the event handler all read afterwards.
        if (type == 1) {
            helper = new MatchResultDataHelper();
        } else {
            helper = new CommonDateMatchDataHelper();
        }

        dataHelper = helper;
        dataHelper.setOnDataHandleFinishListener(this);
        CommMatchAdapter commonAdapter = new CommDateMatchAdapter(dataHelper, type);
        commonAdapter.setDateKey(date);
        commonAdapter.setTickTag("tick_tag_all_date");
        // Compact mode follows the shared static sort flag from AllHomeFragment, but only for type
        // 2 and above.
        if (type > 1) {
            commonAdapter.setCompactMode(AllHomeFragment.sMatchIndexSort);
        }
        return commonAdapter;
    }


    /**
     * Returns the current data helper as a MatchListFilter. It is null until getAdapter has run.
     */
    public MatchListFilter stopRotateAnimation() {
        return dataHelper;
    }

    /**
     * Re-reads the shared sort flag and redraws every row. Nothing happens if the adapter is not
     * yet built.
     */
    public void refreshAdapterFilter() {
        if (adapter != null) {
            adapter.setCompactMode(AllHomeFragment.sMatchIndexSort);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == changeButton) {
            toggleQuickSelect();
        }
    }

    private void toggleQuickSelect() {
        // When the quick filter is on, it is cleared with null labels and an empty list. Otherwise
        // the schedule recorders are gathered first and the basketball recorders after them.
        if (dataHelper.isHasQuickSelectScreenFootball()) {
            dataHelper.setFilter(null, null, new ArrayList<>());
        } else {
            List<DBMatchScheduleRecorder> data = new ArrayList<>();

            MatchScheduleHelper basketballHelper = new BasketballMatchScheduleHelper(dataHelper,
                    dataHelper.mFilterLeauges,
                    MatchListFilter.SCREEN_COMPETITIVE,
                    false);
            // The tab label comes from the basketball helper and is later passed to setFilter as
            // the first label.
            String zhtd = basketballHelper.getTabLabel();


            ScheduleDataHelper helper = new ScheduleDataHelper(dataHelper, dataHelper.mFilterLeauges, "篮球", false);
            List<DBMatchScheduleRecorder> recorders = helper.getRecorders();
            // Empty or null recorder lists are skipped, so data can still be empty when setFilter
            // is called.
            if (!CollectionUtils.isEmpty(recorders)) {
                data.addAll(recorders);
            }
            recorders = basketballHelper.getRecorders();
            if (!CollectionUtils.isEmpty(recorders)) {
                data.addAll(recorders);
            }

            String zh = "综合";
            dataHelper.setFilter(zhtd, zh, data);
        }
        // The flag is flipped only after setFilter, so the branch above always acts on the state
        // from before the click.
        dataHelper.setHasQuickSelectScreenFootball(!dataHelper.isHasQuickSelectScreenFootball());

        updateChangeButton();

        // Re-runs the helper on its current data so the new filter takes effect without a network
        // refresh.
        dataHelper.refreshData(dataHelper.mData);
    }

    private void updateChangeButton() {
        // Button text and background always follow the helper flag, and toggleQuickSelect calls
        // this only after flipping the flag.
        if (dataHelper.isHasQuickSelectScreenFootball()) {
            changeButton.setText("全部");
            changeButton.setBackground(changeBgSelected);
        } else {
            changeButton.setText("竞");
            changeButton.setBackground(changeBgDefault);
        }
    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // The arguments are read and stored before the superclass call. getArguments must not be
        // null here, so the fragment should be created through newInstance.
        Bundle bundle = getArguments();
        detailDate = bundle.getString(KEY_DETAIL_DATE);
        date = bundle.getString(KEY_DATE);
        type = bundle.getInt(KEY_TYPE);
        // Registration here is matched by the unregister call in onDestroyViewLazy, and
        // updateEvent depends on it.
        EventBus.getDefault().register(this);
        super.onCreateViewLazy(savedInstanceState);


    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    public void cancelMatchRemind(String targetDate) {
        if (dataSource != null && mvcHelper != null) {
            // Refreshes only when the date actually changes. TextUtils.equals also treats two null
            // dates as equal, so no reload happens then.
            if (!TextUtils.equals(targetDate, dataSource.getDate())) {
                dataSource.setDate(targetDate);
                mvcHelper.refresh();
            }
        }
    }

    /**
     * Runs on the main thread so the helper can update list data that the UI reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UpdateEventForDateFragmentType eventType) {
        dataHelper.updateEvent(eventType.eventBean);
    }

    public static CommonDateMatchListFragment newInstance(String detailDate, int type, String date) {
        CommonDateMatchListFragment fragment = new CommonDateMatchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DETAIL_DATE, detailDate);
        bundle.putString(KEY_DATE, date);
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showEmptyHint() {
        // The clickable span covers characters 12 to 14. Index 11 is the newline, so the link is
        // the first three characters of the second line.
        SpannableString text = new SpannableString("暂无这一天的提醒赛程哦\n去看看其他感兴趣的赛程吧");
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                EventBus.getDefault().post(new AllMainPagerEvent());
                // The click posts a pager event and then finishes the host activity. getActivity
                // returns null if the fragment is detached.
                getActivity().finish();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ThemeResolver.getColor(getContext(), R.attr.primary_color_f44236_ac3830));
            }
        };
        text.setSpan(span, 12, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint is written into the empty layout currently shown, so this only works after
        // showEmpty has made that layout current.
        TextView emptyHint = (TextView) mvcHelper.getLoadView().getViewHelper().getCurrentLayout()
                .findViewById(R.id.load_empty_textView);
        emptyHint.setText(text);
        emptyHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public IDataSource<AllBean> createDataSource(MatchListFilter dataHelper) {
        // Remind mode uses the all-matches source for the detail date and sets no page.
        if (type == 2) {
            dataSource = new AllMatchDataSource(dataHelper);
            dataSource.setDate(detailDate);
            return dataSource;
        }
        dataSource = new MatchListDataSource(dataHelper);
        dataSource.setDate(detailDate);
        // Type 0 starts on page 1, and the other non-remind types pass -1.
        int page = 1;
        if (type != 0) {
            page = -1;
        }
        if (dataSource instanceof MatchListDataSource) {
            ((MatchListDataSource) dataSource).setPage(page);
        }
        return dataSource;
    }

    @Override
    public void onRemindChanged(boolean remind, String date) {
        super.onRemindChanged(remind, date);
        // In remind mode, turning a reminder off reloads the list so the removed match disappears.
        if (mvcHelper != null && !remind && type == 2) {
            mvcHelper.refresh();
        }
    }

    @Override
    public void bindDataHelper(PullToRefreshRecylerview recyclerView) {
        if (type == 2) {
            // Remind mode overrides showEmpty so the plain empty view is replaced with the
            // clickable hint, using an empty tip string and the remind_no icon. The other modes
            // use the default binding.
            mvcHelper = MvcHelperFactory.create(recyclerView, new MvcHelperFactory.LoadingViewFactory() {

                @Override
                public void showEmpty() {
                    super.showEmpty();
                    showEmptyHint();
                }
            }, null);
            mvcHelper.setEmptyTip("", ThemeResolver.getResourceId(getContext(), R.attr.remind_no));
        } else {
            super.bindDataHelper(recyclerView);
        }

    }

    @Override
    public void onFirstShow() {
        // The quick-filter button is shown only for types 0 and 1 and only when
        // VendorUtils.isDisabled returns false. In all other cases its visibility is left
        // unchanged.
        if (!VendorUtils.isDisabled() && type <= 1) {
            changeButton.setVisibility(View.VISIBLE);
            updateChangeButton();
        }
    }

}
