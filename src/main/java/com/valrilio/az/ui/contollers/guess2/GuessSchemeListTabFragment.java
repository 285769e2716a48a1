/*
 * Shows one tab of a scheme list, loaded through the MVC helper into a pull-to-refresh
 * RecyclerView. newInstance packs the scheme type, source key, tab name and source page into the
 * arguments; preInitView unpacks them, and createDataSource and createDataAdapter then build the
 * data source and adapter from those values, so the arguments must be read before either factory
 * runs. Loaded pages arrive in bindData3 and go straight to the adapter. App bar offset callbacks
 * switch pull-to-refresh on and off, and resume and pause report page enter and exit events with
 * the time spent in between.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.biz.net.guess.GuessSchemeListDataSource;
import com.valrilio.az.databinding.FragmentGuessSchemeListTabBinding;
import com.valrilio.az.entries.guess.GuessSchemeListEntity;
import com.valrilio.az.entries.guess.GuessSchemeType;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessSchemeListAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseExtMvcFragment;
import com.valrilio.az.ui.contollers.detail.PullRefreshModeController;
import com.valrilio.az.ui.contollers.mainteam.AppBarOffsetListener;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.StatisticsReporter;

public class GuessSchemeListTabFragment extends BaseExtMvcFragment<FragmentGuessSchemeListTabBinding, GuessSchemeListEntity> implements AppBarOffsetListener {

    /**
     * Redirect consulted by each PatchProxy.proxy call in this class; a call whose result reports
     * isSupported skips or replaces the normal body that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set from the arguments in preInitView and stays null when no arguments were supplied;
     * getTitle then falls through to its last return.
     */
    private GuessSchemeType schemeType;
    private String sourceKey;
    private String tabName;
    private String fromPage;
    private GuessSchemeListAdapter adapter;

    private GuessSchemeListEntity entity;
    /**
     * Start of the visible period, stamped in onResumeLazy and read in onPauseLazy to compute the
     * reported duration.
     */
    private long enterTime;
    /**
     * Created in initEvent and null before then, which is why setPullToRefreshEnable checks it
     * before use.
     */
    private PullRefreshModeController pullRefreshController;

    /**
     * Maps the scheme type to a fixed page title, used both as the adapter's title and as the page
     * name in the enter and exit statistics; any other value, including null, reaches the final
     * return.
     */
    private String getTitle() {
        if (schemeType == GuessSchemeType.PER_DAY_ONE) {
            return "每日一场推荐列表";
        }
        if (schemeType == GuessSchemeType.PER_DAY_TWO) {
            return "精选两场推荐列表";
        }
        if (schemeType == GuessSchemeType.PER_DAY_THREE) {
            return "最强三场推荐列表";
        }
        if (schemeType == GuessSchemeType.GOALS_COUNT) {
            return "进球数推荐列表";
        }
        if (schemeType == GuessSchemeType.NINE_FOURTEEN) {
            return "任九推荐列表";
        }
        return "";
    }

    @Override
    public void preInitView() {
        // As in the other guarded methods, PatchProxy is asked first, and the body below is
        // skipped when it reports the call as supported.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.preInitView();
        // getArguments is null when the fragment was built without newInstance, leaving all four
        // fields null; the keys read here must match the ones written in newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            schemeType = (GuessSchemeType) bundle.getSerializable("extra_params1");
            sourceKey = bundle.getString("extra_params2");
            tabName = bundle.getString("extra_params3");
            fromPage = bundle.getString("extra_params4");
        }
    }

    @Override
    public void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initEvent();
        // Wraps the pull-to-refresh list so app bar callbacks can toggle refreshing; until this
        // runs, setPullToRefreshEnable does nothing.
        pullRefreshController = new PullRefreshModeController(binding.recycleview);
    }

    @Override
    public MVCHelper<GuessSchemeListEntity> createMvcHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19651, new Class[0], MVCHelper.class);
        if (result.isSupported) {
            return (MVCHelper) result.result;
        }
        return MvcHelperFactory.create(binding.recycleview);
    }

    @Override
    public ISuperDataSource<GuessSchemeListEntity> createDataSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19657, new Class[0], ISuperDataSource.class);
        if (result.isSupported) {
            return (ISuperDataSource) result.result;
        }
        // Uses schemeType and sourceKey from preInitView, so the arguments must already be
        // unpacked when this runs; the entity held at this moment is the one passed as preloaded
        // data.
        GuessSchemeListDataSource dataSource = new GuessSchemeListDataSource(schemeType, sourceKey);
        dataSource.setPreloaded(entity);
        return dataSource;
    }

    @Override
    public View createLoadView() {
        return binding.recycleview;
    }

    @Override
    public IDataAdapter<GuessSchemeListEntity> createDataAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19655, new Class[0], IDataAdapter.class);
        if (result.isSupported) {
            return (IDataAdapter) result.result;
        }
        // The adapter receives the same title, tab name and source page this fragment uses in its
        // statistics, plus a fixed click label; it is kept in a field because bindData3 feeds it
        // later.
        adapter = new GuessSchemeListAdapter(getContext(), getTitle(), tabName, fromPage, "点击方案");
        // The layout manager and adapter go on the inner RecyclerView returned by
        // getRefreshableView, not on the pull-to-refresh wrapper itself.
        RecyclerView recyclerView1 = binding.recycleview.getRefreshableView();
        recyclerView1.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView1.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public FragmentGuessSchemeListTabBinding createBinding() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19650, new Class[0], FragmentGuessSchemeListTabBinding.class);
        if (result.isSupported) {
            return (FragmentGuessSchemeListTabBinding) result.result;
        }
        return FragmentGuessSchemeListTabBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onAppBarLayoutChange(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 19660, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refresh is allowed only while the offset is 0, meaning the app bar is fully expanded; an
        // offset of -120 gives abs 120, which disables it.
        setPullToRefreshEnable((Math.abs(verticalOffset) == 0));
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // The enter event carries the tab name, while the exit event in onPauseLazy carries the
        // duration measured from this timestamp instead.
        enterTime = System.currentTimeMillis();
        StatisticsReporter.trackPage(getTitle(), "进入页面", new StatisticsParams().setFrom(fromPage).setTab(tabName));
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Duration spans from the last onResumeLazy to now; how it is formatted is left to
        // StatisticsReporter.
        String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
        StatisticsReporter.trackPage(getTitle(), "退出页面", new StatisticsParams().setFrom(fromPage).setDuration(duration));
    }

    private void setPullToRefreshEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19659, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pullRefreshController != null) {
            pullRefreshController.setEnabled(enable);
        }
    }

    public static GuessSchemeListTabFragment newInstance(GuessSchemeType schemeType, String sourceKey, String tabName, String fromPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{schemeType, sourceKey, tabName, fromPage}, null, changeQuickRedirect, true, 19649, new Class[]{GuessSchemeType.class, String.class, String.class, String.class}, GuessSchemeListTabFragment.class);
        if (result.isSupported) {
            return (GuessSchemeListTabFragment) result.result;
        }
        // Values go into the arguments Bundle, which Android keeps across fragment re-creation,
        // unlike constructor fields; preInitView reads the four keys back.
        GuessSchemeListTabFragment fragment = new GuessSchemeListTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_params1", schemeType);
        bundle.putString("extra_params2", sourceKey);
        bundle.putString("extra_params3", tabName);
        bundle.putString("extra_params4", fromPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only takes effect if called before createDataSource runs, because a data source already
     * built keeps the entity it was given.
     */
    public void setEntity(GuessSchemeListEntity entity) {
        this.entity = entity;
    }

    @Override
    public void bindData3(GuessSchemeListEntity entity, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{entity, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19658, new Class[]{GuessSchemeListEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Relies on createDataAdapter having run first, since adapter is only assigned there;
        // isRefresh is forwarded unchanged.
        adapter.notifyDataChanged(entity, isRefresh);
    }
}
