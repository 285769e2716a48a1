/*
 * Shows a titled list of schedule entries from a DataDuizhen.ScheduleHome; tapping an entry opens
 * that entry's local page and closes the dialog. The constructor sets the layout, finds the views,
 * binds the data and then attaches the item listener. That order matters: binding writes to views
 * found in initViews, and the listener can only attach to an adapter that bindData created. A null
 * ScheduleHome or an empty list leaves the list with no adapter, so taps are never wired.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.DataDuizhen;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.dialog.adapter.ScheduleDefaultAdapter;
import com.valrilio.app.utils.CollectionUtils;

/**
 * 赛事列表弹窗
 */
public class AgainstScheduleDialog extends com.valrilio.az.ui.views.base.BaseDialog implements ScheduleDefaultAdapter.OnItemClickListener {


    /**
     * Robust patch hook shared by all instances; each method passes it to PatchProxy and returns
     * early when a loaded patch reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DataDuizhen.ScheduleHome scheduleHome;

    private ScheduleDefaultAdapter adapter;

    private TextView titleView;
    private RecyclerView recyclerView;

    public AgainstScheduleDialog(Activity activity, DataDuizhen.ScheduleHome scheduleHome) {
        super(activity, true);
        setContentView(getLayoutId());
        this.scheduleHome = scheduleHome;
        initViews();
        bindData();
        bindAdapterListener();
    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without data the title is not set and no adapter is created, which bindAdapterListener
        // then tolerates.
        if (scheduleHome == null)
            return;
        titleView.setText(scheduleHome.title);
        if (!CollectionUtils.isEmpty(scheduleHome.list)) {
            adapter = new ScheduleDefaultAdapter(scheduleHome.list);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 30741, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tapped item's type string selects the page to open, and the fixed label is passed as
        // the page source; the dialog closes right after.
        WebToAppPage.openLocalPage(getActivity(), type, "数据频道_对阵图");
        dismiss();
    }

    public void bindAdapterListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 列表为空时不会创建适配器
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler_view);
        // The layout manager is set here so the list is ready when bindData attaches the adapter
        // next in the constructor.
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
    }

    public int getLayoutId() {
        return R.layout.dialog_against_schedule;
    }
}
