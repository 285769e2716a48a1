/*
 * Shows a ChinaDataFragment built from a URL passed in the launching intent. open() puts the url
 * and from extras into the intent. onCreate inflates the layout, wires the back and share views,
 * reads the extras and loads the fragment only when a URL is present. onResume stores a start time
 * and reports an enter event, and onPause reports an exit event with the time elapsed since then,
 * both tagged with the from value.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.data.ChinaDataFragment;
import com.valrilio.app.utils.StatisticsReporter;

public class ChinaDataActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FROM = "from";
    private ChinaDataFragment dataFragment;
    private String url;
    private String from;

    /**
     * Static entry point usable from any Context; the intent carries FLAG_ACTIVITY_NEW_TASK in
     * every case, which startActivity needs when the context is not an Activity.
     */
    public static void open(Context context, String url, String from) {
        if (PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 7200, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ChinaDataActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FROM, from);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void loadFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataFragment = ChinaDataFragment.newInstanceWithUrl(url);
        // replace swaps out any fragment already in layout_container, and
        // commitNowAllowingStateLoss runs the transaction synchronously without throwing if state
        // was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, dataFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7203, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The back view closes the page.
        if (id == R.id.account_back_view) {
            finish();
        } else if (id == R.id.iv_share) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7201, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_data);
        findViewById(R.id.account_back_view).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        // The listeners are attached before the extras are checked, so with a null intent or empty
        // URL the container stays empty but back still works.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra(EXTRA_URL);
        from = intent.getStringExtra(EXTRA_FROM);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadFragment();
    }

    /**
     * Reset on every resume, so each pause measures only the most recent visible stretch.
     */
    private long startTime;

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        long endTime = System.currentTimeMillis();
        // Duration comes from the two millisecond stamps, and the exit event pairs with the enter
        // event from onResume.
        String duration = StatisticsReporter.calculateDuration(startTime, endTime);
        StatisticsParams params = new StatisticsParams().setDuration(duration).setFrom(from);
        StatisticsReporter.reportEvent(getStatsPageName(), "退出页面", params);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Starts the timer before reporting the enter event, tagged with the launching source.
        startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams().setFrom(from);
        StatisticsReporter.reportEvent(getStatsPageName(), "进入页面", params);
    }

    /**
     * One constant name for both events keeps enter and exit reports under the same page.
     */
    private String getStatsPageName() {
        return "中国队详情页";
    }
}
