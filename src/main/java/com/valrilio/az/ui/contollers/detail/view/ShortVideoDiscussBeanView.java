/*
 * Shows one comment as a vertical list item and turns taps on it into DiscussListener calls. The
 * constructor inflates the layout and attaches every listener once. setDiscussBean then fills the
 * views from a DiscussBean and may run again to rebind the view to another comment. The bound
 * bean, the listener, the font scales and the detail and download parameters live in fields that
 * bindView writes and that the click listeners and the two inner long-press handlers read at event
 * time. Set the listener and font scale before binding, because bindView reads the scale when it
 * builds the text.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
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
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ImageUrlClickHandler;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.NetworkCircleImageView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.biz.download.DownloadHelper;

import java.util.List;

/**
 * ViewConstructor is suppressed because the only constructor takes an Activity, a flag and a
 * SupportOpposeParam instead of the framework's (Context, AttributeSet) form, so this view is
 * built in code, not inflated.
 */
@SuppressLint("ViewConstructor")
public class ShortVideoDiscussBeanView extends LinearLayout {

    /**
     * Robust hot-patch redirect shared by the methods here. When a patch is loaded for a method,
     * the PatchProxy check at its start hands the call to the patch, and the original body returns
     * without running.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Invoked by highlightResetRunnable right after the background goes back to its default color,
     * 3000 ms after a highlight starts.
     */
    public interface HighlightCallback {
        void callback();
    }

    /**
     * 监听回调
     */
    public interface DiscussListener {
        void onLinkClick(HtmlView view, String linkUrl);

        void onChildClick(ShortVideoDiscussBeanView discussView, View view, DiscussBean discussBean);

        void onSupportClick(View view, DiscussBean discussBean, DiscussBean parent);

        void onOpposeClick(View view, DiscussBean discussBean, DiscussBean parent);

        void onReplyClick(TextView view, DiscussBean discussBean, DiscussBean parent);

        void onUserClick(View view, DiscussBean discussBean, DiscussBean parent);

        void onTextClick(TextView view, DiscussBean discussBean, DiscussBean parent);

        void onImageClick(DiscussBean.ImageObject image);

        void onContentClick(DiscussBean imgObj, DiscussBean discussBean);

        /**
         * index is the touched view's tag_1 value (0 when absent), and listPosition is the bean
         * tagged on the touched view. parent is the bean this view is bound to. backgroundView
         * with backColor let the listener restore the background that was highlighted.
         */
        void onLongPress(View view, float y, int index, DiscussBean listPosition, DiscussBean parent, View backgroundView, int backColor);

        void onMoreClick();
    }

    /**
     * Created by a field initializer, so it exists before the constructor calls initViews, which
     * attaches it to moreView.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17352, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (discussListener != null) {
                discussListener.onMoreClick();
            }
        }
    };

    private View moreView;
    private FixGridView imageGridView;
    /**
     * Ends a highlight by restoring the default background and then notifying highlightCallback.
     * setBackGroundHightLight removes it before each new post, so only the latest highlight's
     * timer fires.
     */
    Runnable highlightResetRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17344, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            rootView.setBackgroundColor(defaultBackgroundColor);
            if (highlightCallback != null) {
                highlightCallback.callback();
            }
        }
    };

    private RelativeLayout videoLayout;
    private ImageView videoThumbView;
    private int transparentColor;

    private ViewGroup rootView;
    private TextView headTextView;
    protected TextView userNameView;
    private ScaleHtmlView contentHtmlView;
    private TextView timeView;
    private SupportOpposeCheckTextView opposeView;
    private SupportOpposeCheckTextView supportView;
    protected TextView replyTextView;
    private DiscussIconLayout iconLayout;
    protected NetworkCircleImageView userIconView;
    protected RelativeLayout contentLayout;
    private View dividerView;
    private View replyDotView;
    private View replyTagView;
    private LayoutInflater inflater;
    /**
     * Package-private so ImageItemClickListener can reach it. While it is null, every click, link
     * and long-press report is dropped after the local handling.
     */
    DiscussListener discussListener;
    protected DiscussBean discussBean;
    private int bgColors[];
    /**
     * Half of the system's scaled touch slop, in pixels. A finger that moves farther than this
     * from its down point marks the touch as moved, which cancels the pending long press in both
     * touch handlers.
     */
    private int touchSlop;
    /**
     * fontScale is applied on the next bind. lastFontScale records the scale the cached Spanned
     * was built with, and bindView rebuilds the HTML whenever the two differ.
     */
    protected float fontScale = 1;
    private float lastFontScale = 1;

    protected boolean isCompact;
    private LinearLayout.LayoutParams dividerLayoutParams;
    private int defaultBackgroundColor;
    private boolean showMoreComment = false;
    private int paddingSize;
    protected Activity activity;
    protected SupportOpposeParam supportOpposeParam;
    /**
     * Screen density divided by DEFAULT_DENSITY_SCALE, used to size the video thumbnail. It stays
     * 2.0 when no Activity or metrics are available. Example: a density of 3.0 gives 1.5.
     */
    private float densityScale = 2.0f;
    private static final float DEFAULT_DENSITY_SCALE = 2.0f;
    private String secondaryTextColor;
    private boolean hideReply;
    protected DetailParam detailParam;
    private DownloadHelper downloadHelper;
    /**
     * Painted onto the press background when a long press fires.
     */
    private int highlightColor;
    public HighlightCallback highlightCallback;
    private float fixedTextSize;
    private StatisticsParams statisticsParams;

    /**
     * Theme colors and density are read first because initViews, called last, needs activity. The
     * listener fields that initViews attaches come from field initializers, which run right after
     * super(activity) and so are already set.
     */
    public ShortVideoDiscussBeanView(Activity activity, boolean hideReply, SupportOpposeParam supportOpposeParam) {
        super(activity);
        this.activity = activity;
        this.hideReply = hideReply;
        this.supportOpposeParam = supportOpposeParam;
        highlightColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_f2f2f2_252525);

        // The stored night-mode setting is read once, at construction, to pick the secondary text
        // color.
        boolean isNightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        if (isNightMode) {
            secondaryTextColor = "#a6ffffff";
        } else {
            secondaryTextColor = "#999999";
        }

        if (activity != null) {
            DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(activity);
            if (displayMetrics != null) {
                // The 1.0f factor keeps the division in floating point. A density of 2.0 yields
                // 1.0, so video sizes are used as given.
                densityScale = 1.0f * displayMetrics.density / DEFAULT_DENSITY_SCALE;
            }
        }

        initViews();
    }

    public DiscussBean getDiscussBean() {
        return discussBean;
    }

    public DiscussListener getOnDiscusssListenner() {
        return discussListener;
    }

    /**
     * true paints the highlight color and schedules highlightResetRunnable after 3000 ms; false
     * restores the default color at once. In both cases a pending reset is removed first, so a
     * repeated call restarts the 3-second window instead of stacking resets.
     */
    public void setBackGroundHightLight(boolean hightLight) {
        if (PatchProxy.proxy(new Object[]{hightLight}, this, changeQuickRedirect, false, 17336, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rootView != null) {
            rootView.removeCallbacks(highlightResetRunnable);
            if (hightLight) {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.color_1afff200));
                rootView.postDelayed(highlightResetRunnable, 3000);
            } else {
                rootView.setBackgroundColor(defaultBackgroundColor);
            }
        }
    }

    /**
     * 设置盖楼信息
     */
    public void setDiscussBean(DiscussBean discussBean, DetailParam detailParam, DownloadHelper downloadHelper, boolean isCompact, boolean showReply) {
        if (PatchProxy.proxy(new Object[]{discussBean, detailParam, downloadHelper, isCompact, showReply}, this, changeQuickRedirect, false, 17337, new Class[]{DiscussBean.class, DetailParam.class, DownloadHelper.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept in fields because the click listeners, the link handler and the long-press
        // runnables read them later, at event time, instead of receiving them as arguments.
        this.discussBean = discussBean;
        this.detailParam = detailParam;
        this.downloadHelper = downloadHelper;
        this.isCompact = isCompact;
        removeView(dividerView);
        bindView(discussBean, showReply);
        // Marks the cached Spanned as built for the current scale, so the next bind with an
        // unchanged scale reuses it. Calling setFontScale with a new value breaks that match.
        lastFontScale = fontScale;
    }

    /**
     * 设置显示更多space
     * <p/>
     * void
     * 
     * @param showMore
     */
    public void setMoreComment(boolean showMore) {
        if (PatchProxy.proxy(new Object[]{showMore}, this, changeQuickRedirect, false, 17335, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        showMoreComment = showMore;
        if (moreView != null) {
            moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 调整字体大小
     * <p/>
     * void
     *
     * @param scale
     */
    public void setFontScale(float scale) {
        // Keeps the previous scale so the next bind sees a mismatch and rebuilds the HTML. Setting
        // the same value again keeps any pending rebuild. Nothing is redrawn until setDiscussBean
        // runs.
        if (scale != fontScale) {
            lastFontScale = fontScale;
        }
        fontScale = scale;
    }

    public void setOnDiscusssListenner(DiscussListener discussListener) {
        this.discussListener = discussListener;
    }

    /**
     * Pads contentLayout, the inner content area that also serves as the long-press highlight
     * background, not rootView.
     */
    public void setRootViewPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 17342, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentLayout != null) {
            contentLayout.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Only the bottom padding changes, converted from dp to pixels; the other three sides keep
     * their current values. Does nothing when the view was built with hideReply.
     */
    public void setRootViewPaddingBottom(int bottomPaddingInDp) {
        if (PatchProxy.proxy(new Object[]{bottomPaddingInDp}, this, changeQuickRedirect, false, 17341, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentLayout != null && !hideReply) {
            contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout
                    .getPaddingTop(), contentLayout.getPaddingRight(), ScreenUtils2.dpToPx(getContext(),
                    bottomPaddingInDp));
        }
    }

    public void setSetBackGroundHightLightCallback(HighlightCallback highlightCallback) {
        this.highlightCallback = highlightCallback;
    }

    public void setStatisticsParams(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }

    /**
     * Sets spacing for a child comment's view from its place in discussBean.children, compared by
     * identity. The first child gets 12dp top padding and a 7dp top margin; later children get
     * 16dp top padding and no margin. The last child gets 12dp bottom padding, and every non-last
     * child gets 0. All values are converted to pixels, and layoutView must already carry
     * MarginLayoutParams.
     */
    private void applyChildSpacing(DiscussBean child, View layoutView) {
        if (PatchProxy.proxy(new Object[]{child, layoutView}, this, changeQuickRedirect, false, 17339, new Class[]{DiscussBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        List<DiscussBean> children = discussBean.children;
        // An empty list leaves layoutView's padding and margin untouched.
        if (children.isEmpty()) {
            return;
        }

        int topPaddingInDp = 0, bottomPaddingInDp = 0;
        if (children.get(0) == child) {
            topPaddingInDp = ScreenUtils2.dpToPx(getContext(), 12);
            ((MarginLayoutParams) layoutView.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(getContext(), 7);
        } else {
            topPaddingInDp = ScreenUtils2.dpToPx(getContext(), 16);
            ((MarginLayoutParams) layoutView.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(getContext(), 0);
        }

        // This is not an else branch: with one child, the same item is both first and last, so it
        // gets 12dp at top and bottom.
        if (children.get(children.size() - 1) == child) {
            bottomPaddingInDp = ScreenUtils2.dpToPx(getContext(), 12);
        }

        layoutView.setPadding(layoutView.getPaddingLeft(), topPaddingInDp, layoutView.getPaddingRight(),
                bottomPaddingInDp);
    }

    /**
     * Sets the up or down icon from the shared SupportOpposeIconCache. Without a
     * SupportOpposeParam, the view keeps whatever icon it already had.
     */
    private void bindSupportOppose(SupportOpposeCheckTextView textView, boolean isSupport) {
        if (PatchProxy.proxy(new Object[]{textView, isSupport}, this, changeQuickRedirect, false, 17343, new Class[]{SupportOpposeCheckTextView.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textView != null && supportOpposeParam != null) {
            if (isSupport) {
                SupportOpposeIconCache.getInstance().setUpIcon(textView, supportOpposeParam);
            } else {
                SupportOpposeIconCache.getInstance().setDownIcon(textView, supportOpposeParam);
            }
        }
    }

    /**
     * Writes contentItem's fields into the views. Visibilities are set explicitly in both
     * directions because the view may be rebound from a different comment.
     */
    private void bindView(final DiscussBean contentItem, boolean showReply) {
        if (PatchProxy.proxy(new Object[]{contentItem, showReply}, this, changeQuickRedirect, false, 17338, new Class[]{DiscussBean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        userNameView.setText(contentItem.username);
        iconLayout.setData(contentItem.user_icon);
        if ("1".equals(contentItem.u_verified)) {
            userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeResolver
                    .getThemeDrawableOrNull(getContext(), R.attr.iv_user_v), null);
        } else {
            userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // 设置字体大小
        contentHtmlView.setScaleTextSize(fontScale);
        // Reply visibility is decided in three steps, each overriding the last. A count of 0 hides
        // the text, hideReply hides it regardless, and showReply false hides the text, dot and
        // tag. Example: count 3, hideReply false and showReply true show "3" plus the reply
        // suffix, with the dot and tag visible.
        int count = CommentUtils.getReplyCount(contentItem);
        if (count == 0) {
            replyTextView.setVisibility(GONE);
        } else {
            replyTextView.setVisibility(VISIBLE);
            replyTextView.setText("" + count + "条回复 >");
        }
        if (hideReply) {
            replyTextView.setVisibility(GONE);
        }
        if (!showReply) {
            replyDotView.setVisibility(GONE);
            replyTagView.setVisibility(GONE);
            replyTextView.setVisibility(GONE);
        } else {
            replyDotView.setVisibility(VISIBLE);
            replyTagView.setVisibility(VISIBLE);
        }

        // When figureurl is empty, this falls back to an avatar URL built from the user id. When
        // the id is empty too, the URL is empty.
        String iconUrl = contentItem.figureurl;
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = !TextUtils.isEmpty(contentItem.userid) ?
                    "http://uc.avatar-host.example/avatar.php?size=small&uid=" + contentItem.userid : "";
        }
        userIconView.setImageUrl(iconUrl);

        // The built Spanned is stored on the bean itself, so any bind of the same bean at an
        // unchanged scale reuses it. Otherwise images and videos are stripped from the content
        // before the HTML is built, and the result is cached on the bean.
        if (contentItem.contentSpanned != null && lastFontScale == fontScale) {
            //相同的fontSize reuse 之前的spannable
            contentHtmlView.setText(contentItem.contentSpanned);
        } else {
            String userContent = CommentUtils.stripCommentVideos(CommentUtils.stripCommentImages(contentItem.getDiscussContent()));
            contentItem.contentSpanned = contentHtmlView.setHtml(userContent);
        }

        // The oppose button is hidden in compact mode, or when CommentUtils.isStepAllowed returns
        // true for the item.
        if (isCompact || CommentUtils.isStepAllowed(contentItem)) {
            opposeView.setVisibility(View.GONE);
        } else {
            opposeView.setVisibility(View.VISIBLE);
        }

        bindSupportOppose(supportView, true);
        bindSupportOppose(opposeView, false);
        supportView.setText(contentItem.up);
        supportView.setSelected(contentItem.hasUp);
        supportView.setChecked(contentItem.hasUp);
        opposeView.setText(contentItem.down);
        opposeView.setChecked(contentItem.hasDown);
        opposeView.setSelected(contentItem.hasDown);
        timeView.setText(DateTimeUtils.formatRelativeTime(contentItem.createtime));
        // The bean, and an index of 0 under tag_1, are tagged on these views. The touch handlers
        // read both back to fill onTextClick and onLongPress.
        supportView.setTag(contentItem);
        opposeView.setTag(contentItem);
        contentHtmlView.setTag(contentItem);
        contentHtmlView.setTag(R.id.tag_1, 0);
        rootView.setTag(contentItem);
        rootView.setTag(R.id.tag_1, 0);

        if (contentItem.img_list != null && contentItem.img_list.length > 0) {
            imageGridView.setVisibility(View.VISIBLE);
            RatioUtils.loadImageGrid(activity, imageGridView, inflater, contentItem.img_list);
            // The new listener wraps whatever listener the grid already holds, which runs first.
            // The wrapper then reports the clicked image of contentItem.
            imageGridView.setOnItemClickListener(new ImageItemClickListener(this, imageGridView.getOnItemClickListener(), contentItem));
        } else {
            imageGridView.setVisibility(View.GONE);
        }

        if (contentItem.video_list != null && !TextUtils.isEmpty(contentItem.video_list.video_id)
                && !TextUtils.isEmpty(contentItem.video_list.thumbnail)) {
            videoLayout.setVisibility(View.VISIBLE);
            int width = 0;
            int height = 0;
            // Sizes arrive as strings and are scaled by densityScale; for example, "200" at scale
            // 1.5 gives 300 px. If the width fails to parse, both dimensions stay 0. If only the
            // height fails, the width is kept and the height stays 0.
            try {
                width = (int) (Integer.parseInt(contentItem.video_list.width) * densityScale);
                height = (int) (Integer.parseInt(contentItem.video_list.height) * densityScale);
            } catch (Exception e) {
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoThumbView
                    .getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            videoThumbView.setLayoutParams(layoutParams);
            ImageLoader.loadImage(videoThumbView, contentItem.video_list.thumbnail);
            // Reports contentItem, captured at bind time, together with the discussBean field as
            // read at click time.
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17347, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (discussListener != null) {
                        discussListener.onContentClick(contentItem, discussBean);
                    }
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once, from the constructor. It inflates the item layout, caches the child views and
     * attaches listeners that read the bound state at event time, so rebinding needs no rewiring.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);

        defaultBackgroundColor = ThemeResolver.getThemeColor(activity, R.attr.bg_color_ffffff_252525);

        paddingSize = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        inflater = LayoutInflater.from(getContext());
        fixedTextSize = ScreenUtils2.spToPx(getContext(), 13);
        transparentColor = 0;
        // Halving the system slop makes the move check stricter than the platform default.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
        // Inflated with attachToRoot false so the layout's own params are kept, then added as a
        // child of this LinearLayout.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_equipment_discusss, this, false);
        addView(rootView);
        headTextView = (TextView) rootView.findViewById(R.id.tv_item_head);
        userIconView = (NetworkCircleImageView) rootView.findViewById(R.id.item_detailcontent_comment_userIcon_networkCircleImageView);
        userNameView = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_userName_textView);
        iconLayout = (DiscussIconLayout) rootView.findViewById(R.id.ly_icons);
        contentHtmlView = (ScaleHtmlView) rootView.findViewById(R.id.item_detailcontent_comment_content_htmlView);
        timeView = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_time_textView);
        imageGridView = (FixGridView) rootView.findViewById(R.id.item_detailcontent_img_gridView);
        supportView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
        opposeView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);
        // Searched from this view instead of rootView. rootView is its child, so the same views
        // are found.
        replyTextView = (TextView) findViewById(R.id.item_comment_reply_textView);
        replyDotView = findViewById(R.id.tv_reply_dot);
        replyTagView = findViewById(R.id.tv_reply_tag);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        moreView = rootView.findViewById(R.id.ly_more);
        moreView.setOnClickListener(moreClickListener);
        // showMoreComment is still false at this point, so the more row starts hidden until
        // setMoreComment(true) is called.
        moreView.setVisibility(showMoreComment ? VISIBLE : GONE);

        videoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video);
        videoThumbView = (ImageView) rootView.findViewById(R.id.iv_video);
        supportView.setOnClickListener(supportClickListener);
        opposeView.setOnClickListener(opposeClickListener);
        replyTextView.setOnClickListener(replyClickListener);
        contentHtmlView.setOnClickLinkListener(linkClickListener);
        userIconView.setOnClickListener(userClickListener);
        userNameView.setOnClickListener(userClickListener);
        // Text touches go through the movement method and touches elsewhere on the root go through
        // ContentTouchListener. Both handlers highlight contentLayout and hand the default
        // background color to the listener for restoring it.
        LongPressMovementMethod movementMethod = new LongPressMovementMethod(rootView, contentLayout, defaultBackgroundColor);
        contentHtmlView.setMovementMethod(movementMethod);
        rootView.setOnTouchListener(new ContentTouchListener(rootView, contentLayout, defaultBackgroundColor));
        dividerView = new View(getContext());
        dividerLayoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.line_height));

        int margin = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        dividerLayoutParams.setMargins(0, margin, 0, 0);
        dividerView.setBackgroundColor(transparentColor);
        bgColors = new int[]{ThemeResolver.getThemeResourceId(getContext(), R.attr.discussbean_white), ThemeResolver.getThemeResourceId(getContext(), R.attr.discussbean_gray)};

        userIconView.setDefaultImageResId(R.drawable.icon_user);
    }

    /**
     * Passes the bound bean as both the item and the parent, as the oppose, user and reply
     * listeners below also do.
     */
    private OnClickListener supportClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17348, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (discussListener != null) {
                discussListener.onSupportClick(v, discussBean, discussBean);
            }
        }
    };

    private OnClickListener opposeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17349, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (discussListener != null) {
                discussListener.onOpposeClick(v, discussBean, discussBean);
            }
        }
    };

    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17350, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (discussListener != null) {
                discussListener.onUserClick(v, discussBean, discussBean);
            }
        }
    };

    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17351, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (discussListener != null) {
                discussListener.onReplyClick(replyTextView, discussBean, discussBean);
            }
        }
    };

    private ImageUrlClickHandler linkHandler = new ImageUrlClickHandler();
    /**
     * Resolves a tapped link in order: notify the listener, let ImageUrlClickHandler take it, then
     * try opening a local page. Otherwise the link opens in a PlayDialog when activity,
     * downloadHelper and detailParam are all set, or in WebActivity when they are not. Every path
     * past the patch check reports the link as handled.
     */
    private HtmlView.OnLinkClickListener linkClickListener = new HtmlView.OnLinkClickListener() {

        @Override
        public boolean onLinkClick(HtmlView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 17345, new Class[]{HtmlView.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            Context context = getContext();
            if (discussListener != null) {
                discussListener.onLinkClick(view, url);
            }
            // The first handler that claims the link ends the chain. The listener has already been
            // notified above in either case.
            if (linkHandler != null && linkHandler.onLinkClick(view, url)) {
                return true;
            }
            if (WebToAppPage.openLocalPage(context, url)) {
                return true;
            }
            if (activity != null && downloadHelper != null && detailParam != null) {
                String labels = "评论";
                Channel channel = new Channel("评论", url);
                // Appends the fixed "评论" label to detailParam's labels unless it is already
                // present. Examples: empty labels become "评论", "a,评论" stays as is, and "a" becomes
                // "a,评论". This changes the detailParam passed to setDiscussBean.
                if (TextUtils.isEmpty(detailParam.getLabels()) || detailParam.getLabels().contains("评论")) {
                    if (!TextUtils.isEmpty(detailParam.getLabels())) {
                        labels = detailParam.getLabels();
                    }
                } else {
                    labels = detailParam.getLabels() + "," + "评论";
                }
                detailParam.setLabels(labels);

                LoadDialog liveDetailDialog = new PlayDialog(activity, downloadHelper, detailParam, channel, detailParam.getTitle());
                // The dialog is built but not shown when the activity is finishing.
                if (!activity.isFinishing()) {
                    liveDetailDialog.show();
                }
            } else {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(url));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        }
    };

    /**
     * Movement method for the comment text that tells taps, span clicks and long presses apart.
     * Each DOWN posts longPressRunnable after the system long-press timeout. The runnable fires
     * only if the finger is still down and has not moved past touchSlop. An UP that comes before
     * it either clicks a span under the finger or reports a plain text tap.
     */
    public class LongPressMovementMethod extends BaseMovementMethod {
        private float lastY;
        private boolean touchEnded;
        /**
         * Counts posted runnables that have not run yet. Each DOWN adds one and each run subtracts
         * one, so only the last of several quick presses can trigger. Example: two downs within
         * the timeout raise it to 2. The first run drops it to 1 and does nothing; the second
         * drops it to 0 and may fire.
         */
        private int pendingPressCount;
        private View backgroundView;
        private int backColor;
        private Runnable longPressRunnable;
        private View touchedView;
        private float downX;
        private float downY;
        //判断触摸点是否移动，超过touchSlop时认为移动了。
        private boolean isMoved;

        public LongPressMovementMethod(View v, View backgroundView, int backColor) {
            this.backgroundView = backgroundView;
            this.backColor = backColor;
            longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17356, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    pendingPressCount--;
                    if (pendingPressCount <= 0 && !touchEnded && !isMoved) {
                        longPressTriggered = true;
                        LongPressMovementMethod.this.backgroundView.setBackgroundColor(highlightColor);
                        if (discussListener != null) {
                            // onTouchEvent resets this id-keyed tag to false on every event. If
                            // the tag is true by the time the runnable runs, the highlight stays
                            // but no long press is reported.
                            if ((boolean) touchedView.getTag(touchedView.getId())) {
                                return;
                            }
                            DiscussBean subContentItem = (DiscussBean) touchedView.getTag();
                            Object tagIndex = touchedView.getTag(R.id.tag_1);
                            int index = 0;
                            if (tagIndex != null) {
                                index = (int) tagIndex;
                            }
                            discussListener.onLongPress(touchedView, lastY, index, subContentItem, getOuterView().discussBean, LongPressMovementMethod.this.backgroundView, LongPressMovementMethod.this.backColor);
                        }
                    }
                }
            };
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            if (PatchProxy.proxy(new Object[]{widget, text}, this, changeQuickRedirect, false, 17354, new Class[]{TextView.class, Spannable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clears any text selection when the text is attached, so no selected range shows.
            Selection.removeSelection(text);
        }

        private boolean longPressTriggered = false;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 17353, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Resets the flag that the long-press runnable checks before reporting.
            widget.setTag(widget.getId(), false);
            int action = (event.getAction() & MotionEvent.ACTION_MASK);
            boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
            // On POINTER_UP the lifted pointer is left out of the average, so the focus follows
            // the remaining fingers.
            int skipIndex = pointerUp ? event.getActionIndex() : -1;

            // Determine focal point
            float sumX = 0, sumY = 0;
            final int count = event.getPointerCount();
            //多点触控求取焦点坐标
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            // Example: pointers at (100, 200) and (300, 400), with the second one lifting, give
            // count 2, div 1 and focus (100, 200). With no lift, the focus is (200, 300).
            final int div = pointerUp ? count - 1 : count;
            final float focusX = sumX / div;
            final float focusY = sumY / div;

            touchedView = widget;
            // Uses the masked action, so a second finger's pointer-down and pointer-up reach the
            // default branch and leave the long-press state alone.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    downX = focusX;
                    downY = focusY;
                    pendingPressCount++;
                    touchEnded = false;
                    isMoved = false;
                    longPressTriggered = false;
                    // postDelayed here is the outer view's method, so the runnable runs on that
                    // view's handler.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) (focusX - downX);
                    int y = (int) (focusY - downY);
                    lastY = event.getY();
                    // Travel from the down point, truncated to whole pixels. For example, dx 3 and
                    // dy 4 give 5; with a touchSlop of 8, the press stays alive.
                    float distance = (float) Math.sqrt(x * x + y * y);
                    if (distance > touchSlop) { //avoid long click while sliding
                        isMoved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchEnded = true;
                    // After a long press, the UP does nothing more. Otherwise a span under the
                    // finger gets the click, and only when no span is hit does the listener get
                    // onTextClick, with the tagged bean as both item and parent.
                    if (!longPressTriggered) {
                        boolean b = dispatchSpanClick(widget, buffer, event);
                        if (!b && discussListener != null) {
                            discussListener.onTextClick(null, (DiscussBean) touchedView.getTag(), (DiscussBean) touchedView.getTag());
                        }
                        return b;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchEnded = true;
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Maps the touch to a character offset by removing the widget's total padding, adding its
         * scroll, then finding the line from y and the offset from x. It clicks the first
         * ClickableSpan covering that offset. When no span covers it, it clears the selection and
         * returns false. The widget must already be laid out.
         */
        public boolean dispatchSpanClick(TextView widget, Spannable buffer, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 17355, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length > 0) {
                link[0].onClick(widget);
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
            return false;
        }

        final ShortVideoDiscussBeanView getOuterView() {
            return ShortVideoDiscussBeanView.this;
        }
    }

    /**
     * Long-press and tap detection for the root view, using the same timer, pending count and slop
     * rules as LongPressMovementMethod. An UP with no long press reports onTextClick with the
     * root's tagged bean.
     */
    public class ContentTouchListener implements OnTouchListener {
        private boolean touchEnded;
        private float lastY;
        //判断触摸点是否移动，超过touchSlop时认为移动了。
        private boolean isMoved;
        private int pendingPressCount;
        private View touchedView;
        private Runnable longPressRunnable;
        private View backgroundView;
        private int backColor;
        private float downX;

        private boolean longPressTriggered = false;
        private float downY;

        ContentTouchListener(View v, View backgroundView, int backColor) {
            this.backgroundView = backgroundView;
            this.backColor = backColor;
            longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17358, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    pendingPressCount--;
                    if (pendingPressCount <= 0 && !touchEnded && !isMoved) {
                        longPressTriggered = true;
                        ContentTouchListener.this.backgroundView.setBackgroundColor(highlightColor);
                        if (discussListener != null) {
                            if ((boolean) touchedView.getTag(touchedView.getId())) {
                                return;
                            }
                            DiscussBean subContentItem = (DiscussBean) touchedView.getTag();
                            Object tagIndex = touchedView.getTag(R.id.tag_1);
                            int index = 0;
                            if (tagIndex != null) {
                                index = (int) tagIndex;
                            }
                            discussListener.onLongPress(touchedView, lastY, index, subContentItem, getOuterView().discussBean, ContentTouchListener.this.backgroundView, ContentTouchListener.this.backColor);
                        }
                    }
                }
            };
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 17357, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // The same reset as in LongPressMovementMethod, here on the root view's id key.
            v.setTag(v.getId(), false);
            int action = (event.getAction() & MotionEvent.ACTION_MASK);
            boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
            int skipIndex = pointerUp ? event.getActionIndex() : -1;

            // Determine focal point
            float sumX = 0, sumY = 0;
            final int count = event.getPointerCount();
            //多点触控求取焦点坐标
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            final int div = pointerUp ? count - 1 : count;
            final float focusX = sumX / div;
            final float focusY = sumY / div;

            touchedView = v;
            // Uses the unmasked action, so events whose value carries a pointer index, such as a
            // second finger's down or up, match no case and fall to the default branch.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    downX = focusX;
                    downY = focusY;
                    pendingPressCount++;
                    touchEnded = false;
                    isMoved = false;
                    longPressTriggered = false;
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) (focusX - downX);
                    int y = (int) (focusY - downY);
                    lastY = event.getY();
                    float distance = (float) Math.sqrt(x * x + y * y);
                    if (distance > touchSlop) { //avoid long click while sliding
                        isMoved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchEnded = true;
                    if (discussListener != null && !longPressTriggered) {
                        discussListener.onTextClick(null, (DiscussBean) v.getTag(), (DiscussBean) v.getTag());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchEnded = true;
                    break;
                default:
                    break;
            }
            // Consumes the event unless the view is an HtmlView, so the following MOVE and UP
            // events keep arriving here.
            return !(v instanceof HtmlView);
        }

        final ShortVideoDiscussBeanView getOuterView() {
            return ShortVideoDiscussBeanView.this;
        }
    }

    /**
     * Base listener that forwards a grid item click to the listener it wraps, if there is one.
     * ImageItemClickListener extends it and reports the image after this call.
     */
    public class WrappedItemClickListener implements AdapterView.OnItemClickListener {

        AdapterView.OnItemClickListener delegate;

        WrappedItemClickListener(AdapterView.OnItemClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 17359, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                return;
            }

            if (delegate != null) {
                delegate.onItemClick(parent, view, position, id);
            }
        }
    }

    /**
     * Reports the reply text's visibility as last set by bindView. Before any bind, it follows the
     * inflated layout.
     */
    public boolean isReplyVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17340, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return replyTextView != null && replyTextView.getVisibility() == View.VISIBLE;
    }
}
