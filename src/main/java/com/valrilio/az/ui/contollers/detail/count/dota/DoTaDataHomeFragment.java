/*
 * Hosts two tabs, a data panel and a pre-match analysis, over a FakeViewPagerWrap whose child
 * fragments come from DoTaDataHomeAdapter, built with the match id, date and domain read from the
 * arguments. Tab taps move the pager. When the host DetailActivity reports a match time still
 * ahead of server time, a posted task selects the pre-match tab, and onDestroyViewLazy drops that
 * task if it has not yet run.
 */
package com.valrilio.az.ui.contollers.detail.count.dota;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.count.dota.adapter.DoTaDataHomeAdapter;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.az.ui.views.FakeViewPagerWrap;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class DoTaDataHomeFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument keys read in onCreateViewLazy; if there are no arguments, all three fields stay
     * null when they reach the pager adapter.
     */
    public static final String MATCH_ID_EXTRA = "intent_string_match_id";
    public static final String MATCH_DATE_EXTRA = "intent_string_match_date";
    public static final String DOMAIN_EXTRA = "INTENT_STRING_DOMAIN";
    private String matchId;
    private String matchDate;
    private String domain;
    private FakeViewPagerWrap viewPager;
    private TabIndicatorAdapter tabAdapter;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13071, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getString(MATCH_ID_EXTRA);
            matchDate = bundle.getString(MATCH_DATE_EXTRA);
            domain = bundle.getString(DOMAIN_EXTRA);
        }
        // Runs after the arguments are read, because the pager adapter is built from matchId,
        // matchDate and domain.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.fragment_dota_game_home);
        List<String> list = new ArrayList<>();
        list.add("数据面板");
        list.add("赛前分析");
        // List order sets the positions used below: 0 is the data panel and 1 is the pre-match
        // analysis that pendingPosition targets.
        tabAdapter = new TabIndicatorAdapter(list);
        // Each tab is 135 dp wide, converted to pixels for this device.
        tabAdapter.setTabWidth(ScreenUtils2.dpToPx(App.getContext(), 135));
        tabAdapter.setOnTabSelectListener(tabSelectListener);
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setAdapter(tabAdapter);
        viewPager = (FakeViewPagerWrap) findViewById(R.id.fl_content);
        DoTaDataHomeAdapter dataAdapter = new DoTaDataHomeAdapter(getChildFragmentManager(), matchId, matchDate, domain);
        viewPager.setAdapter(getChildFragmentManager(), dataAdapter);
        FragmentActivity activity = getActivity();
        if (activity instanceof DetailActivity) {
            DetailParam pm = ((DetailActivity) activity).getDetailParam();
            if (pm != null) {
                long matchTime = pm.getMatchTime();
                // A match time of zero or less skips the switch. Otherwise, a start still ahead of
                // server time opens the pre-match tab; for example, with server time 1000 and
                // match time 2000, the pager moves to position 1.
                if (matchTime > 0 && ConfigManager.getServerTime() < matchTime) {
                    pendingPosition = 1; // 赛前分析
                    // The switch is posted to the handler instead of run here, so it happens on a
                    // later pass of the looper; the tab highlight and the pager are set together
                    // so they stay in step.
                    handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13074, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            tabAdapter.setSelectedIndex(pendingPosition);
                            viewPager.setCurrentItem(pendingPosition);
                        }
                    });
                }
            }
        }
    }



    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Drops any pending tab switch so it does not run after this view has been destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves the pager to the tapped tab's position.
     */
    private TabIndicatorAdapter.TabSelectListener tabSelectListener = new TabIndicatorAdapter.TabSelectListener(){
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTabSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13075, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            viewPager.setCurrentItem(position);
        }
    };

    /**
     * Starts at 0, the data panel, and is set to 1 only by the match-time check in initView.
     */
    private int pendingPosition = 0;
    /**
     * Bound to the looper of the thread that creates the fragment, which is where the posted tab
     * switch runs.
     */
    private final Handler handler = new Handler(Looper.myLooper());
}
