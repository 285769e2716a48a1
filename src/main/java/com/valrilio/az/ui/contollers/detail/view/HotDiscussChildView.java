/*
 * Renders the child replies of a discussion as a vertical card with rounded corners and a themed
 * background. setData clears the card and inflates one row per child: it builds escaped HTML of
 * the name, an optional post-master marker, a separator and the content with images and videos
 * stripped, lets a ScaleHtmlView parse it, then covers the marker strings with image spans and
 * binds an image grid and a video thumbnail. Click and long-click wiring goes through the
 * DiscussBeanView given to setParent, which setData uses directly. Image and video taps go to the
 * listener set by setOnDiscusssListenner. An optional trailing line comes from reply_text, and
 * findChildView finds a row by discussion id through its tag.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.views.CenteredImageSpan;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 热门评论
 */
public class HotDiscussChildView extends LinearLayout {

    private static final float DEFAULT_SCALE = 2.0f;
    /**
     * Stays 2.0 when no context or display metrics are available; otherwise it is density / 2, so
     * a density of 3.0 gives 1.5.
     */
    private float scaleFactor = DEFAULT_SCALE;

    private LayoutInflater inflater;
    /**
     * Post-master badge rendered to a bitmap on first use and reused for every later row of this
     * view.
     */
    private Bitmap postMasterBitmap;
    private int padding;
    /**
     * These marker strings remain in the displayed text and are only covered by image spans, so
     * span offsets are computed from their string lengths.
     */
    private String imageTag = "[image]";
    private String postMasterTag = "[postmaster]";
    /**
     * 评论含有图片 特殊处理增加标签
     */
    private String imageIconTag = "[imageicon]";
    private String nameSeparator = "：";

    /**
     * Passed through to the parent's long-click wiring; it is set to 0 in the constructor and not
     * changed here.
     */
    private int longClickMode;
    private int dividerColor;
    private DiscussBeanView.DiscussListener discussListener;

    public HotDiscussChildView(Context context) {
        this(context, null);
    }

    public HotDiscussChildView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotDiscussChildView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundDrawable(new DrawableCreator.Builder().setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_333333)).setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 3)).build());
        // The same 12dp serves as vertical padding for the card and horizontal padding for each
        // row.
        padding = ScreenUtils2.dpToPx(getContext(), 12);
        setPadding(0, padding, 0, padding);
        inflater = LayoutInflater.from(getContext());

        if (context != null) {
            DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(context);
            if (displayMetrics != null) {
                scaleFactor = (displayMetrics.density) * 1.0f / DEFAULT_SCALE;
            }
        }
        longClickMode = 0;
        dividerColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_4dcccccc_4d9c9c9c);
    }

    /**
     * Expects hotDiscuss.children to be non-null; an empty list leaves only the optional
     * reply_text line.
     */
    public void setData(DiscussBean hotDiscuss, float textSize) {
        List<DiscussBean> hotRanks = hotDiscuss.children;
        // Clearing first means repeated calls rebuild the rows instead of appending to them.
        removeAllViews();
        for (int i = 0; i < hotRanks.size(); i++) {
            DiscussBean hotData = hotRanks.get(i);

            // Only the last row goes without a bottom margin: with 3 children, rows 0 and 1 get
            // 12dp and row 2 gets none.
            boolean showBottomDivider = i != hotRanks.size() - 1;

            LinearLayout scoreLayout = createChildLayout(showBottomDivider);
            scoreLayout.setPadding(padding, 0, padding, 0);
            ScaleHtmlView tvContent = scoreLayout.findViewById(R.id.tv_content);
            FixGridView gridView = scoreLayout.findViewById(R.id.img_gridView);
            RelativeLayout relativeLayout = scoreLayout.findViewById(R.id.rl_video);
            ImageView imageView = scoreLayout.findViewById(R.id.iv_video);

            // The tag is what findChildView matches against.
            scoreLayout.setTag(R.id.tag_discuss, hotData);

            parentView.setChildClickLinkListener(tvContent);

            // The spans below are applied to the builder returned by setHtml, and that same
            // builder is then set back as the text.
            SpannableStringBuilder htmlString = (SpannableStringBuilder) tvContent.setHtml(buildContentHtml(hotData));

            applySpans(htmlString, hotData, textSize);

            setImageLabel(htmlString);

            bindImages(gridView, hotData);
            bindVideo(relativeLayout, imageView, hotData);
            tvContent.setText(htmlString);
            tvContent.setScaleTextSize(textSize);
            parentView.setChildClickListener(tvContent, hotData);
            parentView.setChildClickListener(scoreLayout, hotData);
            parentView.setChildLongClickListener(tvContent, scoreLayout, hotData, longClickMode, dividerColor);
        }

        if (!TextUtils.isEmpty(hotDiscuss.reply_text)) {
            // This line gets no tag, so findChildView never returns it, and clearing the movement
            // method stops its text from handling link taps.
            ScaleHtmlView tvContent = (ScaleHtmlView) LayoutInflater.from(getContext()).inflate(R.layout.item_more_discuss, this, false);
            tvContent.setPadding(padding, 0, padding, 0);
            tvContent.setText(hotDiscuss.reply_text);
            tvContent.setScaleTextSize(textSize);
            tvContent.setMovementMethod(null);
            addView(tvContent);
        }
    }

    private LinearLayout createChildLayout(boolean showDivider) {
        // Inflated without attaching so it can be added with the width and margin chosen here.
        LinearLayout scoreLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_discuss_child, this, false);
        LinearLayout.LayoutParams margin = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent row lets the card's rounded background show through.
        scoreLayout.setBackgroundColor(0);
        if (showDivider) {
            margin.bottomMargin = ScreenUtils2.dpToPx(getContext(), 12);
        }
        addView(scoreLayout, margin);
        return scoreLayout;
    }

    private DiscussBeanView parentView;

    public void setParent(DiscussBeanView parentView) {
        this.parentView = parentView;
    }

    /**
     * The username is HTML-escaped so markup in a name shows as plain text. After parsing, the
     * visible text begins with the raw username, the post-master tag and the separator, and
     * applySpans relies on that for its offsets.
     */
    private String buildContentHtml(DiscussBean hotDiscuss) {
        StringBuffer test = new StringBuffer();
        test.append(TextUtils.htmlEncode(String.valueOf(hotDiscuss.username)));
        if (hotDiscuss.isPostMaster()) {
            test.append(postMasterTag);
        }

        test.append(nameSeparator).append(CommentUtils.stripCommentVideos(CommentUtils.stripCommentImages(hotDiscuss.getDiscussContent())));
        return decorateIcons(test.toString());
    }

    private String decorateIcons(String html) {
        try {
            // On any parse failure the input is returned unchanged, so the content still renders,
            // only without the icon markers.
            Document doc = Jsoup.parse(html);
            Elements elements = doc.select("a[data-icon]");
            for (Element element : elements) {
                String icon = element.attr("data-icon");
                // Only anchors whose data-icon is exactly "1" get the image-icon marker put in
                // front of their text.
                if (icon.equals("1")) {//图片
                    element.text(imageIconTag + element.text());
                }
            }

            // Jsoup wraps the fragment in a full document, so only the body's inner HTML is taken.
            html = doc.body().html();
        } catch (Exception e) {
        }
        return html;
    }


    private Bitmap getPostMasterIdentifyDrawable() {
        if (postMasterBitmap == null) {
            postMasterBitmap = viewToBitmap(LayoutInflater.from(getContext()).inflate(R.layout.layout_post_master, null));
        }
        return postMasterBitmap;
    }

    /**
     * Covers every occurrence of imageIconTag with the themed image icon. Each search resumes one
     * character after the previous match. Any exception is printed, and the spans already placed
     * are kept.
     */
    private void setImageLabel(SpannableStringBuilder spannableString) {
        try {
            String testHtml = spannableString.toString();
            int index = testHtml.indexOf(imageIconTag);
            while (index > -1) {
                Drawable postMaster = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.ic_discuss_img);
                postMaster.setBounds(0, 0, postMaster.getIntrinsicWidth(), postMaster.getIntrinsicHeight());

                CenteredImageSpan icon = new CenteredImageSpan(postMaster);
                spannableString.setSpan(icon, index, index + imageIconTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                testHtml = spannableString.toString();
                index = testHtml.indexOf(imageIconTag, index + 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its natural size, and the view must be measured and
        // laid out before drawing or the bitmap would have no size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap view_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(view_bitmap);
        view.draw(canvas);
        canvas.save();
        return view_bitmap;
    }

    private void applySpans(SpannableStringBuilder builder, DiscussBean hotDiscuss, float textSize) {
        try {
            // The raw username length lines up with the parsed text, because the escaping added in
            // buildContentHtml is undone by the HTML parse.
            int nameLength = hotDiscuss.username != null ? hotDiscuss.username.length() : 0;
            String splitr = hotDiscuss.isPostMaster() ? postMasterTag : "";

            String nameSpan = hotDiscuss.username + splitr + nameSeparator;
            // The clickable span runs from 0 across the name, badge marker and separator. For the
            // post-master "Ann" it covers 3 + 12 + 1 = 16 characters and sends taps to the
            // parent's user-click handler.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    parentView.notifyUserClick(null, hotDiscuss);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    paint.setColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
                    paint.setUnderlineText(false);
                }
            }, 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            if (hotDiscuss.isPostMaster()) {
                CenteredImageSpan icon = new CenteredImageSpan(getContext(), getPostMasterIdentifyDrawable());
                icon.shiftBounds(ScreenUtils2.dpToPx(App.getContext(), 2));
                icon.setVerticalOffset(ScreenUtils2.dpToPx(App.getContext(), 2));
                // The badge covers the marker just after the name; in the "Ann" example that is
                // characters 3 to 15.
                builder.setSpan(icon, nameLength, nameLength + postMasterTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            String testHtml = builder.toString();
            // Only the first occurrence of imageTag gets the user icon.
            int index = testHtml.indexOf(imageTag);

            String orignMatch = imageTag;

            if (index != -1) {
                // The icon variant is picked from the stored night-mode setting, not from a theme
                // attribute.
                boolean isNightMode = LocalStorageProvider.settingsStorage()
                        .get("setting_boolean_nightmode_value", false);
                int userIconResId = isNightMode ? R.drawable.ic_user_v_n : R.drawable.ic_user_v_l;
                CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), BitmapFactory.decodeResource(getContext().getResources(), userIconResId));
                imageSpan.shiftBounds(ScreenUtils2.dpToPx(getContext(), 3));
                builder.setSpan(imageSpan, index, index + orignMatch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindImages(FixGridView gridView, DiscussBean discuss) {
        // The grid is shown only when the image array is non-empty; otherwise it is hidden.
        if ((discuss.img_list != null) && discuss.img_list.length > 0) {
            RatioUtils.setupImageGrid(getContext(), gridView, inflater, discuss.img_list);
            // Wraps the grid's existing listener so that its behaviour runs first. The position
            // check then keeps the index inside img_list before the tapped entry is reported.
            gridView.setOnItemClickListener(new ItemClickListenerWrapper(gridView.getOnItemClickListener()) {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    super.onItemClick(parent, view, position, id);
                    if (discuss != null) {
                        if (discuss.img_list != null && position < discuss.img_list.length) {
                            discussListener.onImageClick(discuss.img_list[position]);
                        }
                    }
                }
            });
            gridView.setVisibility(VISIBLE);
        } else {
            gridView.setVisibility(GONE);
        }
    }

    private void bindVideo(RelativeLayout rlVideo, ImageView imageView, DiscussBean discuss) {
        // The video block appears only when video_list exists and both its id and thumbnail are
        // non-empty.
        if (discuss.video_list == null || TextUtils.isEmpty(discuss.video_list.video_id) || TextUtils.isEmpty(discuss.video_list.thumbnail)) {
            rlVideo.setVisibility(GONE);
            return;
        }
        rlVideo.setVisibility(VISIBLE);
        int videoWidth = 0, videoHeight = 0;
        try {
            // The string sizes are scaled by scaleFactor: a width of "200" at 1.5 gives 300px. If
            // the width fails to parse, both sizes stay 0; if only the height fails, it alone
            // stays 0.
            videoWidth = (int) (Integer.parseInt(discuss.video_list.width) * scaleFactor);
            videoHeight = (int) (Integer.parseInt(discuss.video_list.height) * scaleFactor);
        } catch (Exception ignored) {
        }
        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        margin.width = videoWidth;
        margin.height = videoHeight;
        imageView.setLayoutParams(margin);
        ImageLoader.loadImage(imageView, discuss.video_list.thumbnail);
        rlVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onVideoClick(discuss, discuss);
                }
            }
        });
    }

    public void setOnDiscusssListenner(DiscussBeanView.DiscussListener discussListener) {
        this.discussListener = discussListener;
    }

    /**
     * Scans the direct children in order and returns the first row whose tagged DiscussBean has a
     * matching id, or null if none matches.
     */
    public View findChildView(String discussId) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            Object obj = view.getTag(R.id.tag_discuss);
            if (obj instanceof DiscussBean && TextUtils.equals(((DiscussBean) obj).id, discussId)) {
                return view;
            }
        }
        return null;
    }
}
