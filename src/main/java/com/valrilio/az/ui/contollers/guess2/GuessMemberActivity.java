/*
 * Hosts a GuessMemberFragment under a custom top bar, started through open() with "from" and
 * "extra_params1" extras. onCreate reads those extras before calling super.onCreate, so they are
 * already set when the base class starts its setup. initView sizes a cover view to cover the bar
 * plus the status bar, then adds the fragment and registers this activity as its header callback.
 * The fragment then calls onSelected to fade the cover as it scrolls and onReset to have its
 * header offset recomputed. Resume and pause send enter and exit events, with the time between
 * them as the duration.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

public class GuessMemberActivity extends BaseExtActivity<ViewBinding> implements View.OnClickListener, GuessActionListener {

    private long enterTime;
    private String from;
    private String params;

    private GuessMemberFragment memberFragment;
    private View coverView;
    private int marginTop;

    /**
     * A null context is ignored. From a non-Activity context the NEW_TASK flag is required to
     * start an activity.
     */
    public static void open(Context context, String extraParams, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GuessMemberActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("extra_params1", extraParams);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    public void initView() {
        marginTop = getResources().getDimensionPixelSize(R.dimen.guess_vip_user_margin_top);
        int s = ScreenUtils2.getStatusBarHeight((Context) this);
        coverView = findViewById(R.id.bg_cover);
        ViewGroup.LayoutParams coverViewLayoutParams = coverView.getLayoutParams();
        // The cover spans the 48dp bar plus the status bar, e.g. 144px at density 3 plus a 72px
        // status bar gives 216px.
        coverViewLayoutParams.height = ScreenUtils2.dpToPx(this, 48) + s;
        ViewGroup.MarginLayoutParams rllp = (ViewGroup.MarginLayoutParams) findViewById(R.id.rl_bar).getLayoutParams();
        // Moves the bar down below the status bar, which the cover also spans.
        rllp.topMargin = s;
        addMemberFragment();
    }

    @Override
    public void initListener() {
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.from = getIntent().getStringExtra("from");
        params = getIntent().getStringExtra("extra_params1");
        super.onCreate(savedInstanceState);
    }

    private void addMemberFragment() {
        memberFragment = GuessMemberFragment.newInstance(this.from, true, this.params, "VIP专场");
        // The commit runs at once, so memberFragment is attached before the callback is set. It
        // also does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, memberFragment).commitNowAllowingStateLoss();
        memberFragment.setHeaderCallback(this);
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        StatisticsReporter.report("VIP专场", "进入页面",
                new StatisticsParams()
                        .setFrom(from)
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsReporter.report("VIP专场", "退出页面",
                new StatisticsParams()
                        .setFrom(from)
                        .setDuration(StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis()))
        );
    }

    @Override
    public void onSelected(int top, boolean isRefresh, int dis) {
        // Fades the cover in as top grows. The divisor is clamped to at least the cover height:
        // with height 200, marginTop 40 and dis 500, offset = 340, so top 170 gives alpha 0.5 and
        // top 400 is capped at 1.0. With dis 300 the raw offset 140 is raised to 200.
        if (dis > 0) {
            int height = coverView.getHeight();
            float offset = dis - height + marginTop;
            if (offset < height) {
                offset = height;
            }
            // After the clamp, offset is zero only when the cover height is zero, e.g. before
            // layout, which would otherwise divide by zero.
            if (offset == 0) {
                return;
            }
            float alpha = ((float) top) / offset;
            coverView.setAlpha(alpha > 1.0f ? 1.0f : alpha);
        }
    }

    @Override
    public void onReset() {
        // Posting defers the call until the current message finishes, letting pending layout
        // settle first.
        coverView.post(new Runnable() {
            @Override
            public void run() {
                memberFragment.updateHeaderOffset();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guess_member;
    }
}
