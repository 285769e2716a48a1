/*
 * Declares what match-detail chat room fragments must provide: an adapter of the nested abstract
 * type, and a way to display a single discussion through showDiscuss. The adapter combines
 * HFAdapter with IDataAdapter<DetailData>, so the same object renders the list and receives
 * DetailData loads. It also declares the discussion operations that subclasses must implement.
 */
package com.valrilio.az.ui.contollers.platform;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.mainteam.AppBarOffsetListener;

import java.util.List;

/**
 * 赛事详情聊天室抽象类（扩展其子类方法）
 */
public abstract class MatchDetailChatRoomFragment extends LazyFragment implements AppBarOffsetListener, View.OnClickListener {

    public abstract static class ChatRoomAdapter extends HFAdapter implements IDataAdapter<DetailData> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract List<DiscussBean> getDiscussList();

        public abstract void bindDiscuss(View discussView, TextView replyButton,
                                         DiscussBean discuss);

        public abstract void addLocalDiscuss(DiscussBean discuss);

        public abstract boolean isUpdating();
    }

    public interface DiscussCallback {
        public void onDiscuss(DiscussBean discuss);
    }

    public abstract void showDiscuss(DiscussBean discuss);

    /**
     * Lets callers reach the concrete adapter through the abstract ChatRoomAdapter type.
     */
    public abstract ChatRoomAdapter getChatRoomAdapter();

    public static ChangeQuickRedirect changeQuickRedirect;

    protected static final String KEY_EXTRA = "key";
    protected static final String DISCUSS_EXTRA = "discuss";
    protected static final int DEFAULT_COUNT = 4;

}
