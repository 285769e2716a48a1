/*
 * Runs a full-screen list of subscribed entries with a back button; other screens reach it through
 * open. onCreate reads the from extra and sets up the refresh view, the adapter and a
 * SubscribedDataSource, but it does not start the load. The first fetch happens in onResume, which
 * runs again each time the screen returns to the foreground, skipped only while a request is still
 * running. The helper is destroyed together with the activity.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.SubscribedDataSource;
import com.valrilio.az.entries.guess.EpSubscribedEntity;
import com.valrilio.az.ui.adapters.guess.EpSubscribedListAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.ListMvcHelper;

public class EpSubscribedListActivity extends BaseLightThemeActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView, which onCreate calls before onResume first uses it, and set to null in
     * onDestroy.
     */
    private ListMvcHelper<EpSubscribedEntity> mvcHelper;
    private EpSubscribedListAdapter adapter;
    /**
     * Taken from the intent in onCreate before initView, because the adapter is built with it.
     */
    private String from;
    public static final String KEY_FROM = "from";

    /**
     * The value given as from is stored under the same key that onCreate reads back.
     */
    public static void open(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, (Object)null, changeQuickRedirect, true, 18322, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent it = new Intent(context, EpSubscribedListActivity.class);
        it.putExtra("from", from);
        // A context that is not an Activity, such as an application or service context, has no
        // task to join, so FLAG_ACTIVITY_NEW_TASK is added; otherwise startActivity would throw.
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(it);
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PullToRefreshRecylerview refreshView = (PullToRefreshRecylerview)this.findViewById(R.id.pullToRefreshRecyclerview);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.mvcHelper = MvcHelperFactory.create(refreshView);
        this.adapter = new EpSubscribedListAdapter(this, this.from);
        this.mvcHelper.setAdapter(this.adapter);
        this.mvcHelper.setDataSource(new SubscribedDataSource());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18325, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch(v.getId()) {
            case R.id.back_view:
                this.finish();
            // The back view is the only id handled here; clicks from any other view do nothing.
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18323, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ep_subscribed);
        this.from = this.getIntent().getStringExtra("from");
        this.findViewById(R.id.back_view).setOnClickListener(this);
        // initView needs the layout and the from value, so it runs after both are set.
        this.initView();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (this.adapter != null) {
            // The adapter receives the current time in milliseconds on every resume, before the
            // refresh below, so rows bound by that refresh use the new time.
            this.adapter.setFromTime(System.currentTimeMillis());
        }

        // This is the only place that starts loading. Skipping it while a request is in flight
        // avoids firing a second request when the screen is resumed quickly.
        if (!this.mvcHelper.isRequesting()) {
            this.mvcHelper.refresh();
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (this.mvcHelper != null) {
            this.mvcHelper.destory();
            this.mvcHelper = null;
        }

    }
}
