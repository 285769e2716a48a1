/*
 * Shows the teen home tab in minimalist mode by giving a new TeenHomeTabFragment a true
 * "intent_boolean_minimalist_mode" argument and placing it in fl_root. Key presses go to that
 * fragment first, and only unconsumed back presses reach the two-step exit logic. The exitPending
 * flag is shared between the UI thread and a Timer thread that clears it two seconds after the
 * first press. Tapping the "use full version" text reports a statistic and asks the fragment to
 * show its minimalist dialog.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.Timer;
import java.util.TimerTask;

public class MinimalistModeActivity extends BaseLightThemeActivity implements View.OnClickListener {

    private TeenHomeTabFragment homeFragment;
    private TextView useFullVersionView;


    /**
     * Set by the first back press and cleared from the Timer thread, so it is volatile to make the
     * reset visible to the UI thread.
     */
    private volatile boolean exitPending = false;

    /**
     * A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is added in
     * that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MinimalistModeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minimalist_mode);

        // A new fragment is created on every onCreate, and replace drops whatever fragment already
        // sits in fl_root.
        homeFragment = new TeenHomeTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_minimalist_mode", true);
        homeFragment.setArguments(args);

        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, at the cost of this change not being kept in that state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_root, homeFragment)
                .commitAllowingStateLoss();

        useFullVersionView = findViewById(R.id.tv_use_full_version);
        useFullVersionView.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first; the activity's own back handling runs only when the
        // fragment returns false.
        Fragment fragment = getHomeFragment();
        if (fragment instanceof TeenBaseTabFragment && ((TeenBaseTabFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (view == useFullVersionView) {
            StatisticsReporter.report("基本功能模式页", "点击使用完整版", null);
            // homeFragment is assigned in onCreate, before the click listener is set, so it is
            // never null here.
            homeFragment.showMinimalistDialog();
        }
    }

    // A second back press within two seconds closes the app
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtils.show(this, "再按一次退出程序");
            // The timer fires once and cancels itself, so each first press starts a short-lived
            // thread that ends after the reset.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            }, 2000);
            return;
        }
        // Reached only when a second press comes before the 2000 ms reset: the close is reported
        // with type "返回键" and the whole app exits.
        StatisticsReporter.reportEvent("用户行为", "关闭APP",
                new StatisticsParams().setType("返回键"));
        getMyApplication().exitApp(true);
    }

    public Fragment getHomeFragment() {
        return homeFragment;
    }
}
