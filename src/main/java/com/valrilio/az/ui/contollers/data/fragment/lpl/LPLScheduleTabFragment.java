/*
 * Loads one tab's match schedule from apiUrl, shows it as a grouped list with pinned group
 * headers, and scrolls to the match the response marks as current. onCreateViewLazy sets the
 * layout, reads arguments, and builds the RecyclerView with its status overlay before starting
 * loadSchedule. The response shows the empty state, shows the retry state, or passes the data to
 * onScheduleLoaded, which fills the adapter and then scrolls via scrollToMatch. scheduleCall holds
 * the in-flight request so that a new load, or destroying the view, can cancel it. isReady reports
 * whether the list sits at its top.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.LPLScheduleBean;
import com.valrilio.az.entries.data.bean.LPLScheduleResult;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLScheduleAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LPLScheduleTabFragment extends BaseLPLTabFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * At most one request is kept: loadSchedule cancels an older one before starting, and
     * onDestroyViewLazy cancels any still pending.
     */
    private Call scheduleCall;
    protected LPLScheduleAdapter scheduleAdapter;
    private StatusLayoutManager stateView;

    public static LPLScheduleTabFragment newInstance(String id, String tab, String apiUrl, int gameType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, tab, apiUrl, new Integer(gameType)}, null, changeQuickRedirect, true, 9804, new Class[]{String.class, String.class, String.class, Integer.TYPE}, LPLScheduleTabFragment.class);
        if (proxyResult.isSupported) {
            return (LPLScheduleTabFragment) proxyResult.result;
        }
        LPLScheduleTabFragment fragment = new LPLScheduleTabFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("tab", tab);
        args.putString("api_url", apiUrl);
        args.putInt("game_type", gameType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9805, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // Order matters here. The layout must be set before initRecyclerView looks up the list,
        // loadArguments runs before loadSchedule reads tabId and apiUrl, and stateView must exist
        // before loadSchedule calls showLoading.
        setContentView(R.layout.fragment_lpl_shedule_tab);
        loadArguments();
        initRecyclerView();
        loadSchedule();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_match_schedule);
        // The status overlay wraps the list so it can be swapped for loading, empty or retry
        // views.
        this.stateView = new StatusLayoutManager(this.recyclerView);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.scheduleAdapter = new LPLScheduleAdapter(getContext());
        this.recyclerView.setAdapter(this.scheduleAdapter);
        // 10dp converted to pixels, captured by the spacing decoration below.
        final int padding = ScreenUtils2.dpToPx(App.getContext(), 10);
        this.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(-4097).build());
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 9815, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager != null) {
                    int position = layoutManager.getPosition(view);
                    boolean isHeader = LPLScheduleTabFragment.this.scheduleAdapter.isPinnedHeader(position);
                    // Header rows get no offsets. The first row gets top padding only if it is not
                    // a header, and every non-header row gets bottom padding, so consecutive
                    // matches sit one padding apart.
                    if (position == 0 && !isHeader) {
                        outRect.top = padding;
                    }
                    if (!isHeader) {
                        outRect.bottom = padding;
                    }
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9810, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only when row 0 is fully visible; an empty list yields NO_POSITION (-1) and so
        // returns false. This must not run before initRecyclerView, since layoutManager is still
        // null until then.
        if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            return true;
        }
        return false;
    }

    private void loadSchedule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.stateView.showLoading();
        // Cancels a previous in-flight request so a late response cannot overwrite the result of
        // this newer one.
        if (this.scheduleCall != null && !this.scheduleCall.isCanceled()) {
            this.scheduleCall.cancel();
            this.scheduleCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", this.tabId);
        this.scheduleCall = HttpClientProvider.newCallBuilder().url(this.apiUrl).params(params).enqueue(new GsonCallback<BaseDataModel<LPLScheduleResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, BaseDataModel<LPLScheduleResult> result) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 9812, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null body, a non-success status, missing data or an empty list all show the
                // same empty message.
                if (result == null || result.getStatus() != BaseDataModel.SUCCESS || result.getData() == null || CollectionUtils.isEmpty(result.getData().getList())) {
                    LPLScheduleTabFragment.this.stateView.showEmpty(LPLScheduleTabFragment.this.getString(R.string.data_empty));
                    return;
                }
                LPLScheduleTabFragment.this.stateView.showContent();
                LPLScheduleTabFragment.this.onScheduleLoaded(result.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9813, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The retry button reruns loadSchedule, which shows loading again and replaces
                // scheduleCall.
                LPLScheduleTabFragment.this.stateView.showFailWithRetry(LPLScheduleTabFragment.this.getString(R.string.load_error), LPLScheduleTabFragment.this.getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9814, new Class[]{View.class}, Void.TYPE).isSupported) {
                            LPLScheduleTabFragment.this.loadSchedule();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyViewLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9811, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyViewLazy();
            // Cancels a pending request so its callback does not update views after they are torn
            // down.
            if (this.scheduleCall != null && !this.scheduleCall.isCanceled()) {
                this.scheduleCall.cancel();
                this.scheduleCall = null;
            }
        }
    }

    // Adapter position of the current match: each group takes a header row plus its items.
    private void scrollToMatch(LPLScheduleResult result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9808, new Class[]{LPLScheduleResult.class}, Void.TYPE).isSupported) {
            // position is the key of the target group, and sub_position is the index of the match
            // inside that group.
            int position = result.getPosition();
            int sub_position = result.getSub_position();
            List<LPLScheduleBean> list = result.getList();
            int desPosition = 0;
            int i = 0;
            // If no group has the key, the loop counts every group's rows, and desPosition ends
            // one past the last row.
            while (i < list.size()) {
                LPLScheduleBean data = list.get(i);
                int key = data.getKey();
                List<LPLScheduleBean.LPLScheduleItemBean> dataList = data.getList();
                if (key != position) {
                    // Each earlier group adds its items plus one header row; a group with a null
                    // list adds only its header.
                    desPosition += dataList == null ? 1 : dataList.size() + 1;
                    i++;
                } else {
                    // Example: groups with keys 1 (3 items) and 2 (2 items), with position 2 and
                    // sub_position 1. Group 1 adds 4, then 1 is added plus 1 for the header,
                    // giving row 6, the second item of group 2. A zero or negative sub_position
                    // lands on the group's first item.
                    if (sub_position > 0) {
                        desPosition += sub_position;
                    }
                    desPosition++;
                    break;
                }
            }
            this.recyclerView.scrollToPosition(desPosition);
            // The second call places the target row 40dp below the list's top edge, rather than
            // wherever scrollToPosition left it.
            this.layoutManager.scrollToPositionWithOffset(desPosition, ScreenUtils2.dpToPx(App.getContext(), 40));
        }
    }

    public void onScheduleLoaded(LPLScheduleResult scheduleResult) {
        if (!PatchProxy.proxy(new Object[]{scheduleResult}, this, changeQuickRedirect, false, 9807, new Class[]{LPLScheduleResult.class}, Void.TYPE).isSupported) {
            // Data is set before scrolling so the computed row index refers to the new list.
            // scheduleResult and its list must be non-null, which onSuccess checks before calling
            // here.
            this.scheduleAdapter.setData(scheduleResult.getList());
            scrollToMatch(scheduleResult);
        }
    }
}
