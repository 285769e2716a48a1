/*
 * Shows a refreshable list of messages for the message id passed in the arguments. It overrides
 * the hooks of the base refresh fragment: a data source built from that id loads a result,
 * extractList turns the result into items, and each item's show type picks its view holder. Every
 * holder gets the same itemClickListener. That listener logs statistics, opens links through
 * LinkRouter, marks items read and starts replies through replyHelper. onResumeLazy and
 * onPauseLazy share enterTime, so each exit event reports the time since the last resume.
 */
package com.valrilio.az.ui.contollers.space;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.net.follower.InnerMessageDataSource;
import com.valrilio.az.entries.space.MessageBean;
import com.valrilio.az.entries.space.MessageInnerResultEntity;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.space.MessageBaseViewHolder;
import com.valrilio.az.ui.adapters.space.MessageActionListener;
import com.valrilio.az.ui.adapters.space.PlaceHolderViewHolder;
import com.valrilio.az.ui.adapters.space.SystemAnnouncementViewHolder;
import com.valrilio.az.ui.adapters.space.SystemNotificationViewHolder;
import com.valrilio.az.ui.adapters.space.UserAttentionViewHolder;
import com.valrilio.az.ui.adapters.space.UserCommentViewHolder;
import com.valrilio.az.ui.adapters.space.UserLikeViewBoxViewHolder;
import com.valrilio.az.ui.adapters.space.UserLikeViewHolder;
import com.valrilio.az.ui.adapters.space.UserReplayViewHolder;
import com.valrilio.az.ui.contollers.common.base.QuickBaseRefreshFragment;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.CommonTitleBar;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.MessageTypeLabels;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.WeChatLauncher;

import java.util.List;

//消息内页
public class MessageInnerFragment extends QuickBaseRefreshFragment<MessageItemEntity, MessageInnerResultEntity> {
    /**
     * Source value taken from the "from" argument; it is sent with the enter and exit page
     * statistics.
     */
    private String from;
    /**
     * The "id" argument, used as the id in the expert-notice click statistics; createDataSource
     * reads the same argument again on its own.
     */
    private String messageId;
    /**
     * Reset on every resume, so the exit duration covers only the latest visible period, not the
     * fragment's whole life.
     */
    private long enterTime;//进入时间
    private String title;
    /**
     * Created in initView and used only by onReplyClick.
     */
    private MessageReplyHelper replyHelper;

    @Override
    public void initView() {
        // With no arguments, from, messageId and title all stay null. The "消息内页" default applies
        // only when arguments exist but have no "title".
        if (getArguments() != null) {
            from = getArguments().getString("from");
            messageId = getArguments().getString("id");
            title = getArguments().getString("title", "消息内页");
        }
        replyHelper = new MessageReplyHelper(this);
        // Sets the title bar's top margin to the status bar height so it sits below the status
        // bar; requestLayout makes the changed params take effect.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.titlebar.getLayoutParams();
        mlp.topMargin = ScreenUtils2.getStatusBarHeight(App.getContext());
        binding.titlebar.requestLayout();
        binding.titlebar.setCenterText(title);
        binding.titlebar.setLeftIcon(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.def_ic_balckback_nor));
        ((ListMvcHelper) mvcHelper).setEmptyView("暂无消息通知", ThemeResolver.getThemeResourceId(getContext(), R.attr.personal_center_message_no));
    }

    @Override
    public void initListener() {
        binding.titlebar.setOnItemClickListener(new CommonTitleBar.OnTitleItemClickListener());
    }

    @Override
    public ISuperDataSource<MessageInnerResultEntity> createDataSource() {
        // With no arguments the data source gets an empty id rather than null.
        return new InnerMessageDataSource(getArguments() != null ? getArguments().getString("id") : "");
    }

    @Override
    public List<MessageItemEntity> extractList(MessageInnerResultEntity obj) {
        // A null result gives a null list rather than an empty one.
        return obj != null ? obj.getList() : null;
    }

    @Override
    public BaseRefreshAdapter<MessageInnerResultEntity, MessageItemEntity, BaseViewHolder<MessageItemEntity>> createAdapter() {
        return new BaseRefreshAdapter<MessageInnerResultEntity, MessageItemEntity, BaseViewHolder<MessageItemEntity>>() {

            @Override
            public void beforeBindViewHolder(BaseViewHolder<MessageItemEntity> holder, int position) {
                super.beforeBindViewHolder(holder, position);
                // Only MessageBaseViewHolder rows get this. Their top padding becomes 18dp
                // converted to pixels, and the other three sides keep their current values. It is
                // applied on every bind, so recycled views always carry it.
                if (holder instanceof MessageBaseViewHolder) {
                    int topPx = ScreenUtils2.dpToPx(getContext(), 18);
                    int rightPx = holder.itemView.getPaddingRight();
                    int bottomPx = holder.itemView.getPaddingBottom();
                    int leftPx = holder.itemView.getPaddingLeft();
                    holder.itemView.setPadding(leftPx, topPx, rightPx, bottomPx);
                }
            }

            @Override
            public BaseViewHolder<MessageItemEntity> doCreateViewHolder(ViewGroup parent, int viewType) {
                return MessageInnerFragment.this.createViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewTypeHF(int position) {
                // The entity's show type is used directly as the view type, which createViewHolder
                // then switches on.
                return getDataList().get(position).getShowType();
            }

            @Override
            public List<MessageItemEntity> convertData(MessageInnerResultEntity result) {
                return MessageInnerFragment.this.extractList(result);
            }
        };
    }

    @Override
    public BaseViewHolder<MessageItemEntity> createViewHolder(ViewGroup parent, int viewType) {
        // Show types 1 to 6 and 1001 map to their holders. Any other value, such as 0 or 7, gets a
        // PlaceHolderViewHolder, which receives no click listener.
        switch (viewType) {
            //系统公告
            case 1:
                return new SystemAnnouncementViewHolder(parent, itemClickListener);
            //系统通知消息
            case 2:
                return new SystemNotificationViewHolder(parent, itemClickListener);
            //用户回复消息
            case 3:
                return new UserReplayViewHolder(parent, itemClickListener);
            //用户喜欢消息
            case 4:
                return new UserLikeViewHolder(parent, itemClickListener);
            //用户关注消息
            case 5:
                return new UserAttentionViewHolder(parent, itemClickListener);
            //用户评论消息
            case 6:
                return new UserCommentViewHolder(parent, itemClickListener);
            //用户喜欢盒子
            case 1001:
                return new UserLikeViewBoxViewHolder(parent, itemClickListener);

            default:
                return new PlaceHolderViewHolder(parent);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        enterTime = System.currentTimeMillis();
        StatisticsReporter.trackPage(getPageName(), "进入页面", new StatisticsParams().setFrom(from));
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Duration runs from the enterTime stamped in the last onResumeLazy to now, formatted as a
        // string by StatisticsReporter.
        String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
        StatisticsReporter.trackPage(getPageName(), "退出页面", new StatisticsParams().setFrom(from).setDuration(duration));
    }

    /**
     * Clears the unread count to "" and sets the read flag. The whole adapter is refreshed only if
     * either field changed, so tapping an item already read causes no redraw. For example,
     * unread_num "3" with is_read true becomes "" and triggers one refresh.
     */
    private void markAsRead(final MessageItemEntity messageItemEntity) {
        boolean refresh = false;
        if (!TextUtils.isEmpty(messageItemEntity.getUnread_num())) {
            messageItemEntity.setUnread_num("");
            refresh = true;
        }
        if (!messageItemEntity.isIs_read()) {
            messageItemEntity.setIs_read(true);
            refresh = true;
        }
        if (refresh) {
            adapter.notifyDataSetChangedHF();
        }
    }

    /**
     * Builds the bean used for replying: ids and media come from the item's reply info, while
     * author and url come from the item itself. getReply() must be non-null here; onReplyClick
     * checks that before calling.
     */
    private MessageBean toMessageBean(MessageItemEntity messageEntity) {
        MessageItemEntity.ReplyInfo replyInfo = messageEntity.getReply();
        MessageBean messageBean = new MessageBean();
        messageBean.cid = replyInfo.getCid();
        messageBean.author = messageEntity.getUsername();
        messageBean.tid = replyInfo.getTid();
        messageBean.pid = replyInfo.getPid();
        messageBean.filename = replyInfo.getFilename();
        messageBean.comment_img = replyInfo.getComment_img();
        messageBean.comment_video = replyInfo.getComment_video();
        messageBean.url = messageEntity.getUrl();
        return messageBean;
    }

    //消息盒子item的点击回调事件
    MessageActionListener itemClickListener = new MessageActionListener() {
        @Override
        //点击盒子里面的回复按钮
        public void onReplyClick(View view, MessageItemEntity entity) {
            // Items without reply info ignore the reply button.
            if (entity.getReply() == null) {
                return;
            }
            // The bean is built once and stored on the reply info, so later taps on the same item
            // hand the same object to replyHelper.
            if (entity.getReply().getLocal_message() == null) {
                entity.getReply().setLocal_message(toMessageBean(entity));
            }
            replyHelper.startReply(entity.getReply().getLocal_message());
            StatisticsReporter.trackClick(getPageName(), "点击回复", new StatisticsParams()
                    .setUrl(entity.getReply().getLocal_message().url));
        }

        @Override
        //点击盒子里面的item
        public void onItemClick(MessageItemEntity entity) {
            // Expert notices are logged under this page with messageId and the user code. Other
            // items are logged under "消息" with their type label, and only when they carry a URL.
            if (entity.isExpertNoticeType()) {//专家通知点击查看统计
                StatisticsReporter.trackClick(getPageName(), "点击查看", new StatisticsParams().setId(messageId).setVideoId(VipAccountManager.getInstance().getUserCode()));
            } else if (!TextUtils.isEmpty(entity.getUrl())) {
                StatisticsReporter.trackClick("消息", "点击信息栏", new StatisticsParams().setType(MessageTypeLabels.getTypeLabel(entity)));
            }
            // Only items with a URL are opened, and only those are marked read, after the link has
            // been opened.
            if (!TextUtils.isEmpty(entity.getUrl())) {
                LinkRouter.openUrl(getContext(), entity.getUrl(), getPageName());
                markAsRead(entity);
            }
        }

        @Override
        public void onContentClick(MessageItemEntity url) {
            // Unlike onItemClick, this opens the URL without marking the item read and without
            // logging a click.
            if (!TextUtils.isEmpty(url.getUrl())) {
                LinkRouter.openUrl(getContext(), url.getUrl(), getPageName());
            }
        }

        @Override
        public void onExpertClick(MessageItemEntity entity) {//点击专家查看
            if (entity.isExpertNoticeType()) {
                StatisticsReporter.trackClick(getPageName(), "点击查看", new StatisticsParams().setId(messageId).setVideoId(VipAccountManager.getInstance().getUserCode()));
            }
        }

        @Override
        public void onCopyClick(String qqNum) {//复制和唤起微信
            //复制到粘贴板并跳转微信
            if (WeChatLauncher.launchWeChat(getContext(), qqNum)) {
                ScreenUtils2.copyToClipboard(getContext(), qqNum);
                ToastUtils.show(getContext(), "复制成功，正在跳转微信");
            } else {
                ToastUtils.show(getContext(), "请先安装微信");
            }
        }

        @Override
        public void onAvatarClick(MessageItemEntity userMsgEntity) {//头像点击事件
            if (userMsgEntity.isExpertNoticeType()) {
                StatisticsReporter.trackClick(getPageName(), "点击头像", new StatisticsParams().setId(messageId).setVideoId(VipAccountManager.getInstance().getUserCode()));
            }
            // The user URL first goes to openLocalPage; WebActivity opens it only when that
            // returns false.
            if (!TextUtils.isEmpty(userMsgEntity.getUser_url())) {
                if (!WebToAppPage.openLocalPage(getContext(), userMsgEntity.getUser_url())) {
                    WebActivity.open(getContext(), userMsgEntity.getUser_url());
                }
            }
        }
    };

    /**
     * Fixed name used for every statistics event on this page and passed to LinkRouter as the link
     * source.
     */
    private String getPageName() {//用啥统计事件
        return "消息内页";
    }
}
