/*
 * Loading-view factory that wraps each view it is asked to show inside one inflated chat-room
 * layout. The wrapper gets a top padding that depends on an expanded flag, and for the content
 * view it also gets a notice strip filled from the first discussion item. init builds a
 * ChatRoomHolder and hands it to a StatusLayoutManager. The holder's showLayout then moves each
 * requested view into its container and passes the wrapper on to the superclass. The notice is
 * bound only when a chat-room adapter has been set and reports that it is updating.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.platform.MatchDetailChatRoomFragment;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ViewLayoutSwitcher;

import java.util.List;

/**
 * 这是逻辑控制层, 如果要看UI的定义, 请到下方的ChatRoomHolder.
 */
public class MainTeamChatRoomPanel extends MvcHelperFactory.LoadingViewFactory {
    /**
     * Read by each PatchProxy.proxy call below; when the returned result reports isSupported, the
     * method returns early, with the proxy's result where there is one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init and null before it, which is why setExpanded checks it before applying the
     * padding.
     */
    private ChatRoomHolder contentHolder;
    private MatchDetailChatRoomFragment.ChatRoomAdapter chatRoomAdapter;
    /**
     * Remembered so that a value set before init can be applied once the holder exists.
     */
    private boolean expanded;

    /**
     * ChatRoomHolder inflates this layout as the wrapper for every view it shows.
     */
    public int getLayoutId() {
        return R.layout.view_load_chatroom_old;
    }

    @Override
    public void init(View view, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{view, onClickListener}, this, changeQuickRedirect, false, 21864, new Class[]{View.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(view, onClickListener);
        contentHolder = new ChatRoomHolder(view);
        // The holder is the switcher that StatusLayoutManager drives, so the views it switches to
        // pass through ChatRoomHolder.showLayout.
        statusLayoutManager = new StatusLayoutManager(contentHolder);
        // Reapplies a flag that may have been set before init, when there was no holder yet.
        setExpanded(this.expanded);
    }

    public void setExpanded(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21865, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.expanded = expanded;
        // Before init only the flag is stored; init applies it later.
        if (contentHolder != null) {
            contentHolder.setTopPadding(expanded);
        }
    }

    /**
     * Without an adapter, or while the adapter does not report isUpdating, showLayout leaves the
     * notice strip hidden.
     */
    public void setChatRoomAdapter(MatchDetailChatRoomFragment.ChatRoomAdapter chatRoomAdapter) {
        this.chatRoomAdapter = chatRoomAdapter;
    }

    /**
     * 聊天面板的布局, 用了一个加载口的布局.
     */
    public class ChatRoomHolder extends ViewLayoutSwitcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Inflated wrapper that showLayout hands to the superclass in place of the view it was
         * asked to show.
         */
        private final View rootView;
        /**
         * Holds one child at a time, because showLayout clears it before adding the next view.
         */
        private final ViewGroup container;
        private final View noticeLayout;
        private TextView noticeText;
        private View userPicView;

        public ChatRoomHolder(View view) {
            super(view);
            // Inflated with a null parent, so the wrapper starts detached; the layout id comes
            // from the enclosing panel.
            rootView = LayoutInflater.from(view.getContext()).inflate(MainTeamChatRoomPanel.this.getLayoutId(), null);
            container = rootView.findViewById(R.id.layout_container);
            noticeLayout = rootView.findViewById(R.id.layout_notice);
            noticeText = noticeLayout.findViewById(R.id.tv_notice);
            userPicView = rootView.findViewById(R.id.iv_user_pic);
        }

        public void setTopPadding(boolean expanded) {
            if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21867, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Example: expanded gives a 45dp top padding and collapsed gives 5dp; the left, right
            // and bottom padding stay as they were.
            int size = expanded ? ScreenUtils2.dpToPx(getContext(), 45) : ScreenUtils2.dpToPx(getContext(), 5);
            rootView.setPadding(rootView.getPaddingLeft(), size, rootView.getPaddingRight(), rootView.getPaddingBottom());
        }

        @Override
        public View showLayout(View view) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21866, new Class[]{View.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            // A view can have only one parent, so it is detached from any earlier parent before it
            // is added to container.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Drops the previously shown view so that the container holds only this one.
            container.removeAllViews();
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Hidden first, so a notice left over from an earlier content display does not appear
            // on other views.
            this.noticeLayout.setVisibility(View.GONE);

            // The notice is filled only for the content view, and only while the adapter reports
            // it is updating.
            if (view == statusLayoutManager.getContentView() && chatRoomAdapter != null && chatRoomAdapter.isUpdating()) {
                //这里控制是否显示
                List<DiscussBean> discussList = chatRoomAdapter.getDiscussList();
                // With an empty list, the wrapper is shown and the notice stays hidden.
                if (CollectionUtils.isEmpty(discussList)) {
                    return super.showLayout(rootView);
                }
                // Only the first discussion item drives the notice: the strip is shown when its
                // enter_notice is non-null, and the adapter binds the avatar view and the text
                // from that item.
                DiscussBean discussBean = discussList.get(0);
                this.noticeLayout.setVisibility(discussBean.enter_notice == null ? View.GONE : View.VISIBLE);
                chatRoomAdapter.bindDiscuss(userPicView,noticeText, discussBean);
            }
            // The superclass is given the wrapper, not the requested view, because the requested
            // view now sits inside container.
            return super.showLayout(rootView);
        }
    }
}
