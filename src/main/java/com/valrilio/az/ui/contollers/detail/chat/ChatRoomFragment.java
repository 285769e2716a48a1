/*
 * Defines the abstract contract that a concrete chat room fragment fills in. Each subclass reports
 * whether chat is enabled, toggles a loading state, and supplies its adapter, room counts and
 * title. It also reacts to reward items. The nested adapter joins a header-and-footer list adapter
 * with a data adapter over DetailData. It adds ways to insert a locally created discussion, bind
 * one into a view and text view, and expose the current discussion list.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;

import java.util.List;

public abstract class ChatRoomFragment extends DetailBaseFragment implements View.OnClickListener, ChatRoomCallback {
    public static final String EP_INFO = "ep_info";

    protected static final boolean LOAD_MORE_ENABLED = false;
    protected static final int PAGE_SIZE = 20;

    /**
     * Static hook that PatchProxy consults. Because it is static, it is shared by every instance
     * of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public abstract boolean isChatEnabled();

    public abstract void setLoading(boolean loading);

    public abstract ChatRoomAdapter getChatRoomAdapter();

    @Override
    public abstract Discuss.ChatRoomNum getChatRoomNum();

    public abstract String getChatTitle();

    public abstract void onRewardItem(RewardItem rewardItem);

    public interface OnDiscussClickListener {
        void onDiscussClick(DiscussBean discussBean);
    }

    /**
     * Marks the activity that hosts a chat room fragment.
     */
    public interface OnFragmentListener {
    }

    public static abstract class ChatRoomAdapter extends HFAdapter implements IDataAdapter<DetailData> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void addLocalDiscuss(DiscussBean discussBean);

        public abstract void bindDiscuss(View view, TextView textView, DiscussBean discussBean);

        public abstract List<DiscussBean> getDiscussBeans();

        public abstract boolean hasMore2();
    }
}
