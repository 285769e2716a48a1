/*
 * Shows a pull-to-refresh list of guess cards, built with ListMvcHelper and GuessCardBoughtAdapter
 * and loaded from GuessCardListSource. The static open method starts it with a "from" extra.
 * onCreate must attach the layout manager, adapter and data source before the first refresh.
 * onDestroy releases the helper.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessCardListSource;
import com.valrilio.az.entries.guess.GuessCardEntity;
import com.valrilio.az.ui.adapters.guess.GuessCardBoughtAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class GuessCardBoughtListActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    public static final String EXTRA_FROM = "from";
    private ListMvcHelper<List<GuessCardEntity>> cardListHelper;

    /**
     * Callers should go through this method so the "from" extra is always set under EXTRA_FROM.
     */
    public static void open(Context context, String from) {
        Intent intent = new Intent(context, GuessCardBoughtListActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_card_bought_list);
        findViewById(R.id.ib_back).setOnClickListener(this);
        PullToRefreshRecylerview pullToRefreshBase = findViewById(R.id.pullToRefreshRecyclerview);
        // Set on the inner RecyclerView before the helper wraps the pull-to-refresh view, so the
        // list is vertical and linear from the first load.
        pullToRefreshBase.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        pullToRefreshBase.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_f7f9fb_121212));
        cardListHelper = MvcHelperFactory.create(pullToRefreshBase);
        cardListHelper.setAdapter(new GuessCardBoughtAdapter(this));
        cardListHelper.setDataSource(new GuessCardListSource());
        // Starts the first load right away. Later loads come from the user's pull gestures.
        cardListHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the helper assignment. The check avoids a crash when
        // destroy runs in that case.
        if (null != cardListHelper) {
            cardListHelper.destory();
        }
    }
}
