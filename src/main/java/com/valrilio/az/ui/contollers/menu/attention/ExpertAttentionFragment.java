/*
 * Shows a pull-to-refresh list of followed experts. The list is loaded through a list helper
 * backed by ExpertCommendDataSource. Its empty view has a button that opens the expert prediction
 * page inside FragmentProxyActivity. The view is built lazily in onCreateViewLazy, which also
 * registers listeners on AccountManager and SubscribeStore so that an account change or a follow
 * change reloads the list; onDestroyViewLazy tears the helper down and unregisters both. Resume
 * and pause send enter and exit analytics events, but only when the host is AttentionActivity,
 * with time spent measured from lastEnterTime.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.follower.ExpertCommendDataSource;
import com.valrilio.az.entries.guess.GuessExpertCommendEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.ExpertAttentionAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;

public class ExpertAttentionFragment extends LazyFragment {

    private PullToRefreshRecylerview refreshView;
    private ExpertAttentionAdapter adapter;
    private ListMvcHelper<GuessExpertCommendEntry> mvcHelper;

    /**
     * Milliseconds timestamp set by reportPageEnter and read by reportPageExit to compute the
     * visit duration; it stays 0 if no enter event was ever reported.
     */
    private long lastEnterTime;

    /**
     * Reloads the whole list on any follow change, whatever expert key or code is passed; the
     * adapter check skips the reload before the lazy view has been built.
     */
    private SubscribeStore.FollowListener attentionChangeListener = new SubscribeStore.FollowListener() {
        @Override public void onFollowChanged(String expertKey, String checkCode) {
            if (adapter != null) {
                mvcHelper.refresh();
            }
        }
    };

    /**
     * Registered only while the lazy view exists; an account switch reloads the list so it
     * reflects the new user, while logout triggers nothing here.
     */
    AccountManager.Listener accountChangeListener = new AccountManager.Listener() {

        @Override public void onLogout() {

        }

        @Override public void onAccountChanged(String userId) {
            mvcHelper.refresh();
        }
    };

    public static ExpertAttentionFragment newInstance() {
        return new ExpertAttentionFragment();
    }

    @Override public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.pulltorefreshrecylerview);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // The list background comes from a theme attribute, so it follows the active theme's
        // colors.
        int bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        refreshView.getRefreshableView().setBackgroundColor(bgColor);
        refreshView.getRefreshableView().setLayoutManager(
                new LinearLayoutManager(getApplicationContext()));
        // Data source and adapter are set before the first refresh below, so the initial load has
        // both a source and a target.
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setDataSource(new ExpertCommendDataSource());
        adapter = new ExpertAttentionAdapter(getActivity());
        mvcHelper.setAdapter(adapter);
        mvcHelper.setEmptyView("暂无关注", ThemeResolver.getThemeResourceId(getContext(),
                R.attr.personal_center_attention_no), "添加关注", addAttentionClickListener);
        mvcHelper.refresh();
        // Listeners are added only after mvcHelper exists, because both callbacks call
        // mvcHelper.refresh().
        AccountManager.addListener(accountChangeListener);
        SubscribeStore.addListener(attentionChangeListener);
    }

    @Override public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // mvcHelper is still null if onCreateViewLazy never ran.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        SubscribeStore.removeListener(attentionChangeListener);
        AccountManager.removeListener(accountChangeListener);
    }

    @Override public void onResumeLazy() {
        super.onResumeLazy();
        // Runs the adapter's pending-subscribe handling on every resume, before the enter event is
        // reported.
        adapter.resumePendingSubscribe();
        reportPageEnter();
    }

    @Override public void onPauseLazy() {
        super.onPauseLazy();
        reportPageExit();
    }

    /**
     * Opens GuessMainTypeFragment hosted in FragmentProxyActivity, passing the fragment class
     * name, a source label and a title as string extras.
     */
    View.OnClickListener addAttentionClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            Intent intent = new Intent(getActivity(), FragmentProxyActivity.class);
            intent.putExtra("intent_string_fragment_name",
                    GuessMainTypeFragment.class.getName());
            intent.putExtra("extra_from", "关注");
            intent.putExtra("intent_string_fragment_title", "专家预测");
            startActivity(intent);
        }
    };

    /**
     * Reports only when the host is AttentionActivity; otherwise lastEnterTime is not updated
     * either. The event carries the host's current tab name as its source and a fixed tab label.
     */
    private void reportPageEnter() {
        AttentionActivity activity = null;
        if (getActivity() instanceof AttentionActivity) {
            activity = (AttentionActivity) getActivity();
        }
        if (activity != null) {
            lastEnterTime = System.currentTimeMillis();
            StatisticsParams params = new StatisticsParams();
            params.setFrom(activity.getCurrentTabName());
            params.setTab("专家");
            Analytics.report("关注", "进入页面", params);
        }
    }

    /**
     * Duration spans lastEnterTime to now, formatted by Analytics.getDuration. After reporting,
     * the host's current tab is set to 3, so the next enter event reports that tab's name as its
     * source.
     */
    private void reportPageExit() {
        AttentionActivity activity = null;
        if (getActivity() instanceof AttentionActivity) {
            activity = (AttentionActivity) getActivity();
        }
        if (activity != null) {
            long currentTimeMillis = System.currentTimeMillis();
            String duration = Analytics.getDuration(lastEnterTime, currentTimeMillis);
            StatisticsParams params = new StatisticsParams();
            params.setFrom(activity.getCurrentTabName());
            params.setTab("专家");
            params.setDuration(duration);
            Analytics.report("关注", "退出页面", params);
            activity.setCurrentTab(3);
        }
    }
}
