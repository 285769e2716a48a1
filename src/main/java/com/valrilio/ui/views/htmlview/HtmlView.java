/*
 * Turns an HTML string into styled, clickable text, with inline images that load asynchronously
 * and bracketed tokens swapped for emoji, icons or configured spans. setHtml is the entry point.
 * It adds inline config tags to the front of the string and parses it with Html.fromHtml, using
 * this view as the ImageGetter, so getDrawable builds and records one AsyncImageDrawable per
 * image. It then replaces each URLSpan with a MyURLSpan, may rewrite bold spans, replaces tokens,
 * may justify the text, and calls setText. A link tap goes through MyURLSpan.onClick to the
 * listener, a local page or WebActivity. After a topic link, isConsumeEvent, mResetConsumeRunnable
 * and the wrapped click listener swallow the view's own click. Link color, underline, listener and
 * image limits are read while setHtml runs, so set them before calling it.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.text.Html;
import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPageUrlHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.emoji.EmojiManager;
import com.valrilio.az.ui.views.CenteredImageSpan;
import com.valrilio.az.ui.views.htmlview.spans.HtmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Because it implements Html.ImageGetter, Html.fromHtml calls getDrawable back for each image tag.
 * Most methods start with a PatchProxy guard: when the returned result reports isSupported, that
 * result is returned and the local body is skipped.
 */
public class HtmlView extends AppCompatTextView implements Html.ImageGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the images of the current content only. setHtml clears it, getDrawable adds to it
     * while parsing, and requestLoad walks it again on attach.
     */
    private List<AsyncImageDrawable> drawables;
    private boolean isCompatDeviceBoldSpan;
    /**
     * Set by a topic link click and cleared either by the next view click, which it swallows, or
     * by mResetConsumeRunnable 50 ms later, so a later tap is not lost.
     */
    private boolean isConsumeEvent;
    private HtmlElementCollector mConfig;
    /**
     * Starts as the screen height in pixels from init; with the width it limits every image
     * created by getDrawable.
     */
    private int mDrawableMaxHeight;
    /**
     * The default factory ignores its size arguments and reads the view's current limit fields;
     * getDrawable passes those same fields, so both give the same size.
     */
    private DrawableFactory mDrawableFactory = new DrawableFactory() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AsyncImageDrawable createDrawable(Context context, String url, int maxWidth, int maxHeight) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, new Integer(maxWidth), new Integer(maxHeight)}, this, changeQuickRedirect, false, 31678, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, AsyncImageDrawable.class);
            if (proxy.isSupported) {
                return (AsyncImageDrawable) proxy.result;
            }
            return new AsyncImageDrawable(HtmlView.this.getContext(), url, HtmlView.this.mDrawableMaxWidth, HtmlView.this.mDrawableMaxHeight);
        }
    };
    private int mDrawableMaxWidth;
    public String mHtml;
    private String mPagerFrom;
    private boolean mShowClickSpanUnderLine;
    private OnLinkClickListener onClickLinkListener;

    public interface DrawableFactory {
        AsyncImageDrawable createDrawable(Context context, String url, int maxWidth, int maxHeight);
    }

    public interface OnLinkClickListener {
        boolean onLinkClick(HtmlView htmlView, String url);
    }

    /**
     * Returning true lets a link whose URL is empty still try a local page and then WebActivity; a
     * subclass can return false so such links do nothing once the listener declines.
     */
    public boolean emptyUrlJump() {
        return true;
    }

    /**
     * Only runs from setHtml when isCompatDeviceBoldSpan is on and the remote config flag does not
     * disable it; it rewrites the spans in place on the builder that setText receives.
     */
    private void fixedBoldSpan(SpannableStringBuilder spannableStringBuilder) {
        if (!PatchProxy.proxy(new Object[]{spannableStringBuilder}, this, changeQuickRedirect, false, 31667, new Class[]{SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            StyleSpan[] styleSpanArr = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), StyleSpan.class);
            for (int i = 0; i < styleSpanArr.length; i++) {
                StyleSpan styleSpan = styleSpanArr[i];
                // Styles 1 and 3 are the Typeface BOLD and BOLD_ITALIC constants; italic-only and
                // normal StyleSpans are left alone.
                if (styleSpan.getStyle() == 1 || styleSpan.getStyle() == 3) {
                    int spanStart = spannableStringBuilder.getSpanStart(styleSpan);
                    int spanEnd = spannableStringBuilder.getSpanEnd(styleSpan);
                    BoldSpan boldSpan = new BoldSpan(styleSpan.getStyle());
                    spannableStringBuilder.removeSpan(styleSpan);
                    // The BoldSpan covers the same range with the same style, but its flags are
                    // always INCLUSIVE_EXCLUSIVE whatever the original span used.
                    spannableStringBuilder.setSpan(boldSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Stores its own copy of the URL, link color, listener, context and underline choice when
     * created, so later setters on the view do not change spans that already exist.
     */
    public class MyURLSpan extends ClickableSpan implements ParcelableSpan {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * When true, updateDrawState leaves the paint untouched, so the span's text keeps the
         * surrounding style and gets no link color or underline.
         */
        private boolean closeLinkTypeStyle = false;
        private Context mContext;
        private final String mURL;
        private int linkColor;
        private OnLinkClickListener onClickLinkListener;
        private boolean showUnderLine;

        public void writeToParcelInternal(Parcel parcel, int flags) {
        }

        public int getSpanTypeIdInternal() {
            return 0;
        }

        public MyURLSpan(String url, int linkColor, OnLinkClickListener onLinkClickListener, Context context, boolean showUnderLine) {
            this.mURL = url;
            this.onClickLinkListener = onLinkClickListener;
            this.mContext = context;
            this.linkColor = linkColor;
            this.showUnderLine = showUnderLine;
        }

        public String getURL() {
            return this.mURL;
        }

        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31684, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Only URLs that isConsumeUrlLinkEvent accepts (by default topic URLs) arm the
                // click suppression and send the statistics report.
                if (HtmlView.this.isConsumeUrlLinkEvent(this.mURL)) {
                    // Swallow the view's own click that follows this link click; reset shortly after.
                    HtmlView.this.isConsumeEvent = true;
                    HtmlView htmlView = HtmlView.this;
                    htmlView.removeCallbacks(htmlView.mResetConsumeRunnable);
                    HtmlView htmlView2 = HtmlView.this;
                    htmlView2.postDelayed(htmlView2.mResetConsumeRunnable, 50);
                    htmlView.postStatics(this.mURL, htmlView.mPagerFrom);
                }
                OnLinkClickListener onLinkClickListener = this.onClickLinkListener;
                // The view is cast to HtmlView because these spans are only attached inside
                // setHtml. A listener returning true fully handles the click, and the default
                // navigation below is skipped.
                if (onLinkClickListener == null || !onLinkClickListener.onLinkClick((HtmlView) view, this.mURL)) {
                    // Marks the view with a tag keyed by its own id, so other code holding the
                    // view can tell a link click happened.
                    view.setTag(view.getId(), true);
                    Context context = view.getContext();
                    // For example, with URL "" and emptyUrlJump() true, openLocalPage is still
                    // tried; only when it returns false is WebActivity started with the URL
                    // wrapped in a WebParameter.
                    if ((!TextUtils.isEmpty(getURL()) || HtmlView.this.emptyUrlJump()) && !WebToAppPage.openLocalPage(context, getURL(), HtmlView.this.mPagerFrom)) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("web_parameter", new WebParameter(getURL()));
                        // The view's context may not be an Activity, and startActivity from a
                        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }

        public void setCloseLinkTypeStyle(boolean closeLinkTypeStyle) {
            this.closeLinkTypeStyle = closeLinkTypeStyle;
        }

        public void updateDrawState(TextPaint textPaint) {
            // Color is resolved in order: the theme's primary color attribute when a context
            // exists, otherwise the paint's own linkColor; a non-zero linkColor then overrides
            // either.
            if (!PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 31683, new Class[]{TextPaint.class}, Void.TYPE).isSupported && !this.closeLinkTypeStyle) {
                Context context = this.mContext;
                textPaint.setColor(context == null ? textPaint.linkColor : ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
                // Zero counts as "unset", so a fully transparent black can never be chosen as a
                // link color here.
                int color = this.linkColor;
                if (color != 0) {
                    textPaint.setColor(color);
                }
                // mConfig is read at draw time, not at creation, so changing the config flag
                // changes the weight of spans already shown once the view redraws.
                if (HtmlView.this.mConfig != null && HtmlView.this.mConfig.isFlag()) {
                    textPaint.setFakeBoldText(true);
                }
                textPaint.setUnderlineText(this.showUnderLine);
            }
        }

        public int describeContents() {
            return 0;
        }

        public int getSpanTypeId() {
            return 10;
        }

        /**
         * Only the URL is written; color, listener, context and underline are not kept across a
         * parcel.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 31682, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                parcel.writeString(this.mURL);
            }
        }

        /**
         * A span rebuilt from a parcel has a null context and zero linkColor, so updateDrawState
         * paints it with textPaint.linkColor and no underline.
         */
        public MyURLSpan(Parcel parcel) {
            this.mURL = parcel.readString();
        }
    }

    public HtmlView(Context context) {
        super(context);
        init();
    }

    public HtmlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public HtmlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public void setOnDrawableChangeListener(AsyncImageDrawable.LoadListener loadListener) {
        this.onDrawableChangeListener = loadListener;
    }

    public void setDrawableMaxWidth(int maxWidth) {
        this.mDrawableMaxWidth = maxWidth;
    }

    public void setDrawableMaxHeight(int maxHeight) {
        this.mDrawableMaxHeight = maxHeight;
    }

    public void setPagerFrom(String pagerFrom) {
        this.mPagerFrom = pagerFrom;
    }

    public void setmDrawableFactory(DrawableFactory drawableFactory) {
        this.mDrawableFactory = drawableFactory;
    }

    /**
     * Overridable hook for the image list. It is called from init during construction, before any
     * subclass field initializers have run.
     */
    public List<AsyncImageDrawable> initDrawableList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31663, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return new ArrayList();
    }

    /**
     * Builds the image for the equipment token by rendering a layout off-screen; the drawing cache
     * bitmap decides the drawable's bounds.
     */
    private Drawable getEquipDrawable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31677, new Class[0], Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        try {
            // Render the layout off-screen and use its drawing cache as an inline image.
            View equipView = LayoutInflater.from(getContext()).inflate(R.layout.view_user_equiment_cache_view, null);
            // An UNSPECIFIED spec lets the layout take its natural size, because it has no parent
            // to constrain it.
            int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            equipView.measure(unspecifiedSpec, unspecifiedSpec);
            equipView.layout(0, 0, equipView.getMeasuredWidth(), equipView.getMeasuredHeight());
            equipView.buildDrawingCache();
            Bitmap drawingCache = equipView.getDrawingCache();
            Drawable bitmapDrawable = new BitmapDrawable(drawingCache);
            bitmapDrawable.setBounds(0, 0, drawingCache.getWidth(), drawingCache.getHeight());
            return bitmapDrawable;
        } catch (Exception e) {
            // Any failure in inflating, measuring or caching gives null instead of an exception.
            return null;
        }
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31662, new Class[0], Void.TYPE).isSupported) {
            this.drawables = initDrawableList();
            DisplayMetrics displayMetrics2 = ScreenUtils2.getDisplayMetrics2(getContext());
            // The screen size is only the default limit; setDrawableMaxWidth and
            // setDrawableMaxHeight replace it for images created afterwards.
            this.mDrawableMaxHeight = displayMetrics2.heightPixels;
            this.mDrawableMaxWidth = displayMetrics2.widthPixels;
            initMovementMethod();
        }
    }

    public void initMovementMethod() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31664, new Class[0], Void.TYPE).isSupported) {
            // LinkMovementMethod sends touches on the text to the ClickableSpans, without which
            // MyURLSpan.onClick would never run.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public ClickableSpan createUrlSpan(URLSpan uRLSpan, int linkColor, OnLinkClickListener onLinkClickListener, Context context, boolean showUnderLine) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uRLSpan, new Integer(linkColor), onLinkClickListener, context, new Byte(showUnderLine ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 31666, new Class[]{URLSpan.class, Integer.TYPE, OnLinkClickListener.class, Context.class, Boolean.TYPE}, ClickableSpan.class);
        if (proxy.isSupported) {
            return (ClickableSpan) proxy.result;
        }
        // A NoPaintURLSpan that asks for custom paint turns off the link styling of the new span;
        // every other URLSpan gets the default link look.
        boolean customPaint = uRLSpan instanceof NoPaintURLSpan;
        if (customPaint) {
            customPaint = ((NoPaintURLSpan) uRLSpan).isNeedCustomPaint();
        }
        MyURLSpan myURLSpan = new MyURLSpan(uRLSpan.getURL(), linkColor, onLinkClickListener, context, showUnderLine);
        myURLSpan.setCloseLinkTypeStyle(customPaint);
        return myURLSpan;
    }

    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31672, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            // Restarts loading of every current image whenever the view is attached again, for
            // example after being recycled in a list.
            requestLoad();
        }
    }

    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31673, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            // Drops a pending reset, so the runnable does not fire on a detached view.
            removeCallbacks(this.mResetConsumeRunnable);
        }
    }

    public void requestLoad() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31671, new Class[0], Void.TYPE).isSupported) {
            for (AsyncImageDrawable load : this.drawables) {
                load.load();
            }
        }
    }

    /**
     * Called by Html.fromHtml once per image source during setHtml. Each drawable starts loading
     * at once, reports to onDrawableChangeListener and is recorded for requestLoad.
     */
    public Drawable getDrawable(String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 31670, new Class[]{String.class}, Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        DrawableFactory drawableFactory = this.mDrawableFactory;
        AsyncImageDrawable asyncImageDrawable = drawableFactory != null ? drawableFactory.createDrawable(getContext(), source, this.mDrawableMaxWidth, this.mDrawableMaxHeight) : null;
        asyncImageDrawable.load();
        asyncImageDrawable.setListener(this.onDrawableChangeListener);
        this.drawables.add(asyncImageDrawable);
        return asyncImageDrawable;
    }

    public void setConfig(HtmlElementCollector htmlElementCollector) {
        this.mConfig = htmlElementCollector;
    }

    /**
     * Empty hook that runs after links and bold spans are rewritten and before token replacement;
     * subclasses can add or change spans on the builder here.
     */
    public void updateTextSpanAction(SpannableStringBuilder spannableStringBuilder, Html.TagHandler tagHandler) {
    }

    /**
     * Overridable test that decides which link clicks arm the click suppression and are reported.
     */
    public boolean isConsumeUrlLinkEvent(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 31675, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return WebToAppPageUrlHelper.isTopicUrl(url);
    }

    private void postStatics(String url, String from) {
        // postStatics tests for a topic URL again by itself, so if a subclass widens
        // isConsumeUrlLinkEvent, only topic URLs are still reported.
        if (!PatchProxy.proxy(new Object[]{url, from}, this, changeQuickRedirect, false, 31676, new Class[]{String.class, String.class}, Void.TYPE).isSupported && WebToAppPageUrlHelper.isTopicUrl(url)) {
            HashMap<String, String> parseUrlParams = UrlParamParser.parseUrlParams(url);
            // The report's id is the "id" query parameter parsed from the URL, and its source is
            // the page set through setPagerFrom.
            StatisticsReporter.report("话题", "点击话题", new StatisticsParams().setFrom(from).setId(parseUrlParams.get("id")));
        }
    }

    public void setOnClickLinkListener(OnLinkClickListener onLinkClickListener) {
        this.onClickLinkListener = onLinkClickListener;
    }

    public OnLinkClickListener getOnClickLinkListener() {
        return this.onClickLinkListener;
    }

    /**
     * Always installs a wrapper, even for a null listener, so that a view click following a topic
     * link click can be dropped before the caller's listener sees it.
     */
    public void setOnClickListener(@Nullable final View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 31674, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            super.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31681, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The first view click after the flag is set only clears it; the caller's
                        // listener runs again from the next click on.
                        if (HtmlView.this.isConsumeEvent) {
                            HtmlView.this.isConsumeEvent = false;
                            return;
                        }
                        View.OnClickListener listener = onClickListener;
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                }
            });
        }
    }

    public Spanned setHtml(String html) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 31669, new Class[]{String.class}, Spanned.class);
        if (proxy.isSupported) {
            return (Spanned) proxy.result;
        }
        return setHtml(html, null);
    }

    public Spanned setHtml(String html, Html.TagHandler tagHandler) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{html, tagHandler}, this, changeQuickRedirect, false, 31665, new Class[]{String.class, Html.TagHandler.class}, Spanned.class);
        if (proxy.isSupported) {
            return (Spanned) proxy.result;
        }
        // Null and empty input both become "", so parsing still runs and clears the old text and
        // images.
        if (TextUtils.isEmpty(html)) {
            html = "";
        }
        HtmlElementCollector htmlElementCollector = this.mConfig;
        if (!(htmlElementCollector == null || CollectionUtils.isEmpty(htmlElementCollector.getElements()))) {
            // Walking backwards keeps the enabled prefixes in list order. With elements [A, B], B
            // is prepended first and then A, giving "A" + "B" + html.
            for (int size = this.mConfig.getElements().size() - 1; size >= 0; size--) {
                HtmlNode htmlNode = this.mConfig.getElements().get(size);
                if (htmlNode.isInline()) {
                    // Tags of non-inline elements are skipped. A prefixed tag in bracketed form is
                    // plain text at this point and is turned into that element's span by the token
                    // loop below.
                    html = htmlNode.getTag() + html;
                }
            }
        }
        // mHtml keeps the string after the prefixes were added, not the caller's input.
        this.mHtml = html;
        // Must be cleared before parsing, because fromHtml calls getDrawable, which appends the
        // new images; clearing later would lose them.
        this.drawables.clear();
        Spanned fromHtml = Html.fromHtml(html, this, tagHandler);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
        URLSpan[] uRLSpanArr = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        if (uRLSpanArr != null) {
            for (URLSpan uRLSpan : uRLSpanArr) {
                int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
                spannableStringBuilder.removeSpan(uRLSpan);
                // Link color, listener and underline are taken from the view now, so their setters
                // only affect links created by later setHtml calls.
                spannableStringBuilder.setSpan(createUrlSpan(uRLSpan, this.linkColor, this.onClickLinkListener, getContext(), this.mShowClickSpanUnderLine), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (this.isCompatDeviceBoldSpan && !ConfigManager.getConfig().dev.close_news_custom_bold_style_663) {
            fixedBoldSpan(spannableStringBuilder);
        }
        // This hook comes before token matching, so any spans it adds also sit under the images
        // placed by the loop below.
        updateTextSpanAction(spannableStringBuilder, tagHandler);
        // Emoji are sized to 120 % of the text size, cut to an int first; for example, 40.7 px
        // text becomes 40 and then 48.
        int textSize = (((int) getTextSize()) * 12) / 10;
        // Bracketed tokens are replaced by emoji, built-in icons or configured spans.
        Matcher matcher = Pattern.compile("\\[([一-龥\\w])+\\]").matcher(spannableStringBuilder);
        try {
            // Setting spans does not change the characters, so the matcher's positions stay valid
            // while the loop adds spans.
            while (matcher.find()) {
                String group = matcher.group();
                int start = matcher.start();
                // The emoji lookup is checked first, so an emoji with the same token as one of the
                // literal cases below takes its place.
                if (EmojiManager.getInstance().findEmojiResource(group) != null) {
                    spannableStringBuilder.setSpan(new CenteredImageSpan(getContext(), EmojiManager.getInstance().getScaledBitmap(getContext(), group, textSize)), start, group.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals("[热评]", group)) {
                    Drawable themeDrawableOrNull = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bbs_ic_rp1_nor);
                    themeDrawableOrNull.setBounds(0, 0, themeDrawableOrNull.getIntrinsicWidth(), themeDrawableOrNull.getIntrinsicHeight());
                    spannableStringBuilder.setSpan(new CenteredImageSpan(themeDrawableOrNull), start, group.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals("[主播置顶]", group)) {
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.live2_ic_topping_nor);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    spannableStringBuilder.setSpan(new CenteredImageSpan(drawable), start, group.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals("[绝了]", group)) {
                    Drawable themeDrawableOrNull2 = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.def_img_jue);
                    themeDrawableOrNull2.setBounds(0, 0, themeDrawableOrNull2.getIntrinsicWidth(), themeDrawableOrNull2.getIntrinsicHeight());
                    spannableStringBuilder.setSpan(new CenteredImageSpan(themeDrawableOrNull2), start, group.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals("[装备]", group)) {
                    spannableStringBuilder.setSpan(new CenteredImageSpan(getEquipDrawable()), start, group.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (this.mConfig != null && !CollectionUtils.isEmpty(this.mConfig.getElements())) {
                    for (int i = 0; i < this.mConfig.getElements().size(); i++) {
                        HtmlNode htmlNode2 = this.mConfig.getElements().get(i);
                        // Every element whose tag equals the token is applied, so with duplicate
                        // tags both sets of spans end up on the same range.
                        if (TextUtils.equals(group, htmlNode2.getTag())) {
                            ImageSpan createSpan = htmlNode2.createSpan(getContext(), group);
                            if (createSpan != null) {
                                spannableStringBuilder.setSpan(createSpan, start, group.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            CharacterStyle[] styles = htmlNode2.getStyles();
                            if (styles != null) {
                                for (CharacterStyle characterStyle : styles) {
                                    if (characterStyle != null) {
                                        spannableStringBuilder.setSpan(characterStyle, start, group.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        // Justification works on the finished spans, so it runs last, just before the text is set.
        if (this.isJustifyEnable) {
            TextJustifier.justify(spannableStringBuilder, this);
        }
        setText(spannableStringBuilder);
        return spannableStringBuilder;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    public void setCompatDeviceBoldSpan(boolean compatDeviceBoldSpan) {
        this.isCompatDeviceBoldSpan = compatDeviceBoldSpan;
    }

    private boolean isJustifyEnable = false;
    private Runnable mResetConsumeRunnable = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31679, new Class[0], Void.TYPE).isSupported) {
                HtmlView.this.isConsumeEvent = false;
            }
        }
    };
    /**
     * Default link color from a theme attribute; setLinkColor replaces it for the next setHtml
     * call.
     */
    private int linkColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_5178b9_5178b9);
    /**
     * Loading changes an image's size after layout, so each finished load asks for a new layout
     * and a redraw to make the text reflow.
     */
    private AsyncImageDrawable.LoadListener onDrawableChangeListener = new AsyncImageDrawable.LoadListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onLoaded(Drawable drawable) {
            if (!PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31680, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                HtmlView.this.requestLayout();
                HtmlView.this.invalidate();
            }
        }
    };

    public void setJustifyEnable(boolean justifyEnable) {
        if (!PatchProxy.proxy(new Object[]{new Byte(justifyEnable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 31668, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.isJustifyEnable = justifyEnable;
            if (Build.VERSION.SDK_INT >= 26) {
                // Mode 0 turns off the platform's own justification on API 26+, so only
                // TextJustifier justifies, and only on the next setHtml call.
                setJustificationMode(0);
            }
        }
    }

    /**
     * Only applies to link spans created by later setHtml calls, because each MyURLSpan keeps the
     * value it was built with.
     */
    public void showCLickUnderLine(boolean showUnderLine) {
        this.mShowClickSpanUnderLine = showUnderLine;
    }
}
