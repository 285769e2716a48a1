package com.valrilio.az.ui.contollers.detail.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.ui.views.htmlview.DispatchTagHandler;
import com.valrilio.ui.views.htmlview.HtmlRegister;
import com.valrilio.ui.views.htmlview.HtmlTagBuilder;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ChatRoomFragmentNew extends ChatRoomFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final List<String> pendingIds = new LinkedList<>();
    /**
     * When enabled, message rows are drawn without avatars.
     */
    private ChatRoomBatchScheduler discussState = new ChatRoomBatchScheduler();
    private RecyclerView recyclerView;
    private ListMvcHelper<DetailData> dataController;

    private PullToRefreshRecylerview refreshView;
    private long lastUpdateTime;
    boolean firstLoad = true;
    // 为 true 时聊天内容的点击不做处理
    boolean firstLoad2 = false;
    ChatLoadingView loadingHelper = new ChatLoadingView();
    private View contentView2;

    public interface ActionCallback {
        void onDone();
    }

    public interface DiscussItemListener {
        void onItemClick(View view, DiscussBean bean);

        void onItemLongClick(View view, DiscussBean bean);
    }

    /**
     * This holds the views of a normal message row, inflated from item_chat_room_left_new.
     */
    public class ChatRoomHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView timeView;
        ScaleHtmlView contentView;
        LinearVerticalLayout<?> imageGrid;
        RatioImageView opImage;
        LinearLayout commentLayout;

        ChatRoomHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_pic);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.html_value);
            imageGrid = (LinearVerticalLayout<?>) itemView.findViewById(R.id.img_gridView);
            opImage = itemView.findViewById(R.id.iv_op_img);
            commentLayout = itemView.findViewById(R.id.ll_comment);
        }
    }

    /**
     * This is used for view types 2, 3 and 4. Each of those layouts is looked up for tv_notice and
     * iv_user_pic.
     */
    public static class NoticeHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView noticeText;
        private final View avatarView;

        NoticeHolder(View itemView) {
            super(itemView);
            noticeText = itemView.findViewById(R.id.tv_notice);
            avatarView = itemView.findViewById(R.id.iv_user_pic);
        }
    }

    public class ChatRoomAdapter1 extends ChatRoomFragment.ChatRoomAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * All three lists are synchronizedList wrappers. Each single call locks the list, but a
         * sequence such as size() followed by get() does not hold the lock in between.
         */
        private final List<DiscussBean> allDiscuss = Collections.synchronizedList(new ArrayList<>());
        private final List<DiscussBean> pendingDiscuss = Collections.synchronizedList(new ArrayList<>());
        private final List<DiscussBean> discussList = Collections.synchronizedList(new ArrayList<>());
        private final boolean darkMode;
        private int discussMargin;
        private DiscussItemListener itemListener;
        private float fontScale = 1;
        private boolean highlighted;
        private String chatRoomId;
        /**
         * While this is empty, no row is highlighted.
         */
        private String highlightId = "";
        boolean headerShown = false;
        private Lock lock = new ReentrantLock();

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            // This is the Robust redirect check. When a redirect is installed for this method, its
            // result replaces the body below. The same pattern opens the other non-trivial
            // methods.
            if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12231, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // 每条带上间距
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), position == 0 ? discussMargin : 0, holder.itemView.getPaddingRight(), discussMargin);

            // Types 2 and 3 are bound by bindBaseHolder and never reach the message code below.
            int type = getItemViewType(position);
            if (type == 2 || type == 3) {
                bindBaseHolder(holder, position);
                return;
            }
            if (type == 4) {
                NoticeHolder noticeHolder = (NoticeHolder) holder;
                //  更新notice并判断头像的显示隐藏
                DiscussBean discussBean = discussList.get(position);
                bindDiscuss(noticeHolder.avatarView, noticeHolder.noticeText, discussBean);
                return;
            }
            // Any other holder that is not a ChatRoomHolder is left unbound.
            if (!(holder instanceof ChatRoomHolder)) {
                return;
            }

            ChatRoomHolder chatHolder = (ChatRoomHolder) holder;

            final DiscussBean bean = discussList.get(position);

            // 设置发送时间
            if (bean.isShowCreateTime) {
                chatHolder.timeView.setText(DateTimeUtils.formatDateTime(bean.createtime));
                chatHolder.timeView.setVisibility(View.VISIBLE);
            } else {
                chatHolder.timeView.setVisibility(View.GONE);
            }


            final Context context = chatHolder.itemView.getContext();
            if (context == null) {
                return;
            }

            int contentColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            int bgColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);


            // 默认为非加粗
            boolean boldStyle = false;

            // 用户自定义字体颜色（正文颜色+背景颜色）
            if (bean.style != null) {
                boldStyle = bean.style.bold;
                // The night or day value is picked by darkMode. An empty string keeps the theme
                // color, and an unparsable one is caught, so the theme color stays as well.
                String ccolorString = darkMode ? bean.style.color_night : bean.style.color_day;
                String bgColorString = darkMode ? bean.style.bg_color_night : bean.style.bg_color_day;
                if (!TextUtils.isEmpty(ccolorString)) {
                    try {
                        contentColor = Color.parseColor(ccolorString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(bgColorString)) {
                    try {
                        bgColor = Color.parseColor(bgColorString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 用户自定义用户名颜色
            int usernameColor = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_b2b2b2);
            DiscussBean.UserNameIconShowData userNameColor = bean.user_style;
            if (userNameColor != null) {
                try {
                    // A null or malformed value throws inside parseColor. It is swallowed, and the
                    // theme username color is kept.
                    usernameColor = Color.parseColor(darkMode ? userNameColor.color_night : userNameColor.color);
                } catch (Exception ignore) {
                }
            }

            chatHolder.contentView.setTag(R.id.tag_bool_grass, Boolean.valueOf(bean.mIsGrassBean));

            // A row is highlighted only when both ids are non-empty, they are equal, and
            // headerShown is true.
            boolean needHighlight = !TextUtils.isEmpty(highlightId) && !TextUtils.isEmpty(bean.id) && bean.id.equals(highlightId) && headerShown;
            flashHighlight(chatHolder.commentLayout, bgColor, needHighlight);

            // 头像
            String faceUrl = "";
            if (!TextUtils.isEmpty(bean.figureurl)) {
                faceUrl = bean.figureurl;
            } else if (!TextUtils.isEmpty(bean.userid)) {
                faceUrl = "http://uc.example/avatar.php?size=small&uid=" + bean.userid;
            }
            OnClickListener headIconClick = new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12241, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemListener != null) {
                        itemListener.onItemClick(v, (DiscussBean) v.getTag(R.id.tag_discuss));
                    }
                }
            };
            // When discussState is enabled, the avatar is hidden and no new tag or listener is set
            // on it. Anything set during an earlier bind stays on the hidden view.
            if(discussState.isEnabled()) {
                chatHolder.avatarView.setVisibility(View.GONE);
            } else {
                chatHolder.avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(chatHolder.avatarView.getContext(), chatHolder.avatarView, faceUrl, ImageLoader.userIconSetting);
                chatHolder.avatarView.setTag(R.id.tag_discuss, bean);
                chatHolder.avatarView.setOnClickListener(headIconClick);
            }
            // 图片内容
            ViewGroup.LayoutParams params = chatHolder.commentLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chatHolder.commentLayout.setLayoutParams(params);

            // 图片预览
            chatHolder.opImage.setVisibility(View.GONE);

            // 正文
            View.OnClickListener clickListener;
            // Only one click behaviour is attached, chosen in this priority: text_url first, then
            // img_url, then plain text.
            if (!TextUtils.isEmpty(bean.text_url)) {
                clickListener = new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12242, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                        // While firstLoad2 is true, taps on the content are ignored.
                        if (firstLoad2) {
                            return;
                        }
                        if (linkHandler == null || discussBean == null) {
                            return;
                        }
                        linkHandler.onLinkClick(chatHolder.contentView, discussBean.text_url);
                    }
                };
            } else if (!TextUtils.isEmpty(bean.img_url)) {
                // Only img_op type "6" gets an inline preview and a full-width bubble. Other image
                // types get no preview, but they still get the tap-to-open listener below. When
                // there is no size pair, the preview fills the width and wraps its height.
                if (TextUtils.equals("6", ImageOpener.parseType(bean.img_op))) {
                    int[] sizeArray = ImageOpener.parseSize(bean.img_op);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    chatHolder.commentLayout.setLayoutParams(params);
                    if (sizeArray != null) {
                        chatHolder.opImage.setRatio(sizeArray[0], sizeArray[1], 0);
                    } else {
                        ViewGroup.LayoutParams paramsOp = chatHolder.opImage.getLayoutParams();
                        paramsOp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        paramsOp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        chatHolder.opImage.setLayoutParams(paramsOp);
                    }
                    chatHolder.opImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    chatHolder.opImage.setVisibility(View.VISIBLE);

                    // 根据网络状态判断是否加载图片
                    if (NetworkUtils2.isNetworkAllowed(context)) {
                        ImageLoader.loadImage(chatHolder.opImage.getContext(), chatHolder.opImage, bean.img_url, null, null, null);
                    } else {
                        // 不加载大图，点击后再加载
                        chatHolder.opImage.setImageResource(R.drawable.loadimage_small_default);
                        chatHolder.opImage.setTag(R.id.tag_discuss, bean);
                        chatHolder.opImage.setOnClickListener(new OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12243, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                                if (discussBean != null) {
                                    ImageLoader.loadImage(chatHolder.opImage.getContext(), chatHolder.opImage, discussBean.img_url, null, null, null);
                                }
                            }
                        });
                    }
                }

                clickListener = new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12244, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The context is read at click time. A null context or a missing tagged
                        // bean drops the tap.
                        Context context = getContext();
                        DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                        if (firstLoad2) {
                            return;
                        }
                        if (context == null || discussBean == null) {
                            return;
                        }
                        ImageOpener.OpenRequest request = new ImageOpener.OpenRequest(context, discussBean.img_url, discussBean.img_op);
                        ImageOpener.getInstance().open(request);
                    }
                };
            } else {
                // When there is neither text_url nor img_url, a plain tap is reported through
                // onItemLongClick, anchored on contentView.
                clickListener = new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12245, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemListener == null) {
                            return;
                        }
                        if (firstLoad2) {
                            return;
                        }
                        DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                        itemListener.onItemLongClick(chatHolder.contentView, discussBean);
                    }
                };
            }

            DiscussBean.ImageObject[] imgs = bean.img_list;
            if (imgs != null && imgs.length > 0) {
                // 图片
                chatHolder.imageGrid.setVisibility(View.VISIBLE);

                final Context context1 = getContext();
                if (context1 != null) {
                    RatioUtils.bindImageGrid(
                            context1, chatHolder.imageGrid,
                            ChatRoomFragmentNew.this.inflater,
                            bean.img_list,
                            bean.id,
                            getItemViewTypeHF(position) == 0 ? new View.OnLongClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public boolean onLongClick(View v) {
                                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12247, new Class[]{View.class}, Boolean.TYPE);
                                    if (patchProxyResult.isSupported) {
                                        return ((Boolean) patchProxyResult.result).booleanValue();
                                    }
                                    if (itemListener != null) {
                                        itemListener.onItemLongClick(chatHolder.imageGrid, (DiscussBean) v.getTag(R.id.tag_discuss));
                                    }
                                    // Returning false leaves the long press unconsumed.
                                    return false;
                                }
                            } : null,
                            bean);
                }
            } else {
                chatHolder.imageGrid.setVisibility(View.GONE);
            }
            if (chatHolder.contentView != null) {
                chatHolder.contentView.setOnClickLinkListener(linkHandler);
                chatHolder.contentView.setScaleTextSize(fontScale);
                chatHolder.contentView.setTextColor(contentColor);

                StringBuilder html = new StringBuilder();

                html.append(HtmlRegister.ZBB_HTML.getStartTag());

                // The double-brace map is an anonymous HashMap subclass that holds a reference to
                // the adapter.
                html.append(HtmlRegister.ZBB_CLICK.getStartTag(new HashMap<String, String>() {{
                    put("no_paint", "1");
                }}));
                // 自己的消息增加图标
                if (isOwnMessage(bean)) {
                    html.append(new HtmlTagBuilder(HtmlRegister.ZBB_IMG)
                            .addAttribute("width", "15dp")
                            .addAttribute("height", "15dp")
                            .addAttribute("left-m", "1dp")
                            .addAttribute("right-m", "1dp")
                            .addAttribute("local", String.valueOf(R.attr.icon_self_identify))
                            .toHtml());
                }
                html.append(new HtmlTagBuilder("font")
                        .addAttribute("color", StringUtils.colorToHex(usernameColor, false))
                        .setContent(bean.username).toHtml());

                // 认证图标
                if (TextUtils.equals(bean.u_verified, "1")) {
                    // auth_type "2" selects the blue badge, and any other value selects the yellow
                    // one.
                    int localRes = TextUtils.equals(bean.auth_type, "2") ? R.attr.user_auth_blue : R.attr.user_auth_yellow;
                    html.append(new HtmlTagBuilder(HtmlRegister.ZBB_IMG)
                            .addAttribute("width", "14dp")
                            .addAttribute("height", "14dp")
                            .addAttribute("left-m", "2dp")
                            .addAttribute("local", String.valueOf(localRes))
                            .toHtml());
                }
                html.append(buildIconsHtml(bean, html));
                appendIconsHtml(bean.user_icon, html);

                // The click region covers only the self icon, the username and the badges. The
                // bold tag wraps the " : " separator and the content, never the username.
                html.append(HtmlRegister.ZBB_CLICK.getEndTag());
                if (boldStyle) {
                    html.append("<b>");
                }
                html.append(new HtmlTagBuilder("font")
                        .addAttribute("color", darkMode ? "#b2b2b2" : "#7b7e86")
                        .setContent(" : ").toHtml());
                String content = bean.getDiscussContent();
                content = CommentUtils.stripCommentImages(content);
                content = CommentUtils.stripCommentVideos(content);

                // The content is appended as raw HTML after the comment images and videos have
                // been stripped.
                html.append(content);
                if (boldStyle) {
                    html.append("</b>");
                }
                html.append(HtmlRegister.ZBB_HTML.getEndTag());

                chatHolder.contentView.setHtml(html.toString(), new DispatchTagHandler(chatHolder.contentView));
                // The tag is set on every bind, so the listeners, which read the tag at click
                // time, get this row's bean and not a recycled one.
                chatHolder.contentView.setTag(R.id.tag_discuss, bean);
                chatHolder.contentView.setOnClickListener(clickListener);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12226, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (patchProxyResult.isSupported) {
                return (RecyclerView.ViewHolder) patchProxyResult.result;
            }
            // Types 2, 3 and 4 share NoticeHolder but use different layouts. Every other type
            // becomes a ChatRoomHolder.
            if (viewType == 2) {
                View noticeView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_notice_new, parent, false);
                return new NoticeHolder(noticeView);
            } else if (viewType == 3) {
                View noticeView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_enter_new, parent, false);
                return new NoticeHolder(noticeView);
            } else if (viewType == 4) {
                View noticeView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_enter_notice_new, parent, false);
                return new NoticeHolder(noticeView);
            }
            View normalView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_left_new, parent, false);
            return new ChatRoomHolder(normalView);
        }

        /**
         * The cap applies only when shouldLoadMore() is true and n > 0. In that case loading is
         * allowed while the visible count is below n: with n = 50, 49 visible gives true and 50
         * gives false. In every other case there is no cap and this returns true.
         */
        private boolean canLoadMore() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12220, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            int n = ChatRoomFragmentNew.this.getLoadNum();

            // 已加载的条数达到上限时不再加载
            boolean canLoad = false;
            if (ChatRoomFragmentNew.this.shouldLoadMore() && n > 0) {
                if (countVisibleDiscuss() < n) {
                    canLoad = true;
                }
            } else {
                canLoad = true;
            }
            return canLoad;
        }

        private void addFooterView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12213, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // This only cancels a pending refreshTask.
            ChatRoomFragmentNew.this.cancelDelayed(refreshTask);
        }

        public void refreshData(final ActionCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12206, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            loadAllAsync(new ActionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDone() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12249, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // 刷新
                    ChatRoomAdapter1.super.notifyDataSetChangedHF();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        }

        /**
         * This returns the live list itself, so callers share and can change adapter state.
         */
        public List<DiscussBean> getAllDiscuss() {
            return allDiscuss;
        }

        public List<DiscussBean> getPendingDiscuss() {
            return pendingDiscuss;
        }

        public String getTopicId() {
            return chatRoomId;
        }

        public boolean hasPendingDiscuss() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12204, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            return !pendingDiscuss.isEmpty();
        }

        @Override
        public DetailData getData() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12222, new Class[0], DetailData.class);
            if (patchProxyResult.isSupported) {
                return (DetailData) patchProxyResult.result;
            }

            Discuss discuss = new Discuss();
            // The DetailData is built around the discussList field itself.
            discuss.setList(discussList);
            final DetailData data = new DetailData();
            data.setDiscuss(discuss);
            return data;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public void loadFontSize() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12199, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The saved size defaults to 18 and is converted to a scale. It takes effect on the
            // next bind through setScaleTextSize.
            int fontsize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
            fontScale = FontSizeUtils.toFontScale(fontsize);
        }

        /**
         * This locks on the adapter, not on the list. It returns a new list holding the beans from
         * allDiscuss that pass isVisibleBean, in their original order. An empty source gives an
         * empty list.
         */
        synchronized List<DiscussBean> getFilteredDiscuss() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12218, new Class[0], List.class);
            if (patchProxyResult.isSupported) {
                return (List) patchProxyResult.result;
            }
            List<DiscussBean> result = new ArrayList<>();
            for (int loopi = 0; loopi < allDiscuss.size(); loopi++) {
                DiscussBean bean = allDiscuss.get(loopi);
                if (ChatRoomFragmentNew.this.isVisibleBean(bean)) {
                    result.add(bean);
                }
            }

            updateCreateTimeFlags(result, 0);

            return result;
        }

        /**
         * This redraws from the current lists without reloading them, unlike refreshData.
         */
        public void refresh2() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12227, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            notifyDataSetChangedHF();
        }

        private String emptyToDefault(String str) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12215, new Class[]{String.class}, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // Null or empty input maps to "empty"; anything else is returned as is.
            return TextUtils.isEmpty(str) ? "empty" : str;
        }
    }
}
