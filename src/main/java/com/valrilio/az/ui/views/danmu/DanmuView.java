/*
 * Measures and draws discussion items as scrolling danmu, and also serves as the layout info for
 * AbsDanmuView. measure collapses whitespace in the content and returns a one-element width array.
 * draw expects that array and uses the same emoji size, so drawn widths match measured ones. Items
 * whose room is "3" are drawn as gifts: a filled red square holding 赏, then an outlined box around
 * the content. Broadcast items get rounded backgrounds and, once loaded, a logo from BitmapCache.
 * countFitting drains the engine's pending queue and serves as the lane index.
 */
package com.valrilio.az.ui.views.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.emoji.EmojiManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DanmuView extends AbsDanmuView<DiscussBean> implements AbsDanmuView.DanmuLayoutInfo {
    private Context context;
    private int accentColor;
    private int textColor;
    private int smallTextSize;
    private int textSize;
    private int iconSize;
    private Paint accentPaint;
    private Paint textPaint;
    private Paint strokePaint;
    private Paint giftPaint;
    private Paint bgPaint;
    //用户广播消息
    private Paint primaryPaint;
    /**
     * Every constructor calls initialize after super, because measure and draw rely on the paints
     * it creates.
     */
    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    /**
     * Converts the dp sizes to pixels and builds the paints. giftPaint uses the smaller 14dp size.
     * strokePaint has no anti-aliasing, and its style is switched between fill and stroke inside
     * draw.
     */
    private void initialize(Context context) {
        this.context = context;
        accentColor = getContext().getResources().getColor(R.color.color_f44236);
        textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        smallTextSize = ScreenUtils2.dpToPx(context, 14);
        textSize = ScreenUtils2.dpToPx(context, 16);
        iconSize = ScreenUtils2.dpToPx(context, 20);

        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(accentColor);
        accentPaint.setTextSize(textSize);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        giftPaint = new Paint();
        giftPaint.setAntiAlias(true);
        giftPaint.setColor(Color.RED);
        giftPaint.setTextSize(smallTextSize);

        strokePaint = new Paint();
        strokePaint.setColor(Color.RED);
        //用户广播bg和文字color
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_1af44236_1aac3830));
        primaryPaint = new Paint();
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
        primaryPaint.setTextSize(textSize);
    }


    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public DanmuView(Context context) {
        super(context);

        initialize(context);
    }

    @Override
    public int[] measure(DiscussBean element) {
        // A width array already stored on the item is returned as it is, so its content is not
        // normalised again.
        if (element.textWidth != null) {
            return element.textWidth;
        }
        if (element.content == null) {
            element.content = "";
        } else {
            // Content is rewritten in place: any run of whitespace, including newlines, becomes
            // one space, so "a\n\n b" turns into "a b".
            element.content = element.content.replaceAll("\\s+", " ");
        }
        // 打赏消息
        if ("3".equals(element.room)) {
            // Gift width is two 赏 widths plus the content width. draw subtracts the two 赏 widths
            // again, which leaves the content width for the outlined box.
            return new int[]{
                    measureTextWidth(textPaint, "赏") * 2 + measureTextWidth(giftPaint, element.content)
            };
        } else {
            accentPaint.setTextSize(textSize);
            // Pre-split segments on the item are used when present; otherwise the content is
            // parsed into text and emoji segments on every call.
            List<DanmuSegment> segments = element.danmuStrList;
            if (segments == null) {
                segments = parseEmojiSegments(element.content);
            }
            // The same emoji size as draw: the cast applies before the multiply.
            int contentWidth = measureSegments(accentPaint, segments, (int) accentPaint.getTextSize() * 13 / 10);
            // Broadcasts reserve an extra textSize * 1.5 (72px at 48px) for the logo. This matches
            // the shift of x in draw.
            if (element.isBroadcast()) {
                return new int[]{
                        contentWidth + textSize + textSize / 2
                };
            } else {
                return new int[]{
                        contentWidth
                };
            }
        }
    }

    /**
     * Static variant that measures the whole content as one string, with no emoji splitting. It
     * also normalises the content in place.
     */
    public static int[] measureDanmu(Paint textPaint, DiscussBean discuss, int textSize) {
        String content = discuss.content;
        if (content == null) {
            discuss.content = "";
        } else {
            discuss.content = content.replaceAll("\\s+", " ");
        }
        if (discuss.isBroadcast()) {
            return new int[]{
                    measureTextWidth(textPaint, discuss.content) + textSize + textSize / 2
            };
        } else {
            return new int[]{
                    measureTextWidth(textPaint, discuss.content)
            };
        }
    }

    /**
     * Same formula as the gift branch of measure, but here the first paint measures 赏 and the
     * second measures the content.
     */
    public static int[] measureGift(Paint giftPaint, Paint textPaint, DiscussBean discuss) {
        String content = discuss.content;
        if (content == null) {
            discuss.content = "";
        } else {
            discuss.content = content.replaceAll("\\s+", " ");
        }
        return new int[]{
                measureTextWidth(giftPaint, "赏") * 2 + measureTextWidth(textPaint, discuss.content)
        };
    }

    @Override
    public void draw(DiscussBean discuss, Canvas canvas, int[] textWidth, int rowHeight, float x, int y) {
        // 打赏
        if ("3".equals(discuss.room)) {
            // Integer division comes first: a 100px row gives a 90px square and a baseline 66px
            // down.
            int width = rowHeight / 10 * 9;
            int offset = rowHeight / 3 * 2;

            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + width, strokePaint);

            // textPaint is switched to yellow here and back to textColor in the other branch, so
            // every path must set its colour before drawing.
            textPaint.setColor(Color.YELLOW);
            // space centres 赏 in the square and is reused as padding before the content and at the
            // end of the box.
            float space = (width - measureTextWidth(textPaint, "赏")) / 2;
            canvas.drawText("赏", 0, 1, x + space, y + offset, textPaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            // The right edge works out to content width plus space past the square, provided
            // textWidth came from measure.
            canvas.drawRect(x + width, y, x + width + textWidth[0] - measureTextWidth(textPaint, "赏") * 2 + space, y + width, strokePaint);

            String content = discuss.content;
            canvas.drawText(content, 0, content.length(), x + width + space, y + offset, giftPaint);
        } else {
            // Baseline sits 5/6 down the row: 100 / 6 * 5 = 80px.
            int offset = rowHeight / 6 * 5;

            textPaint.setColor(textColor);
            List<DanmuSegment> emojiSegments = discuss.danmuStrList;
            if (emojiSegments == null) {
                emojiSegments = parseEmojiSegments(discuss.content);
            }

            int emojiSize = (int) textPaint.getTextSize() * 13 / 10;

            Bitmap logo = null;
            // Once the logo is cached, not null and not recycled, x moves right by 1.5 textSize to
            // make room for it. Any exception from the lookup is swallowed, and the item is then
            // drawn without a logo.
            if (discuss.isBroadcast()) {
                try {
                    if (BitmapCache.getInstance().contains(discuss.getLogo())) {
                        logo = BitmapCache.getInstance().get(discuss.getLogo());
                        if (logo != null && ! logo.isRecycled()) {
                            x += textSize / 2 + textSize;
                        }
                    }
                } catch (Exception ignore){

                }
            }
            int textMarginStart = textSize;
            int textPaddingStart = textSize / 4;
            // Taken after the shift, so with a 48px size the logo starts 12px right of the
            // original x and is 48px wide.
            float logoX = x - textPaddingStart - textMarginStart;

            for (int i = 0; i < emojiSegments.size(); i ++) {
                DanmuSegment segment = emojiSegments.get(i);

                if (segment.emoji) {
                    Bitmap bitmap = segment.bitmap;
                    if (bitmap == null) {
                        bitmap = EmojiManager.getInstance()
                                .getScaledBitmap(context, segment.text, emojiSize);
                    }
                    // The bitmap is bottom-aligned, then raised by a third of the row's spare
                    // height. x advances by emojiSize rather than the bitmap width, to match
                    // measure.
                    canvas.drawBitmap(bitmap, x, y + rowHeight - bitmap.getHeight() - (rowHeight - bitmap.getHeight()) / 3f, textPaint);

                    x += emojiSize;
                } else {
                    int width = measureTextWidth(textPaint, segment.text);
                    if (discuss.isBroadcast()) {
                        // Each text segment gets its own background. It reaches 1.5 textSize left
                        // of the segment, behind the logo, and a quarter textSize past its end.
                        // Vertically it covers an iconSize box plus 10% above and below. It is
                        // drawn before the text so the text lies on top.
                        RectF rect = new RectF(x - textMarginStart - textMarginStart / 2f, y + rowHeight - iconSize - (rowHeight - iconSize) / 3f - iconSize / 10f, width + x + textMarginStart / 4f, y + rowHeight - iconSize - (rowHeight - iconSize) / 3f + iconSize + iconSize / 10f);
                        canvas.drawRoundRect(rect,
                                iconSize / 5f,
                                iconSize / 5f,
                                bgPaint);
                    }
                    canvas.drawText(segment.text, 0, segment.text.length(), x, y + offset, discuss.isBroadcast() ? primaryPaint : textPaint);
                    x += width;
                }
            }

            // The logo is drawn last so it sits above the background rectangles, as a textSize
            // square at logoX.
            if (discuss.isBroadcast()) {
                try {
                    if (BitmapCache.getInstance().contains(discuss.getLogo())) {
                        if (logo != null && ! logo.isRecycled()) {
                            canvas.drawBitmap(logo, null, new RectF(logoX, y + rowHeight - textSize - (rowHeight - textSize) / 3f, logoX + textSize, y + rowHeight - textSize - (rowHeight - textSize) / 3f + textSize), textPaint);
                        }
                    }
                } catch (Exception ignore){};
            }
        }
    }

    // 从队列中取出弹幕直到占满给定长度，返回取出的条数
    public int countFitting(float length) {
        int fitting = 0;
        try {
            ConcurrentLinkedQueue<DiscussBean> discusses = engine.getPendingQueue();
            if (discusses != null && ! discusses.isEmpty()) {
                // Each polled item is removed from the queue and ticks the engine once. For
                // example, a length of 100 with widths 60 and 50 takes 2 items. Items without
                // widths are counted but use up no length. Any error ends the loop and returns the
                // count so far.
                while (length > 0) {
                    DiscussBean discuss = discusses.poll();
                    if (discuss == null) break;

                    fitting ++;
                    engine.tick();

                    int[] textWidth = discuss.textWidth;
                    if (textWidth != null) {
                        for (int width : textWidth) length -= width;
                    }
                }
            }
        } catch (Throwable ignore) {}
        return fitting;
    }

    /**
     * Draws only when the URL is non-empty, its load has finished, and the bitmap is not recycled.
     */
    private void drawLogo(Canvas canvas, String url, RectF rectF, Paint paint) {
        if (TextUtils.isEmpty(url)) return;
        if (BitmapCache.getInstance().contains(url)) {
            Bitmap logo = BitmapCache.getInstance().get(url);
            if (logo != null && !logo.isRecycled()) {
                canvas.drawBitmap(logo, null,rectF, paint);
            }
        }
    }

    @Override
    public int getLaneIndex(float textWidth) {
        // The lane index is the number of queued items drained to fill textWidth.
        return countFitting(textWidth);
    }

    @Override
    public String getBufferString() {
        // Joins the content of all pending items in queue order, with no separators; iterating
        // does not remove them.
        StringBuffer buffer = new StringBuffer();
        ConcurrentLinkedQueue<DiscussBean> discusses = engine.getPendingQueue();
        if (discusses != null) {
            for (DiscussBean text : discusses) {
                buffer.append(text.content);
            }
        }
        return buffer.toString();
    }
}
