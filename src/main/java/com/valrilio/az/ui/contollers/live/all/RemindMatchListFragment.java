/*
 * Shows one date's schedule in a sub-channel of the all-matches tab, on top of
 * BaseAllListFragment's mvcHelper, adapter and remindDao. createDataSource builds an
 * AllMatchDataSource for the date; RemindMatchDataHelper groups the loaded data into allMatches
 * and then calls onDataHandleFinish, which hands control back to mvcHelper and the list. EventBus
 * subscriptions and a settings listener, registered in onCreateViewLazy and removed in
 * onDestroyViewLazy, trigger reloads or adapter redraws. With type 2 the empty state gets a
 * clickable prompt, and every loaded match is recorded in remindDao.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.content.SharedPreferences;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.live2.AllMatchDataSource;
import com.valrilio.az.biz.net.live2.BaseDataSource;
import com.valrilio.az.entries.event.AllMainPagerEvent;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.event.AllTypeChangeEvent;
import com.valrilio.az.entries.event.UpdateEventForDateFragmentType;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.ui.contollers.live.all.adapter.CommMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.adapter.RemindMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.CommonDateMatchDataHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.RemindMatchDataHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用和提醒二级频道的赛程列表
 */
public class RemindMatchListFragment extends BaseAllListFragment implements View.OnClickListener, CommonDateMatchDataHelper.DataHandleFinishListener {
    /**
     * Argument keys read back in onCreateViewLazy; newInstance also stores the page tag under
     * "current_tab_name", which this class never reads itself.
     */
    public static final String ARG_DATE = "intent_string_date";
    public static final String ARG_TYPE = "intent_int_type";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String date;
    /**
     * From ARG_TYPE. A value of 2 enables the custom empty view, remind recording and reload when
     * a remind is switched off; values above 1 apply the shared compact setting when the adapter
     * is created.
     */
    private int type;
    /**
     * Set by createDataSource and null before it runs, which cancelMatchRemind and
     * onRefreshDataEnd check for.
     */
    private BaseDataSource dataSource;

    private TextView moreView;
    /**
     * Created in getAdapter; getMatchGroups, updateEvent and onDataHandleFinish use it without a
     * null check, so getAdapter must run before them.
     */
    private CommonDateMatchDataHelper dataHelper;

    public static RemindMatchListFragment newInstance(String date, String pageTag, int type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{date, pageTag, new Integer(type)}, null, changeQuickRedirect, true, 21249, new Class[]{String.class, String.class, Integer.TYPE}, RemindMatchListFragment.class);
        if (patchProxyResult.isSupported) {
            return (RemindMatchListFragment) patchProxyResult.result;
        }
        // Arguments travel in a Bundle so they survive fragment recreation; date and type are
        // restored in onCreateViewLazy.
        RemindMatchListFragment fragment = new RemindMatchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATE, date);
        bundle.putInt(ARG_TYPE, type);
        bundle.putString("current_tab_name", pageTag);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21250, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // getAdapter reads type and createDataSource reads date, so both fields are set here
        // before the base setup runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString(ARG_DATE);
            type = bundle.getInt(ARG_TYPE);
        }
        // Pairs with unregister in onDestroyViewLazy; the @Subscribe methods receive events only
        // between those two calls.
        EventBus.getDefault().register(this);
        super.onCreateViewLazy(savedInstanceState);
        // The same field instance is passed to unregister, so removal matches this registration.
        LocalStorageProvider.settingsStorage().register(prefListener);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        LocalStorageProvider.settingsStorage().unregister(prefListener);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        // Starts the first load as soon as the base views exist.
        mvcHelper.refresh();
        moreView = (TextView) findViewById(R.id.tv_more);
    }

    private void showEmptyRemindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The span 12 to 15 covers the three characters after the newline at index 11, that is
        // 去看看, so only that part is clickable.
        SpannableString spannableString = new SpannableString("暂无这一天的提醒赛程哦\n去看看其他感兴趣的赛程吧");
        spannableString.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 21273, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This fragment does not subscribe to AllMainPagerEvent itself.
                EventBus.getDefault().post(new AllMainPagerEvent());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 21274, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                // The link drops the underline and uses the theme's primary color instead.
                ds.setUnderlineText(false);
                ds.setColor(ThemeResolver.getThemeColor(RemindMatchListFragment.this.getContext(), R.attr.primary_color_f44236_ac3830));
            }
        }, 12, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text goes into the loading helper's empty view; LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        TextView view = (TextView) mvcHelper.getLoadView().getViewHelper().getEmptyView().findViewById(R.id.load_empty_textView);
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListeners();
        // moreView is looked up in initViews, which must therefore run before this.
        moreView.setOnClickListener(this);
    }

    @Override
    public void onMoreClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openCommonDateMatch();
    }

    @Override
    public void onSettingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AllSettingActivity.start(getApplicationContext(), getPageName(), "全部频道设置");
    }

    @Override
    public CommMatchAdapter getAdapter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21255, new Class[0], CommMatchAdapter.class);
        if (patchProxyResult.isSupported) {
            return (CommMatchAdapter) patchProxyResult.result;
        }
        // Each call replaces dataHelper with a new RemindMatchDataHelper and makes this fragment
        // its finish listener, so onDataHandleFinish fires after that helper processes data.
        dataHelper = new RemindMatchDataHelper();
        dataHelper.setOnDataHandleFinishListener(this);
        CommMatchAdapter adapter = new RemindMatchAdapter(dataHelper, type);
        // With type 2, for example, the compact mode comes from the shared
        // AllHomeFragment.sMatchIndexSort; with type 0 or 1 the adapter default is kept.
        if (type > 1) {
            adapter.setCompactMode(AllHomeFragment.sMatchIndexSort);
        }
        return adapter;
    }

    @Override
    public String getTab() {
        return "全部";
    }

    @Override
    public String getSubtab() {
        return "提醒";
    }

    @Override
    public boolean isMoreVisible() {
        return true;
    }

    @Override
    public boolean usePinnedHeader() {
        return true;
    }

    @Override
    public String getPageName() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21268, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return super.getPageName();
    }

    /**
     * Returns dataHelper as a MatchListFilter and does nothing else.
     */
    public MatchListFilter stopRotateAnimation() {
        return dataHelper;
    }

    @Override
    public Map<String, List<MatchBean>> getMatchGroups() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21257, new Class[0], Map.class);
        if (patchProxyResult.isSupported) {
            return (Map) patchProxyResult.result;
        }
        // moreView shows only when there are no groups (a null or empty map, such as a date with
        // no reminders) and hides once any group exists; the map itself is returned unchanged.
        final Map<String, List<MatchBean>> matchMap = dataHelper.allMatches;

        if (matchMap == null || matchMap.isEmpty()) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        return dataHelper.allMatches;
    }

    private void openCommonDateMatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onMoreClick and taps on moreView both pass mode 2 and this page name to
        // CommonDateMatchActivity.
        CommonDateMatchActivity.start(getActivity(), 2, getPageName());
    }

    public void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reapplies the shared compact flag and redraws; before the adapter exists this does
        // nothing. onAllTypeChangeEvent does the same on its event.
        if (adapter != null) {
            adapter.setCompactMode(AllHomeFragment.sMatchIndexSort);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(final AllTypeChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21271, new Class[]{AllTypeChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.setCompactMode(AllHomeFragment.sMatchIndexSort);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21260, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == moreView) {
            openCommonDateMatch();
            return;
        }
    }

    /**
     * Built as a field initializer, so it exists before onCreateViewLazy registers it. Only the
     * language key triggers a reload; other setting changes are ignored.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences p, String key) {
            if (PatchProxy.proxy(new Object[]{p, key}, this, changeQuickRedirect, false, 21272, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if ("setting_int_change_language".equals(key)) {
                if (mvcHelper != null) {
                    mvcHelper.refresh();
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindEvent(final AllRemindEvent remindEvent) {
        if (PatchProxy.proxy(new Object[]{remindEvent}, this, changeQuickRedirect, false, 21270, new Class[]{AllRemindEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Events with isSync set, such as the one onRefreshDataEnd posts, are ignored, so a
        // finished refresh does not start another one here.
        if (remindEvent.isSync) {
            return;
        }
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * Reloads only when curDate differs from the source's date; equal values, including both null
     * under TextUtils.equals, do nothing, as does a call made before dataSource and mvcHelper
     * exist.
     */
    public void cancelMatchRemind(String curDate) {
        if (PatchProxy.proxy(new Object[]{curDate}, this, changeQuickRedirect, false, 21259, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataSource != null && mvcHelper != null) {
            if (!TextUtils.equals(curDate, dataSource.getDate())) {
                dataSource.setDate(curDate);
                mvcHelper.refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(final UpdateEventForDateFragmentType updateEvent) {
        if (PatchProxy.proxy(new Object[]{updateEvent}, this, changeQuickRedirect, false, 21269, new Class[]{UpdateEventForDateFragmentType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the changed event bean to dataHelper, which must already have been created by
        // getAdapter.
        dataHelper.updateEvent(updateEvent.eventBean);
    }

    @Override
    public IDataSource<AllBean> createDataSource(MatchListFilter filter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 21256, new Class[]{MatchListFilter.class}, IDataSource.class);
        if (patchProxyResult.isSupported) {
            return (IDataSource) patchProxyResult.result;
        }
        // Each call makes a fresh source starting at the argument date and keeps it, so date
        // changes and onRefreshDataEnd act on the latest one.
        dataSource = new AllMatchDataSource(filter);
        dataSource.setDate(date);
        return dataSource;
    }

    @Override
    public void bindDataHelper(PullToRefreshRecylerview listView) {
        if (PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 21267, new Class[]{PullToRefreshRecylerview.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only type 2 builds its own mvcHelper: an empty state with blank text, the remind_no
        // theme image and the clickable prompt. Other types use the base binding.
        if (type == 2) {
            mvcHelper = MvcHelperFactory.create(listView, new MvcHelperFactory.LoadingViewFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void showEmpty() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21275, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The base empty view is shown first, so its text view is there to be
                    // replaced.
                    super.showEmpty();
                    RemindMatchListFragment.this.showEmptyRemindView();
                }
            }, null);
            mvcHelper.setEmptyContent("", ThemeResolver.getThemeResourceId(getContext(), R.attr.remind_no));
        } else {
            super.bindDataHelper(listView);
        }
    }

    @Override
    public void onRefreshDataEnd(IDataAdapter<AllBean> mDataAdapter, AllBean data) {
        if (PatchProxy.proxy(new Object[]{mDataAdapter, data}, this, changeQuickRedirect, false, 21258, new Class[]{IDataAdapter.class, AllBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRefreshDataEnd(mDataAdapter, data);

        // With type 2, each match list in the loaded AllBean is added to remindDao after every
        // refresh; the adapter then rereads its clocked ids, and an AllRemindEvent with isSync set
        // informs other subscribers, while onRemindEvent here ignores it.
        if (dataSource != null) {
            AllBean allBean = dataSource.getData();
            if (allBean != null && remindDao != null) {
                if (type == 2) {
                    for (List<Object> matchBeans : allBean.getMatches()) {
                        OPRecord opRecord = OPRecord.valueOf(3, 0, matchBeans);
                        remindDao.addRecord(opRecord);
                    }
                    adapter.refreshClockedIds();
                    AllRemindEvent event = new AllRemindEvent();
                    event.isSync = true;
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    @Override
    public void onRemindChanged(boolean enabled, String msg) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, 21266, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRemindChanged(enabled, msg);
        // Only switching a remind off in type 2 reloads the list; switching one on does not.
        if (mvcHelper != null && !enabled) {
            if (type == 2) {
                mvcHelper.refresh();
            }
        }
    }

    @Override
    public void onDataHandleFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called by dataHelper when it finishes: mvcHelper is told first, then updateList(false)
        // runs.
        mvcHelper.notifyDataHandled();
        updateList(false);
    }
}
