/*
 * Live-stream danmu renderer with four lanes, each 34dp high, drawn as bold white text with a dark
 * shadow. It supplies its own DanmuLayout engine, which sets row height, speeds and random lane
 * offsets. measure and draw share one emoji size, so measured and drawn widths agree. Broadcast
 * items are outlined with a rounded stroke. Items starting beyond 1.5 times the longer screen side
 * are not drawn. countFitting and getBufferString behave as in DanmuView.
 */
package com.valrilio.az.ui.views.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.emoji.EmojiManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LiveDanmuView extends AbsDanmuView<DiscussBean> implements AbsDanmuView.DanmuLayoutInfo {
    private Context context;
    private int textColor;
    private int maxX;
    private Paint textPaint;
    private Paint strokePaint;
    private int paddingH;
    private int cornerRadius;
    private final RectF bounds = new RectF();
    private float baselineY;

    public LiveDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    @Override
    public int getLineCount() {
        // Fixed lane count; createEngine passes it to the engine.
        return 4;
    }

    @NonNull
    @Override
    public DanmuLayout<DiscussBean> createEngine(Context context) {
        // Passes this view as the renderer, so the engine calls back into measure and draw.
        return new DanmuLayout<>(context, getLineCount(), this);
    }

    private void initialize(Context context) {
        this.context = context;
        // Uses the longer screen side so the limit holds in either orientation: 1080x2340 gives
        // 3510px.
        maxX = (int) (Math.max(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight()) * 1.5F);
        textColor = ThemeResolver.getColorRes(context, R.color.color_ffffff);
        int shadowColor = ThemeResolver.getColorRes(context, R.color.color_99000000);
        paddingH = ScreenUtils2.dpToPx(context, 8);
        cornerRadius = ScreenUtils2.dpToPx(context, 2);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(ScreenUtils2.dpToPx(context, 18));
        textPaint.setShadowLayer(3, 0, 0, ThemeResolver.getColorRes(context, R.color.color_99000000));
        // 文字在34dp高的行内垂直居中的基线
        Paint.FontMetrics textFontMetrics = textPaint.getFontMetrics();
        // top is negative and bottom positive. For a 102px row with top -50 and bottom 13, the
        // baseline is (102 + 50 - 13) / 2 = 69.5, which centres the font box in the row.
        baselineY = (ScreenUtils2.dpToPx(context, 34.0F) - textFontMetrics.top - textFontMetrics.bottom) / 2;

        // Outline paint for broadcast items; the stroke is half of 3dp wide.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setTextSize(ScreenUtils2.dpToPx(context, 18));
        strokePaint.setShadowLayer(3, 0, 0, shadowColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ScreenUtils2.dpToPx(context,3)/2.0F);
        strokePaint.setColor(textColor);
    }

    public LiveDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public LiveDanmuView(Context context) {
        super(context);

        initialize(context);
    }

    @Override
    public int[] measure(DiscussBean element) {
        if (element.textWidth != null) {
            return element.textWidth;
        }
        if (element.content == null) {
            element.content = "";
        } else {
            element.content = element.content.replaceAll("\\s+", " ");
        }
        // Segments stored on the item are reused; otherwise the content is parsed anew.
        List<DanmuSegment> segments = element.danmuStrList;
        if (segments == null) {
            segments = parseEmojiSegments(element.content);
        }
        // Emoji advance as draw does: 1.3 × text size plus 1, not the width of their token text.
        return new int[]{
                measureSegments(textPaint, segments, (int) (textPaint.getTextSize() * 13f / 10 + 1))
        };
    }

    @Override
    public void draw(DiscussBean discuss, Canvas canvas, int[] textWidth, int rowHeight, float x, int y) {
        // 超出maxX不绘制
        if (x > maxX) return;
        // Resets the colour before every item in case the paint was changed.
        textPaint.setColor(textColor);

        List<DanmuSegment> emojiSegments = discuss.danmuStrList;
        if (emojiSegments == null) {
            emojiSegments = parseEmojiSegments(discuss.content);
        }

        // A 54px text size gives 54 * 1.3 + 1 = 71.2, truncated to 71px.
        int emojiSize = (int)(textPaint.getTextSize() * 13f / 10 + 1);
        for (int i = 0; i < emojiSegments.size(); i ++) {
            DanmuSegment segment = emojiSegments.get(i);
            if (segment.emoji) {
                Bitmap bitmap = segment.bitmap;
                if (bitmap == null) {
                    bitmap = EmojiManager.getInstance()
                            .getScaledBitmap(context, segment.text, emojiSize);
                }
                // Emoji bitmaps are centred vertically in the row.
                canvas.drawBitmap(bitmap, x, y + (rowHeight - bitmap.getHeight()) / 2f, textPaint);
                x += emojiSize;
            } else {
                // A stored width of -1 marks an unmeasured segment, which is then measured here.
                int width = segment.width;
                if (width == -1) {
                    width = measureTextWidth(textPaint, segment.text);
                }
                if (discuss.isBroadcast()) {
                    // The outline starts at the current segment's x and spans the item's full
                    // measured width, plus paddingH on each side. It is inset paddingH / 2 from
                    // the row's top and bottom.
                    bounds.set(x - paddingH, y + paddingH / 2f, x + textWidth[0] + paddingH, y + rowHeight - paddingH / 2f);
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
                }
                // baselineY was computed for the 34dp row, which matches itemHeight.
                canvas.drawText(segment.text, 0, segment.text.length(), x, y + baselineY, textPaint);
                x += width;
            }
        }
    }

    @Override
    public int getLaneIndex(float length) {
        return countFitting(length);
    }

    /**
     * Engine variant with fixed 34dp rows. Its base speed is speed2, its minimum speed is twice
     * the engine's speed field, and its speed scale is 2. It staggers lanes with random start
     * offsets.
     */
    public static class DanmuLayout<ITEM> extends DanmuEngine<ITEM> {
        protected float speed2 = 5f;

        private final Random random = new Random();
        private final int itemHeight;

        public DanmuLayout(Context context, int laneCount, DanmuRenderer<ITEM> renderer) {
            super(context, laneCount, renderer);
            itemHeight = ScreenUtils2.dpToPx(context, 34);
        }

        @Override
        public int getRowHeight(Canvas canvas, int paddingV) {
            return itemHeight;
        }

        @Override
        public float getBaseSpeed(){
            return speed2;
        };

        @Override
        public float getMinSpeed(){
            return speed * 2;
        };

        @Override
        public void onRowCountChanged(int rowCount) {
            // All offsets are cleared first. Lanes whose laneTails value is at or above rowCount
            // keep 0, and so does the first lane below it. Every later such lane gets a random
            // offset of 1 to 89 dp, since nextInt(89) yields 0 to 88.
            Arrays.fill(laneOffsets, 0);
            boolean first = true;
            for (int i = 0; i < laneCount; i ++) {
                if (laneTails[i] >= rowCount) continue;

                if (first) {
                    first  = false;
                    continue;
                } else {
                    laneOffsets[i] = ScreenUtils2.dpToPx(App.getContext(),1 + random.nextInt(89));
                }
            }
        }

        @Override
        public void setSpeedLevel(long level) {
            super.setSpeedLevel(level);
            // level is a long, so this holds for 11 and above, which lowers the base speed to 4.
            if (level > 10.5f) {
                speed2 = 4;
            } else {
                speed2 = 5f;
            }
        }

        @Override
        public float getSpeedScale() {
            return 2f;
        }
    }


    // 从队列中取出弹幕直到占满给定长度，返回取出的条数
    public int countFitting(float length) {
        int fitting = 0;
        try {
            ConcurrentLinkedQueue<DiscussBean> discusses = engine.getPendingQueue();
            if (discusses != null && ! discusses.isEmpty()) {
                // Same draining rule as in DanmuView: polled items leave the queue and each one
                // ticks the engine.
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

    @Override
    public String getBufferString() {
        // Queue contents are concatenated in order without being removed.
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
