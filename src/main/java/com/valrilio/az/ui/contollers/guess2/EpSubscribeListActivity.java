/*
 * Hosts EpSubscribeListFragment under a title bar with a back button, passing it the source and
 * two extra params from the launching intent. It registers on EventBus so a GuessWorldCupPayEvent
 * closes the screen, and it reports enter and exit analytics on every resume and pause, the exit
 * event carrying the time since the last resume.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.event.GuessWorldCupPayEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.equipment.base.BaseSaleSwipeBackActivity;
import com.valrilio.app.utils.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpSubscribeListActivity extends BaseSaleSwipeBackActivity implements View.OnClickListener {
    public static final String KEY_FROM = "from";
    private String from;
    private String extraParams1;
    private String extraParams2;
    private long enterTime;

    /**
     * The source and both extras are passed through unchanged to the fragment built in
     * initSwipeBack.
     */
    public static void start(Context context, String from, String extra1, String extra2) {
        Intent intent = new Intent(context, EpSubscribeListActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra("extra_params1", extra1);
        intent.putExtra("extra_params2", extra2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Registration is guarded so a repeat call does not register twice; the fragment is swapped in
     * synchronously, allowing state loss, in place of any earlier one in the container.
     */
    public void initSwipeBack() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EpSubscribeListFragment fragment = EpSubscribeListFragment.newInstance(from, extraParams1, extraParams2);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_subcribe_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getPageName());
        // Read before initSwipeBack, since the fragment is created from these values.
        from = getIntent().getStringExtra(KEY_FROM);
        extraParams1 = getIntent().getStringExtra("extra_params1");
        extraParams2 = getIntent().getStringExtra("extra_params2");
        findViewById(R.id.ib_back).setOnClickListener(this);
        initSwipeBack();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initSwipeBack.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * A completed payment closes this list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GuessWorldCupPayEvent guessWorldCupPayEvent) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Duration is measured from the enter time stamped in the last onResume.
        Analytics.report(getPageName(), "退出页面", new StatisticsParams().setFrom(from)
                .setDuration(Analytics.computeDuration(enterTime, System.currentTimeMillis())));
    }

    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        Analytics.report(getPageName(), "进入页面", new StatisticsParams().setFrom(from));
    }

    public String getPageName() {
        return "专家订阅列表";
    }
}
