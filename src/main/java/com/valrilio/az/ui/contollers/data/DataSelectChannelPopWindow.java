/*
 * Builds a bottom popup that lists leagues in a four-column grid and reports the picked league's
 * name. The constructor binds the views, then setupList builds the adapter, layout manager and
 * divider. It fills the list from buildLeagueList, which either passes the leagues through or
 * interleaves group headers with their leagues. spanSizeLookup makes each header fill a row, and
 * onItemClick ignores headers, forwards other names to the registered ChannelNameListener and
 * dismisses the popup.
 */
package com.valrilio.az.ui.contollers.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataObject;
import com.valrilio.az.ui.contollers.data.adapter.DataSelectChannelItemAdapter;
import com.valrilio.az.ui.views.DividerItemDecoration;
import com.valrilio.az.ui.views.ViewStyle;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class DataSelectChannelPopWindow extends BottomPopupView implements HFAdapter.OnItemClickListener, View.OnClickListener {

    private DataSelectChannelItemAdapter adapter;
    private TextView titleView;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private View dividerView;
    /**
     * Receives the chosen league name; while unset, item taps neither report anything nor dismiss
     * the popup.
     */
    private ChannelNameListener itemClickListener;
    private String channelType;
    /**
     * Defaults to an empty string, so the title text never starts with null.
     */
    private String title = "";

    /**
     * Reads the adapter's list, so it can only answer once setupList has created the adapter. For
     * example, a header followed by six leagues takes one full row, then a row of four and a row
     * of two.
     */
    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
        public int getSpanSize(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 7042, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Group headers span the whole row of four columns
            return DataSelectChannelPopWindow.this.adapter.getDataList().get(position).getViewType() == DataLeague.TYPE_HEADER ? 4 : 1;
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;
    private DataObject dataObject;

    /**
     * bindViews has to run before setupList, which uses the views it finds. The divider fields,
     * though declared further down, are initialised before this body runs, so setupList already
     * sees them.
     */
    public DataSelectChannelPopWindow(@NonNull Context context, String title, DataObject dataObject, String channelType) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        this.dataObject = dataObject;
        this.channelType = channelType;
        bindViews();
        setupList();
    }

    private void setupList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.adapter = new DataSelectChannelItemAdapter(this.channelType);
        this.adapter.setOnItemClickListener(this);
        // Four columns, matching the span of 4 that spanSizeLookup gives to headers.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(this.spanSizeLookup);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setDataList(buildLeagueList(this.dataObject));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        dividerItemDecoration.setProvider(this.dividerProvider);
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.closeButton.setOnClickListener(this);
        this.titleView.setText(this.title + "赛事分类列表");
        // The divider view depends only on group_list having entries, whether or not is_group is
        // "1".
        this.dividerView.setVisibility(CollectionUtils.isEmpty(this.dataObject.group_list) ? View.GONE : View.VISIBLE);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView = findViewById(R.id.rv_content);
        this.closeButton = findViewById(R.id.iv_close);
        this.titleView = findViewById(R.id.tv_title);
        this.dividerView = findViewById(R.id.view_divider);
    }

    @Override // com.valrilio.az.ui.views.bottompopupview.BottomPopupView
    public int getImplLayoutId() {
        return R.layout.pop_data_select_channel;
    }

    @Override // com.valrilio.az.ui.views.bottompopupview.BottomPopupView
    public int getMaxHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7039, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Falls back to the plain screen height when not hosted in an Activity. Inside one, it
        // uses the real height minus the navigation bar when present. Example: a real height of
        // 2400, a navigation bar of 120 and a status bar of 80 give 2200.
        int screenHeight = ScreenUtils2.getScreenHeight();
        if (getContext() instanceof Activity) {
            screenHeight = ScreenUtils2.getRealScreenHeight((Activity) getContext());
            if (hasNavigationBar()) {
                screenHeight -= ScreenUtils2.getNavigationBarHeight(getContext());
            }
        }
        return screenHeight - ScreenUtils2.getStatusBarHeight(getContext());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7041, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == this.closeButton) {
            dismiss();
        }
    }

    /**
     * One 15dp style shared by every vertical divider, sized with the application context.
     */
    final ViewStyle dividerStyle = new ViewStyle.Builder().setSize(ScreenUtils2.dpToPx(App.getContext(), 15)).build();
    /**
     * Overrides only getVerticalDivider of the no-op provider, returning the same dividerStyle for
     * each position.
     */
    DividerItemDecoration.DividerProvider dividerProvider = new DividerItemDecoration.NoOpDividerProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.valrilio.az.ui.views.DividerItemDecoration.NoOpDividerProvider, com.valrilio.az.ui.views.DividerItemDecoration.DividerProvider
        public ViewStyle getVerticalDivider(int position) {
            return DataSelectChannelPopWindow.this.dividerStyle;
        }
    };

    @Override // com.shizhefei.recyclerview.HFAdapter.OnItemClickListener
    public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{hfAdapter, viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 7040, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DataLeague dataLeague = this.adapter.getDataList().get(position);
        ChannelNameListener channelNameListener = this.itemClickListener;
        // Header rows, and taps while no listener is set, are ignored, and the popup stays open in
        // those cases.
        if (channelNameListener != null && dataLeague != null && dataLeague.getViewType() != DataLeague.TYPE_HEADER) {
            channelNameListener.onNameChanged(dataLeague.name);
            dismiss();
        }
    }

    public void setOnChannelItemClickListener(ChannelNameListener channelNameListener) {
        this.itemClickListener = channelNameListener;
    }

    private List<DataLeague> buildLeagueList(DataObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, this, changeQuickRedirect, false, 7037, new Class[]{DataObject.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Unless is_group equals "1" and there are groups, the league list is returned as it is.
        if (!TextUtils.equals(dataObject.is_group, "1") || CollectionUtils.isEmpty(dataObject.group_list)) {
            return dataObject.league;
        }
        // Each group gets a header entry followed by the leagues belonging to it
        List<DataLeague> rows = new ArrayList<>();
        // Example: groups A and B with leagues x(A), y(B), z(A) give header A, x, z, header B, y.
        // A league whose group matches none of the names is left out, and a repeated group name
        // repeats its header and leagues.
        for (int i = 0; i < dataObject.group_list.size(); i++) {
            String groupName = dataObject.group_list.get(i);
            // A bare DataLeague carrying only headerName; the popup tells headers apart through
            // getViewType() == TYPE_HEADER.
            DataLeague header = new DataLeague();
            header.headerName = groupName;
            rows.add(header);
            for (int j = 0; j < dataObject.league.size(); j++) {
                DataLeague league = dataObject.league.get(j);
                if (TextUtils.equals(league.group, groupName)) {
                    rows.add(league);
                }
            }
        }
        return rows;
    }
}
