/*
 * Renders one root comment and its nested replies as a vertical LinearLayout. The constructor
 * builds the root views through initViews. setDiscussBean then binds the root in setRootData,
 * returns old reply layouts to the DiscussLayoutPool and recursively adds one layout per reply
 * with a growing depth. Every user action (link, vote, user, reply, video, image, long press) goes
 * to a single DiscussListener, which receives the acted-on bean and the root bean. Text and
 * container touches run through ClickLinkMovementMethod and TouchHighlightListener, which detect
 * long presses with a delayed runnable and otherwise treat a tap as a reply. Rendered HTML is
 * cached on each bean and reused while the font scale is unchanged; most methods start with a
 * PatchProxy guard that skips the body when changeQuickRedirect supports that method.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.IdListStorage;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildPositionBean;
import com.valrilio.az.entries.detail.PromotionInfo;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPageUrlHelper;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.views.CenteredImageSpan;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.RatingView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ImageUrlClickHandler;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.image.NetworkCircleImageView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 评论view 主->子
 *
 */
public class DiscussBeanView extends LinearLayout {
    /**
     * While this is null, every guarded method runs its own body. Once it is set,
     * PatchProxy.isSupport decides per method whether accessDispatch replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the analytics page in reportPromotionClick; when true it takes priority over
     * pagerName.
     */
    private boolean inNewsPager; // 是否是新闻内页
    /**
     * Theme background resolved in initViews. It is restored by clearHighlightTask and by the
     * non-open branch of setBackGroundHightLight, and bindTouchListeners hands it to the root
     * touch handlers.
     */
    private int backgroundColor; // bg color
    private ImageView videoThumbView; // video image
    private LayoutInflater inflater;
    /**
     * Set lazily by findParentList on first attach to the nearest ListView or RecyclerView
     * ancestor; stays null when there is none.
     */
    protected Object listParent; // ListView/RecyclerView
    protected TextView ratingHintView;
    /**
     * Compared with previousFontScale before a bean's cached contentSpanned is reused, and applied
     * to every content view through setScaleTextSize.
     */
    protected float fontScale = 1; //font Size

    /**
     * Holds the reply layouts of the bound root; setDiscussBean hands its old children back to
     * viewPool before adding new ones.
     */
    private LinearLayout childLayout; //子回复列表
    private ViewGroup rootView;
    private ViewGroup containerLayout;
    /**
     * Root touch target: initViews makes it the view painted on a long press; bindTouchListeners
     * later switches that to rootView.
     */
    private RelativeLayout contentLayout;
    private CircleImageView avatarView;
    private LinearLayout playerRatingLayout; //球员评分layout
    private View ratingLayout;
    private TextView nameView; //球员名称
    private TextView scoreView;
    private TextView hintView;
    private FixGridView imageGridView;
    private DiscussIconLayout iconLayout; //用户图标layout
    private ViewGroup newIconsLayout; //新图标
    private NetworkCircleImageView userIconView; //用户头像
    private RelativeLayout videoLayout; //视频layout
    private LinearLayout.LayoutParams dividerParams; // 分割线
    private SupportOpposeCheckTextView supportView; //赞成按钮
    private SupportOpposeCheckTextView opposeView; //对立按钮
    /**
     * Supplies recycled reply layouts in addChildView and takes them back in setDiscussBean. A
     * recycled layout keeps listeners and tags from an earlier bean until addChildView overwrites
     * them.
     */
    private DiscussLayoutPool viewPool;
    /**
     * Called by clearHighlightTask once the timed highlight has been removed.
     */
    public HighlightCallback highlightCallback;
    protected RatingView ratingView; //球员评分
    /**
     * Needed, together with activity and downloadHelper, for links to open in a PlayDialog. The
     * link listener also rewrites its labels.
     */
    private DetailParam detailParam;
    /**
     * The root comment. Every DiscussListener call passes it as rootItem, including calls made for
     * nested replies.
     */
    private DiscussBean discussBean;// 当前主评论 用来做父回复对象
    private Activity activity;
    /**
     * Last value given to setBackGroundHighLight, exposed through getChildPositionBean.
     */
    private DiscussChildPositionBean childPositionBean;
    private TextView unfoldView;
    private TextView timeView; //时间TextView
    private SharedPreferences prefs;
    /**
     * upIds and downIds are reloaded from prefs at the start of every setRootData, so hasUp and
     * hasDown for replies reflect the latest stored votes.
     */
    private List<String> upIds; //用户ups id
    private List<String> downIds; //用户downIds
    /**
     * Two theme background resources. addChildView picks one by depth modulo 2, so reply levels
     * alternate between them.
     */
    private int[] childBackgrounds;
    /**
     * Half the platform's scaled touch slop. Both touch handlers compare finger travel against it
     * to cancel a pending long press.
     */
    private int touchSlop;
    private View moreView;
    /**
     * Remembered visibility of moreView, applied by initViews when the view is created.
     */
    private boolean moreVisible = false;
    private int dividerColor;
    /**
     * Without it, link taps open WebActivity instead of a PlayDialog.
     */
    private DownloadHelper downloadHelper;
    private ScaleHtmlView contentView; //text contentView
    private View divider;
    /**
     * Root vote buttons are styled only once, in initViews, with the constructor's value. Replies
     * use whatever value setDiscussBean stored last, on each bind.
     */
    private SupportOpposeParam supportParam; //支持/反对参数
    /**
     * Passed to WebToAppPage.openLocalPage when routing a link.
     */
    private String pageKey;
    private String pagerName;
    private boolean isLoaded = false;
    /**
     * When true, the oppose button is hidden for the root and for every reply, whatever the bean
     * says.
     */
    private boolean hideVotes; // 隐藏反对按钮
    private UserVerifyLabelView userVerifyView; // v 认证view
    /**
     * Its from value is passed to each reply's content view in addChildView.
     */
    private StatisticsParams statisticsParams;

    private TextView userNameView;
    private TextView replyView; //回复textView
    private TextView postMasterView;
    /**
     * Reads the stored support and oppose id lists from prefs.
     */
    private IdListStorage voteCache;
    //屏幕密度
    private float densityScale = 2;
    // 图片链接前插入的占位标记
    private String imageTag = "[imageicon]";
    /**
     * For reply layouts, highlightBgColor fills the touch handlers' position slot and darkBgColor
     * is painted during a long press.
     */
    private int highlightBgColor;
    /**
     * Painted on the root content during a long press. It is set in the constructor before
     * initViews creates the handlers that capture it by value.
     */
    private int lightBgColor;
    private int darkBgColor;
    private int padding;

    /**
     * Posted by setBackGroundHightLight to run three seconds after a highlight. It restores the
     * root background, then notifies highlightCallback.
     */
    Runnable clearHighlightTask = new Runnable() {
        @Override
        public void run() {
            rootView.setBackgroundColor(backgroundColor);
            if (highlightCallback != null) {
                highlightCallback.callback();
            }
        }
    };

    /**
     * Consulted right after the listener is notified; if it reports the URL handled, no further
     * routing happens.
     */
    private ImageUrlClickHandler linkHandler = new ImageUrlClickHandler();

    //超链接点击事件
    private HtmlView.OnLinkClickListener linkClickListener = new HtmlView.OnLinkClickListener() {

        // Routes a tapped link in this order: notify discussListener (which never stops routing),
        // let linkHandler consume it, launch a mini program for a promoted bean, try a local app
        // page, show a PlayDialog when activity, downloadHelper and detailParam are all set, and
        // otherwise start WebActivity. Every path returns true, so the HtmlView treats the link as
        // consumed.
        @Override
        public boolean onLinkClick(HtmlView textView, String url) {
            Context context = getContext();
            if (discussListener != null) {
                discussListener.onLinkClick(textView, url);
            }

            if (linkHandler != null && linkHandler.onLinkClick(textView, url)) {
                return true;
            }

            // Only a tapped view tagged with a DiscussBean that has non-null promotion_info takes
            // this branch; other mini-program URLs fall through to the later routes.
            if (WebToAppPageUrlHelper.isWechatMiniProgram(url) && textView != null && textView.getTag() instanceof DiscussBean) {
                if (((DiscussBean) textView.getTag()).promotion_info != null) {
                    final PromotionInfo PromotionInfo = ((DiscussBean) textView.getTag()).promotion_info;
                    // The click is recorded before the launch attempt, so the event is sent even
                    // when shareMiniProgram returns false and the failure toast appears.
                    reportPromotionClick(PromotionInfo);
                  boolean isJump = GuessUtils.shareMiniProgram(context, PromotionInfo.getAppid(), PromotionInfo.getGh_username(), PromotionInfo.getPath(), PromotionInfo.getMini_program_type());
                    if (!isJump) {
                        ToastUtils.show(DiscussBeanView.this.getContext(), "唤起小程序失败");
                    }
                    return true;
                }
            }

            if (WebToAppPage.openLocalPage(context, url, pageKey)) {
                return true;
            }

            if (activity != null && downloadHelper != null && detailParam != null) {
                // Merges the comment label into detailParam. Labels "A" become "A,评论", a list that
                // already contains the label stays unchanged, and empty labels become just the
                // label. detailParam is changed in place, so the label stays for later taps.
                String labels = "评论";
                Channel channel = new Channel(labels, url);
                if (!TextUtils.isEmpty(detailParam.getLabels()) && !detailParam.getLabels().contains(labels)) {
                    labels = detailParam.getLabels() + "," + labels;
                } else if (!TextUtils.isEmpty(detailParam.getLabels())) {
                    labels = detailParam.getLabels();
                }
                detailParam.setLabels(labels);
                LoadDialog dialog = new PlayDialog(activity, downloadHelper, detailParam, channel, detailParam.getTitle());
                // The dialog is shown only while the activity is not finishing; otherwise the tap
                // is still reported as consumed.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                // FLAG_ACTIVITY_NEW_TASK lets this start work even when the context is not an
                // Activity.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        }
    };
    /**
     * The root-level vote, user and reply listeners pass the root bean as both item and rootItem;
     * replies get their own closures in addChildView.
     */
    private View.OnClickListener supportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onSupportClick(v, discussBean, discussBean);
            }
        }
    };
    private View.OnClickListener opposeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onOpposeClick(v, discussBean, discussBean);
            }
        }
    };
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onUserClick(v, discussBean, discussBean);
            }
        }
    };
    /**
     * Hands the replyView field to the listener rather than v; initViews registers this listener
     * only on replyView, so both are the same view.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onReplyClick(replyView, discussBean, discussBean);
            }
        }
    };
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                // Only a signal; no bean is passed.
                discussListener.onMoreClick();
            }
        }
    };
    private DiscussListener discussListener;
    protected boolean needShowRating = false; //默认不展示球员评分
    /**
     * Font scale at the previous bind. setDiscussBean sets it to fontScale at its end, so the
     * cache check sees a change only during the first bind after setFontScale.
     */
    private float previousFontScale = 1; //上一次的fontsize

    /**
     * Fields are assigned before initViews for two reasons: setupVoteButton inside it does nothing
     * while supportParam is null, and the colours read here are captured by touch handlers built
     * there.
     */
    public DiscussBeanView(Activity activity, DiscussLayoutPool viewPool,String pageKey, SupportOpposeParam param) {
        super(activity);
        this.activity = activity;
        this.viewPool = viewPool;
        this.pageKey = pageKey;
        this.supportParam = param;
        // Private preferences from which voteCache reads the stored support and oppose id lists.
        prefs = activity.getSharedPreferences("DetailAdapter_soo", Activity.MODE_PRIVATE);
        voteCache = IdListStorage.getInstance();
        lightBgColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_f2f2f2_252525);
        darkBgColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_eaeaea_121212);
        highlightBgColor = ThemeResolver.getThemeColor(activity, R.attr.bg_color_f7f9fb_121212);
        if (activity != null) {
            DisplayMetrics dm = ScreenUtils2.getDisplayMetrics2(activity);
            if (dm != null) {
                // Halves the display density to scale video sizes. Density 3.0 gives 1.5, so a
                // 320-wide video becomes 480 px; without metrics the default factor of 2 stays.
                densityScale = dm.density * 1.0f / 2;
            }
        }
        initViews();
    }

    private void setPostMasterIdentifyIfNecessary(DiscussBean item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 16960, new Class[]{DiscussBean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{item}, this, changeQuickRedirect, false, 16960, new Class[]{DiscussBean.class}, Void.TYPE); return; }
        // Nothing changes when the layout has no post-master view.
        if (postMasterView == null) return;
        if (item.isPostMaster()) {
            postMasterView.setVisibility(View.VISIBLE);
        } else {
            postMasterView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every root-level view from the bean: vote state, texts, tags for the touch handlers,
     * image grid, video thumbnail, user icons, rating card and badge. It must run before replies
     * are added, because it refreshes upIds and downIds, which addChildView reads.
     */
    private void setRootData(final DiscussBean discussBean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{discussBean}, this, changeQuickRedirect, false, 16959, new Class[]{DiscussBean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{discussBean}, this, changeQuickRedirect, false, 16959, new Class[]{DiscussBean.class}, Void.TYPE); return; }
        upIds = voteCache.readSupportIds(prefs);
        downIds = voteCache.readOpposeIds(prefs);

        userNameView.setText(discussBean.username);

        iconLayout.setData(discussBean.user_icon);
        userVerifyView.setType(discussBean.is_verified, discussBean.auth_type);
        //设置文本大小
        contentView.setScaleTextSize(fontScale);
        // Zero replies shows the bare reply label with no background or padding. Otherwise the
        // count is prefixed on the themed corner background, e.g. 5 shows "5回复".
        if (discussBean.reply_count == 0) {
            replyView.setBackgroundColor(0);
            replyView.setPadding(0, 0, 0, 0);
            replyView.setText("回复");
        } else {
            replyView.setBackgroundResource(ThemeResolver.getThemeResourceId(activity, R.attr.corner_bg));
            replyView.setText(discussBean.reply_count + "回复");
        }
        // The avatar URL falls back from figureurl to one built from userid, and to an empty
        // string when both are empty.
        String url = "";
        if (!TextUtils.isEmpty(discussBean.figureurl)) {
            url = discussBean.figureurl;
        } else if (!TextUtils.isEmpty(discussBean.userid)) {
            url = "http://uc.avatar.example/avatar.php?size=small&uid=" + discussBean.userid;
        }

        userIconView.setImageUrl(url);
        // Reuses the spans cached on the bean when the font scale is unchanged since the last
        // bind; otherwise the HTML is rebuilt and the cache replaced.
        if (discussBean.contentSpanned != null && previousFontScale == fontScale) {
            contentView.setText(discussBean.contentSpanned);
        } else {
            String htmlText = discussBean.getDiscussContent();
            // Only the root appends promotion content to the comment HTML before processing.
            if (discussBean.promotion_info != null && !TextUtils.isEmpty(discussBean.promotion_info.getContent())) {
                htmlText += discussBean.promotion_info.getContent();
            }
            // The order matters. Media tags are stripped first, then processIcons inserts imageTag
            // into icon links, then setHtml builds spans. setImageLabel can only place icons once
            // the tag text exists in those spans. The result of setHtml must be a
            // SpannableStringBuilder for the cast.
            htmlText = CommentUtils.stripCommentImages(htmlText);
            htmlText = CommentUtils.stripCommentVideos(htmlText);
            htmlText = processIcons(htmlText);
            SpannableStringBuilder spanned = (SpannableStringBuilder) contentView.setHtml(htmlText);
            setImageLabel(spanned);
            discussBean.contentSpanned = spanned;
            contentView.setText(discussBean.contentSpanned);
        }
        // Text that renders empty, such as a comment whose only content was stripped media, hides
        // the view instead of leaving a blank line.
        contentView.setVisibility(TextUtils.isEmpty(contentView.getText()) ? GONE : VISIBLE);
        // The oppose button appears only when votes are not hidden and CommentUtils.isStepAllowed
        // returns false.
        if (hideVotes || CommentUtils.isStepAllowed(discussBean)) {
            opposeView.setVisibility(View.GONE);
        } else {
            opposeView.setVisibility(View.VISIBLE);
        }
        // The root takes hasUp and hasDown straight from the bean, whereas addChildView recomputes
        // them from the stored id lists.
        supportView.setText(discussBean.up);
        supportView.setSelected(discussBean.hasUp);
        supportView.setChecked(discussBean.hasUp);

        opposeView.setText(discussBean.down);
        opposeView.setChecked(discussBean.hasDown);
        opposeView.setSelected(discussBean.hasDown);

        timeView.setText(DateTimeUtils.formatRelativeTime(discussBean.createtime));
        supportView.setTag(discussBean);
        opposeView.setTag(discussBean);

        // Each touch target carries the bean under the default tag and depth 0 under tag_1. The
        // long-press runnables read both back to report which comment was pressed.
        contentView.setTag(discussBean);
        contentView.setTag(R.id.tag_1, 0);
        rootView.setTag(discussBean);
        rootView.setTag(R.id.tag_1, 0);
        contentLayout.setTag(discussBean);
        contentLayout.setTag(R.id.tag_1, 0);
        // user style
        renderUserStyle(discussBean, newIconsLayout);
        // images
        if (discussBean.img_list != null && discussBean.img_list.length > 0) {
            imageGridView.setVisibility(View.VISIBLE);
            RatioUtils.showImageGrid(activity, imageGridView, inflater, discussBean.img_list);
            // Wraps the grid's current item listener, so it still runs before
            // RootImageClickListener reports the image.
            imageGridView.setOnItemClickListener(new RootImageClickListener(this,imageGridView.getOnItemClickListener(), discussBean));
        } else {
            imageGridView.setVisibility(View.GONE);
        }

        //video
        if (discussBean.video_list != null && !TextUtils.isEmpty(discussBean.video_list.video_id)
                && !TextUtils.isEmpty(discussBean.video_list.thumbnail)) {
            videoLayout.setVisibility(View.VISIBLE);

            int width = 0;
            int height = 0;

            try {
                // Sizes are parsed from the bean's strings and scaled by densityScale. If a parse
                // throws, whichever of width and height was not yet assigned stays 0.
                width = (int) (Integer.parseInt(discussBean.video_list.width) * densityScale);
                height = (int) (Integer.parseInt(discussBean.video_list.height) * densityScale);
            } catch (Exception e) {
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbView.getLayoutParams();
            params.width = width;
            params.height = height;
            videoThumbView.setLayoutParams(params);

            ImageLoader.loadImage(videoThumbView, discussBean.video_list.thumbnail);

            // Captures the bean passed to setRootData as item, and reads the field at click time
            // as rootItem; on the root both are the bean given to setDiscussBean.
            videoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discussListener != null) {
                        discussListener.onVideoClick(discussBean, DiscussBeanView.this.discussBean);
                    }
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        // setPlayerRating
        setUpPlayerRating(discussBean);
        setPostMasterIdentifyIfNecessary(discussBean);
    }

    /**
     * Shows the rating card only when the bean's item has a non-empty stats_id. The score row
     * inside needs both rating_text and rating_score to be non-empty.
     */
    private void setUpPlayerRating(final DiscussBean discussBean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{discussBean}, this, changeQuickRedirect, false, 16961, new Class[]{DiscussBean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{discussBean}, this, changeQuickRedirect, false, 16961, new Class[]{DiscussBean.class}, Void.TYPE); return; }
        if (discussBean == null || discussBean.item == null || TextUtils.isEmpty(discussBean.item.stats_id)) {
            playerRatingLayout.setVisibility(View.GONE);
            return;
        }
        final DiscussBean.RatingItem item = discussBean.item;
        playerRatingLayout.setVisibility(VISIBLE);

        playerRatingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openRatingPage();
            }
        });

        ImageLoader.loadImage(avatarView, item.item_avatar);
        nameView.setText(item.item_name);
        if (TextUtils.isEmpty(item.rating_text) || TextUtils.isEmpty(item.rating_score)) {//评语或分数为空
            ratingLayout.setVisibility(GONE);
        } else {
            ratingLayout.setVisibility(VISIBLE);
            hintView.setText(item.rating_text);
            scoreView.setText(item.rating_score);
        }

    }

    public DiscussChildPositionBean getChildPositionBean() {
        return childPositionBean;
    }

    public DiscussBean getDiscussBean() {
        return discussBean;
    }

    /**
     * The image click forwarders call this to reach the listener.
     */
    public DiscussListener getOnDiscusssListenner() {
        return discussListener;
    }


    /**
     * Exposes the root content HtmlView, whose tag holds the bound bean.
     */
    public ScaleHtmlView getRootCommentView() {
        return contentView;
    }

    /**
     * The list ancestor is looked up only once; after a later reattach under another list, the
     * first result is kept.
     */
    @Override
    public void onAttachedToWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16976, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16976, new Class[0], Void.TYPE); return; }
        super.onAttachedToWindow();
        if (listParent == null) {
            findParentList();
        }
    }

    /**
     * Stores the position bean, then routes. A non-empty child discuss id goes to
     * setChildBackGroundHighLight; otherwise the root itself is highlighted. The bean must not be
     * null.
     */
    public void setBackGroundHighLight(DiscussChildPositionBean discussChildPositionBean, boolean isOpenDisscuss) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{discussChildPositionBean, new Byte(isOpenDisscuss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16957, new Class[]{DiscussChildPositionBean.class, boolean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{discussChildPositionBean, new Byte(isOpenDisscuss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16957, new Class[]{DiscussChildPositionBean.class, boolean.class}, Void.TYPE); return; }
        this.childPositionBean = discussChildPositionBean;
        if (!TextUtils.isEmpty(childPositionBean.getChildDiscussId())) {
            setChildBackGroundHighLight(childPositionBean.getChildDiscussId(), isOpenDisscuss);
        } else {
            setBackGroundHightLight(isOpenDisscuss);
        }
    }

    /**
     * Cancels any pending clear first, so a second call within three seconds restarts the timer
     * instead of being cleared early. With isOpenDisscuss false, the background is restored at
     * once and highlightCallback is not called.
     */
    public void setBackGroundHightLight(boolean isOpenDisscuss) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(isOpenDisscuss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16956, new Class[]{boolean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{new Byte(isOpenDisscuss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16956, new Class[]{boolean.class}, Void.TYPE); return; }
        if (rootView != null) {
            rootView.removeCallbacks(clearHighlightTask);
            if (isOpenDisscuss) {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.color_1afff200));
                rootView.postDelayed(clearHighlightTask, 3000);
            } else {
                rootView.setBackgroundColor(backgroundColor);
            }
        }
    }

    /**
     * Gives an outside HtmlView the same link routing as the root; null is ignored.
     */
    public void setChildClickLinkListener(ScaleHtmlView htmlView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{htmlView}, this, changeQuickRedirect, false, 16972, new Class[]{ScaleHtmlView.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{htmlView}, this, changeQuickRedirect, false, 16972, new Class[]{ScaleHtmlView.class}, Void.TYPE); return; }
        if (htmlView != null) {
            htmlView.setOnClickLinkListener(linkClickListener);
        }
    }

    /**
     * The listener receives a null text view, the given item, and the root bean read at click
     * time.
     */
    public void setChildClickListener(View view, final DiscussBean item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, item}, this, changeQuickRedirect, false, 16971, new Class[]{View.class, DiscussBean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{view, item}, this, changeQuickRedirect, false, 16971, new Class[]{View.class, DiscussBean.class}, Void.TYPE); return; }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onTextClick(null, item, discussBean);
                }
            }
        });
    }

    public void setChildBackGroundHighLight(final String childId, boolean isOpenDisscuss) {}

    /**
     * Tags both views with the item and depth 0, then installs long-press handlers that paint
     * scrollView. depth fills the handlers' position slot, reported as the last argument of
     * onLongPress, and withDot is the colour painted on a long press.
     */
    public void setChildLongClickListener(HtmlView textView, View scrollView, DiscussBean item, int depth, int withDot) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{textView, scrollView, item, new Integer(depth), new Integer(withDot)}, this, changeQuickRedirect, false, 16970, new Class[]{HtmlView.class, View.class, DiscussBean.class, int.class, int.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{textView, scrollView, item, new Integer(depth), new Integer(withDot)}, this, changeQuickRedirect, false, 16970, new Class[]{HtmlView.class, View.class, DiscussBean.class, int.class, int.class}, Void.TYPE); return; }
        textView.setTag(item);
        textView.setTag(R.id.tag_1, 0);
        scrollView.setTag(item);
        scrollView.setTag(R.id.tag_1, 0);
        textView.setMovementMethod(new ClickLinkMovementMethod(scrollView, scrollView, depth, withDot));
        scrollView.setOnTouchListener(new TouchHighlightListener(scrollView, scrollView, depth, withDot));

    }


    /**
     * Main entry for binding. It stores the parameters and binds the root, which reloads the vote
     * ids. It then recycles the old reply layouts and adds each direct reply at depth 1, with
     * deeper replies nested recursively. Last, it records the font scale so the next bind may
     * reuse cached spans.
     */
    public void setDiscussBean(DiscussBean discussBean, DetailParam detailParam, DownloadHelper downloadHelper, boolean isHideVotes, SupportOpposeParam supportParam) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{discussBean, detailParam, downloadHelper, new Byte(isHideVotes ? (byte) 1 : (byte) 0), supportParam}, this, changeQuickRedirect, false, 16958, new Class[]{DiscussBean.class, DetailParam.class, DownloadHelper.class, boolean.class, SupportOpposeParam.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{discussBean, detailParam, downloadHelper, new Byte(isHideVotes ? (byte) 1 : (byte) 0), supportParam}, this, changeQuickRedirect, false, 16958, new Class[]{DiscussBean.class, DetailParam.class, DownloadHelper.class, boolean.class, SupportOpposeParam.class}, Void.TYPE); return; }
        this.discussBean = discussBean;
        this.detailParam = detailParam;
        this.downloadHelper = downloadHelper;
        this.hideVotes = isHideVotes;
        this.supportParam = supportParam;
        removeView(divider);
        setRootData(discussBean);
        viewPool.recycleLayouts(childLayout);
        childLayout.setVisibility(CollectionUtils.isEmpty(discussBean.children) ? GONE : VISIBLE);
        if (discussBean.children != null) {
            for (DiscussBean child : discussBean.children) {
                addChildView(childLayout, child, 1);
            }
        }
        // Runs after all rendering, so the root and its replies in this bind all compare against
        // the older scale.
        previousFontScale = fontScale;
    }

    public interface HighlightCallback {
        void callback();
    }

    /**
     * Keeps the old scale so the next bind sees a difference, e.g. going from 1.0 to 1.2 leaves
     * previousFontScale 1.0 and fontScale 1.2. Passing the current value leaves the two equal and
     * the caches reused.
     */
    public void setFontScale(float fontScale) {
        previousFontScale = this.fontScale;
        this.fontScale = fontScale;
    }

    public void setInNewsPager(boolean inNewsPager) {
        this.inNewsPager = inNewsPager;
    }

    public void setMoreComment(boolean isVisible) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16955, new Class[]{boolean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16955, new Class[]{boolean.class}, Void.TYPE); return; }
        // Stored even when moreView is null; initViews applies the stored value when it creates
        // the view.
        moreVisible = isVisible;
        if (moreView != null) {
            moreView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setNeedShowRating(boolean needShowRating) {
        this.needShowRating = needShowRating;
    }

    public void setOnDiscusssListenner(DiscussListener discussListenner) {
        this.discussListener = discussListenner;
    }

    public void setPagerName(String pagerName) {
        this.pagerName = pagerName;
    }

    /**
     * The argument is in dp and converted to pixels; the other three paddings are kept.
     */
    public void setRootViewPaddingBottom(int paddingBottom) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(paddingBottom)}, this, changeQuickRedirect, false, 16978, new Class[]{int.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{new Integer(paddingBottom)}, this, changeQuickRedirect, false, 16978, new Class[]{int.class}, Void.TYPE); return; }
        if (containerLayout != null) {
            containerLayout.setPadding(containerLayout.getPaddingLeft(), containerLayout.getPaddingTop(),
                    containerLayout.getPaddingRight(), ScreenUtils2.dpToPx(getContext(), paddingBottom));
        }
    }

    public void setSetBackGroundHightLightCallback(HighlightCallback highlightCallback) {
        this.highlightCallback = highlightCallback;
    }

    public void setStatisticsParams(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }

    /**
     * Replaces the handlers set in initViews, so a long press on the root content then paints
     * rootView instead of contentLayout. The colour values are captured at the time of this call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindTouchListeners() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16969, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16969, new Class[0], Void.TYPE); return; }
        contentView.setMovementMethod(new ClickLinkMovementMethod(this, rootView, backgroundColor, lightBgColor));
        contentLayout.setOnTouchListener(new TouchHighlightListener(this, rootView, backgroundColor, lightBgColor));
    }

    /**
     * 图片标记
     *
     * @param spanable
     */
    private void setImageLabel(SpannableStringBuilder spanable) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{spanable}, this, changeQuickRedirect, false, 16975, new Class[]{SpannableStringBuilder.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{spanable}, this, changeQuickRedirect, false, 16975, new Class[]{SpannableStringBuilder.class}, Void.TYPE); return; }
        try {
            String content = spanable.toString();
            int start = content.indexOf(imageTag);
            while (start > -1) {
                Drawable d = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.ic_discuss_img);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                int end = start + imageTag.length();
                CenteredImageSpan span = new CenteredImageSpan(d);
                spanable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content = spanable.toString();
                start = content.indexOf(imageTag, end);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the HTML with Jsoup and prefixes imageTag to the text of every anchor whose data-icon
     * is exactly "1": <a data-icon="1">pic</a> becomes <a data-icon="1">[imageicon]pic</a>. The
     * body's inner HTML is returned; any exception returns the input unchanged.
     */
    private String processIcons(String text) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 16974, new Class[]{String.class}, String.class)) { return (String) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 16974, new Class[]{String.class}, String.class); }
        try {
            Document doc = Jsoup.parse(text);
            Elements elements = doc.select("a[data-icon]");
            for (Element element : elements) {
                if (element.attr("data-icon").equals("1")) {// "1"是图片
                    element.text(imageTag + element.text());
                }
            }
            text = doc.body().html();
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Does nothing unless the activity has a DetailTabController. In that case it logs a
     * rating-click event with the tab name, match id and detail URL, then asks the controller to
     * refresh. Without detailParam, the match id and URL are null.
     */
    private void openRatingPage() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16963, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16963, new Class[0], Void.TYPE); return; }
        DetailTabController controller = ManagerLocator.findTabController(activity);
        if (controller != null) {
            StatisticsParams params = new StatisticsParams().setTab(controller.getCurrentTabName()).setMatchId(detailParam != null ? detailParam.getMatchId() : null);
            Analytics.onEvent("综合内页", "点击球员评分", params.setUrl(detailParam != null ? detailParam.getDetailUrl() : null));
            controller.notifyDataChanged();
        }
    }

    /**
     * Called from the constructor: inflates the root layout, looks up its views and wires the root
     * listeners. backgroundColor is resolved first because the touch handlers created below
     * capture it by value.
     */
    public void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16954, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16954, new Class[0], Void.TYPE); return; }
        setOrientation(VERTICAL);
        backgroundColor = ThemeResolver.getThemeColor(activity, R.attr.bg_color_ffffff_252525);
        padding = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        inflater = LayoutInflater.from(getContext());
        dividerColor = 0;
        // Halving the slop means a shorter movement already counts as a drag and cancels a pending
        // long press.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
        // Inflated without attaching, so that addView makes it the single child of this view.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_discusss, this, false);
        addView(rootView);
        containerLayout = (ViewGroup) rootView.findViewById(R.id.rl_container);
        userIconView = (NetworkCircleImageView) rootView.findViewById(R.id.item_detailcontent_comment_userIcon_networkCircleImageView);
        userNameView = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_userName_textView);
        userVerifyView = (UserVerifyLabelView) rootView.findViewById(R.id.iv_user_verify_view);
        iconLayout = (DiscussIconLayout) rootView.findViewById(R.id.ly_icons);

        contentView = (ScaleHtmlView) rootView.findViewById(R.id.item_detailcontent_comment_content_htmlView);

        timeView = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_time_textView);
        imageGridView = (FixGridView) rootView.findViewById(R.id.item_detailcontent_img_gridView);
        supportView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
        opposeView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);
        // These lookups search from this view rather than rootView; since rootView is the only
        // child, they reach the same tree.
        unfoldView = (TextView) findViewById(R.id.item_detailcontent_comment_unfold_textview);
        replyView = (TextView) findViewById(R.id.item_comment_reply_textView);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        childLayout = (LinearLayout) rootView.findViewById(R.id.ly_child);

        moreView = rootView.findViewById(R.id.ly_more);
        moreView.setOnClickListener(moreClickListener);
        moreView.setVisibility(moreVisible ? VISIBLE : GONE);

        videoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video);
        videoThumbView = (ImageView) rootView.findViewById(R.id.iv_video);

        supportView.setOnClickListener(supportClickListener);
        opposeView.setOnClickListener(opposeClickListener);
        replyView.setOnClickListener(replyClickListener);

        contentView.setOnClickLinkListener(linkClickListener);
        userIconView.setOnClickListener(userClickListener);
        userNameView.setOnClickListener(userClickListener);

        contentView.setClickable(false);
        contentView.setFocusable(false);
        contentView.setClickable(false);

        //长按内容自定义事件
        contentView.setMovementMethod(new ClickLinkMovementMethod(rootView, contentLayout, backgroundColor, lightBgColor));

        contentLayout.setOnTouchListener(new TouchHighlightListener(rootView, contentLayout, backgroundColor, lightBgColor));
        //球员评分
        ratingView = (RatingView) findViewById(R.id.rating_view);
        ratingView.setVisibility(GONE);
        ratingHintView = (TextView) findViewById(R.id.tv_rating_hint);
        ratingHintView.setVisibility(GONE);

        // The divider has colour 0 and a top margin of the bean padding; setDiscussBean removes it
        // from this view on every bind.
        divider = new View(getContext());
        dividerParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.line_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        dividerParams.setMargins(0, padding, 0, 0);
        divider.setBackgroundColor(dividerColor);

        childBackgrounds = new int[]{
                ThemeResolver.getThemeResourceId(getContext(), R.attr.discussbean_white),
                ThemeResolver.getThemeResourceId(getContext(), R.attr.discussbean_gray)
        };
        userIconView.setDefaultImageResId(R.drawable.icon_user);
        // Depends on supportParam set in the constructor; with a null param the buttons keep their
        // layout icons.
        setupVoteButton(supportView, true);
        setupVoteButton(opposeView, false);
        playerRatingLayout = (LinearLayout) this.findViewById(R.id.layout_player_rating);
        playerRatingLayout.setVisibility(GONE);
        ratingLayout = this.findViewById(R.id.layout_rating);
        avatarView = (CircleImageView) this.findViewById(R.id.civ_avatar);
        nameView = (TextView) this.findViewById(R.id.tv_name);
        scoreView = (TextView) this.findViewById(R.id.tv_score);
        hintView = (TextView) this.findViewById(R.id.tv_hint);
        newIconsLayout = (ViewGroup) findViewById(R.id.ly_new_icons);
        postMasterView = (TextView) rootView.findViewById(R.id.tv_post_master);
    }

    public boolean isNeedShowRating() {
        return needShowRating;
    }

    /**
     * 设置UserStyle
     *
     * @param data
     */
    private void renderUserStyle(DiscussBean data, ViewGroup layout) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, layout}, this, changeQuickRedirect, false, 16962, new Class[]{DiscussBean.class, ViewGroup.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{data, layout}, this, changeQuickRedirect, false, 16962, new Class[]{DiscussBean.class, ViewGroup.class}, Void.TYPE); return; }
        // Old icons are removed first because the layout is reused across binds.
        layout.removeAllViews();
        if (data.user_style == null || CollectionUtils.isEmpty(data.user_style.ico)) {
            layout.setVisibility(GONE);
            return;
        }
        layout.setVisibility(VISIBLE);
        List<List<String>> datas = data.user_style.ico;
        for (int i = 0; i < datas.size(); i++) {
            List<String> item = datas.get(i);
            // Each entry must hold width, height and URL in that order; shorter entries are
            // skipped, and sizes that fail to parse become 0.
            if (CollectionUtils.isEmpty(item) || item.size() < 3) continue;
            float width = ParseUtils.parseFloatOrDefault(item.get(0), 0f);
            float height = ParseUtils.parseFloatOrDefault(item.get(1), 0f);
            String url = item.get(2);

            ImageView imageView = new ImageView(getContext());
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin depends on the loop index, so if the first entry is skipped, the first
            // icon shown gets 5 dp instead of 2.
            marginLayoutParams.leftMargin = ScreenUtils2.dpToPx(App.getContext(), i == 0 ? 2 : 5);
            layout.addView(imageView, marginLayoutParams);

            ImageLoader.loadSizedImage(imageView, width, height, url, null);
        }
    }

    public boolean hasUp(String id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 16966, new Class[]{String.class}, Boolean.TYPE)) { return (Boolean) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 16966, new Class[]{String.class}, Boolean.TYPE); }
        // Returns false for an empty id, or before the first setRootData has loaded the list.
        if (!TextUtils.isEmpty(id) && upIds != null) {
            return upIds.contains(id);
        }
        return false;
    }

    private void findParentList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16977, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16977, new Class[0], Void.TYPE); return; }
        // Walks up the parents until it finds a ListView or RecyclerView or runs out of parents,
        // then stores that ancestor or null.
        ViewParent p = getParent();
        while (!(p instanceof ListView) && !(p instanceof RecyclerView) && p != null) {
            p = p.getParent();
        }
        listParent = p;
    }

    /**
     * 赞踩icon获取
     *
     * @param checkTextView
     * @param up
     */
    private void setupVoteButton(SupportOpposeCheckTextView checkTextView, boolean up) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{checkTextView, new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16964, new Class[]{SupportOpposeCheckTextView.class, boolean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{checkTextView, new Byte(up ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16964, new Class[]{SupportOpposeCheckTextView.class, boolean.class}, Void.TYPE); return; }
        // A null view or null supportParam leaves the button unchanged; otherwise the shared icon
        // cache styles it as a support or an oppose button.
        if (checkTextView == null || supportParam == null) return;
        if (up) {
            SupportOpposeIconCache.getInstance().setUpIcon(checkTextView, supportParam);
        } else {
            SupportOpposeIconCache.getInstance().setDownIcon(checkTextView, supportParam);
        }
    }

    public boolean hasDown(String id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 16967, new Class[]{String.class}, Boolean.TYPE)) { return (Boolean) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 16967, new Class[]{String.class}, Boolean.TYPE); }
        // Same rules as hasUp, checked against the oppose list.
        if (!TextUtils.isEmpty(id) && downIds != null) {
            return downIds.contains(id);
        }
        return false;
    }

    /**
     * Builds one reply layout, taken from viewPool or inflated when the pool returns null, binds
     * it and appends it to layout. It then recurses, so each grandchild goes inside its parent's
     * layout at depth + 1. An inflated layout must be a DiscussLayout for the cast.
     */
    public void addChildView(ViewGroup layout, final DiscussBean discussBean, int depth) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{layout, discussBean, new Integer(depth)}, this, changeQuickRedirect, false, 16965, new Class[]{ViewGroup.class, DiscussBean.class, int.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{layout, discussBean, new Integer(depth)}, this, changeQuickRedirect, false, 16965, new Class[]{ViewGroup.class, DiscussBean.class, int.class}, Void.TYPE); return; }
        LinearLayout childLayout = viewPool.obtainLayout();

        if (childLayout == null) {
            childLayout = (DiscussLayout) inflater.inflate(R.layout.layout_discusssbean, layout, false);
        }
        TextView userNameView = (TextView) childLayout.findViewById(R.id.item_detailcontent_comment_userName_textView);

        ScaleHtmlView contentView = (ScaleHtmlView) childLayout.findViewById(R.id.item_detailcontent_comment_content_htmlView);
        contentView.setOnClickLinkListener(linkClickListener);
        TextView timeView = (TextView) childLayout.findViewById(R.id.item_detailcontent_comment_time_textView);
        FixGridView imageGridView = (FixGridView) childLayout
                .findViewById(R.id.item_detailcontent_img_gridView);

        RelativeLayout videoLayout = (RelativeLayout) childLayout.findViewById(R.id.rl_video);
        ImageView videoThumbView = (ImageView) childLayout.findViewById(R.id.iv_video);
        // A recycled layout may carry an earlier bean's settings, so scale, page source, text,
        // tags and listeners are all set again on every bind.
        contentView.setScaleTextSize(fontScale);
        if (statisticsParams != null) {
            contentView.setPagerFrom(statisticsParams.from);
        }
        userNameView.setText(discussBean.username);
        // Same cache rule as the root, but without promotion content.
        if (discussBean.contentSpanned != null && previousFontScale == fontScale) {
            contentView.setText(discussBean.contentSpanned);
        } else {
            String htmlText = discussBean.getDiscussContent();
            htmlText = CommentUtils.stripCommentImages(htmlText);
            htmlText = CommentUtils.stripCommentVideos(htmlText);
            htmlText = processIcons(htmlText);
            SpannableStringBuilder spanned = (SpannableStringBuilder) contentView.setHtml(htmlText);
            setImageLabel(spanned);
            discussBean.contentSpanned = spanned;
            contentView.setText(discussBean.contentSpanned);
        }
        contentView.setVisibility(TextUtils.isEmpty(contentView.getText()) ? GONE : VISIBLE);

        userNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                discussListener.onUserClick(v, discussBean, DiscussBeanView.this.discussBean);
            }
        });

        TextView replyView = (TextView) childLayout.findViewById(R.id.item_comment_reply_textView);
        replyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onReplyClick((TextView) v, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });

        SupportOpposeCheckTextView supportView = (SupportOpposeCheckTextView) childLayout.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
        SupportOpposeCheckTextView opposeView = (SupportOpposeCheckTextView) childLayout.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);
        setupVoteButton(supportView, true);
        setupVoteButton(opposeView, false);
        if (hideVotes || CommentUtils.isStepAllowed(discussBean)) {
            opposeView.setVisibility(View.GONE);
        } else {
            opposeView.setVisibility(View.VISIBLE);
        }
        // Reply vote state is recomputed from the stored id lists and written back into the bean,
        // so after each bind the bean's flags follow prefs.
        discussBean.hasUp = hasUp(discussBean.id);
        supportView.setText(discussBean.up);
        supportView.setIsClick(false);
        supportView.setSelected(discussBean.hasUp);
        supportView.setChecked(discussBean.hasUp);

        discussBean.hasDown = hasDown(discussBean.id);
        opposeView.setText(discussBean.down);
        opposeView.setIsClick(false);
        opposeView.setChecked(discussBean.hasDown);
        opposeView.setSelected(discussBean.hasDown);

        supportView.setTag(discussBean);
        opposeView.setTag(discussBean);

        supportView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onSupportClick(v, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });

        opposeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onOpposeClick(v, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });

        // Depth 1 takes childBackgrounds[1], depth 2 takes [0], depth 3 takes [1] again.
        childLayout.setBackgroundResource(childBackgrounds[depth % childBackgrounds.length]);
        timeView.setText(DateTimeUtils.formatRelativeTime(discussBean.createtime));
        contentView.setTag(discussBean);
        // The depth stored under tag_1 is what onLongPress later receives.
        contentView.setTag(R.id.tag_1, depth);
        childLayout.setTag(discussBean);
        childLayout.setTag(R.id.tag_1, depth);
        // Reply handlers paint the reply layout itself: darkBgColor on a long press, while
        // highlightBgColor fills the position slot that is passed as the last argument of
        // onLongPress.
        childLayout.setOnTouchListener(new TouchHighlightListener(childLayout, childLayout, highlightBgColor, darkBgColor));
        contentView.setMovementMethod(new ClickLinkMovementMethod(childLayout, childLayout, highlightBgColor, darkBgColor));//更改修改背景颜色的布局
        if (discussBean.img_list != null && discussBean.img_list.length > 0) {
            imageGridView.setVisibility(View.VISIBLE);
            RatioUtils.showImageGrid(activity, imageGridView, inflater, discussBean.img_list);

            // Wraps the grid's current item listener, so it still runs before
            // ChildImageClickListener reports the image.
            imageGridView.setOnItemClickListener(new ChildImageClickListener(this,imageGridView.getOnItemClickListener(), discussBean));
        } else {
            imageGridView.setVisibility(View.GONE);
        }

        // video
        if (discussBean.video_list != null
                && !TextUtils.isEmpty(discussBean.video_list.video_id)
                && !TextUtils.isEmpty(discussBean.video_list.thumbnail)) {
            videoLayout.setVisibility(View.VISIBLE);

            int width = 0;
            int height = 0;

            try {
                // Same sizing as the root video: scaled by densityScale, and whichever value was
                // not assigned before a parse failure stays 0.
                width = (int) (Integer.parseInt(discussBean.video_list.width) * densityScale);
                height = (int) (Integer.parseInt(discussBean.video_list.height) * densityScale);
            } catch (Exception e) {
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbView
                    .getLayoutParams();
            params.width = width;
            params.height = height;
            videoThumbView.setLayoutParams(params);

            ImageLoader.loadImage(videoThumbView, discussBean.video_list.thumbnail);

            videoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discussListener != null) {
                        discussListener.onVideoClick(discussBean, DiscussBeanView.this.discussBean);
                    }
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        // Added before recursing, so nested replies are placed inside this layout after its own
        // views.
        layout.addView(childLayout);

        if (discussBean.children != null) {
            for (DiscussBean child : discussBean.children) {
                addChildView(childLayout, child, depth + 1);
            }
        }
    }

    /**
     * 按子回复在列表中的位置调整上下间距
     */
    private void adjustChildPadding(DiscussBean item, View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item, view}, this, changeQuickRedirect, false, 16968, new Class[]{DiscussBean.class, View.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{item, view}, this, changeQuickRedirect, false, 16968, new Class[]{DiscussBean.class, View.class}, Void.TYPE); return; }
        // Works from the root bean's children list and matches item by reference; that list must
        // not be null.
        List<DiscussBean> children = discussBean.children;
        if (children.isEmpty()) {
            return;
        }
        int paddingTop;
        // The first reply gets 12 dp top padding and a 7 dp top margin; later replies get 16 dp
        // and no margin. The last reply gets 12 dp bottom padding, so a single reply gets both.
        // The view's layout params must be MarginLayoutParams.
        if (children.get(0) == item) {
            paddingTop = ScreenUtils2.dpToPx(getContext(), 12);
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(getContext(), 7);
        } else {
            paddingTop = ScreenUtils2.dpToPx(getContext(), 16);
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(getContext(), 0);
        }
        int paddingBottom = children.get(children.size() - 1) == item ? ScreenUtils2.dpToPx(getContext(), 12) : 0;
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), paddingBottom);
    }

    public void notifyUserClick(View view, DiscussBean item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, item}, this, changeQuickRedirect, false, 16973, new Class[]{View.class, DiscussBean.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{view, item}, this, changeQuickRedirect, false, 16973, new Class[]{View.class, DiscussBean.class}, Void.TYPE); return; }
        // Reports a user tap with this view's root bean; nothing happens without a listener.
        if (discussListener != null) {
            discussListener.onUserClick(view, item, discussBean);
        }
    }


    /**
     * 长按自定义效果
     */
    public class ClickLinkMovementMethod extends BaseMovementMethod {
        /**
         * Separate from the outer class's field; it guards only this class's methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set when the delayed runnable fires; an ACTION_UP after that skips tap handling.
         */
        private boolean longPressFired = false;
        /**
         * Y of the first pointer at ACTION_DOWN, relative to the view; passed on as the y of
         * onLongPress.
         */
        private float rawDownY;
        /**
         * Holds the third constructor argument and is used only as the last argument of
         * onLongPress.
         */
        private int position;
        private Runnable longPressRunnable;
        /**
         * The widget from the latest touch event; the runnable reads its tags when it fires.
         */
        View currentView;
        /**
         * Holds the highlightView argument, which is painted highlightColor on a long press.
         */
        private View textView;
        private int highlightColor;
        private float downX;
        private float downY;
        private boolean moved;
        private boolean touchEnded;
        /**
         * Counts ACTION_DOWNs whose runnable has not run yet. Each runnable decrements it and acts
         * only at 0. With two presses inside the timeout, the first runnable drops it to 1 and
         * does nothing; only the second may fire.
         */
        private int pendingPresses;

        public ClickLinkMovementMethod(View contentView, View highlightView, int bgColor, int highlightColor) {
            this.textView = highlightView;
            this.position = bgColor;
            this.highlightColor = highlightColor;
            // Runs on the outer view's handler after the long-press timeout. It acts only for the
            // latest press, and only if the finger is still down and has not moved beyond the
            // slop; then it paints the highlight and reports the press.
            longPressRunnable =  new Runnable() {
                @Override
                public void run() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17000, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 17000, new Class[0], Void.TYPE); return; }
                    pendingPresses--;
                    if (pendingPresses <= 0) {
                        if (!touchEnded && !moved) {
                            longPressFired = true;
                            textView.setBackgroundColor(highlightColor);
                            float lastTouchY = rawDownY;
                            //监听不为空
                            if (discussListener != null) {
                                // Every touch event stores false under the widget's own id, so a
                                // Boolean is there. If it has become true by now, the report is
                                // dropped, though the highlight is already painted.
                                if ((Boolean) currentView.getTag(currentView.getId())) {
                                    return;
                                }
                                DiscussBean discussBean = (DiscussBean) currentView.getTag();
                                Object tag = currentView.getTag(R.id.tag_1);
                                // Depth falls back to 0 when tag_1 is absent.
                                int depth = tag != null ? (int) tag : 0;
                                discussListener.onLongPress(currentView, lastTouchY, depth, discussBean, getOwner().discussBean, textView, position);
                            }
                        }
                    }
                }
            };
        }

        /**
         * Lets the runnable reach the root bean of the enclosing view.
         */
        final DiscussBeanView getOwner() {
            return DiscussBeanView.this;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{widget, text}, this, changeQuickRedirect, false, 16998, new Class[]{TextView.class, Spannable.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{widget, text}, this, changeQuickRedirect, false, 16998, new Class[]{TextView.class, Spannable.class}, Void.TYPE); return; }
            // Clears any selection when the text is attached, so none shows from the start.
            Selection.removeSelection(text);

        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // ACTION_DOWN arms the long-press runnable, and ACTION_MOVE marks travel beyond
            // touchSlop. ACTION_UP without a long press clicks the span under the finger, or, if
            // there is none, reports a reply tap on the tagged bean.
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 16997, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE)) { return (Boolean) PatchProxy.accessDispatch(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 16997, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE); }
            // Reset on every event, so a true value from an earlier gesture cannot block this one.
            widget.setTag(widget.getId(), false);
            // 拿到手指的位置，然后计算一个平均值，
            // 如果是 ACTION_POINTER_UP，需要去掉抬起的手指
            int action = event.getAction();
            // Fingers at x 100 and 300 average 200. On the ACTION_POINTER_UP of the second finger,
            // it is excluded and the average is 100.
            boolean remove = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
            int removeIndex = -1;
            if (remove) {
                removeIndex = event.getActionIndex();
            }
            float sumX = 0, sumY = 0;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                if (removeIndex == i) continue;
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            int div = remove ? count - 1 : count;
            float x = sumX / div;
            float y = sumY / div;
            currentView = widget;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    rawDownY = event.getY();//按下时相对于view的y坐标
                    downX = x;
                    downY = y;
                    ++pendingPresses;
                    touchEnded = false;
                    moved = false;
                    longPressFired = false;
                    // Posted through the enclosing DiscussBeanView and never removed in this
                    // class, so only pendingPresses, touchEnded and moved decide whether it acts.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are truncated to whole pixels. With touchSlop 8, a move of 6 across
                    // and 8 down gives 10 and marks the press moved; the flag stays set until the
                    // next ACTION_DOWN.
                    int deltaX = (int) (x - downX);
                    int deltaY = (int) (y - downY);
                    double dis = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    if (dis > touchSlop) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchEnded = true;
                    // After a long press, ACTION_UP falls through to return false, so no click or
                    // reply follows.
                    if (!longPressFired) {
                        boolean handled = handleSpanClick(widget, buffer, event);
                        if (!handled && discussListener != null) {
                            discussListener.onReplyClick(null, (DiscussBean) currentView.getTag(), DiscussBeanView.this.discussBean);
                        }
                        // Returns whether a span took the tap, so a tap that became a reply
                        // returns false.
                        return handled;

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchEnded = true;
                    break;
            }
            return false;
        }

        /**
         * Maps the touch to a character offset: subtract the total left and top padding, add the
         * scroll, then find the line for y and the offset for x on it. Only the first
         * ClickableSpan at that offset is clicked; with none, the selection is cleared and false
         * returned.
         */
        public boolean handleSpanClick(TextView widget, Spannable buffer, MotionEvent event) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 16999, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE)) { return (Boolean) PatchProxy.accessDispatch(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 16999, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE); }
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] clickSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if (clickSpans.length > 0) {
                clickSpans[0].onClick(widget);
                return true;
            }
            Selection.removeSelection(buffer);
            return false;
        }

    }

    /**
     * Inner class, so each instance belongs to a DiscussBeanView; subclasses such as
     * RootImageClickListener construct it as owner.super(wrapped).
     */
    public class ItemClickForwarder implements AdapterView.OnItemClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        AdapterView.OnItemClickListener wrappedListener;

        ItemClickForwarder(AdapterView.OnItemClickListener wrapped) {
            this.wrappedListener = wrapped;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17004, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17004, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE); return; }
            // A null wrapped listener is skipped; subclasses call this first, so the wrapped
            // listener runs before their own work.
            if (wrappedListener != null) {
                wrappedListener.onItemClick(parent, view, position, id);
            }
        }
    }

    /**
     * 长按事件 触摸自定义处理
     */
    public class TouchHighlightListener implements OnTouchListener {
        /**
         * Separate guard field that covers only this class's methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean longPressFired = false;
        private float rawDownY;
        /**
         * Holds the third constructor argument and is reported as the last argument of
         * onLongPress.
         */
        private int position;
        private Runnable longPressRunnable;
        View currentView;
        /**
         * The view painted highlightColor on a long press.
         */
        private View view;
        private int highlightColor;
        private float downX;
        private float downY;
        private boolean moved;
        private boolean touchEnded;
        /**
         * Counts pending presses exactly as in ClickLinkMovementMethod, so only the latest press's
         * runnable can fire.
         */
        private int pendingPresses;

        TouchHighlightListener(View contentView, View highlightView, int position, int highlightColor) {
            this.view = highlightView;
            this.position = position;
            this.highlightColor = highlightColor;
            // Same rules as the text handler's runnable. In addition, it reports only while the
            // context, cast to Activity, is not finishing; the highlight is painted either way.
            longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17002, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 17002, new Class[0], Void.TYPE); return; }
                    pendingPresses--;
                    if (pendingPresses <= 0) {
                        if (!touchEnded && !moved) {
                            longPressFired = true;
                            view.setBackgroundColor(highlightColor);
                            float lastTouchY = rawDownY;
                            //监听不为空且当前页面是activity
                            if (discussListener != null) {
                                if ((Boolean) currentView.getTag(currentView.getId())) {
                                    return;
                                }
                                DiscussBean discussBean = (DiscussBean) currentView.getTag();
                                Object tag = currentView.getTag(R.id.tag_1);
                                int depth = tag != null ? (int) tag : 0;
                                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                                    discussListener.onLongPress(currentView, lastTouchY, depth, discussBean, getOwner().discussBean, view, TouchHighlightListener.this.position);
                                }
                            }
                        }
                    }
                }
            };
        }

        final DiscussBeanView getOwner() {
            return DiscussBeanView.this;
        }

        /**
         * Same press tracking as ClickLinkMovementMethod.onTouchEvent, but a tap becomes a reply
         * with no span handling.
         */
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 17001, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) { return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 17001, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE); }
            // Reset on every event, so only a true value set during this gesture blocks the long
            // press or the posted reply.
            v.setTag(v.getId(), false);
            // 拿到手指的位置，然后计算一个平均值，
            // 如果是 ACTION_POINTER_UP，需要去掉抬起的手指
            int action = event.getAction();
            boolean remove = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
            int removeIndex = -1;
            if (remove) {
                removeIndex = event.getActionIndex();
            }
            float sumX = 0, sumY = 0;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                if (removeIndex == i) continue;
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            int div = remove ? count - 1 : count;
            float x = sumX / div;
            float y = sumY / div;
            currentView = v;
            // Unlike the text handler, this compares getAction unmasked; pointer-down and
            // pointer-up events match no case either way.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    rawDownY = event.getY();//按下时相对于view的y坐标
                    downX = x;
                    downY = y;
                    ++pendingPresses;
                    touchEnded = false;
                    moved = false;
                    longPressFired = false;
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaX = (int) (x - downX);
                    int deltaY = (int) (y - downY);
                    double dis = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    if (dis > touchSlop) {
                        moved = true;
                    }
                    boolean finalMoved = moved;
                    break;
                case MotionEvent.ACTION_UP:
                    touchEnded = true;
                    if (!longPressFired) {
                       // Posting defers the reply until the current event has finished
                       // dispatching, and the id tag is read only then; a true value at that point
                       // cancels the reply.
                       post(new Runnable() {
                            @Override
                            public void run() {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17003, new Class[0], Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 17003, new Class[0], Void.TYPE); return; }
                                if (((Boolean) v.getTag(v.getId()))) {
                                    return;
                                }
                                if (discussListener != null) {
                                    discussListener.onReplyClick(null, (DiscussBean) v.getTag(), DiscussBeanView.this.discussBean);
                                }
                            }
                        });
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchEnded = true;
                    break;
            }
            // For an HtmlView, returning false lets the text view and its movement method also
            // handle the event. Any other view consumes the gesture, so it keeps receiving MOVE
            // and UP.
            if (v instanceof HtmlView) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Receives every action from this view and its replies: item is the comment acted on, rootItem
     * the bound root.
     */
    public interface DiscussListener {
        void onLinkClick(HtmlView textView, String link);
        /**
         * y is the first pointer's down position relative to the pressed view, scrollView is the
         * painted view, and withDot is the handler's position value.
         */
        void onLongPress(View v, float y, int depth, DiscussBean item, DiscussBean rootItem, View scrollView, int withDot);
        void onUserClick(View v, DiscussBean item, DiscussBean rootItem);
        void onSupportClick(View v, DiscussBean item, DiscussBean rootItem);
        void onVideoClick(DiscussBean item, DiscussBean rootItem);
        /**
         * Receives the ImageObject at the tapped grid position of the bean's img_list.
         */
        void onImageClick(DiscussBean.ImageObject item);
        void onOpposeClick(View v, DiscussBean item, DiscussBean rootItem);
        void onTextClick(TextView textView, DiscussBean item, DiscussBean rootItem);
        void onReplyClick(TextView replyView, DiscussBean item, DiscussBean rootItem);
        void onMoreClick();
    }

    private void reportPromotionClick(PromotionInfo PromotionInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{PromotionInfo}, this, changeQuickRedirect, false, 16979, new Class[]{PromotionInfo.class}, Void.TYPE)) { PatchProxy.accessDispatchVoid(new Object[]{PromotionInfo}, this, changeQuickRedirect, false, 16979, new Class[]{PromotionInfo.class}, Void.TYPE); return; }
        // A missing detailParam sends an empty URL.
        String url = detailParam != null ? detailParam.getDetailUrl() : "";
        StatisticsParams monitorParams = new StatisticsParams();
        monitorParams.setName(PromotionInfo.getHome_team()).setUrl(url);
        // inNewsPager wins and also sets the source; otherwise a non-empty pagerName names the
        // page; with neither, no event is sent.
        if (inNewsPager) {
            monitorParams.setVideoSource("评论列表");
            Analytics.onEvent("新闻内页", "点击企微客服卡片", monitorParams);
        } else if (!TextUtils.isEmpty(pagerName)) {
            Analytics.onEvent(pagerName, "点击企微客服卡片", monitorParams);
        }
    }

    /**
     * Always returns null; the argument is not read.
     */
    public View getPlaceholderView(String player_data) {
        return null;
    }
}
