/*
 * Hosts the detail fragment for one match. start packs the match id, source page, URL parameter
 * source and current guess id into the intent. onCreate reads them back, and showContentFragment
 * fills the container with a GuessForecastPoissonDetailFragment built from them. The match id and
 * guess id are exposed through GuessDisplayInfo.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;

public class GuessForecastPoissonDetailActivity extends BaseLightThemeSwipeBackActivity implements
        View.OnClickListener, GuessDisplayInfo {
    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_URL_PARAMETER_FROM = "urlParameterFrom";
    private String from;
    private String matchId;
    private String urlParameterFrom;
    private String extraParams;

    public static void start(Context context, String matchId, String fromWhere, String
            urlParameterFrom) {
        Intent intent = new Intent(context, GuessForecastPoissonDetailActivity.class);
        intent.putExtra(EXTRA_FROM, fromWhere);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        intent.putExtra(EXTRA_URL_PARAMETER_FROM, urlParameterFrom);
        // Captures the guess id current at launch; getDescription later returns it.
        intent.putExtra("extra_params1", GuessUtils.getCurrentGuessId(context));
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getDisplayName() {
        return matchId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_forecast_basketball_detail);
        ((TextView)findViewById(R.id.tv_title)).setText("泊松分布");
        // Unlike the list screen, the intent is read here without a null check.
        from = getIntent().getStringExtra(EXTRA_FROM);
        matchId = getIntent().getStringExtra(EXTRA_MATCH_ID);
        urlParameterFrom = getIntent().getStringExtra(EXTRA_URL_PARAMETER_FROM);
        extraParams = getIntent().getStringExtra("extra_params1");
        findViewById(R.id.ib_back).setOnClickListener(this);
        // Runs after the extras are read, because the fragment is built from them.
        showContentFragment();
    }

    public void showContentFragment() {
        GuessForecastPoissonDetailFragment fragment = GuessForecastPoissonDetailFragment.newInstance(matchId, from, urlParameterFrom);
        // replace swaps out any fragment already in the container, and commitNowAllowingStateLoss
        // applies it at once without throwing if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public String getDescription() {
        return extraParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
