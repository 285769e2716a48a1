/*
 * Renders one discussion post and its nested replies as a vertical LinearLayout: a root row with
 * author, content, images, video and vote counts, an optional quoted parent post, and recursively
 * added child rows taken from a DiscussLayoutPool. setDiscussBean is the entry point; it binds the
 * root row through setRootData and setUpostContent, recycles the previous child rows, and then
 * rebuilds them with addChildPost. User actions are not handled here but forwarded to a
 * PostDiscussListener set by the owner. RowTouchHandler and SpanLongPressMovement turn taps into
 * reply requests and held presses into onItemLongPress callbacks, using the FPostItem and level
 * stored in view tags. Every method first asks PatchProxy whether a loaded patch replaces its
 * body, and returns the patched result if so.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.bbs.FUpostItem;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.contollers.bbs.VoteManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.ui.views.CenteredImageSpan;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.bbs.AnonymousNameTextView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ImageUrlClickHandler;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.NetworkCircleImageView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * A recyclable row view: the constructor inflates the root layout once, and later setDiscussBean
 * calls rebind the same child views to a new FPostItem, so every bind must set each visibility and
 * listener both ways.
 */
public class PostDiscussView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Density that the server-side video width and height are taken to be measured at; dpScale
     * rescales those sizes relative to it.
     */
    private static final float DEFAULT_SCALE = 2.0f; // 默认的屏幕密度
    // 图片评论标记
    private String imageIconTag = "[imageicon]";
    /**
     * Current text scale, applied to the content HtmlViews on every bind.
     */
    private float fontScale = 1;
    /**
     * Scale used at the previous bind; when it differs from fontScale, setUpostContent rebuilds
     * the cached quoted-post text instead of reusing it.
     */
    private float lastFontScale = 1;
    private NetworkCircleImageView avatarView;
    private DiscussIconLayout iconLayout;
    private UserVerifyLabelView verifyLabelView;
    private AnonymousNameTextView userNameView;
    private TextView timeView;
    private TextView replyView;
    /**
     * Pool shared with other rows: child layouts are returned to it before rebinding and taken
     * from it in addChildPost, which avoids inflating again.
     */
    private DiscussLayoutPool recycler;
    private View moreCommentLayout;
    private ViewGroup rootView;
    private ViewGroup containerLayout;
    private LayoutInflater inflater;
    // 首楼帖子内容布局
    private ScaleHtmlView contentView;
    private FixGridView imageGridView;
    private SupportOpposeCheckTextView supportView;
    private SupportOpposeCheckTextView opposeView;
    private ScaleHtmlView upostContentView;
    // 子楼布局容器
    private LinearLayout childContainer;
    // 视频评论
    private RelativeLayout videoLayout;
    private ImageView videoThumbView;
    /**
     * Needed together with activity and downloadInfo for links to open a PlayDialog; without it,
     * links fall back to WebActivity.
     */
    private DetailParam detailParam;
    private RelativeLayout contentLayout;
    private LinearLayout.LayoutParams dividerParams;
    // 楼主、层主标识
    private TextView innerPostAuthorView, postAuthorView;
    private TextView positionView;
    /**
     * Decides whether the oppose button is shown on the root row and on every child row.
     */
    private boolean showOppose;
    private boolean moreCommentVisible = false;
    private AnonymousNameTextView upostNameView;
    private TextView upostDateView;
    TextView expandMoreView;
    private View upostLayout;
    private FPostItem postItem;
    private DownloadHelper downloadInfo;
    FixGridView upostGridView;
    private Activity activity;
    /**
     * The thread's original poster; isSelfAuthor compares author ids against it to show the poster
     * badges.
     */
    private FPostItem postAuthorItem;
    private int lightBgColor;
    private int grayBgColor;
    private int childBgColor;
    /**
     * Root-row vote, user, reply and more handlers all report the currently bound postItem as both
     * item arguments, so they stay correct after the view is rebound.
     */
    private View.OnClickListener supportClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            // When a patch is installed and isSupported is true, the patch has already run and the
            // original body is skipped.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17313, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discussListener != null) {
                discussListener.onSupportClick(v, postItem, postItem);
            }
        }
    };
    private View.OnClickListener opposeClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17314, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discussListener != null) {
                discussListener.onOpposeClick(v, postItem, postItem);
            }
        }
    };
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17315, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The clicked view's tag is the bound FPostItem (set in setRootData); when its
            // disable_usercenter flag is 1 the tap is ignored and the listener is never told.
            if ((v.getTag() instanceof FPostItem) && ((FPostItem) v.getTag()).disable_usercenter == 1) { //不允许点击用户个人页
                return;
            }
            if (discussListener != null) {
                discussListener.onUserClick(v, postItem, postItem);
            }
        }
    };
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17316, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discussListener != null) {
                discussListener.onReplyClick(replyView, postItem, postItem);
            }
        }
    };
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17317, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discussListener != null) {
                discussListener.onMoreClick();
            }
        }
    };
    /**
     * Gets the first chance to consume a link that the listener has been told about; if it returns
     * true, no local page or player is opened.
     */
    private ImageUrlClickHandler linkClickHandler = new ImageUrlClickHandler();
    // Html点击
    private HtmlView.OnLinkClickListener htmlLinkListener = new HtmlView.OnLinkClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onLinkClick(HtmlView htmlView, String url) {
            // Returns true on every path after the patch check, so HtmlView never handles a link
            // itself once this listener is attached.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{htmlView, url}, this, changeQuickRedirect, false, 17318, new Class[]{HtmlView.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            Context context = getContext();
            // The listener is only notified; its response does not stop the fallback chain below.
            if (discussListener != null) {
                discussListener.onHtmlLinkClick(htmlView, url);
            }
            if (linkClickHandler != null) {
                if (linkClickHandler.onLinkClick(htmlView, url)) {
                    return true;
                }
            }
            // 处理本地的url信息
            if (WebToAppPage.openLocalPage(context, url)) {
                return true;
            } else {
                // With all three objects present the link is treated as playable media; otherwise
                // it opens in the in-app browser.
                if (activity != null && downloadInfo != null && detailParam != null) {
                    // 点播数据
                    Channel channel = null;
                    String labels;
                    channel = new Channel("评论", url);
                    // Ensures the labels contain the comment label exactly once: empty labels
                    // become "评论", labels already containing it stay as they are, and others get
                    // it appended, e.g. "游戏" becomes "游戏,评论". Because the result is written back
                    // to detailParam, a second click does not add it again.
                    if (TextUtils.isEmpty(detailParam.getLabels()) || detailParam.getLabels().contains("评论")) {
                        if (!TextUtils.isEmpty(detailParam.getLabels())) {
                            labels = detailParam.getLabels();
                        } else {
                            labels = "评论";
                        }
                    } else {
                        labels = detailParam.getLabels() + ",评论";
                    }
                    detailParam.setLabels(labels);
                    LoadDialog dialog = new PlayDialog(activity, downloadInfo, detailParam, channel, detailParam.getTitle());
                    // Showing a dialog on a finishing Activity can throw, so the dialog is built
                    // but shown only while the Activity is alive.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } else {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter(url));
                    // Needed to start an Activity from a context that may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            return true;
        }
    };
    private int itemPadding;
    private int normalBgColor;
    private int dividerColor;
    private View divider;
    /**
     * Two theme resource ids, not colors, picked alternately by nesting level in addChildPost
     * through setBackgroundResource.
     */
    private int[] bgColors;
    /**
     * Half the system touch slop, set in initViews; movement beyond this many pixels since
     * ACTION_DOWN cancels a pending long press.
     */
    private int touchSlop;
    private TextView unfoldView;

    /**
     * The three theme colors are read before initViews, which passes lightBgColor to the touch
     * handlers; childBgColor and grayBgColor are used later for child rows.
     */
    public PostDiscussView(Activity activity, DiscussLayoutPool recycler) {
        super(activity);
        this.activity = activity;
        this.recycler = recycler;
        lightBgColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_f2f2f2_252525);
        grayBgColor = ThemeResolver.getThemeColor(this.activity, R.attr.attr_color_eaeaea_121212);
        childBgColor = ThemeResolver.getThemeColor(this.activity, R.attr.bg_color_f7f9fb_121212);
        if (activity != null) {
            DisplayMetrics metrics = ScreenUtils2.getDisplayMetrics2((Context) activity);
            if (metrics != null) {
                // dpScale starts at DEFAULT_SCALE from its field initializer, which runs before
                // this body; here it becomes density / 2, e.g. density 3.0 gives 1.5, so a
                // 200-unit video width becomes 300 px.
                dpScale = (1.0f * metrics.density) / DEFAULT_SCALE;
            }
        }
        initViews();
    }

    /**
     * 设置图片类型标识符
     */
    private void setImageLabel(SpannableStringBuilder spannable) {
        if (PatchProxy.proxy(new Object[]{spannable}, this, changeQuickRedirect, false, 17308, new Class[]{SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Each "[imageicon]" marker inserted by prependImageIcons is covered by a centered
            // icon span; the text stays, so offsets and length do not change.
            int index = spannable.toString().indexOf(imageIconTag);// 输入结果是否含有[imageicon]
            while (index > -1) {
                Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.ic_discuss_img);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                spannable.setSpan(span, index, index + imageIconTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from index + 1 finds the next marker; because the text is
                // unchanged, a marker found once is never found again and the loop ends when
                // indexOf returns -1.
                index = spannable.toString().indexOf(imageIconTag, index + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首楼数据
     */
    private void setRootData(final FPostItem data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17299, new Class[]{FPostItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The quoted parent post is bound first; it also sets expansion state and cached text on
        // data that later binds reuse.
        setUpostContent(data);
        userNameView.setText(data.author);
        iconLayout.setData(data.user_icon); // 用户标签
        verifyLabelView.setType(data.author_v_auth, data.auth_type);//设置用户认证
        userNameView.setAnonymous(data.is_anonymours);
        // The item and a level of 0 are stored as tags so the touch handlers and the user click
        // listener can tell which post was touched; child rows store levels from 1 upward.
        userNameView.setTag(data);
        avatarView.setTag(data);
        contentView.setScaleTextSize(fontScale);
        // With no replies the label is plain "回复" text on a transparent background; otherwise it
        // shows the count on a themed rounded background, e.g. reply_num 5 gives "5回复".
        if (data.reply_num == 0) {
            replyView.setBackgroundColor(Color.TRANSPARENT);
            replyView.setPadding(0, 0, 0, 0);
            replyView.setText("回复");
        } else {
            replyView.setBackgroundResource(ThemeResolver.getThemeResourceId(activity, R.attr.corner_bg)); //重设背景
            replyView.setText(data.reply_num + "回复");
        }
        avatarView.setImageUrl(data.avatar_small);
        contentView.setHtml(data.message);
        // Called after setHtml so an empty message hides the content view instead of leaving blank
        // space.
        hideIfEmpty(contentView);

        // The floor number is shown with the "楼" suffix, e.g. position "3" becomes "3楼", and
        // hidden when the item has no position.
        if (TextUtils.isEmpty(data.position)) {
            positionView.setVisibility(GONE);
        } else {
            positionView.setVisibility(VISIBLE);
            positionView.setText(data.position + "楼");
        }

        // Missing counts show as "0"; selected and checked both follow hasUp, and the oppose
        // button below follows hasDown.
        supportView.setText(TextUtils.isEmpty(data.support) ? "0" : data.support);
        supportView.setSelected(data.hasUp);
        supportView.setChecked(data.hasUp);
        String against = TextUtils.isEmpty(data.against) ? "0" : data.against;
        opposeView.setText(against);
        opposeView.setChecked(data.hasDown);
        opposeView.setSelected(data.hasDown);
        opposeView.setVisibility(showOppose ? VISIBLE : GONE);
        String time = DateTimeUtils.formatRelativeFromSeconds(data.dateline);
        timeView.setText(time);

        supportView.setTag(data);
        opposeView.setTag(data);
        contentView.setTag(data);
        contentView.setTag(R.id.tag_1, 0);
        upostContentView.setTag(data);
        upostNameView.setTag(data);
        rootView.setTag(data);
        rootView.setTag(R.id.tag_1, 0);
        contentLayout.setTag(data);
        contentLayout.setTag(R.id.tag_1, 0);
        // The grid is shown only for a non-empty image list, so a reused row never keeps the
        // previous post's images visible.
        if (data.img_list != null && data.img_list.length > 0) {
            imageGridView.setVisibility(VISIBLE);
            RatioUtils.bindImageGrid(activity, imageGridView, inflater, data.img_list, data.img_nav, data.img_icon, data.img_thumb_list);
        } else {
            imageGridView.setVisibility(GONE);
        }

        // 视频
        if (data.video_list == null || TextUtils.isEmpty(data.video_list.video_id) || TextUtils.isEmpty(data.video_list.thumbnail)) {
            videoLayout.setVisibility(GONE);
        } else {
            videoLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbView.getLayoutParams();
            int width = 0;
            int height = 0;
            try {
                // Server sizes are scaled by dpScale; a width or height that fails to parse stops
                // the parsing, and whatever is still 0 is applied as a 0-pixel dimension.
                width = (int) (Integer.parseInt(data.video_list.width) * dpScale);
                height = (int) (Integer.parseInt(data.video_list.height) * dpScale);
            } catch (Exception e) {
            }
            params.width = width;
            params.height = height;
            videoThumbView.setLayoutParams(params);
            ImageLoader.loadImage(videoThumbView, data.video_list.thumbnail);
            // A new listener is attached on each bind so it captures this bind's data rather than
            // an item from an earlier bind.
            videoLayout.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17319, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (discussListener != null) {
                        discussListener.onVideoClick(data, data);
                    }
                }
            });
        }
        // The original-poster badge shows only when this post's author id equals postAuthorItem's.
        postAuthorView.setVisibility(isSelfAuthor(data.authorid) ? VISIBLE : GONE);
    }

    /**
     * Binds the quoted post shown above the content, or hides that area when item.upost is null.
     * The built text is cached on the item in upostContentSpanned and reused across binds, so
     * scrolling back to a post does not parse its HTML again.
     */
    private void setUpostContent(final FPostItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17301, new Class[]{FPostItem.class}, Void.TYPE).isSupported) {
            return;
        }
        final FUpostItem upost = item.upost;
        if (upost != null) {
            upostLayout.setVisibility(VISIBLE);
            String date = DateTimeUtils.formatRelativeFromSeconds(upost.dateline);
            if (item.upostContentSpanned == null || lastFontScale != fontScale) { // 字体缩放变化时重新生成内容
                // Image-comment links are marked with the tag text before rendering, then
                // setImageLabel swaps each marker for an icon. The cast relies on setHtml
                // returning a SpannableStringBuilder.
                SpannableStringBuilder upostContent = (SpannableStringBuilder) upostContentView.setHtml(prependImageIcons(upost.message));
                setImageLabel(upostContent);
                item.upostContentSpanned = upostContent;
            }
            upostDateView.setText(date);
            upostNameView.setText(upost.author);
            upostNameView.setAnonymous(upost.is_anonymours);
            innerPostAuthorView.setVisibility(isSelfAuthor(upost.authorid) ? VISIBLE : GONE);
            // Tapping the quoted author opens UserCenterActivity when the quoted post has no fid,
            // and otherwise opens that author's space page with their uid and muid;
            // disable_usercenter 1 blocks both.
            upostNameView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17325, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (upost.disable_usercenter == 1) { //不允许点击用户个人页
                        return;
                    }
                    if (TextUtils.isEmpty(upost.fid)) {
                        Intent intent = new Intent(activity, UserCenterActivity.class);
                        activity.startActivity(intent);
                    } else {
                        EventTracker.trackEvent(activity, "click_detail_bbs_reply_avatar");
                        Intent intent = new Intent(activity, SpaceActivity.class);
                        intent.putExtra("intent_string_uid", upost.authorid);
                        intent.putExtra("intent_string_muid", upost.author_m_uid);
                        intent.putExtra("intent_string_platform", "bbs");
                        intent.putExtra("from", "帖子内页");
                        intent.putExtra("intent_index", 2);
                        activity.startActivity(intent);
                    }
                }
            });
            // Restores the expand state saved on the item, so a rebound row keeps the user's last
            // choice.
            setUpostExpanded(item.local_expand, item);
            // The expand/collapse toggle exists only when the quoted post has images; without
            // images the text shown is whatever setUpostExpanded just set.
            if (upost.img_list == null || upost.img_list.length == 0) {
                expandMoreView.setVisibility(GONE);
            } else {
                expandMoreView.setVisibility(VISIBLE);
                RatioUtils.bindImageGrid(activity, upostGridView, inflater, upost.img_list,
                        upost.img_nav, upost.img_icon, upost.img_thumb_list);
                expandMoreView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17312, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Flips the saved state and redraws; local_expand is written inside
                        // setUpostExpanded.
                        setUpostExpanded(!item.local_expand, item);
                    }
                });
            }
        } else {
            upostLayout.setVisibility(GONE);
        }
    }

    public PostDiscussListener getOnDiscusssListenner() {
        return discussListener;
    }

    public FPostItem getmFPostItem() {
        return postItem;
    }

    private PostDiscussListener discussListener;

    /**
     * Ends a highlight: restores the normal background and then notifies highlightCallback, if one
     * is set.
     */
    Runnable clearHighlightRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17311, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            rootView.setBackgroundColor(normalBgColor);
            HighlightCallback callback = highlightCallback;
            if (callback != null) {
                callback.callback();
            }
        }
    };
    /**
     * Notified when a highlight started by setBackGroundHightLight(true) runs out.
     */
    public HighlightCallback highlightCallback;
    //帖子高亮显示
    public void setBackGroundHightLight(boolean isHighLight) {
        if (PatchProxy.proxy(new Object[]{isHighLight ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 17297, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (rootView != null) {
            // A pending clear is removed first, so highlighting again restarts the full 3000 ms
            // and a clear from the earlier call cannot end the new highlight early.
            rootView.removeCallbacks(clearHighlightRunnable);
            if (isHighLight) {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.color_1afff200));
                rootView.postDelayed(clearHighlightRunnable, 3000);
            } else {
                rootView.setBackgroundColor(normalBgColor);
            }
        }
    }

    /**
     * Binds a post and all its nested replies. Steps run in order: store the item and settings,
     * bind the root row, return the old child rows to the pool, add new rows depth-first, and only
     * then sync lastFontScale, because setUpostContent compares it to fontScale during the bind.
     */
    public void setDiscussBean(FPostItem data, boolean showOppose, DownloadHelper downloadInfo) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(showOppose ? (byte) 1 : (byte) 0), downloadInfo}, this, changeQuickRedirect, false, 17298, new Class[]{FPostItem.class, Boolean.TYPE, DownloadHelper.class}, Void.TYPE).isSupported) {
            return;
        }
        postItem = data;
        this.downloadInfo = downloadInfo;
        this.showOppose = showOppose;
        removeView(divider);
        setRootData(data);
        // Child rows go back to the shared pool before new ones are added, so addChildPost can
        // reuse them instead of inflating.
        recycler.recycleLayouts(childContainer);// 回收子楼布局
        if (data.children != null) {
            for (FPostItem item : data.children) {
                addChildPost(childContainer, item, 1);
            }
        }
        // After this, later binds at the same scale reuse cached quoted-post text until
        // setFontScale changes fontScale again.
        lastFontScale = fontScale;
    }

    /**
     * Only records the new scale; the text size changes at the next setDiscussBean. E.g. going
     * from 1.0 to 1.2 sets lastFontScale 1.0 and fontScale 1.2, which forces setUpostContent to
     * rebuild its cached text.
     */
    public void setFontScale(float fontScale) {
        this.lastFontScale = this.fontScale; // 记录上次缩放比例
        this.fontScale = fontScale;
    }

    // 设置是否显示“加载更多评论”
    public void setMoreComment(boolean moreComment) {
        if (PatchProxy.proxy(new Object[]{new Byte(moreComment ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17296, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is also read in initViews, so a value set before the views exist still applies.
        moreCommentVisible = moreComment;
        if (moreCommentLayout != null) {
            moreCommentLayout.setVisibility(moreComment ? VISIBLE : GONE);
        }
    }

    public void setOnDiscusssListenner(PostDiscussListener listener) {
        discussListener = listener;
    }

    /**
     * Set before setDiscussBean so the poster badges are correct on the first bind.
     */
    public void setPostAuthor(FPostItem postItem) {
        postAuthorItem = postItem;
    }

    public void setDetailParam(DetailParam detailParam) {
        this.detailParam = detailParam;
    }

    public void setRootViewPaddingBottom(int paddingBottom) {
        if (PatchProxy.proxy(new Object[]{paddingBottom}, this, changeQuickRedirect, false, 17310, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (containerLayout != null) {
            // Only the bottom padding changes; the argument is in dp and converted to pixels, and
            // the other three sides keep their current values.
            containerLayout.setPadding(containerLayout.getPaddingLeft(), containerLayout.getPaddingTop(),
                    containerLayout.getPaddingRight(), ScreenUtils2.dpToPx(getContext(), paddingBottom));
        }
    }

    //帖子高亮显示的回调
    public void setSetBackGroundHightLightCallback(HighlightCallback hightLightCallback) {
        this.highlightCallback = hightLightCallback;
    }

    private boolean isSelfAuthor(String authorId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authorId}, this, changeQuickRedirect, false, 17309, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Without a post author no badge is shown; otherwise the ids are compared with
        // TextUtils.equals, which treats two nulls as equal.
        if (postAuthorItem == null) {
            return false;
        }
        return TextUtils.equals(authorId, postAuthorItem.authorid);
    }

    /**
     * Builds the fixed part of the view once: inflates the root layout into this view, looks up
     * its children, and attaches the shared click and touch handlers. Rebinding later only changes
     * data, never listeners set here.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        normalBgColor = ThemeResolver.getThemeColor(activity, R.attr.bg_color_ffffff_252525);
        itemPadding = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        inflater = LayoutInflater.from(getContext());
        dividerColor = 0;
        // Half the system slop makes a small drag count as movement sooner and cancel a pending
        // long press.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;// 判断滑动的基础值
        rootView = (ViewGroup) inflater.inflate(R.layout.item_post_discuss_root, this, false);
        // The root must be attached before the findViewById calls on this view below, which search
        // this view's own tree.
        addView(rootView);
        containerLayout = rootView.findViewById(R.id.layout_container);
        avatarView = rootView.findViewById(R.id.item_detailcontent_comment_userIcon_networkCircleImageView);
        userNameView = rootView.findViewById(R.id.item_detailcontent_comment_userName_textView);
        iconLayout = rootView.findViewById(R.id.ly_icons);
        contentView = rootView.findViewById(R.id.item_detailcontent_comment_content_htmlView);
        timeView = rootView.findViewById(R.id.item_detailcontent_comment_time_textView);
        imageGridView = rootView.findViewById(R.id.item_detailcontent_img_gridView);
        supportView = rootView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
        opposeView = rootView.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);
        upostNameView = rootView.findViewById(R.id.item_upost_name_tv);
        upostDateView = rootView.findViewById(R.id.item_upost_date_tv);
        upostContentView = rootView.findViewById(R.id.item_upost_content_tv);
        upostLayout = rootView.findViewById(R.id.item_fpost_ll);

        // 上贴文背景
        Drawable drawable2 = new DrawableCreator.Builder()
                .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_333333))
                .setCornersRadius(ScreenUtils2.dpToPx(App.getInstance(), 3)).build();
        upostLayout.setBackground(drawable2);

        unfoldView = findViewById(R.id.item_detailcontent_comment_unfold_textview);
        replyView = findViewById(R.id.item_comment_reply_textView);

        contentLayout = rootView.findViewById(R.id.rl_content);
        childContainer = (LinearLayout) rootView.findViewById(R.id.ly_child);
        videoLayout = rootView.findViewById(R.id.rl_video);
        videoThumbView = rootView.findViewById(R.id.iv_video);
        innerPostAuthorView = rootView.findViewById(R.id.tv_inner_post_author);
        postAuthorView = rootView.findViewById(R.id.tv_post_author);

        positionView = (TextView) findViewById(R.id.item_fpost_position_tv);
        moreCommentLayout = rootView.findViewById(R.id.ly_more);
        upostGridView = rootView.findViewById(R.id.item_upost_gridview);
        expandMoreView = (TextView) rootView.findViewById(R.id.tv_expand_more);
        verifyLabelView = rootView.findViewById(R.id.iv_user_verify_view);

        moreCommentLayout.setOnClickListener(moreClickListener);
        moreCommentLayout.setVisibility(moreCommentVisible ? VISIBLE : GONE);
        supportView.setOnClickListener(supportClickListener);
        opposeView.setOnClickListener(opposeClickListener);
        replyView.setOnClickListener(replyClickListener);
        contentView.setOnClickLinkListener(htmlLinkListener);
        avatarView.setOnClickListener(userClickListener);
        userNameView.setOnClickListener(userClickListener);
        // Plain taps and long presses on the content area go through RowTouchHandler; the
        // HtmlViews get SpanLongPressMovement instead so link spans can take taps first.
        contentLayout.setOnTouchListener(new RowTouchHandler(rootView, contentLayout, normalBgColor, lightBgColor));
        contentView.setMovementMethod(new SpanLongPressMovement(rootView, contentLayout, normalBgColor, lightBgColor));
        upostContentView.setMovementMethod(new SpanLongPressMovement(rootView, contentLayout, normalBgColor, lightBgColor));
        // The quoted author name gets the same long-press handling, but its taps never become
        // reply requests, because SpanLongPressMovement skips that view.
        upostNameView.setMovementMethod(new SpanLongPressMovement(rootView, contentLayout, normalBgColor, lightBgColor));

        divider = new View(getContext());
        dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.line_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        dividerParams.setMargins(0, padding, 0, 0);
        divider.setBackgroundColor(dividerColor);
        // Resource ids for the alternating child backgrounds, indexed by nesting level modulo 2.
        bgColors = new int[]{
                ThemeResolver.getThemeResourceId(getContext(), R.attr.discussbean_white),
                ThemeResolver.getThemeResourceId(getContext(), R.attr.discussbean_gray)
        };
        avatarView.setDefaultImageResId(R.drawable.icon_user);
    }

    /**
     * Adds one reply row to container and then, recursively, its own replies inside that row, so
     * nesting follows item.children to any depth; level is 1 for direct replies and grows by one
     * per depth. Rows come from the pool when one is available, so every field and listener is
     * reset here.
     */
    private void addChildPost(final ViewGroup container, final FPostItem item, final int level) {
        if (PatchProxy.proxy(new Object[]{container, item, new Integer(level)}, this, changeQuickRedirect, false, 17300, new Class[]{ViewGroup.class, FPostItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A pooled layout keeps its old data, tags and listeners until overwritten below; an empty
        // pool means a new one is inflated.
        LinearLayout cachedLayout = recycler.obtainLayout();
        final LinearLayout layout;
        if (cachedLayout == null) {
            layout = (DiscussLayout) inflater.inflate(R.layout.item_post_discuss_child, container, false);
        } else {
            layout = cachedLayout;
        }
        TextView author = layout.findViewById(R.id.tv_post_author);
        author.setVisibility(isSelfAuthor(item.authorid) ? VISIBLE : GONE);
        TextView userName = layout.findViewById(R.id.item_detailcontent_comment_userName_textView);
        ScaleHtmlView content = layout.findViewById(R.id.item_detailcontent_comment_content_htmlView);
        content.setOnClickLinkListener(htmlLinkListener);
        content.setPagerFrom("评论详情页");
        TextView time = layout.findViewById(R.id.item_detailcontent_comment_time_textView);
        FixGridView imageGridView = layout.findViewById(R.id.item_detailcontent_img_gridView);
        RelativeLayout videoLayout = layout.findViewById(R.id.rl_video);
        ImageView videoThumbView = layout.findViewById(R.id.iv_video);

        content.setScaleTextSize(fontScale);
        userName.setText(item.author);
        if (userName instanceof AnonymousNameTextView) {
            ((AnonymousNameTextView) userName).setAnonymous(item.is_anonymours);
        }
        content.setHtml(item.message);
        // Child rows report their own item plus the root postItem, unlike root-row handlers, which
        // report postItem twice.
        userName.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17320, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (item.disable_usercenter != 1 && discussListener != null) { //不允许点击用户个人页
                    discussListener.onUserClick(v, item, postItem);
                }
            }
        });

        // Alternates background by depth: level 1 takes bgColors[1], level 2 takes bgColors[0],
        // level 3 takes bgColors[1] again.
        layout.setBackgroundResource(bgColors[level % bgColors.length]);
        time.setText(DateTimeUtils.formatRelativeFromSeconds(item.dateline));
        RatioUtils.bindImageGrid(activity, imageGridView, inflater, item.img_list, item.img_nav,
                item.img_icon, item.img_thumb_list);
        TextView reply = layout.findViewById(R.id.item_comment_reply_textView);
        reply.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17321, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (discussListener != null) {
                    discussListener.onReplyClick((TextView) v, item, item);
                }
            }
        });
        SupportOpposeCheckTextView zan = layout.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
        SupportOpposeCheckTextView cai = layout.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);
        cai.setVisibility(showOppose ? VISIBLE : GONE);
        // Runs before support, against, hasUp and hasDown are read below, so any change it makes
        // to item is what gets shown.
        VoteManager.getInstance(activity).applyPostVote(item, true);
        String num = TextUtils.isEmpty(item.support) ? "0" : item.support;
        zan.setText(num);
        zan.setIsClick(false);
        zan.setSelected(item.hasUp);
        zan.setChecked(item.hasUp);
        num = TextUtils.isEmpty(item.against) ? "0" : item.against;
        cai.setText(num);
        cai.setIsClick(false);
        cai.setChecked(item.hasDown);
        cai.setSelected(item.hasDown);
        zan.setTag(item);
        cai.setTag(item);
        zan.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17322, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (discussListener != null) {
                    discussListener.onSupportClick(v, item, item);
                }
            }
        });
        cai.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17323, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (discussListener != null) {
                    discussListener.onOpposeClick(v, item, item);
                }
            }
        });
        content.setTag(item);
        content.setTag(R.id.tag_1, level);
        layout.setTag(item);
        layout.setTag(R.id.tag_1, level);
        // The row and its content carry the item and level as tags; the touch handlers read them
        // and pass them to onItemLongPress, using the row's ly_bg view for the pressed color.
        layout.setOnTouchListener(new RowTouchHandler(layout, layout.findViewById(R.id.ly_bg), childBgColor, grayBgColor));
        content.setMovementMethod(new SpanLongPressMovement(layout, layout.findViewById(R.id.ly_bg), childBgColor, grayBgColor));

        if (item.img_list != null && item.img_list.length > 0) {
            imageGridView.setVisibility(VISIBLE);
            RatioUtils.bindImageGrid(activity, imageGridView, inflater, item.img_list, item.img_nav,
                    item.img_icon, item.img_thumb_list);
        } else {
            imageGridView.setVisibility(GONE);
        }

        // 视频
        if (item.video_list == null || TextUtils.isEmpty(item.video_list.video_id) || TextUtils.isEmpty(item.video_list.thumbnail)) {
            videoLayout.setVisibility(GONE);
        } else {
            videoLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbView.getLayoutParams();
            int width = 0;
            int height = 0;
            try {
                // Same sizing as the root video: server sizes scaled by dpScale, and a value that
                // fails to parse stays 0.
                width = (int) (Integer.parseInt(item.video_list.width) * dpScale);
                height = (int) (Integer.parseInt(item.video_list.height) * dpScale);
            } catch (Exception e) {
            }
            params.width = width;
            params.height = height;
            videoThumbView.setLayoutParams(params);
            ImageLoader.loadImage(videoThumbView, item.video_list.thumbnail);
            videoLayout.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17324, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (discussListener != null) {
                        discussListener.onVideoClick(item, postItem);
                    }
                }
            });
        }
        // The row is attached before its replies are added, so replies land inside it and appear
        // after its own content.
        container.addView(layout);

        if (item.children != null) {
            for (FPostItem child : item.children) {
                addChildPost(layout, child, level + 1);
            }
        }
    }

    // 控制TextView是否显示
    private void hideIfEmpty(TextView text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 17302, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Visibility follows the current text, so this must run after the text is set.
        text.setVisibility(TextUtils.isEmpty(text.getText()) ? GONE : VISIBLE);
    }

    // 设置上帖文是否展开
    private void setUpostExpanded(boolean expand, FPostItem item) {
        if (PatchProxy.proxy(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0), item}, this, changeQuickRedirect, false, 17303, new Class[]{Boolean.TYPE, FPostItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The state is stored on the item so rebinding the row restores it.
        item.local_expand = expand;
        if (expand) {
            upostGridView.setVisibility(VISIBLE);
            expandMoreView.setText(R.string.pack_up); // 收起
            expandMoreView.setSelected(true);
            // Expanded shows the image grid and the full cached text.
            upostContentView.setText(item.upostContentSpanned);
        } else {
            upostGridView.setVisibility(GONE);
            expandMoreView.setText(R.string.all);
            expandMoreView.setSelected(false);
            // Collapsed hides the grid and shows the cached text with an image-comment label after
            // it when the quoted post has images.
            upostContentView.setText(appendImageCommentTag((SpannableStringBuilder) item.upostContentSpanned, item.upost.img_list));
        }
        hideIfEmpty(upostContentView);
    }

    /**
     * Returns a copy of content with " [图片评论]" for one image or " [多图评论]" for several added in the
     * theme text color. Content is copied into a new builder first, so the cached text is never
     * changed and collapsing twice does not add the label twice.
     */
    private Spannable appendImageCommentTag(SpannableStringBuilder content, String[] imgList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, imgList}, this, changeQuickRedirect, false, 17304, new Class[]{SpannableStringBuilder.class, String[].class}, Spannable.class);
        if (proxyResult.isSupported) {
            return (Spannable) proxyResult.result;
        }
        SpannableStringBuilder spannable2 = new SpannableStringBuilder();
        spannable2.append(content);
        if (imgList == null || imgList.length == 0) {
            // With no images the plain copy is returned, without any label.
            return spannable2;
        }
        try {
            final int start = spannable2.length();
            // The span covers only the added label: with content 10 characters long and one image,
            // start is 10 and the span runs over " [图片评论]" up to 17.
            String text = imgList.length == 1 ? " [图片评论]" : " [多图评论]";
            spannable2.append(text);
            spannable2.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(getContext(),
                    R.attr.text_color_333333_d9ffffff)),
                    start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable2;
    }

    /**
     * Sets spacing for a direct reply view v by its position in the root post's reply list: the
     * first reply gets 12 dp top padding and a 7 dp top margin, others get 16 dp and no margin,
     * and the last also gets 12 dp bottom padding. A single reply counts as both first and last.
     */
    private void applyChildSpacing(FPostItem item, View v) {
        if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 17305, new Class[]{FPostItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Compared by identity against postItem's children, so item must be one of those same
        // objects.
        List<FPostItem> children = postItem.children;
        if (children.isEmpty()) {
            return;
        }
        int paddingTop;
        int paddingBottom = 0;
        if (children.get(0) == item) {
            paddingTop = ScreenUtils2.dpToPx(getContext(), 12);
            MarginLayoutParams params = (MarginLayoutParams) v.getLayoutParams();
            params.topMargin = ScreenUtils2.dpToPx(getContext(), 7);
        } else {
            paddingTop = ScreenUtils2.dpToPx(getContext(), 16);
            MarginLayoutParams params = (MarginLayoutParams) v.getLayoutParams();
            params.topMargin = ScreenUtils2.dpToPx(getContext(), 0);
        }
        if (children.get(children.size() - 1) == item) {
            paddingBottom = ScreenUtils2.dpToPx(getContext(), 12);
        }
        v.setPadding(v.getPaddingLeft(), paddingTop, v.getPaddingRight(), paddingBottom);
    }

    /**
     * Multiplier for server video sizes; declared here but initialized before any constructor code
     * runs, so it holds DEFAULT_SCALE until the constructor changes it.
     */
    private float dpScale = DEFAULT_SCALE; // 计算宽高使用的倍率，默认为DEFAULT_SCALE倍

    /**
     * Converts dp to pixels at the context's density, rounding to nearest by adding 0.5 before
     * truncation, e.g. 7 dp at density 2.75 gives 19.25 + 0.5, which becomes 19.
     */
    public static int dpToPx(Context context, float dpValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 17306, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 将图片评论标识转换成[imageicon]
    private String prependImageIcons(String html) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 17307, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Marks each link whose data-icon attribute is "1" by putting the image marker at the
        // start of its text, then returns the body HTML; other data-icon values are left alone.
        try {
            Document doc = Jsoup.parse(html);
            Elements elements = doc.select("a[data-icon]");
            for (Element element : elements) {
                String icon = element.attr("data-icon");
                if (icon.equals("1")) {
                    element.text(imageIconTag + element.text());
                }
            }
            // Returns only the body's inner HTML, without the html and head wrapper that
            // Jsoup.parse adds.
            return doc.body().html();
        } catch (Exception e) {
        }
        // If parsing fails, the unchanged input is returned, and setImageLabel then finds no
        // marker.
        return html;
    }

    /**
     * Callbacks for all user actions on the row; every call in this class checks that the listener
     * is not null first, so an unset listener drops events.
     */
    public interface PostDiscussListener {

        void onUrlOpen(String url);

        void onUserClick(View v, FPostItem item, FPostItem postItem);

        void onSupportClick(View v, FPostItem item, FPostItem postItem);

        void onOpposeClick(View v, FPostItem item, FPostItem postItem);

        void onReplyClick(TextView v, FPostItem item, FPostItem postItem);

        void onMoreClick();

        void onVideoClick(FPostItem item, FPostItem postItem);

        void onHtmlLinkClick(HtmlView view, String url);

        /**
         * lastY is the touch's y within the touched view, level is 0 for the root row and 1 or
         * more for replies, and bgView and normalBgColor let the receiver restore the background
         * it was given already changed to the pressed color.
         */
        void onItemLongPress(View view, float lastY, int level, FPostItem item, FPostItem firstItem, View bgView, int normalBgColor);
    }

    /**
     * 用于实现长按事件的处理.
     */
    public class RowTouchHandler implements OnTouchListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        private View bgView; // 需要高亮显示的view
        private View touchedView; // 初始接触到的view，并将此view的tag也传递给回调函数
        /**
         * Y of the latest DOWN or MOVE, read when the long press fires.
         */
        private float lastY;
        /**
         * Counts presses whose long-press runnable has not yet run; only the runnable that brings
         * it to 0 or less may fire.
         */
        private int pressCount;
        private boolean moved;
        /**
         * Set on UP or CANCEL; a long press fires only while the finger is still down.
         */
        private boolean upReceived;
        /**
         * Set when the long press fires, so the UP that follows is not also treated as a tap.
         */
        private boolean longPressFired = false;
        private int normalColor;
        private int pressedColor;
        private float downX;
        private float downY;
        private Runnable longPressRunnable;

        /**
         * Builds the runnable that fires the long press. It colors bgView with the pressed color,
         * then reads the touched view's tags. With two quick presses, the first runnable drops
         * pressCount from 2 to 1 and does nothing, and only the second can fire, if the finger is
         * still down and has not moved.
         */
        RowTouchHandler(View v, View bgView, int normalColor, int pressedColor) {
            this.bgView = bgView;
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            longPressRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17331, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    --pressCount;
                    if (pressCount <= 0 && !upReceived && !moved) {
                        longPressFired = true;
                        RowTouchHandler.this.bgView.setBackgroundColor(RowTouchHandler.this.pressedColor);
                        float currentY = lastY;
                        if (discussListener != null) {
                            // The flag under the view's own id is reset to false on every touch
                            // event; a true value marks the touch as already handled and stops the
                            // callback, although the pressed color has already been set.
                            if ((Boolean) touchedView.getTag(touchedView.getId())) { // 标记位为已处理
                                return;
                            }
                            FPostItem item = (FPostItem) touchedView.getTag();
                            Object tag = touchedView.getTag(R.id.tag_1);
                            // Root views are tagged with level 0 and child rows with their depth;
                            // a missing tag counts as 0.
                            int level = tag != null ? (int) tag : 0;
                            if (item != null) {
                                discussListener.onItemLongPress(touchedView, currentY, level, item, postItem,
                                        RowTouchHandler.this.bgView, RowTouchHandler.this.normalColor);
                            }
                        }

                    }
                }
            };
        }

        /**
         * Handles touches on a row's content area. DOWN schedules a long press, a MOVE past
         * touchSlop cancels it, and an UP before it fires counts as a tap that asks the listener
         * to reply to the tagged item.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 17330, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            view.setTag(view.getId(), false); // 重新设为未处理
            // 对于多指触摸的处理
            final boolean pointerUp = (event.getAction() &
                    MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
            // Builds the average point of the active pointers while leaving out a lifting one;
            // e.g. pointers at x 100 and 300 with index 1 lifting gives x 100 over one pointer.
            final int skipIndex = pointerUp ? event.getActionIndex() : -1;
            int count = event.getPointerCount();
            float x = 0, y = 0;
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                x += event.getX(i);
                y += event.getY(i);
            }
            final int div = pointerUp ? count - 1 : count;
            x /= div;
            y /= div;
            touchedView = view;
            // getAction() keeps the pointer index for secondary-pointer events, so those go to
            // default and only primary DOWN, MOVE, UP and CANCEL reach the cases.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    downX = x;
                    downY = y;
                    ++pressCount;
                    upReceived = false;
                    moved = false;
                    longPressFired = false;
                    // The delayed runnable is posted on the outer view, not the touched one, and
                    // is never removed; a stale run is stopped by the pressCount, upReceived and
                    // moved checks.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastY = event.getY();
                    int dx = (int) (x - downX);
                    int dy = (int) (y - downY);
                    // Distance is measured from the DOWN position using truncated deltas, e.g. dx
                    // 3 and dy 4 give 5, which is more than a slop of 4 and marks the press as
                    // moved.
                    double distance = Math.sqrt(dx * dx + dy * dy);
                    if (distance > touchSlop) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    upReceived = true;
                    // A tap of any length that ends before the long press fires becomes a reply
                    // request, with a null view and the tagged item passed as both arguments.
                    if (!longPressFired) {
                        if (discussListener != null) {
                            FPostItem item = (FPostItem) view.getTag();
                            discussListener.onReplyClick(null, item, item);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    upReceived = true;
                    break;
                default:
                    break;
            }
            // Let HtmlView handle its own events
            return !(view instanceof HtmlView);
        }
    }

    /**
     * Forwards item clicks to a target listener and does nothing when the target is null.
     */
    public class ItemClickDelegate implements AdapterView.OnItemClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        AdapterView.OnItemClickListener target;

        ItemClickDelegate(AdapterView.OnItemClickListener target) {
            this.target = target;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17332, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || target == null) {
                return;
            }
            target.onItemClick(adapterView, view, position, id);
        }
    }

    /**
     * MovementMethod for the HtmlViews that combines the same long-press detection as
     * RowTouchHandler with tapping ClickableSpans. An UP on a span runs the span; an UP elsewhere
     * asks the listener to reply.
     */
    public class SpanLongPressMovement extends BaseMovementMethod {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float downX;
        private float downY;
        private View bgView; // 需要高亮显示的view
        private View touchedView; // 初始接触到的view，并将此view的tag也传递给回调函数
        private float lastY;
        private int pressCount;
        private boolean moved;
        private boolean upReceived;
        private boolean longPressFired = false;
        private int normalColor;
        private int pressedColor;
        private Runnable longPressRunnable;

        /**
         * The runnable matches RowTouchHandler's: the newest pending press fires only if still
         * held and not moved, and it reports the tagged item, the level and the root postItem.
         */
        public SpanLongPressMovement(View view, View bgView, int normalColor, int pressedColor) {
            this.bgView = bgView;
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            longPressRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17329, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    --pressCount;
                    if (pressCount <= 0 && !upReceived && !moved) {
                        longPressFired = true;
                        SpanLongPressMovement.this.bgView.setBackgroundColor(SpanLongPressMovement.this.pressedColor);
                        float currentY = lastY;
                        if (discussListener != null) {
                            if ((Boolean) touchedView.getTag(touchedView.getId())) { // 标记位为已处理
                                return;
                            }
                            FPostItem item = (FPostItem) touchedView.getTag();
                            Object tag = touchedView.getTag(R.id.tag_1);
                            int level = tag != null ? (int) tag : 0;
                            if (item != null) {
                                discussListener.onItemLongPress(touchedView, currentY, level, item, postItem,
                                        SpanLongPressMovement.this.bgView, SpanLongPressMovement.this.normalColor);
                            }
                        }
                    }
                }
            };
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            if (PatchProxy.proxy(new Object[]{widget, text}, this, changeQuickRedirect, false, 17327, new Class[]{TextView.class, Spannable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clears any text selection when the method is attached, so no selection shows in the
            // text.
            Selection.removeSelection(text);
        }

        /**
         * Returns true only when an UP hits a ClickableSpan; every other event returns false.
         */
        @Override
        public boolean onTouchEvent(final TextView view, Spannable buffer, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, buffer, event}, this, changeQuickRedirect, false, 17326, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            view.setTag(view.getId(), false); // 重新设为未处理
            // 对于多指触摸的处理
            final boolean pointerUp = (event.getAction() &
                    MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
            final int skipIndex = pointerUp ? event.getActionIndex() : -1;
            int count = event.getPointerCount();
            float x = 0, y = 0;
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                x += event.getX(i);
                y += event.getY(i);
            }
            final int div = pointerUp ? count - 1 : count;
            x /= div;
            y /= div;
            touchedView = view;
            // Uses the masked action, so the pointer index bits do not change which case matches.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    downX = x;
                    downY = y;
                    ++pressCount;
                    upReceived = false;
                    moved = false;
                    longPressFired = false;
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastY = event.getY();
                    int dx = (int) (x - downX);
                    int dy = (int) (y - downY);
                    double distance = Math.sqrt(dx * dx + dy * dy);
                    if (distance > touchSlop) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    upReceived = true;
                    if (!longPressFired) {
                        boolean onClick = dispatchSpanClick(view, buffer, event); // 首先检测是否点击了Span,如果点击了Span,则直接响应，不触发回复事件
                        // The quoted author name has its own click listener, so tapping it outside
                        // a span does not also start a reply.
                        if (!onClick && discussListener != null && view != upostNameView) {
                            FPostItem item = (FPostItem) touchedView.getTag();
                            discussListener.onReplyClick(null, item, item);
                        }
                        // An UP handled here returns at once, skipping the final return false, so
                        // a span tap is reported as consumed.
                        return onClick;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    upReceived = true;
                    break;
                default:
                    break;
            }
            return false;
        }

        // 处理Span上的点击事件
        public boolean dispatchSpanClick(TextView textView, Spannable spannable, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, spannable, event}, this, changeQuickRedirect, false, 17328, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // Turns the touch point into a character offset: take off the total padding to get
            // layout coordinates, add the scroll offset, then find the line at y and the offset at
            // x on that line.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only spans that cover that exact offset match; if several overlap, only the first
            // returned gets the click.
            ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
            if (spans.length > 0) { // 优先响应Span的事件
                spans[0].onClick(textView);
                return true;
            } else {
                Selection.removeSelection(spannable); // Clear any selection left over from an action that started on a link
                return false;
            }
        }

    }

    /**
     * Called once a timed highlight has ended and the normal background is back.
     */
    public interface HighlightCallback {
        void callback();
    }

}
