/*
 * A bottom dialog that lists playback channels to pick from. The constructor fills the adapter
 * with the named, non-null channels, sizes the list, listens for layout passes to resize it, shows
 * a loading state in the host activity if that view exists, and starts a DetailLoadTask.
 * onDetailLoaded replaces the list with the channels of the first channel section found and then
 * opens the dialog, but show only opens it when at least one channel is present. A click reports
 * the list and position to the ChannelSelectListener and dismisses. close sets a permanent flag
 * that stops any later show, including one from a load that arrives late.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.app.Activity;
import android.content.DialogInterface;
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

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.detail.DetailLoadTask;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.ChannelExtend;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.guesslive.BaseGuessLiveItemBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveChannelBean;
import com.valrilio.az.ui.adapters.detail.score.ChannelListAdapter;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class VideoChannelDialog extends BaseDialog implements AdapterView.OnItemClickListener, DetailLoadTask.DetailLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The pull-to-refresh wrapper. Its getRefreshableView is the ListView that gets measured and
     * configured.
     */
    private final PullToRefreshListView channelList;
    private final ChannelListAdapter channelAdapter;
    private final Button cancelButton;
    /**
     * Created in startFetch. cancelLoading cancels it if it has not finished.
     */
    private DetailLoadTask channelTask;
    private ChannelSelectListener channelListener;
    private final Activity activity;
    /**
     * Stays null when the host activity has no full_show_loading view, and every use checks for
     * that.
     */
    private StatusLayoutManager loadingView;
    private DetailParam detailParam;
    private ChannelExtend channelExtend;
    /**
     * Set only by close and never reset. Once true, show returns at once and onDetailLoaded does
     * not open the dialog.
     */
    private boolean closed;
    /**
     * Fixed at 74 dp per row, used by computeListViewHeight instead of measuring the rows.
     */
    private int itemHeight;
    /**
     * Its measured height plus its vertical margins are subtracted from the space the list may
     * use.
     */
    private final ViewGroup selectChannelContainer;

    /**
     * A non-null channels list has its null and unnamed entries removed in place by
     * filterChannels, so the caller's list is changed.
     */
    public VideoChannelDialog(Activity context, List<Channel> channels, DetailParam detailParam, @Nullable ChannelExtend channelExtend) {
        super(context, true, R.style.bottom_dialog);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        this.detailParam = detailParam;
        this.channelExtend = channelExtend;
        itemHeight = ScreenUtils2.dpToPx(context, 74);
        this.activity = context;
        setContentView(R.layout.pop_play);

        cancelButton = (Button) findViewById(R.id.pop_play_cancle_button);
        channelList = (PullToRefreshListView) findViewById(R.id.pop_play_ptrPinnedHeaderListView);
        TextView channelGuideText = (TextView) findViewById(R.id.pop_play_title_textView);
        {
            Button refresh_button = (Button) findViewById(R.id.pop_play_refresh_button);
            View v_refresh_button = findViewById(R.id.v_refresh_button);
            // The refresh button and its companion view are always hidden in this dialog.
            refresh_button.setVisibility(View.GONE);
            v_refresh_button.setVisibility(View.GONE);
        }
        selectChannelContainer = (ViewGroup) findViewById(R.id.flayout_select_channel);
        //设置选信号标题
        channelGuideText.setText("请选择播放信号");
        final ListView listView = channelList.getRefreshableView();


        // A ColorDrawable of color 0 gives a fully transparent selector, so touched rows show no
        // highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(null);
        listView.setFastScrollEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        channelAdapter = new ChannelListAdapter<>(filterChannels(channels));
        channelList.setAdapter(channelAdapter);


        channelList.setOnItemClickListener(this);

        // Only the cancel button uses this listener, and only that view dismisses.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16216, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 16216, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (view == cancelButton) {
                    VideoChannelDialog.this.dismiss();
                }
            }
        };
        // Before the first layout the measured heights are still 0, so computeMaxHeight falls back
        // to the screen height and counts the container as 0. The layout listener corrects this
        // later.
        channelList.getLayoutParams().height = computeListHeight();

        cancelButton.setOnClickListener(listener);


        // layoutListener is already set here, because field initializers run before the
        // constructor body.
        registerLayoutListener();

        // The lookup is in the host activity, not in the dialog's content.
        View loadingContainer = context.findViewById(R.id.full_show_loading);
        if (loadingContainer != null) {
            loadingView = new StatusLayoutManager(loadingContainer);
            loadingView.showLoading();
        }
        // The fetch starts at once, while the dialog is not shown yet. onDetailLoaded shows it
        // when the data arrives.
        startFetch();
    }

    private void refreshListHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16207, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16207, new Class[0], Void.TYPE);
            return;
        }
        int h = computeListHeight();
        // The height is only set when it differs from the measured one. Since this runs after
        // every global layout, an unconditional requestLayout would start yet another pass each
        // time.
        if (channelList.getMeasuredHeight() != h) {
            channelList.getLayoutParams().height = h;
            channelList.requestLayout();
        }
    }

    private int computeListHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16210, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16210, new Class[0], Integer.TYPE)).intValue();
        }
        // The list is as tall as its rows need, but never taller than the space left on screen.
        return Math.min(computeListViewHeight(channelList.getRefreshableView()), computeMaxHeight());
    }

    private int getItemHeight() {
        return itemHeight;
    }

    private int computeMaxHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16212, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16212, new Class[0], Integer.TYPE)).intValue();
        }
        // Example: a decor height of 2000 px, a container of 200 px, 90 dp as 270 px and a status
        // bar of 60 px leave 2000-200-270-60 = 1470 px for the list.
        int h = getHostActivity().getWindow().getDecorView().getMeasuredHeight();
        //如果没获取到，就取屏幕高度
        if (h <= 0) {
            h = ScreenUtils2.getScreenHeight(getHostActivity());
        }
        int h1 = measureViewHeight(selectChannelContainer);
        int h2 = ScreenUtils2.getStatusBarHeight(getContext());
        int lastMarginBottom = ScreenUtils2.dpToPx(getContext(), 90);
        return h - h1 - lastMarginBottom - h2;
    }

    private void startFetch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16202, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16202, new Class[0], Void.TYPE);
            return;
        }
        channelTask = new DetailLoadTask(this, detailParam, channelExtend);
        // The task reports back through this dialog's onDetailLoaded.
        channelTask.executeOnExecutor(ThreadPools.cachedExecutor);

    }

    /**
     * Runs on every layout pass of the list's view tree, so the list height follows changes in the
     * decor view and the container.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16217, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16217, new Class[0], Void.TYPE);
                return;
            }
            refreshListHeight();
        }
    };


    private void registerLayoutListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16204, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16204, new Class[0], Void.TYPE);
            return;
        }
        // Any exception while registering or removing is ignored, so the dialog works without
        // resizing.
        try {
            channelList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {

        }
    }

    private void unregisterLayoutListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16205, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16205, new Class[0], Void.TYPE);
            return;
        }
        try {
            channelList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {

        }
    }

    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16209, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16209, new Class[0], Void.TYPE);
            return;
        }
        // The flag is set before dismiss, so a load that finishes afterwards cannot reopen the
        // dialog.
        closed = true;
        unregisterLayoutListener();
        cancelLoading();
        dismiss();
    }

    public void cancelLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16203, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16203, new Class[0], Void.TYPE);
            return;
        }
        if (loadingView != null) {
            // The loading view is switched back to content only when it is still in the loading
            // state.
            if (loadingView.isLoadingState()) loadingView.showContent();
        }
        if (channelTask != null) {
            // Only a task that has not finished is cancelled, with interruption allowed.
            if (channelTask.getStatus() != AsyncTask.Status.FINISHED) channelTask.cancel(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 16211, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 16211, new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        super.onDismiss(dialogInterface);
        // Removes the layout listener after the base class has handled the dismiss; a second
        // removal is harmless.
        unregisterLayoutListener();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16214, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16214, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The listener gets the adapter's whole filtered list and the clicked position. The dialog
        // dismisses whether or not a listener is set.
        if (this.channelListener != null && this.channelAdapter != null) {
            this.channelListener.onChannelSelected(channelAdapter.getItems(), position);
        }
        this.dismiss();
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16208, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16208, new Class[0], Void.TYPE);
            return;
        }
        // The loading state is cleared first, so the host does not stay on loading whether the
        // dialog opens or the toast shows.
        if (closed) return;
        if (loadingView != null) {
            if (loadingView.isLoadingState()) loadingView.showContent();
        }
        // With no channels a toast appears instead, so an empty dialog never opens.
        if (channelAdapter != null && channelAdapter.getCount() > 0) {
            super.show();
        } else {
            ToastUtils.showToast(App.getContext(), "暂无信号");
        }
    }

    private List<Channel> filterChannels(List<Channel> channels) {
        if (PatchProxy.isSupport(new Object[]{channels}, this, changeQuickRedirect, false, 16201, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{channels}, this, changeQuickRedirect, false, 16201, new Class[]{List.class}, List.class);
        }
        // A null list becomes a new empty list, so the adapter never receives null from this
        // method.
        if (channels == null) channels = new ArrayList<>();
        List<Channel> removeChannels = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            // Entries are collected first and removed afterwards, so the index loop never skips an
            // element while the list shrinks.
            if (channels.get(i) == null || TextUtils.isEmpty(channels.get(i).name))
                removeChannels.add(channels.get(i));
        }
        if (!removeChannels.isEmpty()) {
            channels.removeAll(removeChannels);
        }


        return channels;
    }

    /**
     * Height in pixels: 1 dp plus one itemHeight per row. The result is padded to at least three
     * rows, capped at five and a half rows when there are more than six, and divider heights are
     * added.
     */
    private int computeListViewHeight(ListView listView) {
        if (PatchProxy.isSupport(new Object[]{listView}, this, changeQuickRedirect, false, 16206, new Class[]{ListView.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{listView}, this, changeQuickRedirect, false, 16206, new Class[]{ListView.class}, Integer.TYPE)).intValue();
        }
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = ScreenUtils2.dpToPx(getContext(), 1);
        if (null == listAdapter) {
            // Without an adapter only the 1 dp base is returned.
            return totalHeight;
        }
        try {
            int count = listView.getCount();
            int itemCount = 0;
            for (int i = 0; i < count; i++) {
                itemCount++;
                //显示总信号超过6个时，显示半个条目
                if (i == 5 && count > 6) {
                    totalHeight += getItemHeight() / 2;
                    break;
                }
                totalHeight += getItemHeight();
            }
            // Example: 2 rows are padded to 3 rows, with 2 dividers, so a short list still has a
            // minimum height.
            if (itemCount < 3) {
                int i = itemCount;
                while (i < 3) {
                    totalHeight += getItemHeight();
                    i++;
                }
                itemCount = 3;
            }
            return totalHeight + (listView.getDividerHeight() * (itemCount - 1));
        } catch (Exception e) {
            // If anything fails, the height collected so far is returned.
            return totalHeight;
        }
    }

    private int measureViewHeight(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16213, new Class[]{View.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16213, new Class[]{View.class}, Integer.TYPE)).intValue();
        }
        // The cast needs the view's layout params to be MarginLayoutParams; any other type throws
        // here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
    }

    @Override
    public void onDetailLoaded(@Nullable DetailObject detailObject) {
        if (PatchProxy.isSupport(new Object[]{detailObject}, this, changeQuickRedirect, false, 16215, new Class[]{DetailObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{detailObject}, this, changeQuickRedirect, false, 16215, new Class[]{DetailObject.class}, Void.TYPE);
            return;
        }
        // Only the first GuessLiveChannelBean section is used. With none, or null data, the list
        // keeps its current channels.
        if (detailObject != null && detailObject.video_live != null &&
                detailObject.video_live.section_info != null) {
            for (int i = 0; i < detailObject.video_live.section_info.size(); ++i) {
                BaseGuessLiveItemBean guessLiveItemBean = detailObject.video_live.section_info.get(i);
                if (guessLiveItemBean instanceof GuessLiveChannelBean) {
                    GuessLiveChannelBean guessLiveChannelBean = (GuessLiveChannelBean) guessLiveItemBean;
                    channelAdapter.setItems(filterChannels(guessLiveChannelBean.data));
                    // Only the layout param is set here. The show that follows, or the layout
                    // listener, applies it.
                    channelList.getLayoutParams().height = computeListHeight();
                    break;
                }
            }
        }
        // The dialog opens even when the load brought no channels; show then decides between
        // opening it and showing the toast.
        if (!activity.isFinishing() && !isShowing() && !closed) {
            show();
        }
    }

    /**
     * May be set at any time before a click; it is read only in onItemClick.
     */
    public void setChannelListener(ChannelSelectListener listener) {
        this.channelListener = listener;
    }

    public interface ChannelSelectListener {
        /**
         * channels is the adapter's current filtered list, and clicked is an index into it.
         */
        void onChannelSelected(List<Channel> channels, int clicked);
    }
}
