/*
 * Shows a sectioned list of playback channels for one match, loaded through a list MVC helper
 * backed by DetailDataSource2, and routes channel taps to a plugin launcher, a web page or a play
 * dialog. Loading starts with a refresh, and stateListener updates the match title, labels and the
 * activity's bottom bar from each result. Auto-load-more stays off until a load-more returns data;
 * after that, each refresh that leaves the adapter non-empty is followed by a load-more. The empty
 * hint's retry button fetches per-match URL info in UrlInfoTask and refreshes again when a record
 * URL comes back. onDestroyViewLazy releases the helper, adapter and download service and cancels
 * a running task.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.detail.tool.CommentHintView;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.biz.net.detail.DetailDataSource2;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.http.HttpUtils;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 录像
 */
public class RecordFragment extends LazyFragment implements DiscussView2 {

    /**
     * Content view of the MVC helper, cast to ListView; the click listener is the pinned-header
     * variant, so taps arrive as section and index.
     */
    private ListView listView;

    private ListMvcHelper<DetailData> mvcHelper;

    /**
     * Holds only the latest retry task; each retry replaces it, and onDestroyViewLazy cancels it
     * if it has not finished.
     */
    private AsyncTask<Void, ?, ?> requestTask;

    private DetailDataSource2 recordDataSource;
    private DetailAdapter adapter;
    /**
     * Passed to the helper factory; its comments stay hidden until a load-more returns data.
     */
    private CommentHintView toolController;
    private DetailParam detailParam;
    private DownloadHelper downloadService;
    private String matchId;
    /**
     * Null until a refresh returns a detail object; handed to PlayDialog when a channel is played.
     */
    private String matchTitle;

    /**
     * Order matters: the helper must exist before its layout and content views are read, and the
     * download service is bound before the adapter is built because the adapter receives it.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Context context = getApplicationContext();
        toolController = new CommentHintView();
        mvcHelper = MvcHelperFactory.createListHelper(getActivity(), toolController);
        setContentView(mvcHelper.getLayoutView());

        downloadService = new DownloadHelper(getApplicationContext());
        // Bound here and released in onDestroyViewLazy.
        downloadService.doBindService();
        listView = (ListView) mvcHelper.getContentView();
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(0));
        // Arguments must carry a DetailParam under this key; otherwise the next line throws a
        // NullPointerException.
        detailParam = (DetailParam) getArguments().getSerializable("intent_detailparam_detailparam");
        matchId = detailParam.getMatchId();

        adapter = new DetailAdapter((DetailActivity) getActivity(), mvcHelper, downloadService, detailParam, 273);
        recordDataSource = new DetailDataSource2(context,
                detailParam.getRecordUrl(), detailParam.getRecordDiscussKey(), detailParam.getLabels(), detailParam.getType(), 17);

        // Both start off so that the first refresh does not chain into loadMore; onEndLoadMore
        // turns them on.
        mvcHelper.setAutoLoadMore(false);
        toolController.setCommentsVisible(false);
        mvcHelper.setDataSource(recordDataSource);
        mvcHelper.setAdapter(adapter);
        mvcHelper.setOnStateChangeListener(stateListener);
        //设置item点击监听
        listView.setOnItemClickListener(itemClickListener);

        // The retry button runs retryListener, which looks up a fresh record URL before
        // refreshing.
        mvcHelper.setEmptyHint("暂无数据", "重试", retryListener);
        mvcHelper.refresh();
    }

    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {

        @Override
        public void onSectionClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, long id) {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, int index, long id) {
            // Reads from the fragment's adapter field, not the listener's adapter parameter, which
            // has the same name.
            Object item = RecordFragment.this.adapter.getItem(section, index);
            // Only section 0 is handled, and its items are Channel objects; taps in other sections
            // do nothing.
            if (section == 0) {
                final Channel channel = (Channel) item;
                String url = channel.url;
                // When the launcher handles the URL's scheme, no other action is taken.
                if (PlaybackLinkLauncher.handlePluginScheme(downloadService, getActivity(), url)) {
                    return;
                }

                String name = channel.name;
                // A null name becomes empty so that the equals and contains checks below cannot
                // throw.
                if (name == null) {
                    name = "";
                }
                // Three fixed channel names, or any name containing the bracketed tag, open the
                // URL in WebActivity instead of the player.
                if ("比分直播".equals(name) || "文字直播".equals(name) || "比分板".equals(name) || name.contains("[讨论]")) {
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter(url));
                    startActivity(intent);
                    return;
                }

                // For all other channels a warning dialog is shown first, and the PlayDialog is
                // built only when the user confirms; the isFinishing check keeps it off an
                // activity that is closing.
                PlayDialogs.showCellPlayWarning(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoadDialog playDialog = new PlayDialog(getActivity(), downloadService, detailParam, channel, matchTitle);
                        if (!getActivity().isFinishing()) {
                            playDialog.show();
                        }
                    }
                });
            }
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retry does nothing for an invalid id, so the empty hint remains.
            if (isMatchIdValid()) {
                requestTask = new UrlInfoTask(matchId).execute();
            }
        }
    };

    /**
     * Examples: null or "" gives false, "0" gives false, "123" gives true.
     */
    public boolean isMatchIdValid() {
        return !TextUtils.isEmpty(matchId) && !"0".equals(matchId);
    }

    private OnStateChangeListener<DetailData> stateListener = new OnStateChangeListener<DetailData>() {

        // Non-null data enables auto-load-more, so every later refresh that leaves the adapter
        // non-empty is followed by loadMore.
        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> dataAdapter, DetailData data) {
            if (data != null) {
                mvcHelper.setAutoLoadMore(true);
                toolController.setCommentsVisible(true);
            }
        }

        // The bottom bar is shown when data or its detail object is null and hidden when a detail
        // object is present; non-empty labels overwrite those in detailParam.
        @Override
        public void onEndRefresh(IDataAdapter<DetailData> dataAdapter, DetailData data) {
            DetailActivity activity = (DetailActivity) getActivity();
            if (data != null && data.getDetailObject() != null) {
                matchTitle = data.getDetailObject().title;
                if (!TextUtils.isEmpty(data.getDetailObject().labels)) {
                    detailParam.setLabels(data.getDetailObject().labels);
                }
            }
            if (activity != null) {
                if (data != null) {
                    activity.setBottomBarVisible(data.getDetailObject() == null);
                } else {
                    activity.setBottomBarVisible(true);
                }
            }

            if (mvcHelper.isAutoLoadMore() && !dataAdapter.isEmpty()) {
                mvcHelper.loadMore();
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> dataAdapter) {

        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> dataAdapter) {

        }
    };

    public class UrlInfoTask extends AsyncTask<Void, Void, DetailUrlInfo> {

        /**
         * Copy of the id taken at creation, so the request uses the id that was valid when retry
         * was pressed.
         */
        private String matchId;

        public UrlInfoTask(String matchId) {
            this.matchId = matchId;
        }

        @Override
        public DetailUrlInfo doInBackground(Void... voids) {
            DetailUrlInfo urlInfo;
            try {
                // Any exception, from the network or from parsing, produces an empty
                // DetailUrlInfo, so onPostExecute always receives an object.
                String json = HttpUtils.get("http://m.matchdata.example/json/match/" + matchId + ".htm");
                urlInfo = new Gson().fromJson(json, DetailUrlInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                urlInfo = new DetailUrlInfo();
            }
            return urlInfo;
        }

        @Override
        public void onPostExecute(DetailUrlInfo detailUrlInfo) {
            super.onPostExecute(detailUrlInfo);
            // Only a non-empty record URL changes the data source's id and refreshes; otherwise
            // nothing changes.
            if (!TextUtils.isEmpty(detailUrlInfo.luxiang_url)) {
                recordDataSource.setDetailId(detailUrlInfo.luxiang_url);
                mvcHelper.refresh();
            }
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mvcHelper.destory();
        adapter.destroy();
        downloadService.release();
        if (requestTask != null) {
            if (requestTask.getStatus() != AsyncTask.Status.FINISHED) {
                // cancel(true) also asks for the background thread to be interrupted.
                requestTask.cancel(true);
            }
        }
    }

    @Override
    public Statistics onStatistics() {
        return new Statistics("综合内页", "录像", "", matchId);
    }

    @Override
    public void closeDiscuss() {
    }

    /**
     * Only scrolls back to the first item; closeDiscuss does nothing.
     */
    @Override
    public void reloadDiscuss() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public DetailAdapter getAdapter() {
        return adapter;
    }
}
