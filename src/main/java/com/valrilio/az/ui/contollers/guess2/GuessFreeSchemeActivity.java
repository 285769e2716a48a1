/*
 * Shows a pull-to-refresh list of entries loaded from a fixed endpoint, under the title "会员免费专区".
 * onCreate builds the list controller with its data source and adapter in initView, then triggers
 * the first refresh. onDestroy releases the controller. The back button closes the screen.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.NewDataSource;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.ui.adapters.guess.GuessNewAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

public class GuessFreeSchemeActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    ListMvcHelper<GuessNewEntry> listController;
    String source;

    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added in that case.
     */
    public static void open(Context context, String from) {
        Intent intent = new Intent(context, GuessFreeSchemeActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_pulltorefreshrecyclerview);
        source = this.getIntent().getStringExtra("from");
        initView();
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listController is assigned in initView during onCreate, so it is set by the time
        // onDestroy runs.
        listController.destory();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(getTitleText());
        findViewById(R.id.back).setOnClickListener(this);
        PullToRefreshRecylerview pull = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = pull.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The controller gets its data source and adapter here, before refreshData asks it to load
        // the first page.
        listController = MvcHelperFactory.create(pull);
        NewDataSource dataSource = new NewDataSource("https://guess.forecast.example/api/vip/scheme");
        listController.setDataSource(dataSource);
        listController.setAdapter(new GuessNewAdapter(this, 0, null, getTitleText(), false, false, null));
    }

    private String getTitleText() {
        return "会员免费专区";

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private void refreshData() {
        listController.refresh();
    }
}
