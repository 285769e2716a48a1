/*
 * Supplies the loading and status views for the older chat room screen, wrapping each one in a
 * layout that has a notice bar above it. init builds a NoticeHolder and hands it to a
 * StatusLayoutManager. Each time a status view is shown, NoticeHolder places it in its container
 * and passes its own root view to the base switcher. While the loading view is shown and the chat
 * adapter reports more, the bar previews the first discussion entry. The enlarged flag sets the
 * bar's top padding; it is remembered, so it takes effect whether set before or after init.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.StatusLayoutManager;

import java.util.List;

public class OldChatRoomView extends MvcHelperFactory.LoadingViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be set before the loading view is shown, since showLayout uses it without a null check.
     */
    private ChatRoomFragment.ChatRoomAdapter chatAdapter;

    private NoticeHolder holder;

    private boolean enlarged;

    public int getLayoutId() {
        return R.layout.view_load_chatroom_old;
    }

    /**
     * The holder is built after super.init, and then the enlarged value stored earlier is applied
     * to it.
     */
    @Override
    public void init(View rootView, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{rootView, listener}, this, changeQuickRedirect, false, 12064, new Class[]{View.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(rootView, listener);
        holder = new NoticeHolder(rootView);
        statusLayoutManager = new StatusLayoutManager(holder);
        setEnlarged(enlarged);
    }

    public void setEnlarged(boolean enlarged) {
        if (PatchProxy.proxy(new Object[]{new Byte(enlarged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12065, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.enlarged = enlarged;
        // Before init there is no holder; the stored value is applied when init runs.
        if (holder != null) holder.setNoticePadding(enlarged);
    }

    public void setChatAdapter(ChatRoomFragment.ChatRoomAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    public class NoticeHolder extends ViewLayoutSwitcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final ViewGroup container;

        private final View rootView;

        private final View noticeView;

        private TextView noticeText;

        private View avatarView;

        public NoticeHolder(View convertView) {
            super(convertView);
            // Inflated without a parent. This root, not the given view, is what showLayout hands
            // to the base switcher.
            rootView = LayoutInflater.from(convertView.getContext()).inflate(getLayoutId(), null);
            container = (ViewGroup) rootView.findViewById(R.id.layout_container);
            noticeView = rootView.findViewById(R.id.layout_notice);
            noticeText = (TextView) noticeView.findViewById(R.id.tv_notice);
            avatarView = rootView.findViewById(R.id.iv_user_pic);
        }

        private boolean isInContainer(@NonNull View contentView) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 12067, new Class[]{View.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // indexOfChild returns -1 for a view that is not a direct child of the container.
            final int count = container.indexOfChild(contentView);
            if (count < 0) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public View showLayout(View contentView) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 12066, new Class[]{View.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            if (!isInContainer(contentView)) {
                // A view can have only one parent, and addView on an attached view throws
                // IllegalStateException, so the view is detached first.
                if (contentView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) contentView.getParent();
                    if (parent != null) {
                        parent.removeView(contentView);
                    }
                }
                // The container holds one content view at a time.
                container.removeAllViews();
                container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The bar is hidden for every view except the loading view when there are entries to
            // preview.
            noticeView.setVisibility(View.GONE);
            // show the enter notice of the first discussion entry above this view
            if (contentView == statusLayoutManager.getLoadingView() && chatAdapter.hasMore2()) {
                List<DiscussBean> discussBeans = chatAdapter.getDiscussBeans();
                // With no entries the bar stays hidden.
                if (CollectionUtils.isEmpty(discussBeans)) {
                    return super.showLayout(rootView);
                }
                DiscussBean discussBean = discussBeans.get(0);
                // The bar is shown only when the first entry has an enter_notice, but bindDiscuss
                // fills the avatar and text either way.
                noticeView.setVisibility(discussBean.enter_notice == null ? View.GONE : View.VISIBLE);
                chatAdapter.bindDiscuss(avatarView, noticeText, discussBean);
            }
            return super.showLayout(rootView);
        }

        /**
         * The top padding is 50dp when enlarged and 10dp otherwise, for example 150 px or 30 px at
         * 3 px per dp. The other three paddings are kept.
         */
        @SuppressWarnings("checkstyle:MagicNumber")
        public void setNoticePadding(boolean enlarged) {
            if (PatchProxy.proxy(new Object[]{new Byte(enlarged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12068, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            int noticePadding = ScreenUtils2.dpToPx(enlarged ? getContext() : getContext(), enlarged ? 50 : 10);
            noticeView.setPadding(noticeView.getPaddingLeft(), noticePadding, noticeView.getPaddingRight(), noticeView.getPaddingBottom());
        }
    }
}
