/*
 * Hosts a single GuessForecastFragment under a title bar with a back button. open() starts the
 * screen with a "from" value in the intent, and onCreate reads that value back. initView then
 * wires the back button, sets the title and inserts the fragment with that value.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.app.utils.LabelDecoder;

public class GuessForecastActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    public static final String KEY_FROM = "from";
    private String from;

    public static void open(Context context, String from) {
        Intent intent = new Intent(context, GuessForecastActivity.class);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_forecast);
        // The "" fallback applies only when there is no intent; a missing extra still gives null.
        this.from = getIntent() != null ? getIntent().getStringExtra(KEY_FROM) : "";
        initView();
    }

    public void initView() {
        findViewById(R.id.account_back_view).setOnClickListener(this);
        // The same title text is shown in the header and passed to the fragment.
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_title), "大数据" + LabelDecoder.getTitleSuffix());
        GuessForecastFragment fragment = GuessForecastFragment.newInstance(this.from, "大数据" + LabelDecoder.getTitleSuffix());
        // commitNowAllowingStateLoss performs the replace synchronously, so the fragment is
        // attached before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so it is the one id checked.
        if (v.getId() == R.id.account_back_view) {
            finish();
        }
    }
}
