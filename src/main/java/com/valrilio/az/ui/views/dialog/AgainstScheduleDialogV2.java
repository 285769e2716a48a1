/*
 * Shows schedule entries from a DataDuizhen.ScheduleHome in a scrolling list, with a subtitle and
 * a "more" row that leads to the series screen. The constructor computes the row height, then
 * finds the views, binds the data and finally attaches listeners, so bindListeners sees the
 * adapter made in bindData. Tapping an entry opens its local page by type. Tapping the "more" row
 * launches NbaSeriesActivity with the player_statistics url when that object exists. Both paths
 * dismiss the dialog.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.dialog.bottompopupview.DividerItemDecoration;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.DataDuizhen;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.NbaSeriesActivity;
import com.valrilio.az.ui.views.dialog.adapter.ScheduleAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 新版赛事弹窗，带系列赛入口
 */
public class AgainstScheduleDialogV2 extends com.valrilio.az.ui.views.base.BaseDialog implements View.OnClickListener, ScheduleAdapter.OnItemClickListener {

    /**
     * Robust patch hook; each method returns early when PatchProxy reports a loaded patch as
     * handling the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DataDuizhen.ScheduleHome scheduleHome;

    /**
     * Up to this many entries the list keeps its layout height; with more, the height is fixed to
     * three and a half rows.
     */
    private static final int MAX_VISIBLE_ITEM_COUNT = 3;
    /**
     * Pixel height for 100dp, used only to size the list when it has more than three entries.
     */
    private final int itemHeight;

    private ScheduleAdapter adapter;

    private TextView titleView;
    private TextView subTitleView;
    private RecyclerView recyclerView;
    private RelativeLayout moreLayout;


    public AgainstScheduleDialogV2(Activity activity, DataDuizhen.ScheduleHome scheduleHome) {
        super(activity, true);
        setContentView(getLayoutId());

        // Computed before bindData runs, because bindData reads it.
        itemHeight = ScreenUtils2.dpToPx(activity, 100);
        this.scheduleHome = scheduleHome;
        initViews();
        bindData();
        bindListeners();
    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scheduleHome == null)
            return;
        titleView.setText(scheduleHome.title);
        // The subtitle is filled only when player_statistics exists; the same object supplies the
        // url used by the "more" row.
        if (scheduleHome.player_statistics != null) {
            subTitleView.setText(scheduleHome.player_statistics.title);
        }
        if (!CollectionUtils.isEmpty(scheduleHome.list)) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Example: with 5 entries and an itemHeight of 300 px (100dp at density 3), the height
            // becomes (int)(300 * 3.5) = 1050 px. With 3 or fewer entries the layout height is
            // left untouched.
            if (scheduleHome.list.size() > MAX_VISIBLE_ITEM_COUNT) {
                // 超出时露出半个条目，提示可滚动
                layoutParams.height = (int) (itemHeight * 3.5F);
                recyclerView.setLayoutParams(layoutParams);
            }

            adapter = new ScheduleAdapter(scheduleHome.list);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 30746, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type string picks the local page to open, and the fixed label is passed as its
        // source.
        WebToAppPage.openLocalPage(getActivity(), type, "赛事弹窗");
        dismiss();
    }

    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The "more" row is wired even when the list is empty, so the series entry works without
        // schedule items.
        moreLayout.setOnClickListener(this);
        // 列表为空时不会创建适配器
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        moreLayout = findViewById(R.id.rl_more);
        subTitleView = findViewById(R.id.tv_sub_title);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        // Adds a 7dp vertical divider decoration between rows, colored with
        // R.color.color_00000000.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL, ScreenUtils2.dpToPx(App.getContext(), 7), R.color.color_00000000));

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30745, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every click that reaches here dismisses the dialog. Only the "more" row also launches
        // the series screen, and only when player_statistics is present.
        if (v == moreLayout) {
            if (scheduleHome != null && scheduleHome.player_statistics != null) {
                NbaSeriesActivity.launch(getActivity(), scheduleHome.player_statistics.url);
            }
        }
        dismiss();
    }

    public int getLayoutId() {
        return R.layout.dialog_against_schedule_series;
    }
}
