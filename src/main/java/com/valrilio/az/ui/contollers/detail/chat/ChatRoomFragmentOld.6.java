package com.valrilio.az.ui.contollers.detail.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;

/**
 * Chat room list screen built on ChatRoomFragment; it holds the pull-to-refresh list, the notice
 * and status views, and the adapter below.
 */
public class ChatRoomFragmentOld extends ChatRoomFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    Runnable pendingRunnable;
    private ListMvcHelper<DetailData> mvcHelper;
    private PullToRefreshRecylerview pullToRefreshView;
    private RecyclerView recyclerView;
    private View rootLayout;
    private TextView noticeView;
    private TextView statusView;
    private DetailParam detailParam;
    private boolean animationEnabled;
    private boolean isActive;
    private Call discussCall;
    /**
     * Set while an automatic scroll is pending; taps on links, images and message text are ignored
     * until it clears.
     */
    boolean autoScrollPending = false;

    /**
     * Messages pass through three synchronized lists. pendingBeans is the incoming queue,
     * allDiscuss collects everything taken from it, and beans is what onBindViewHolderHF reads by
     * position.
     */
    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final List<DiscussBean> allDiscuss = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private final List<DiscussBean> pendingBeans = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private final List<DiscussBean> beans = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private final boolean isLoading;
        private DiscussActionListener itemListener;
        private float fontScale = 1;
        private String currentRoom;
        private String highlightId = "";
        private boolean hasLoaded;
        boolean found = false;
        private Lock lock = new ReentrantLock();

        /**
         * Starting values only; scheduleLoad overwrites batchSize and minInterval on every
         * non-empty cycle. maxInterval bounds the search for a slower pace, and pageSize is the
         * step of that search.
         */
        int batchSize = 1;
        int pageSize = 50;
        int maxInterval = 400;
        int minInterval = 200;

        private boolean canLoadMore() {
            // When the Robust patch proxy reports the call as supported, its result replaces the
            // body; every method here opens the same way.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12443, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            int loadNum = ChatRoomFragmentOld.this.getLoadNum();
            // Loading is capped only when the limit is on and loadNum is positive. With loadNum
            // 100, 99 visible messages allow more and 100 do not.
            if (ChatRoomFragmentOld.this.isLimitEnabled() && loadNum > 0) {
                return countVisibleDiscuss() < loadNum;
            }
            return true;
        }

        /**
         * A negative delay does nothing. A positive delay refreshes and posts pendingTask after
         * that many milliseconds, without recomputing the pace. Zero spreads the queued messages
         * for the current room over one refresh cycle.
         */
        private void scheduleLoad(int delay) {
            if (PatchProxy.proxy(new Object[]{new Integer(delay)}, this, changeQuickRedirect, false, 12435, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (delay < 0) {
                return;
            }
            if (delay == 0) {
                ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
                int size = ChatRoomFragmentOld.this.countCurrentRoom(pendingBeans);
                // This check keeps the divisions by size below from running with zero.
                if (size != 0) {
                    // 在一个刷新周期内分批显示待显示的消息
                    int targetInterval = chatRoom.interval * 1000 - 100;
                    // With animation, the window is always cut into five steps. With 12 queued
                    // messages that is 980 ms apart and 3 per step.
                    if (ChatRoomFragmentOld.this.animationEnabled) {
                        minInterval = targetInterval / 5;
                        batchSize = size / 5 + 1;
                    } else {
                        // Without animation, each message first gets an equal share of the window,
                        // shown one at a time, as long as that share is at least 200 ms.
                        minInterval = targetInterval / size;
                        if (minInterval < 200) {
                            // The share is under 200 ms, so the code tries slower paces of 200,
                            // 250, 300, 350 and 400 ms. It takes the first one where showing the
                            // messages in i+1 batches fits the window. If none fits, the last step
                            // forces 400 ms.
                            int max = (int) Math.ceil((double) (maxInterval - 200) * 1.0 / pageSize);
                            for (int i = 0; i <= max; i++) {
                                if (i == max || (int) Math.ceil((double) size * 1.0 / (i + 1)) * (pageSize * i + 200)
                                        < targetInterval) {
                                    minInterval = pageSize * i + 200;
                                    // Worked example: 4900 ms and 40 messages. 250 ms needs 20
                                    // steps of 250 ms, which is 5000 ms and does not fit. 300 ms
                                    // needs 14 steps, which is 4200 ms and fits. That gives
                                    // floor(4900/300) = 16 steps and a batch of ceil(40/16) = 3.
                                    batchSize = (int) Math.ceil((double) size * 1.0 / (int) Math.floor((double) targetInterval * 1.0 / minInterval));
                                    break;
                                }
                            }
                            // Keeps at least one message per batch.
                            if (batchSize <= 0) {
                                batchSize = 1;
                            }
                        } else {
                            batchSize = 1;
                        }
                    }
                    // The task is started from here only while isActive is false; otherwise this
                    // branch only sets the pace.
                    if (!ChatRoomFragmentOld.this.isActive) {
                        refreshDiscuss();
                        ChatRoomFragmentOld.this.postTask(pendingTask);
                    }
                }
            } else {
                refreshDiscuss();
                ChatRoomFragmentOld.this.postTaskDelayed(pendingTask, delay);
            }
        }

        boolean delayEnabled;

        /**
         * Does nothing when the queue is empty. The flag is stored before scheduleLoad reads the
         * queue.
         */
        private void applyPending(boolean delayEnabled) {
            if (PatchProxy.proxy(new Object[]{new Byte(delayEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12434, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (pendingBeans.isEmpty()) {
                return;
            }
            this.delayEnabled = delayEnabled;
            scheduleLoad(0);
        }

        public void loadAndNotify(final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12429, new Class[]{RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // The header/footer-aware notify runs only after loadAll reports completion, and the
            // caller's callback runs after that. A null callback is allowed.
            loadAll(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12471, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ChatRoomAdapter1.super.notifyDataSetChangedHF();
                    if (callback != null) {
                        callback.onComplete();
                    }

                }
            });

        }

        public void refreshList() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12450, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            notifyDataSetChangedHF();
        }

        public void refreshAndNotify(final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12433, new Class[]{RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            refreshDiscuss();
            if (!pendingBeans.isEmpty()) {
                List<DiscussBean> queue;
                // The copy and the clear happen under the list's own lock, so a message added
                // between the two cannot be dropped unseen.
                synchronized (pendingBeans) {
                    queue = new ArrayList<>(pendingBeans);
                    pendingBeans.clear();
                }
                allDiscuss.addAll(queue);
                loadAndNotify(callback);
            } else {
                // With nothing queued, the callback still fires, right away.
                if (callback != null) {
                    callback.onComplete();
                }
            }

        }

        public void setItemListener(DiscussActionListener itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        public DetailData getData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12445, new Class[0], DetailData.class);
            if (result.isSupported) {
                return (DetailData) result.result;
            }
            // Wraps the live beans list, not a copy.
            DetailData data = new DetailData();
            Discuss discuss = new Discuss();
            discuss.setList(beans);
            data.setDiscuss(discuss);
            return data;
        }
        /**
         * Returns allDiscuss itself, not the pending queue and not a copy.
         */
        public List<DiscussBean> getPendingList() {
            return allDiscuss;
        }
        public boolean isLoadedFlag() {
            return hasLoaded;
        }
        public void setLoaded(boolean loaded) {
            hasLoaded = loaded;
        }
        /**
         * The live pendingBeans list; callers that iterate it must hold its lock.
         */
        public List<DiscussBean> getQueue() {
            return pendingBeans;
        }
        public boolean hasQueued() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12427, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return !pendingBeans.isEmpty();
        }
        public void loadFontSize() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12422, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Falls back to 18 when no size is stored.
            int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
            fontScale = FontSizeUtils.getFontScale(fontSize);
        }

        public void setKeyword(String keyword) {
            currentRoom = keyword;
        }

        public String getKeyword() {
            return currentRoom;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12449, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // Type 2 is a notice, 3 is an entry, and 4 is an entry notice. Type 0 is the left
            // bubble, and any other type gets the right bubble.
            if (viewType == 2) {
                return new NoticeHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_notice_old, parent, false));
            } else if (viewType == 3) {
                return new NoticeHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_enter_old, parent, false));
            } else if (viewType == 4) {
                return new NoticeHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_enter_notice_old, parent, false));
            } else if (viewType == 0) {
                return new ChatRoomHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_left_old, parent, false));
            } else {
                return new ChatRoomHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_right_old, parent, false));
            }
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12454, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            int viewType = getItemViewType(position);
            // Notice rows never use a ChatRoomHolder. Type 4 shows the message text in the notice
            // view.
            if (viewType == 3 || viewType == 2) {
                bindNotice(holder, position);
                return;
            } else if (viewType == 4) {
                NoticeHolder noticeHolder = (NoticeHolder) holder;
                DiscussBean bean1 = beans.get(position);
                if (bean1 != null) {
                    bindDiscuss(null, noticeHolder.noticeText, bean1);
                }
                return;
            }
            ChatRoomHolder chatRoomHolder = (ChatRoomHolder) holder;
            final DiscussBean discussBean = beans.get(position);
            final Context context = chatRoomHolder.itemView.getContext();
            int contentColor = 0, background = 0;
            // Without a context, both colors stay 0 unless the message style sets them.
            if (context != null) {
                contentColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
                background = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
            }
            boolean bold = false;
            if (discussBean.style != null) {
                // isLoading true selects the night colors, and false selects the day colors. A
                // color string that fails to parse leaves the theme color in place.
                if (!isLoading) {
                    if (!TextUtils.isEmpty(discussBean.style.color_day)) {
                        try {
                            contentColor = Color.parseColor(discussBean.style.color_day);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(discussBean.style.bg_color_day)) {
                        try {
                            background = Color.parseColor(discussBean.style.bg_color_day);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(discussBean.style.color_night)) {
                        try {
                            contentColor = Color.parseColor(discussBean.style.color_night);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(discussBean.style.bg_color_night)) {
                        try {
                            background = Color.parseColor(discussBean.style.bg_color_night);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                bold = discussBean.style.bold;
            }
            int textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            if (discussBean.user_style != null) {
                try {
                    // Any parse failure, including a missing value, keeps the theme's name color.
                    textColor = Color.parseColor(isLoading ? discussBean.user_style.color_night : discussBean.user_style.color);
                } catch (Exception e) {
                    // ignore
                }
            }

            chatRoomHolder.contentView.setTextColor(contentColor);
            if (chatRoomHolder.contentView.getPaint() != null)
                chatRoomHolder.contentView.getPaint().setFakeBoldText(bold);
            chatRoomHolder.contentView.setTag(R.id.tag_bool_grass, discussBean.mIsGrassBean);

            // Highlighting needs both ids to be non-empty and equal, and found to be set.
            boolean highlight = !TextUtils.isEmpty(highlightId) && !TextUtils.isEmpty(discussBean.id) && discussBean.id.equals(highlightId) && found;
            highlightItem(chatRoomHolder.commentLayout, background, highlight);

            chatRoomHolder.nameView.setText(discussBean.username);
            chatRoomHolder.authTypeView.setType(discussBean.u_verified, discussBean.auth_type);
            chatRoomHolder.nameView.setTextColor(textColor);

            // 皮肤&用户头像框
            chatRoomHolder.iconLayout.setData(discussBean.user_icon);

            //加载图标
            ChatRoomFragmentOld.this.renderUserIcons(discussBean, chatRoomHolder.nameIdentifyLayout);

            // figureurl wins. Otherwise an avatar URL is built from userid.
            String urlStr = "";
            if (!TextUtils.isEmpty(discussBean.figureurl)) {
                urlStr = discussBean.figureurl;
            } else if (!TextUtils.isEmpty(discussBean.userid)) {
                urlStr = "http://uc.chatavatar.example/avatar.php?size=small&uid=" + discussBean.userid;
            }
            ImageLoader.loadImage(chatRoomHolder.avatarView.getContext(), chatRoomHolder.avatarView, urlStr, ImageLoader.userIconSetting);

            chatRoomHolder.contentView.setScaleTextSize(fontScale);

            // Images and videos are stripped before rendering. The resulting spanned text is kept
            // on the bean.
            discussBean.contentSpanned = chatRoomHolder.contentView.setHtml(CommentUtils.stripCommentVideos(CommentUtils.stripCommentImages(discussBean.getDiscussContent())));

            // Views are recycled, so visibility is reset on every bind before it is decided.
            chatRoomHolder.timeView.setVisibility(View.VISIBLE);
            if (discussBean.isShowCreateTime) {
                chatRoomHolder.timeView.setText(DateTimeUtils.formatTodayOrTime(discussBean.createtime));
            } else {
                chatRoomHolder.timeView.setVisibility(View.GONE);
            }

            chatRoomHolder.expertCardView.setUp(discussBean.guess, isLoading);
            chatRoomHolder.weChatView.setUp(discussBean.wechat, isLoading);
            View.OnClickListener uLongClick = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12463, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemListener != null) {
                        itemListener.onItemClick(v, discussBean);
                    }
                }
            };
            // Reset to WRAP_CONTENT because a type "6" image on an earlier bind may have widened
            // this view to MATCH_PARENT.
            ViewGroup.LayoutParams params = chatRoomHolder.commentLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chatRoomHolder.commentLayout.setLayoutParams(params);

            chatRoomHolder.commentLayout.setVisibility(View.VISIBLE);
            // A message with a guess card shows no text bubble.
            if (discussBean.guess != null) {
                chatRoomHolder.commentLayout.setVisibility(View.GONE);
            }
            chatRoomHolder.opImageView.setVisibility(View.GONE);
            View.OnClickListener commentClick;
            if (!TextUtils.isEmpty(discussBean.text_url)) {
                commentClick = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12464, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!autoScrollPending && linkClickListener != null) {
                            linkClickListener.onLinkClick(chatRoomHolder.contentView, discussBean.text_url);
                        }
                    }
                };
            } else if (!TextUtils.isEmpty(discussBean.img_url)) {
                // Type "6" images are drawn inline at full width, using the parsed size for the
                // ratio when there is one.
                if (TextUtils.equals("6", ImageOpener.parseType(discussBean.img_op))) {
                    int[] size = ImageOpener.parseSize(discussBean.img_op);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    chatRoomHolder.commentLayout.setLayoutParams(params);

                    if (size != null) {
                        chatRoomHolder.opImageView.setRatio(size[0], size[1], 0);
                    } else {
                        LinearLayout.LayoutParams whParams = (LinearLayout.LayoutParams) chatRoomHolder.opImageView.getLayoutParams();
                        whParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        whParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        chatRoomHolder.opImageView.setLayoutParams(whParams);
                    }
                    chatRoomHolder.opImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    chatRoomHolder.opImageView.setVisibility(View.VISIBLE);
                    Context context1 = getContext();
                    // Offline, a small placeholder is shown, and tapping it retries the load.
                    if (context1 != null && NetworkUtils2.isNetworkAvailable(context1)) {
                        ImageLoader.loadWithPlaceholders(chatRoomHolder.opImageView.getContext(), chatRoomHolder.opImageView, discussBean.img_url, null, null, null);
                    } else {
                        //绘制默认小图并提供点击事件重加载。
                        chatRoomHolder.opImageView.setImageResource(R.drawable.loadimage_small_default);
                        chatRoomHolder.opImageView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12465, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ImageLoader.loadWithPlaceholders(chatRoomHolder.opImageView.getContext(), chatRoomHolder.opImageView, discussBean.img_url, null, null, null);
                            }
                        });
                    }
                }
                commentClick = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12466, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Context context = ChatRoomAdapter1.this.getContext();
                        if (!autoScrollPending && context != null) {
                            ImageOpener.OpenRequest request = new ImageOpener.OpenRequest(context, discussBean.img_url, discussBean.img_op);
                            ImageOpener.getInstance().open(request);
                        }
                    }
                };
            } else {
                commentClick = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12467, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A tap on plain message text goes to onItemLongClick, not onItemClick.
                        if (itemListener != null && !autoScrollPending) {
                            itemListener.onItemLongClick(chatRoomHolder.contentView, discussBean);
                        }
                    }
                };
            }

            View.OnLongClickListener longClickListener = null;
            // Only type 0 rows pass a long-press handler to the image grid.
            if (getItemViewTypeHF(position) == 0) {
                longClickListener = new View.OnLongClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLongClick(View v) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12469, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (itemListener != null) {
                            itemListener.onItemLongClick(chatRoomHolder.imageGrid, discussBean);
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                };
            }

            chatRoomHolder.nameView.setOnClickListener(uLongClick);
            chatRoomHolder.nameIdentifyLayout.setOnClickListener(uLongClick);
            chatRoomHolder.avatarView.setOnClickListener(uLongClick);
            chatRoomHolder.commentLayout.setOnClickListener(commentClick);
            chatRoomHolder.contentView.setOnClickListener(commentClick);

            // Messages with images repeat the name, avatar and badges in a separate image block.
            if (discussBean.img_list != null && discussBean.img_list.length > 0) {
                chatRoomHolder.imgNameView.setText(discussBean.username);
                // Only "1" shows the verified badge; any other value clears the drawables left
                // from a recycled row.
                if ("1".equals(discussBean.u_verified)) {
                    chatRoomHolder.imgNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ThemeResolver.getThemeDrawableOrNull(ChatRoomFragmentOld.this.getActivity(), R.attr.iv_user_v), null);
                } else {
                    chatRoomHolder.imgNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                chatRoomHolder.imgNameView.setTextColor(textColor);
                chatRoomHolder.imgNameView.setOnClickListener(uLongClick);
                chatRoomHolder.imgIdentifyLayout.setOnClickListener(uLongClick);
                chatRoomHolder.imgAvatarView.setOnClickListener(uLongClick);

                // 皮肤&用户头像框
                chatRoomHolder.imgIconLayout.setData(discussBean.user_icon);
                ImageLoader.loadImage(chatRoomHolder.imgAvatarView.getContext(), chatRoomHolder.imgAvatarView, urlStr, ImageLoader.userIconSetting);

                Context context1 = getContext();
                if (context1 != null) {
                    RatioUtils.bindImageGrid(context1, chatRoomHolder.imageGrid, ChatRoomFragmentOld.this.inflater, discussBean.img_list, discussBean.id, longClickListener, discussBean);
                }
                chatRoomHolder.imgLayout.setVisibility(View.VISIBLE);

                //加载图标
                ChatRoomFragmentOld.this.renderUserIcons(discussBean, chatRoomHolder.imgIdentifyLayout);

            } else {
                chatRoomHolder.imgLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Keeps the order of allDiscuss and drops what shouldShowBean rejects. It is synchronized
         * on the adapter, not on the list.
         */
        synchronized List<DiscussBean> getVisibleList() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12441, new Class[0], List.class);
            if (patchResult.isSupported) {
                return (List) patchResult.result;
            }
            List<DiscussBean> result = new ArrayList<>();
            for (int i = 0; i < allDiscuss.size(); i++) {
                DiscussBean bean = allDiscuss.get(i);
                if (ChatRoomFragmentOld.this.shouldShowBean(bean)) {
                    result.add(bean);
                }
            }
            markCreateTimes(result, 0);
            return result;
        }
    }

    public interface RefreshCallback {
        void onComplete();
    }

    /**
     * Holder for notice rows; binds only tv_notice.
     */
    public static class NoticeHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView noticeText;

        NoticeHolder(View itemView) {
            super(itemView);
            noticeText = (TextView) itemView.findViewById(R.id.tv_notice);
        }
    }

    /**
     * Receives taps on names and avatars (onItemClick) and on message bodies and images
     * (onItemLongClick).
     */
    public interface DiscussActionListener {
        void onItemClick(View view, DiscussBean bean);

        void onItemLongClick(View view, DiscussBean bean);
    }

}
