/*
 * Shows the leagues an expert is good at, taken from a LeagueBean passed in the launching Intent,
 * and records statistics events on entering and leaving the page, including the time spent on it.
 * start() stores the bean under LEAGUE_EXTRA. onCreate reads it back and, only when the bean and
 * its list are both non-null, hands the list to setupList, which attaches a vertical RecyclerView
 * backed by the inner Adapter. onResume sets enterTime and onPause measures from it, so the two
 * callbacks share that field. Each method first asks PatchProxy whether a redirect replaces it and
 * returns at once if so.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class GuessExpertLeagueActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; a method runs its own body only when
     * the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Adapter adapter;
    public static final String LEAGUE_EXTRA = "league";
    /**
     * Assigned in onCreate from the Intent extra; stays null when the launcher left the extra out,
     * and then no list is shown.
     */
    public GuessHomeEntry.LeagueBean league;

    /**
     * onCreate reads the bean back with getSerializableExtra under the same LEAGUE_EXTRA key, so
     * both sides must keep using that constant.
     */
    public static void start(Context context, GuessHomeEntry.LeagueBean league) {
        if (PatchProxy.proxy(new Object[]{context, league}, null, changeQuickRedirect, true, 18718, new Class[]{Context.class, GuessHomeEntry.LeagueBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GuessExpertLeagueActivity.class);
        intent.putExtra(LEAGUE_EXTRA, league);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18721, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the back view is handled; a click from any other view falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.account_back_view:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18719, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_expert_league);
        findViewById(R.id.account_back_view).setOnClickListener(this);

        // The cast yields null when the extra is missing, which the checks below handle.
        league = (GuessHomeEntry.LeagueBean) getIntent().getSerializableExtra(LEAGUE_EXTRA);

        // Both the bean and its list may be absent; in either case the RecyclerView keeps no
        // adapter and the page stays empty.
        if (league != null) {
            List<GuessHomeEntry.LeagueBean.ListBean> list = league.list;
            if (list != null) {
                setupList(list);
            }
        }

    }

    /**
     * Epoch milliseconds written by onResume and read by onPause to compute the visit duration.
     */
    private long enterTime;

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();

        // For example, enterTime 1000 and leaveTime 61000 give a 60000 ms span, which
        // formatDuration turns into the duration string sent below.
        long leaveTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTime, leaveTime);
        // Falls back to "0" when no user code is stored in settings.
        String user_code = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
        // The exit event repeats the enter event's from value and adds the duration, so both
        // events can be matched up.
        StatisticsReporter.trackEvent("擅长联赛", "退出页面", new StatisticsParams().setUserCode(user_code).setFrom("专家主页").setDuration(duration));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        // Reset on every resume, so each visible period is measured on its own rather than from
        // the first launch.
        enterTime = System.currentTimeMillis();
        String user_code = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
        StatisticsReporter.trackEvent("擅长联赛", "进入页面", new StatisticsParams().setUserCode(user_code).setFrom("专家主页"));
    }

    public void setupList(List<GuessHomeEntry.LeagueBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18720, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registering the same listener again replaces the one set in onCreate, so the back view
        // still has exactly one listener.
        findViewById(R.id.account_back_view).setOnClickListener(this);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list reference is handed over as is; the adapter reads the caller's list directly.
        adapter = new Adapter(this, list);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Supplies rows through the HF-suffixed hooks of HFAdapter rather than the plain
     * RecyclerView.Adapter methods.
     */
    public class Adapter extends HFAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public Context context;
        /**
         * The initial empty list is replaced by the constructor argument; setupList only ever
         * passes a non-null list.
         */
        public List<GuessHomeEntry.LeagueBean.ListBean> items = new ArrayList<>();

        public Adapter(Context context, List<GuessHomeEntry.LeagueBean.ListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18726, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // One row per list entry; this adapter adds no header or footer rows of its own.
            return items.size();
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 18725, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The cast holds because onCreateViewHolderHF only creates this ViewHolder type.
            ViewHolder viewHolder = (ViewHolder) holder;
            GuessHomeEntry.LeagueBean.ListBean bean = items.get(position);

            // Bean fields are shown as they come: name in tv_league, near_status in tv_record,
            // percent in tv_percent.
            viewHolder.nameView.setText(bean.name);
            viewHolder.recordView.setText(bean.near_status);
            viewHolder.percentView.setText(bean.percent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 18724, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is used only for layout parameters.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_guess_expert_league, parent, false);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;

            private TextView nameView;
            private TextView recordView;
            private TextView percentView;

            public ViewHolder(View itemView) {
                super(itemView);
                // The three TextViews are looked up once per holder, so binding a recycled row
                // needs no further findViewById calls.
                nameView = (TextView) itemView.findViewById(R.id.tv_league);
                recordView = (TextView) itemView.findViewById(R.id.tv_record);
                percentView = (TextView) itemView.findViewById(R.id.tv_percent);
            }
        }
    }
}
