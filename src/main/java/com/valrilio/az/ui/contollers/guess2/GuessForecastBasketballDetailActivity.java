/*
 * Detail screen for one basketball match. start packs the match id, source page and unlock flag
 * into the intent. onCreate reads them back and passes them to
 * GuessForecastBasketballDetailFragment through loadFragment, and that fragment fills the layout
 * container. The back button only finishes the activity.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;

public class GuessForecastBasketballDetailActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
	public static final String EXTRA_FROM = "from";
	public static final String EXTRA_MATCH_ID = "match_id";
	public static final String EXTRA_UNLOCK = "unlock";

	private String fromPage;
	private String matchId;
	private boolean unlock;

	/**
	 * NEW_TASK is added for non-Activity contexts, as in the list screen's start.
	 */
	public static void start(Context context, String matchId, String from, boolean unlock) {
		Intent intent = new Intent(context, GuessForecastBasketballDetailActivity.class);
		intent.putExtra(EXTRA_FROM, from);
		intent.putExtra(EXTRA_MATCH_ID, matchId);
		intent.putExtra(EXTRA_UNLOCK, unlock);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_forecast_basketball_detail);


		fromPage = getIntent().getStringExtra(EXTRA_FROM);
		matchId = getIntent().getStringExtra(EXTRA_MATCH_ID);
		// Defaults to false when the extra is missing; matchId and fromPage are null in that case.
		unlock = getIntent().getBooleanExtra(EXTRA_UNLOCK, false);

		findViewById(R.id.ib_back).setOnClickListener(this);

		// Called on every onCreate, so after recreation the restored fragment is replaced by a
		// fresh one.
		loadFragment();
	}

	public void loadFragment() {
		GuessForecastBasketballDetailFragment fragment = GuessForecastBasketballDetailFragment.newInstance(matchId, fromPage, unlock);
		// commitNowAllowingStateLoss applies the replacement synchronously and does not throw if
		// the activity state has already been saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_container, fragment)
				.commitNowAllowingStateLoss();
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.ib_back) {
			finish();
		}
	}
}
