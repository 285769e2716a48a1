/*
 * Shows the user's message list in a refreshable RecyclerView and routes each tap on a message to
 * the right screen, link, reply flow or clipboard. The MVC helper from createMvcHelper loads
 * MessageOriginResultEntity data from OriginMessageDataSource into the MessageCenterAdapter built
 * in createDataAdapter, and that adapter reports taps back through itemListener. initData sets up
 * the title bar and the reply helper and clears the red tip. Resume and pause send page enter and
 * exit events, with the time between them as the duration.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.biz.net.follower.OriginMessageDataSource;
import com.valrilio.az.databinding.FragmentMessageCenterBinding;
import com.valrilio.az.entries.space.MessageBean;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.entries.space.MessageOriginResultEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.space.MessageCenterAdapter;
import com.valrilio.az.ui.adapters.space.MessageActionListener;
import com.valrilio.az.ui.contollers.common.base.BaseExtMvcFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.CommonTitleBar;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.MessageTypeLabels;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 消息中心
 */

public class MessageCenterFragment extends BaseExtMvcFragment<FragmentMessageCenterBinding, MessageOriginResultEntity> {

    /**
     * Set in createDataAdapter; markAsRead uses it to lower the unread total and redraw, so item
     * taps assume the data adapter already exists.
     */
    private MessageCenterAdapter adapter;
    /**
     * Created in initData with this fragment as host; it starts replies, gets activity results and
     * has its task cancelled when the view is destroyed.
     */
    private MessageReplyHelper replyHelper;

    /**
     * Read from the "from" argument in initData and sent with the enter and exit page events;
     * stays null when no arguments were passed.
     */
    private String from; //来自于哪里

    /**
     * Callbacks the adapter calls for taps on a message row and its parts; each reads the tapped
     * MessageItemEntity and routes to a screen, a URL, the reply helper or the clipboard.
     */
    MessageActionListener itemListener = new MessageActionListener() {
        @Override
        public void onReplyClick(View v, MessageItemEntity item) {
            // Items with no reply info can't be answered, so the tap is ignored.
            if(item.getReply() == null) {
                return;
            }

            // The built MessageBean is stored on the reply info, so later taps on the same item
            // reuse it instead of building it again.
            if(item.getReply().getLocal_message() == null) {
                //build localMessage
                item.getReply().setLocal_message(buildLocalMessage(item));
            }

            replyHelper.startReply(item.getReply().getLocal_message());

            Analytics.trackClick(getPageName(), "点击回复", new StatisticsParams()
                    .setUrl(item.getReply().getLocal_message().url));
        }

        @Override
        public void onItemClick(MessageItemEntity item) {
            // page_info wins. When it is present the message opens the inner list screen;
            // otherwise a non-empty url is opened. With neither, the tap does nothing and the item
            // stays unread.
            if(!TextUtils.isEmpty(item.getPage_info())){
                if(item.isExpertNoticeType()){

                    Analytics.trackClick(getPageName(), "点击详情", new StatisticsParams()
                    .setId(item.getPage_info())
                    .setVideoId(VipAccountManager.getInstance().getUserCode()));

                }

                // Like-box messages pass a fixed title to MessageInnerActivity and send a click
                // event with their type label; all other types pass a null title and send no
                // event.
                if(item.isUserLikeBoxType()){
                    MessageInnerActivity.start(getContext(),
                            item.getPage_info(),
                            getPageName(),
                            "点赞消息");

                    Analytics.trackClick(getPageName(), "点击信息栏" , new StatisticsParams()
                            .setType(MessageTypeLabels.getTypeLabel(item)));


                } else {
                    MessageInnerActivity.start(getContext(),
                            item.getPage_info(),
                            getPageName(),
                            null);
                }


                // Marking only changes the in-memory item and the adapter; nothing here reports
                // the read state elsewhere.
                markAsRead(item);

            } else if(!TextUtils.isEmpty(item.getUrl())){
                Analytics.trackClick(getPageName(), "点击信息栏", new StatisticsParams()
                        .setType(MessageTypeLabels.getTypeLabel(item)));
                LinkRouter.openUrl(getContext(), item.getUrl(), getPageName());

                markAsRead(item);

            }


        }

        @Override
        public void onLinkClick(MessageItemEntity item) {
            // Opens the url only; unlike onItemClick it neither tracks a click nor marks the item
            // read.
            if(!TextUtils.isEmpty(item.getUrl())){
                LinkRouter.openUrl(getContext(), item.getUrl(), getPageName());
            }
        }

        @Override
        public void onDetailClick(MessageItemEntity item) {
            // Only expert notices are tracked, and the tap starts no navigation here.
            if(item.isExpertNoticeType()){

                Analytics.trackClick(getPageName(), "点击查看", new StatisticsParams()
                        .setId(item.getPage_info())
                        .setVideoId(VipAccountManager.getInstance().getUserCode()));

            }
        }

        @Override
        public void onCopyWechat(String wechat) {
            // The id is copied only when the launcher reports success; on failure the user is told
            // to install the app and nothing is copied.
            if(WeChatLauncher.launchWeChat(getContext(), wechat)){
                ScreenUtils2.copyToClipboard(getContext(), wechat);
                ToastUtils.show(getContext(), "复制成功，正在跳转微信");
            } else {
                ToastUtils.show(getContext(), "请先安装微信");
            }
        }

        @Override
        public void onAvatarClick(MessageItemEntity item) {

            if(item.isExpertNoticeType()){

                Analytics.trackClick(getPageName(), "点击头像", new StatisticsParams()
                        .setId(item.getPage_info())
                        .setVideoId(VipAccountManager.getInstance().getUserCode()));
            }

            // A user_url that WebToAppPage maps to a local screen opens natively; any other url
            // falls back to WebActivity.
            if(!TextUtils.isEmpty(item.getUser_url())){
                if(!WebToAppPage.openLocalPage(getContext(), item.getUser_url())){
                    WebActivity.open(getContext(), item.getUser_url());
                }
            }
        }
    };

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if(getArguments() != null){
            from = getArguments().getString("from");
        }

        RecyclerView recyclerView = binding.recyclerView.getRefreshableView();
        binding.titleBar.setOnItemClickListener(new CommonTitleBar.DefaultItemClickListener());
        ((ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams()).topMargin = ScreenUtils2.getStatusBarHeight(App.getContext());
        binding.titleBar.requestLayout();
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(-4097).create());

        replyHelper = new MessageReplyHelper(this);

        //清除小红点
        MsgService.getInstance(App.getContext()).clearRedTip();
    }

    @Override
    public MVCHelper<MessageOriginResultEntity> createMvcHelper() {
        // Sets a vertical LinearLayoutManager on the inner RecyclerView before the factory wraps
        // the refresh view.
        binding.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        ListMvcHelper<MessageOriginResultEntity> helper = MvcHelperFactory.create(binding.recyclerView);
        // The empty view shows this text and a drawable resolved from the current theme when there
        // are no messages.
        helper.setEmptyView("暂无消息通知", ThemeResolver.getThemeResourceId(getContext(), R.attr.personal_center_message_no));
        return helper;
    }

    @Override
    public ISuperDataSource<MessageOriginResultEntity> createDataSource() {
        // Supplies the MessageOriginResultEntity data that the helper loads and refreshes.
        return new OriginMessageDataSource();
    }

    @Override
    public View createLoadView() {
        return binding.recyclerView;
    }

    @Override
    public IDataAdapter<MessageOriginResultEntity> createDataAdapter() {
        // Kept in a field for markAsRead. itemListener is set up when the field is initialised, so
        // it already exists here.
        adapter = new MessageCenterAdapter(itemListener);
        return adapter;
    }

    @Override
    public void bindData3(MessageOriginResultEntity content, boolean isRefresh) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so a reply started by replyHelper can finish; the null check covers a result
        // that arrives before initData.
        if(replyHelper != null){
            replyHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops the reply helper's pending task once the view is gone.
        if(replyHelper != null)
        replyHelper.cancelTask();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Start time for the exit event's duration. For example, entering at 10000 ms and pausing
        // at 25000 ms gives formatDuration a 15000 ms span.
        enterTime = System.currentTimeMillis();
        Analytics.trackPage(getPageName(), "进入页面", new StatisticsParams()
                .setFrom(from));
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        String duration = Analytics.formatDuration(enterTime, System.currentTimeMillis());
        Analytics.trackPage(getPageName(), "退出页面", new StatisticsParams()
                .setFrom(from)
                .setDuration(duration));
    }

    /**
     * Reset on each resume, so each pause reports only the latest visible stretch.
     */
    private long enterTime;

    /**
     * Clears both unread signals and redraws only if one of them changed. For example, an item
     * with unread_num "3" and is_read true has only unread_num cleared, which still sets refresh.
     */
    private void markAsRead(MessageItemEntity item){
        boolean refresh = false;

        if (!TextUtils.isEmpty(item.getUnread_num())) {
            item.setUnread_num("");
            refresh = true;
        }

        if (!item.isIs_read()) {
            item.setIs_read(true);
            refresh = true;
        }
        if (refresh) {
            // Only items flagged as new lower the adapter's unread total, and always by one,
            // whatever unread_num held.
            if (item.isLocal_isNewMsg()) {
                adapter.reduceUnread(1);
            }
            adapter.notifyDataSetChangedHF();
        }
    }

    /**
     * Copies the reply ids and media from the reply info, and the author and url from the message
     * itself, into the bean the reply helper takes.
     */
    private MessageBean buildLocalMessage(MessageItemEntity entity){
        MessageItemEntity.ReplyInfo info = entity.getReply();
        MessageBean bean = new MessageBean();
        bean.cid = info.getCid();
        bean.author = entity.getUsername();
        bean.tid = info.getTid();
        bean.pid = info.getPid();
        bean.filename = info.getFilename();
        bean.comment_img = info.getComment_img();
        bean.comment_video = info.getComment_video();
        bean.url = entity.getUrl();
        return bean;
    }

    @Override
    public FragmentMessageCenterBinding createBinding() {
        return FragmentMessageCenterBinding.inflate(getLayoutInflater());
    }

    /**
     * Fixed page name used as the source for every tracking event and screen launch in this
     * fragment.
     */
    private String getPageName() {
        return "消息";
    }
}
