/*
 * Shows a bottom-anchored dialog that lists a match's playable channels. The list is filled by a
 * list MVC helper over a detail data source that loads only one page, and the list height is
 * recomputed on every global layout. Tapping a channel dismisses the dialog and may narrow the
 * choice to a sub channel. It then resolves a url and name and either opens a web page or,
 * directly or after PlayDialogs.showCellPlayWarning, opens a PlayDialog whose chosen stream is
 * reported to statistics and passed to the StreamSelectListener. show() refuses to open after
 * forceDismiss() or while the adapter is empty, and autoShow lets each finished refresh open the
 * dialog itself.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.detail.DetailDataSource2;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.ChannelExtend;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.adapters.adv.AdvWrapperAdapter;
import com.valrilio.az.ui.adapters.detail.score.DetailChannelAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.score.common.ChannelTimes;
import com.valrilio.az.ui.contollers.detail.score.common.PlayOptions;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

import kotlin.Pair;

/**
 * Bottom-sheet dialog whose callbacks, such as DismissCallback, StreamSelectListener and
 * ScoreBaseController, are kept as fields and invoked from click and refresh handlers.
 */
public class ChannelDialog extends BaseDialog {

    private Activity activity;
    private DownloadHelper downloadInfo;
    private Context appContext;
    private ListMvcHelper<DetailData> dataPager;
    private ScoreBaseController selectCallback;
    private TextView titleView;
    private Button cancelButton;
    private Button refreshButton;
    private PullToRefreshListView listView;
    private DetailChannelAdapter channelAdapter;
    private AdvWrapperAdapter listAdapter;
    private ObjectAnimator rotateAnimator;
    private String source;
    private boolean autoShow;
    private String referer;
    private String matchId;
    private int scoreMode;
    private ViewGroup channelSelectLayout;
    private StatusLayoutManager loadingView;
    /**
     * Set true by an item tap or forceDismiss, reset to false by show(), and passed to
     * DismissCallback, so a dismissal without a tap reports false.
     */
    private boolean itemSelected;
    private PlayOptions commonConfig;
    private DismissCallback dismissListener;
    /**
     * Once set by forceDismiss it is never cleared, so both show() and the auto-show after a
     * refresh return early from then on.
     */
    private boolean forceClosed;

    /**
     * Token from a StreamSelector, used only for ad-live channels; the old token is cancelled
     * before a new one is stored, and dismissing the play dialog cancels it too.
     */
    private StreamSelector.CancelToken playTask;
    /**
     * Fixed 74dp row height used for list sizing; rows are not measured, so taller rows would be
     * clipped or scrolled.
     */
    private int itemHeight;
    private DetailParam detailParam;
    private View refreshArea;
    private StreamSelectListener streamListener;

    /**
     * Sets up views, adapters and the data source; the caller's channel list is filtered in place
     * and wrapped by the adapter, and loading starts here only when refreshImmediately is true.
     */
    public ChannelDialog(Activity activity, DownloadHelper downloadInfo, List<Channel> channels, DetailParam param, ScoreBaseController controller, String source, String referer, String matchId, @Nullable ChannelExtend channelExtend, boolean autoShow, boolean refreshImmediately) {
        super(activity, true, R.style.bottom_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        itemHeight = ScreenUtils2.dpToPx(activity, 74);
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.downloadInfo = downloadInfo;
        this.detailParam = param;
        this.source = source;
        this.referer = referer;
        this.matchId = matchId;
        this.autoShow = autoShow;
        setContentView(R.layout.pop_play);
        cancelButton = (Button) findViewById(R.id.pop_play_cancle_button);
        listView = (PullToRefreshListView) findViewById(R.id.pop_play_ptrPinnedHeaderListView);
        titleView = (TextView) findViewById(R.id.pop_play_title_textView);
        refreshButton = (Button) findViewById(R.id.pop_play_refresh_button);
        refreshArea = findViewById(R.id.v_refresh_button);
        channelSelectLayout = (ViewGroup) findViewById(R.id.flayout_select_channel);
        titleView.setText("请选择播放信号");
        rotateAnimator = ObjectAnimator.ofFloat(refreshButton, "rotation", 360, 0);
        rotateAnimator.setDuration(500);
        dataPager = MvcHelperFactory.createListHelper(listView);
        // Pull gestures are disabled; refreshes come only from the constructor flag or the refresh
        // area.
        dataPager.getPullToRefreshView().setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        ListView lv = (ListView) dataPager.getContentView();
        lv.setSelector(new ColorDrawable(0));
        lv.setDivider(null);
        lv.setFastScrollEnabled(false);
        lv.setVerticalScrollBarEnabled(false);
        // Removes null and nameless entries from the caller's list in place; i-- re-checks the
        // slot the next element shifts into, e.g. [A, null, null, B] removes index 1, steps back
        // to 0, then re-checks index 1 and removes the second null.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i) == null || TextUtils.isEmpty(channels.get(i).name)) {
                channels.remove(i);
                i--;
            }
        }
        selectCallback = controller;
        channelAdapter = new DetailChannelAdapter(channels);
        listAdapter = new AdvWrapperAdapter<>(activity);
        listAdapter.setAdapter(channelAdapter);
        listAdapter.setAdvEnabled(true);
        dataPager.setOnStateChangeListener(refreshListener);
        // hasMore() is forced to false so the helper loads a single page and never asks for more.
        DetailDataSource2 dataSource = new DetailDataSource2(getHostContext(), param.getDetailUrl(), param.getDiscussKey(), param.getLabels(), param.getType(), 1) {
            @Override
            public boolean hasMore() {
                return false;
            }
        };
        dataSource.setChannelExtend(channelExtend);
        dataPager.setDataSource(dataSource);
        dataPager.setAdapter(listAdapter);
        dataPager.setEmptyText("暂无视频信号", "", null);
        // First height is computed before any layout, when the decor view may be unmeasured; the
        // layout listener corrects it later.
        listView.getLayoutParams().height = computeListHeight();
        listView.setOnItemClickListener(itemClickListener);
        cancelButton.setOnClickListener(clickListener);
        refreshArea.setOnClickListener(clickListener);
        registerLayoutListener();
        // Loading view belongs to the activity's layout, not the dialog; show() or
        // releaseResources() switches it back to content.
        View loadingContainer = activity.findViewById(R.id.full_show_loading);
        if (loadingContainer != null) {
            loadingView = new StatusLayoutManager(loadingContainer);
            loadingView.showLoading();
        }
        if (refreshImmediately) {
            dataPager.refresh();
        }
    }

    /**
     * Notifies the callback before the window closes, then clears it so any later dismiss call
     * reports nothing.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismissed(itemSelected);
        }
        dismissListener = null;
        super.dismiss();
    }

    /**
     * Runs after every dismissal, so the data helper is destroyed and the layout listener removed
     * each time the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        stopRotateAnimation();
        dataPager.destory();
        unregisterLayoutListener();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Order matters: the forced-close check comes first, the loading view is released even when
     * the empty check below then returns, and itemSelected is reset for the coming session.
     */
    @Override
    public void show() {
        if (forceClosed) {
            return;
        }
        if (loadingView != null && loadingView.isLoadingState()) {
            loadingView.showContent();
        }
        itemSelected = false;
        if (channelAdapter.getCount() <= 0) {
            ToastUtils.show(App.getContext(),"暂无信号");
            return;
        }
        super.show();
    }

    /**
     * After each refresh, empty channels are pruned before the auto-show decision, so show()'s
     * count check sees the pruned list; auto-show needs a live activity, a hidden dialog, no
     * forced close and autoShow.
     */
    private OnRefreshStateChangeListener refreshListener = new OnRefreshStateChangeListener<DetailData>() {
        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData data) {
            channelAdapter.removeEmptyChannels();
            if (!activity.isFinishing() && !isShowing()) {
                if (forceClosed) {
                    return;
                }
                if (autoShow) {
                    show();
                }
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {

        }
    };

    /**
     * The refresh area is ignored while loading, so repeated taps neither stack requests nor
     * restart the spin.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                dismiss();
            } else if (v == refreshArea) {
                if (!dataPager.isLoading()) {
                    dataPager.refresh();
                    startRotateAnimation();
                }
            }
        }
    };

    /**
     * Handles a row tap from the wrapped adapter, where non-Channel rows are skipped after the
     * dialog has already closed.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            // Flag is set before dismiss() so the DismissCallback receives true.
            itemSelected = true;
            dismiss();
            if (!(listAdapter.getItem(position) instanceof Channel)) {
                return;
            }
            Channel tempChannel = (Channel) listAdapter.getItem(position);
            if (tempChannel == null) {
                return;
            } else {
                List<Channel> subChannels = tempChannel.sub_list;
                // For a channel with sub channels, ChannelHelper.findLastSubChannel chooses one by
                // page type; when it returns null the parent channel is kept.
                if (subChannels != null && subChannels.size() > 0) {
                    Channel subChannel = ChannelHelper.findLastSubChannel(tempChannel, detailParam.getPageType());
                    if (subChannel != null) {
                        tempChannel = subChannel;
                    }
                }
            }
            // The pair carries the url first and the display name second; scoreMode and
            // commonConfig come from the setters.
            Pair<String, String> channelBundle = com.valrilio.az.ui.contollers.detail.score.common.ChannelHelper.resolveSource(tempChannel, scoreMode, commonConfig);
            String channelName = channelBundle.getSecond();
            String channelUrl = channelBundle.getFirst();
            // With an empty resolved name, nothing beyond the dismissal happens.
            if (!TextUtils.isEmpty(channelName)) {
                // When PlaybackLinkLauncher handles the url, the controller is not bound and no
                // play dialog opens.
                if (PlaybackLinkLauncher.handlePluginScheme(downloadInfo, getActivity(), channelUrl)) {
                    return;
                }
                // The controller gets the detail object only when the adapter's data and its
                // channel list are both present.
                if (channelAdapter.getData() != null && channelAdapter.getData().getChannels() != null) {
                    if (selectCallback != null) {
                        selectCallback.bindDetail(channelAdapter.getData().getDetailObject());
                    }
                }
                // Names containing this marker open the url in WebActivity instead of a play
                // dialog.
                if (channelName.contains("文字直播")) {
                    WebActivity.open(activity, channelUrl);
                } else {
                    final Channel selectedChannel = tempChannel;
                    DialogInterface.OnClickListener selectListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // position + 1 gives the 1-based rank used both here and in the
                            // statistics event.
                            final PlayDialog playDialog = new PlayDialog(ChannelDialog.this.getActivity(), downloadInfo, detailParam, selectedChannel, detailParam.getTitle(), position + 1, "综合内页", source, referer, matchId) {
                                @Override
                                public boolean canPlay(PlayWay way, ZhiboStream  stream) {
                                    if (TextUtils.equals(stream.type, "stream") && TextUtils.equals(stream.sub_type, "audio")) {
                                        ChannelDialog.this.appContext.sendBroadcast(new Intent("com.valrilio.az.livevioce.channelopen").putExtra("matchid", ChannelDialog.this.matchId).putExtra("url", stream.url));
                                        return true;
                                    }
                                    return super.canPlay(way, stream);
                                }
                            };
                            // Shared by both stream paths: logs the click, updates the page title
                            // and forwards the stream only when a listener is set, then closes the
                            // play dialog.
                            final StreamSelector.StreamCallback callback = new StreamSelector.StreamCallback() {
                                @Override
                                public void onResult(ZhiboStream  stream, Object target) {
                                    Channel.Card card = selectedChannel.card;
                                    String tag = null;
                                    String info = null;
                                    if (card != null) {
                                        info = card.desc;
                                        if (card.title_icon != null) {
                                            // A card title icon marks the statistics event with a
                                            // tag; the card description becomes its info.
                                            tag = "推荐";
                                        }
                                    }
                                    String name = selectedChannel.name;
                                    // Channels with sub channels are logged under a prefixed name,
                                    // e.g. name X becomes the prefix followed by X.
                                    if (ListUtils.size(selectedChannel.sub_list) > 0) {
                                        name = "动画直播_" + name;
                                    }
                                    StatisticsReporter.onEvent("综合内页", "信号列表_信号点击", new StatisticsParams(matchId, name, detailParam.getDetailUrl(), resolvePageType(detailParam.getDetailUrl()), position + 1, stream.url, "视频直播", stream.type).setTag(tag).setInfo(info).setId(selectedChannel.channel_id));
                                    if (streamListener != null) {
                                        if (activity instanceof DetailActivity) {
                                            ((DetailActivity) activity).setPageTitle("视频信号");
                                        }
                                        streamListener.onStreamSelected(stream, target, selectedChannel.channel_id);
                                    }
                                    // Exceptions from dismissing the play dialog are caught and
                                    // ignored.
                                    try {
                                        playDialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            };
                            // Ad-live channels route streams through a StreamSelector and its
                            // callback; dismissing the play dialog cancels the token, and any
                            // earlier token is cancelled before the new one is stored.
                            if (ChannelTimes.isAdLive(selectedChannel)) {
                                StreamSelector streamSelector = new StreamSelector(ChannelDialog.this.getActivity(), new String[]{"live"});
                                playDialog.setListener(streamSelector);
                                playDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        cancelPlayTask();
                                    }
                                });
                                streamSelector.setCallback(callback);
                                cancelPlayTask();
                                playTask = streamSelector.createCancelToken();
                            } else {
                                // Other channels pass each stream straight to the callback with a
                                // null target; the false return is the handler's result to
                                // PlayDialog.
                                playDialog.setListener(new PlayDialog.StreamListener() {
                                    @Override
                                    public boolean handleStream(ZhiboStream stream) {
                                        callback.onResult(stream, null);
                                        return false;
                                    }
                                });
                            }

                            // The play dialog is skipped when the activity is finishing, since
                            // showing a dialog on a finishing activity can fail.
                            if (!getActivity().isFinishing()) {
                                playDialog.show();
                            }
                        }
                    };
                    handleChannelSelect(channelName, selectListener);
                    return;
                }
            }
        }
    };

    /**
     * Registration errors are swallowed, leaving the height at its constructor value.
     */
    private void registerLayoutListener() {
        try {
            listView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
        }

    }

    private void unregisterLayoutListener() {
        try {
            listView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
        }

    }

    /**
     * Recomputes the height on every layout pass, so it follows rows added by refreshes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateListHeight();
        }
    };

    /**
     * Only requests layout when the measured height differs, so a layout pass that already matches
     * does not start another.
     */
    private void updateListHeight() {
        int height = computeListHeight();
        if (listView.getMeasuredHeight() != height) {
            listView.getLayoutParams().height = height;
            listView.requestLayout();
        }
    }


    /**
     * The list grows with its rows but never past the space computeMaxHeight leaves.
     */
    private int computeListHeight() {
        int measuredContentHeight = computeListViewHeight(listView.getRefreshableView());
        int maxHeight = computeMaxHeight();
        return Math.min(measuredContentHeight, maxHeight);
    }

    private int getExtraHeight() {
        return 0;
    }

    private int getItemHeight() {
        return itemHeight;
    }

    /**
     * Starts at 1dp. For 8 rows: rows 0 to 4 add full heights, row 5 adds half and stops, giving
     * 5.5 rows and 5 dividers. For exactly 6 rows all six count, since the half row needs more
     * than 6. For 0 or 1 rows the loop pads to 3 rows with 2 dividers. An exception keeps whatever
     * total was reached.
     */
    private int computeListViewHeight(ListView v) {
        ListAdapter listAdapter = v.getAdapter();
        int totalHeight = ScreenUtils2.dpToPx(getContext(), 1);
        if (listAdapter != null) {
            try {
                int itemCount = v.getCount();
                int visibleCount = 0;
                // At most five and a half rows; with fewer than three rows the height of three is kept
                for (int i = 0; i < itemCount; i++) {
                    visibleCount++;
                    if (i == 5 && itemCount > 6) {
                        totalHeight += getItemHeight() / 2;
                        break;
                    }
                    totalHeight += getItemHeight();
                }
                if (visibleCount < 3) {
                    for (int i = visibleCount; i < 3; i++) {
                        totalHeight = totalHeight + getItemHeight();
                    }
                    visibleCount = 3;
                }
                totalHeight += v.getDividerHeight() * (visibleCount - 1) + getExtraHeight();
            } catch (Exception e) {
            }
        }
        return totalHeight;
    }

    /**
     * Uses the decor view's measured height, falling back to screen height before the first
     * measure, then subtracts the selector layout with margins, 90dp and the status bar; e.g. 2000
     * - 300 - 270 (90dp at 3x) - 75 = 1355px.
     */
    private int computeMaxHeight() {
        int contentHeight = getActivity().getWindow().getDecorView().getMeasuredHeight();
        if (contentHeight <= 0) {
            contentHeight = ScreenUtils2.getScreenHeight(getActivity());
        }
        int selectChannelLayoutHeight = getViewHeightWithMargins(channelSelectLayout);
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        int height = contentHeight - selectChannelLayoutHeight - ScreenUtils2.dpToPx(getContext(), 90)- statusBarHeight;
        return height;
    }

    /**
     * Assumes the view's layout params are MarginLayoutParams; other types fail the cast with
     * ClassCastException.
     */
    private int getViewHeightWithMargins(View view) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) (view.getLayoutParams());
        return view.getMeasuredHeight() + marginParams.bottomMargin + marginParams.topMargin;
    }

    private void startRotateAnimation() {
        rotateAnimator.start();
    }

    /**
     * end() first jumps the spin to its final value; cancel() after it is a no-op on an ended
     * animator.
     */
    private void stopRotateAnimation() {
        rotateAnimator.end();
        rotateAnimator.cancel();
    }

    public interface DismissCallback {
        /**
         * @param itemSelectedFromDialog 是否已点击信号项或被强制关闭
         */
        void onDismissed(boolean itemSelectedFromDialog);
    }

    /**
     * The callback is cleared after its first invocation in dismiss(), so it must be set again for
     * each showing.
     */
    public void setDismissListener(DismissCallback callback) {
        dismissListener = callback;
    }

    /**
     * Passed to resolveSource when a row is tapped, so it must be set before the user can tap.
     */
    public void setScoreMode(int scoreMode) {
        this.scoreMode = scoreMode;
    }

    /**
     * Cancels only a live token; a null or already-cancelled token is left alone.
     */
    public void cancelPlayTask() {
        if (playTask != null && !playTask.isCancelled()) {
            playTask.cancel();
        }
    }

    /**
     * Flags are set before dismiss() so the callback receives true and later show() or auto-show
     * calls do nothing.
     */
    public void forceDismiss() {
        forceClosed = true;
        itemSelected = true;

        unregisterLayoutListener();
        releaseResources();
        dismiss();
    }

    /**
     * 隐藏加载视图并释放数据加载器
     */
    public void releaseResources() {
        if (loadingView != null && loadingView.isLoadingState()) {
            loadingView.showContent();
        }

        // Destroys the data helper; onDismiss also destroys it when the dialog closes.
        dataPager.destory();
    }

    /**
     * Delegates to EntityFieldResolver; used for the page-type field of the statistics event.
     */
    public static String resolvePageType(String url) {
        return EntityFieldResolver.getPageType(url);
    }

    /**
     * Names containing the animation-live, football-score or basketball-score markers run the
     * selection at once with a null dialog and which 0; all others go through
     * PlayDialogs.showCellPlayWarning, which receives the listener.
     */
    private void handleChannelSelect(@NonNull String source, @NonNull DialogInterface.OnClickListener select) {
        boolean whitelist = source.contains("动画直播") || source.contains("足球比分") || source.contains("篮球比分");
        if (whitelist) {
            select.onClick(null, 0);
        } else {
            PlayDialogs.showCellPlayWarning(getActivity(), select);
        }
    }

    /**
     * Read by resolveSource on each tap; may stay null if never set.
     */
    public void setCommonConfig(PlayOptions commonConfig) {
        this.commonConfig = commonConfig;
    }

    /**
     * Without a listener, the chosen stream is still logged and the play dialog closed, but the
     * stream goes nowhere.
     */
    public void setStreamListener(StreamSelectListener streamListener) {
        this.streamListener = streamListener;
    }

    /**
     * Receives the chosen stream, the selector target (null outside the ad-live path) and the
     * channel id.
     */
    public interface StreamSelectListener {
        void onStreamSelected(ZhiboStream  stream, Object target, @Nullable String channelId);
    }
}
