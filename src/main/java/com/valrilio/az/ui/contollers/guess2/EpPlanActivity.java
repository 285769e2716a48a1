/*
 * Hosts a GuessPlanFragment in fl_layout, configured from intent extras. open and start build the
 * launching intent, and initIntent reads the extras back, limiting sport to basketball or
 * football. onCreate calls initIntent before the fragment is created so the fragment gets the
 * parsed values.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.utils.eyes.StatusBarHelper;

public class EpPlanActivity extends SwipeBackActivity {
    private String from;
    /**
     * This default is overwritten by initIntent whenever an intent exists, and is restored only
     * through the validity check there.
     */
    private String sport = "basketball";
    /**
     * Launching through open puts no extra_params2, so getStringExtra yields null here instead of
     * this empty string.
     */
    private String extraParam = "";

    public static void open(Context context, String from, String sport) {
        Intent intent = new Intent(context, EpPlanActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("extra_params1", sport);
        if (!(context instanceof Activity)) {
            /** Called from a non-Activity context such as a service;
             need to create the new task. **/
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Note the argument order: sport2 goes to extra_params2 and sport to extra_params1.
     */
    public static void start(Context context, String from, String sport2, String sport) {
        Intent intent = new Intent(context, EpPlanActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("extra_params1", sport);
        intent.putExtra("extra_params2", sport2);
        if (!(context instanceof Activity)) {
            /** Called from a non-Activity context such as a service;
             need to create the new task. **/
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ep_plan);

        // Must run before initSwipeBack, which passes from, sport and extraParam to the fragment.
        initIntent();

        StatusBarHelper.initStatusBar(this);


        initSwipeBack();

    }

    private void initSwipeBack() {
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout, GuessPlanFragment.newInstance(from,sport, extraParam, true)).commitAllowingStateLoss();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        from = intent.getStringExtra("from");
        sport = intent.getStringExtra("extra_params1");
        extraParam = intent.getStringExtra("extra_params2");

        // Any other value, null included, falls back to basketball; for example "tennis" becomes
        // "basketball".
        if (!TextUtils.equals(sport, "basketball") && !TextUtils.equals(sport, "football")) {
            sport = "basketball";
        }
    }
}
