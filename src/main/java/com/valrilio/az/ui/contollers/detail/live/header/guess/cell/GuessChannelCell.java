/*
 * Cell that shows a horizontal channel strip and keeps its highlight in step with other parts of
 * the screen through the default EventBus. init2 inflates the layout and registers for events.
 * setUp stores the bean, builds a GuessChannelAdapter and posts a TextItem. A tapped channel is
 * posted as a ChannelGroup that carries the whole list and the index, and an incoming CountItem
 * sets the highlighted row. Each event is tagged with the Context's hash code as a string, so only
 * cells sharing a Context react to each other; release unregisters from the bus.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveChannelBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Channel频道的内容信息
 */
public class GuessChannelCell extends GuessLiveBaseCell<GuessLiveChannelBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private GuessLiveChannelBean channelBean;


    public GuessChannelCell(Context context) {
        super(context);
    }

    public GuessChannelCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessChannelCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from every GuessLiveBaseCell constructor, so it runs before this class's field
     * initializers; recyclerView and adapter keep their values only because they have no
     * initializers.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15312, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_guesslive_channel, this, true);
        recyclerView = findViewById(R.id.recyclerview);
        // Registered during construction, so release must be called to unregister, or the bus
        // keeps a reference to this cell.
        EventBus.getDefault().register(this);
    }


    /**
     * Posts only for an index inside the stored bean's data; the highlight itself changes only
     * when a matching CountItem arrives.
     */
    private void onChannelSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15315, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        if (context == null) return;
        if (channelBean != null && position >= 0 && position < channelBean.data.size()) {
            EventBus.getDefault().post(new ChannelGroup(String.valueOf(context.hashCode()), channelBean.data, position));
        }
    }


    @Override
    public void setUp(GuessLiveChannelBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 15313, new Class[]{GuessLiveChannelBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or unverified bean leaves the previous list, adapter and stored bean in place.
        if (bean == null || !bean.verify()) return;
        channelBean = bean;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each setUp call builds a new adapter and listener, so the previous highlight is lost and
        // selectedIndex starts again at -1.
        if (bean.data != null) {
            recyclerView.setAdapter(adapter = new GuessChannelAdapter(getContext()));
            adapter.setChannels(bean.data);
            adapter.setOnChannelClickListener(new GuessChannelAdapter.OnChannelClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChannelClick(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15317, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    onChannelSelected(position);
                }
            });
            Context context = getContext();
            if (context != null) {
                // The tag is the same string that String.valueOf gives, e.g. a hash of 12345 gives
                // "12345", so it matches the labels compared in onGuessLiveVideoEvent.
                EventBus.getDefault().post(new TextItem(context.hashCode() + ""));
            }
        }
    }

    /**
     * Stays null until a valid bean with data reaches setUp, and onGuessLiveVideoEvent checks for
     * that.
     */
    GuessChannelAdapter adapter;

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15316, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; count is used directly as the row index, e.g. a CountItem
     * labelled with this Context's hash and a count of 2 highlights the third channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuessLiveVideoEvent(CountItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15314, new Class[]{CountItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        if (item != null && context != null && TextUtils.equals(String.valueOf(context.hashCode()), item.label)) {
            if (adapter != null) {
                adapter.setSelectedPosition(item.count);
            }
        }
    }
}
