/*
 * Shows the user's message list, lets them mark messages read one at a time or all at once, and
 * sends each tap to a profile page or a detail page. BaseListActivity drives the list:
 * createDataSource supplies a MessageDataSource and createAdapter a MessageAdapter, and both are
 * kept in fields because the banner logic needs them later. An adapter observer checks after each
 * data change whether any item still has an empty readtime, and from that shows or hides the
 * mark-all banner. Read marks go to the message server with a time and sign pair, and the local
 * readtime fields are updated so the list redraws at once. onResume and onPause report page entry
 * and time spent, tagged with the from extra.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.recyclerview.HFAdapter;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.biz.net.follower.message.MessageDataSource;
import com.valrilio.az.entries.space.MessageBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.MessageAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseListActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@Deprecated
public class MessageActivity extends BaseListActivity<MessageBean, MessageAdapter> implements View.OnClickListener {


    /**
     * Views found in initView and wired in addListeners; onClick tells them apart by reference.
     */
    private ImageButton backButton;
    private RelativeLayout topLayout;
    private TextView markAllReadView;
    private ImageView closeView;

    /**
     * Set when the user closes the banner; after that the observer no longer shows it for the life
     * of this activity.
     */
    private boolean tipClosed;

    /**
     * Kept so the adapter observer can ask isReaded; assigned in createDataSource.
     */
    private MessageDataSource dataSource;

    /**
     * Pending mark-all request, kept so onDestroy can cancel it if the page closes before the
     * reply arrives.
     */
    private Call call;

    /**
     * Intent key for the entry source; start writes it, refreshData reads it, and the value is
     * sent with the page enter and exit events.
     */
    public static final String EXTRA_FROM = "intent_string_from";
    private String from;

    /**
     * Wall-clock milliseconds set in onResume and onPause; together they give the reported reading
     * time.
     */
    private long enterTime;
    private long exitTime;

    /**
     * The adapter built in createAdapter; every item loop and redraw in this class goes through
     * it.
     */
    private MessageAdapter adapter3;

    /**
     * Returns true as soon as one item has a null or empty readtime, scanning getItemCountHF
     * positions; e.g. readtimes ["171", "", "172"] return true at index 1, and an empty list
     * returns false.
     */
    private boolean hasUnread() {
        // Like most methods here, it first asks PatchProxy whether a patch takes over this method
        // id; if so, the patch's result is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25245, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (int i = 0; i < adapter3.getItemCountHF(); i++) {
            MessageBean messageBean = adapter3.getItem(i);
            if (TextUtils.isEmpty(messageBean.readtime))
                return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Asks for confirmation first; only the positive button sends the request, and the negative
     * button's empty listener just lets the dialog close.
     */
    private void showMarkAllReadDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.tip_msg_alert))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 25253, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();

                        // The stored user name (empty string if none) and the seconds value are
                        // passed to Zhibo8Utils.d, and its result is sent as sign next to that
                        // same time.
                        String userEmail = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                        // Integer division drops the remainder, e.g. a server time of 1,234,567
                        // becomes 1,234.
                        long current = ConfigManager.getServerTime() / 1000;
                        String hash = Zhibo8Utils.d(getApplicationContext(), userEmail, current);

                        params.put("time", current);
                        params.put("sign", hash);

                        String url = "http://msg.portal.example/message/modifyAsRead";
                        // Stored in call so onDestroy can cancel it; confirming again replaces the
                        // reference to the earlier request.
                        call = HttpClientProvider.newCallBuilder().url(url)
                                .params(params)
                                .enqueue(new StringBodyCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(int code, String result) throws Exception {
                                        if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 25254, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Only an exact status of success changes the screen: the
                                        // banner is hidden and every local item gets a readtime,
                                        // so hasUnread turns false. Any other status leaves both
                                        // unchanged.
                                        String status = JsonUtils.parseJsonObject(result).getString("status");
                                        if (TextUtils.equals(status, "success")) {
                                            topLayout.setVisibility(View.GONE);
                                            markAllLocalRead();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 25255, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // A failed request only shows a toast; items stay unread
                                        // and the banner stays up, so the user can try again.
                                        ToastUtils.show(getApplicationContext(), "网络异常!");
                                    }
                                });
                    }
                }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Tells the server that one message is read by POSTing time and sign to the single-message
     * path with msgId appended. Both callbacks are empty, so the outcome never reaches the UI;
     * handleItemClick updates the local readtime itself.
     */
    public void markSingleRead(String msgId) {
        if (PatchProxy.proxy(new Object[]{msgId}, this, changeQuickRedirect, false, 25249, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        String userEmail = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        long current = ConfigManager.getServerTime() / 1000;
        String hash = Zhibo8Utils.d(getApplicationContext(), userEmail, current);

        params.put("time", current);
        params.put("sign", hash);
        Map<String, String> map = new HashMap<>(1);
        map.put("Cookie", ConfigManager.getCookieString());
        String url = "http://msg.portal.example/message/single/" + msgId;
        HttpClientProvider.newCallBuilder().url(url)
                .post()
                .params(params)
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, String result) throws Exception {
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    /**
     * Builds the list's data source and keeps it in dataSource, which the adapter observer reads
     * later.
     */
    @Override
    public IDataSource<List<MessageBean>> createDataSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25238, new Class[0], IDataSource.class);
        if (result.isSupported) {
            return (IDataSource) result.result;
        }
        dataSource = new MessageDataSource(null, "listV2");
        return dataSource;
    }

    /**
     * Finds the header and banner views after the base class has set up its own, and sets the text
     * and icon shown when the list has no messages.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        backButton = (ImageButton) findViewById(R.id.account_back_view);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        markAllReadView = (TextView) findViewById(R.id.tv_all_readed);
        closeView = (ImageView) findViewById(R.id.iv_colse);

        showStateMessage(getString(R.string.empty_message),R.drawable.def_ic_empty_chat_nor);

    }

    /**
     * Picks the action by comparing the tapped view with the stored fields; taps on any other view
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25239, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == backButton) {
            finish();
        }else if (v == markAllReadView) {
            // The tap is reported before the dialog opens, so it is counted even if the user
            // cancels.
            StatisticsReporter.onEvent("消息", "点击全部标为已读", null);
            showMarkAllReadDialog();
        } else if (v == closeView) {
            StatisticsReporter.onEvent("消息", "点击关闭全部标为已读", null);

            // Closing only hides the banner locally and sets tipClosed; no request is sent and
            // items keep their readtime.
            topLayout.setVisibility(View.GONE);
            tipClosed = true;
        }
    }

    /**
     * Cancels a mark-all request still in flight, so a late reply cannot hide the banner or stamp
     * items after the page is gone, then detaches the observer from the adapter.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        if (adapter3 != null)
            adapter3.unregisterAdapterDataObserver(adapterObserver);
    }

    /**
     * Reports the exit event with the time since the last onResume, formatted by
     * StatisticsReporter.formatDuration, so each resume and pause pair yields one enter and one
     * exit event.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        exitTime = System.currentTimeMillis();
        String readTime = StatisticsReporter.formatDuration(enterTime, exitTime);
        StatisticsReporter.onPageEvent("消息", "退出页面",
                new StatisticsParams().setMessage(from, readTime)
        );
    }

    /**
     * Records the start of this visit for onPause's duration; the reading time is left null
     * because none has passed yet.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        enterTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent("消息", "进入页面",
                new StatisticsParams().setMessage(from, null)
        );
    }

    /**
     * Reloads the list through the base class, then reads the entry source from the intent; from
     * stays null until this has run.
     */
    @Override
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.refreshData();
        from = getIntent().getStringExtra(EXTRA_FROM);
    }


    /**
     * Uses the view fields, so initView must have filled them first. Opening the page also clears
     * the red-dot tip through MsgService, even before any message is marked read.
     */
    @Override
    public void addListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.addListeners();

        backButton.setOnClickListener(this);
        markAllReadView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        //清空小红点
        MsgService msgService = MsgService.getInstance(MessageActivity.this);
        msgService.clearRedTip();
    }


    /**
     * Stamps every non-null item with the current time as its readtime, without asking the server,
     * then redraws the whole list once. Here it runs after the server reports success for
     * mark-all.
     */
    public void markAllLocalRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < adapter3.getItemCountHF(); i++) {
            MessageBean messageBean = adapter3.getItem(i);
            if (messageBean != null)
                messageBean.readtime = String.valueOf(System.currentTimeMillis());
        }
        adapter3.notifyDataSetChangedHF();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs on each adapter change notification and decides banner visibility. The banner changes
     * only when some item is unread and the user has not closed it; it is then shown if
     * dataSource.isReaded() is true and hidden if it is false. With no unread items the banner
     * keeps its current state.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            // 0 equals View.VISIBLE and stays the value unless isReaded is false.
            int visibility = 0;

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25252, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onChanged();
            if (hasUnread() && !tipClosed) {
                if (!dataSource.isReaded())
                    visibility = View.GONE;
                topLayout.setVisibility(visibility);
            }
        }
    };

    /**
     * Creates the adapter, keeps it in adapter3 and registers the observer, so later data changes
     * re-evaluate the banner; onDestroy unregisters it.
     */
    @Override
    public MessageAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25237, new Class[0], MessageAdapter.class);
        if (result.isSupported) {
            return (MessageAdapter) result.result;
        }
        MessageAdapter adapter = new MessageAdapter(null);
        adapter3 = adapter;
        adapter.registerAdapterDataObserver(adapterObserver);
        return adapter3;
    }

    /**
     * Starts this activity with the entry source under EXTRA_FROM.
     */
    public static void start(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 25233, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Whole-row taps and child-view taps (onItemChildClick) both end in handleItemClick, so they
     * behave the same.
     */
    @Override
    public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position, MessageBean data) {
        if (PatchProxy.proxy(new Object[]{adapter, vh, new Integer(position), data}, this, changeQuickRedirect, false, 25243, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE, MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemClick(adapter, vh, position, data);
        handleItemClick(data);
    }

    /**
     * Opens the author's space page with the author's uid and platform; it always returns true, so
     * attention messages always count as opened.
     */
    public boolean openSpace(MessageBean messageBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageBean}, this, changeQuickRedirect, false, 25244, new Class[]{MessageBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Intent intent = new Intent(this, SpaceActivity.class);
        intent.putExtra("intent_string_uid", messageBean.author_uid);
        intent.putExtra("intent_string_platform", messageBean.platform);
        startActivity(intent);
        return true;
    }

    /**
     * Opens the detail page only when the message has a url; a null or empty url returns false,
     * which leaves the item unread in handleItemClick.
     */
    public boolean openDetail(MessageBean messageBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageBean}, this, changeQuickRedirect, false, 25246, new Class[]{MessageBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(messageBean.url)) {
            MessageDetailActivity.open(this, messageBean.url);
            return true;
        }
        return false;
    }

    /**
     * Attention messages open the author's space and are also marked read on the server; other
     * messages open the detail page with no server call. The local readtime is set only when it
     * was empty and a page actually opened, e.g. a non-attention item with an empty url stays
     * unread, and an item that was already read keeps its first readtime.
     */
    public void handleItemClick(MessageBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25248, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean open;
        if (data.isAttention()) {
            open = openSpace(data);
            markSingleRead(data.id);
        } else {
            open = openDetail(data);
        }
        if (TextUtils.isEmpty(data.readtime) && open) {
            data.readtime = "" + System.currentTimeMillis();
            adapter3.notifyDataSetChangedHF();
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MessageBean data) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 25247, new Class[]{View.class, Integer.TYPE, MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemChildClick(view, position, data);
        handleItemClick(data);
    }
}
