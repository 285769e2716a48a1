/*
 * Draws a ring split into colored arcs, one per positive ratio, each sized by its share of the
 * ratio total. setRatio copies values into ratios and invalidates; onMeasure caches the size that
 * onDraw uses for the ring's bounds. Only the first five ratios are used, one per palette color in
 * order, starting at the top and going clockwise.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GuessMulProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 主题颜色
     */
    private final int[] colors = new int[]{
            Color.parseColor("#28A154"),
            Color.parseColor("#3563DE"),
            Color.parseColor("#547B9C"),
            Color.parseColor("#FFB32E"),
            Color.parseColor("#FF5E64")
    };
    /**
     * view的宽高
     */
    private int viewWidth, viewHeight;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 外框宽度
     */
    public int strokeMargin = 15;

    /**
     * 分段百分比的数组
     */
    public List<Float> ratios = new ArrayList<>();

    public GuessMulProgressView(Context context) {
        this(context, null);
    }

    public GuessMulProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMulProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    public void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20204, new Class[0], void.class).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is twice strokeMargin and onDraw insets the bounds by strokeMargin, so the
        // stroke's outer edge meets the view edge; a later strokeMargin change moves the bounds
        // but not this width unless initPaint runs again.
        paint.setStrokeWidth(strokeMargin * 2);
        paint.setAntiAlias(true);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20207, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        RectF rect = new RectF(strokeMargin, strokeMargin, viewWidth - strokeMargin, viewHeight - strokeMargin);
        float start = 0f;
        float allNumber = 0f;
        // Zero and negative ratios still count toward the total, though the drawing loop skips
        // them.
        for (int i = 0; i < ratios.size() && i < colors.length; i++) {
            allNumber += ratios.get(i);
        }
        for (int i = 0; i < ratios.size() && i < colors.length; i++) {
            // An empty list or all-zero ratios draw nothing, since each one is skipped before any
            // division by the total.
            if (ratios.get(i) <= 0) {
                continue;
            }
            paint.setColor(colors[i]);
            float start0 = -90;
            float start1 = start0 + start * 360f / allNumber;
            // This reduces to ratio * 360 / total - 2. For ratios [1, 3] the total is 4: the first
            // arc starts at -88 and sweeps 88 degrees, the second starts at 2 and sweeps 268,
            // ending back at the top.
            float dis = (ratios.get(i) + start) * 360f / allNumber - (start1 - -90) - 2;
            // Starting 2 degrees late and sweeping 2 degrees less leaves a gap before each arc
            // while its end stays on the computed boundary.
            canvas.drawArc(rect, start1 + 2, dis, false, paint);
            start += ratios.get(i);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 20206, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }


    public void setRatio(List<Float> ratios) {
        if (PatchProxy.proxy(new Object[]{ratios}, this, changeQuickRedirect, false, 20205, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // The given list is copied, so later changes to it do not reach the view; null clears the
        // ring.
        this.ratios.clear();
        if (ratios != null) {
            this.ratios.addAll(ratios);
        }
        invalidate();
    }
}
