/*
 * Loads a match's pre-game analysis with one HTTP request and passes the parsed GameAnalysisData
 * to three child views. onCreateViewLazy reads the match id and date from the arguments and builds
 * the views and the status layout. It then calls reload, which shows loading, cancels any pending
 * request and starts a new one. The callback chooses the content, empty or retry state. The
 * request is kept in call so that reload and view destruction can cancel it.
 */
package com.valrilio.az.ui.contollers.detail.count.game;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.detail.count.game.GameAnalysisData;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameBatCompareView;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameLatelyShowView;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GamePositionCompareView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class GameDataPreAnalysisFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument keys written by newInstance and read back in onCreateViewLazy.
     */
    private static final String MATCH_ID = "match_id";
    private static final String MATCH_DATE = "match_date";

    private String matchId;
    private String matchDate;

    private StatusLayoutManager stateHelper;
    private GameLatelyShowView latelyShowView;
    private GameBatCompareView batCompareView;
    private GamePositionCompareView positionCompareView;
    /**
     * The request in progress; reload replaces it and onDestroyViewLazy cancels it and sets it to
     * null.
     */
    private Call call;

    public static GameDataPreAnalysisFragment newInstance(String matchId, String matchDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{matchId, matchDate}, null, changeQuickRedirect, true, 13789, new Class[]{String.class, String.class}, GameDataPreAnalysisFragment.class);
        if (proxyResult.isSupported) {
            return (GameDataPreAnalysisFragment) proxyResult.result;
        }
        GameDataPreAnalysisFragment fragmentNew = new GameDataPreAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MATCH_ID, matchId);
        bundle.putString(MATCH_DATE, matchDate);
        fragmentNew.setArguments(bundle);
        return fragmentNew;
    }

    private Call requestAnalysis() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13794, new Class[0], Call.class);
        if (proxyResult.isSupported) {
            return (Call) proxyResult.result;
        }

        // Built from the date and the id; with Java string concatenation, a missing value appears
        // in the path as the text null.
        String url = "https://data.sports.example/pre_match_data/v1/" + matchDate + "/" + matchId + ".htm";
        return HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<GameAnalysisData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, GameAnalysisData response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 13796, new Class[]{Integer.TYPE, GameAnalysisData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null body counts as no data; otherwise the content is shown before the
                        // views are bound.
                        if (response == null) {
                            stateHelper.showEmpty("暂无数据");
                        } else {
                            stateHelper.showContent();
                            bindData(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 13797, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An HTTP 404 means no analysis exists yet, so it shows the empty state;
                        // any other failure shows a retry button that calls reload.
                        if (e instanceof NetworkExeption && ((NetworkExeption) e).getHttpCode() == 404) {
                            stateHelper.showEmpty("暂无数据");
                        } else {
                            stateHelper.showFailWithRetry("网络连接失败", "重试", new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13798, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    reload();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Must run before reload, because reload and the callbacks use the stateHelper created here.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.fragment_game_analysis);
        ViewGroup rootView = (ViewGroup) findViewById(R.id.ll_root_view);
        stateHelper = new StatusLayoutManager(rootView);
        stateHelper.setLayoutType(LayoutType.DETAIL_SECOND_TAB);

        latelyShowView = (GameLatelyShowView) findViewById(R.id.game_lately_show);
        batCompareView = (GameBatCompareView) findViewById(R.id.game_bat_compare);
        positionCompareView = (GamePositionCompareView) findViewById(R.id.game_position_compare);
    }

    private void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading state is entered only when not already showing, for example when retrying
        // after a failure.
        if (!stateHelper.isLoadingState()) {
            stateHelper.showLoading();
        }
        // Cancelling first keeps at most one request pending.
        if (call != null) {
            call.cancel();
        }
        call = requestAnalysis();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13790, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getString(MATCH_ID);
            matchDate = arguments.getString(MATCH_DATE);
        }
        // Views are built before the first request, so the status layout exists before any
        // callback can arrive.
        initViews();
        reload();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Cancels any pending request when the view goes away, and clears the field so a later
        // reload starts fresh.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void bindData(GameAnalysisData data){
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13793, new Class[]{GameAnalysisData.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three child views get the same GameAnalysisData instance; a null argument is
        // replaced by an empty one first.
        if(data == null) data = new GameAnalysisData();
        latelyShowView.setData(data);
        batCompareView.setData(data);
        positionCompareView.setData(data);
    }
}
