/*
 * Draws a two-level trend chart of GuessHomeEntry.Value2 items. Each item is a dot on the top edge
 * when its title is "红", on the middle line when is_half is set, and on the bottom edge otherwise,
 * and a gray path joins the dots from left to right. init builds the paints once, and onMeasure
 * stores the measured size and calls computeBounds to fix the plot rectangle. onDraw reads those
 * bounds to draw the border, row labels and footer, then either one centred dot or the full line
 * with dots. setData swaps in new data and requests a redraw.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEntry;

import java.util.ArrayList;
import java.util.List;

public class GuessTrendView2 extends View {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty, so onDraw draws nothing before setData; setData keeps the caller's list
     * itself, so later edits to that list show on the next redraw.
     */
    private List<GuessHomeEntry.Value2> values = new ArrayList<>();

    private Context context;
    private Paint gridPaint;
    /**
     * blackPaint serves twice: drawLabels uses it as 8sp label text, and drawSinglePoint uses it
     * as the fill of a lone bottom-row dot.
     */
    private Paint redPaint, bgPaint, blackPaint, grayPaint,halfPaint;
    private Paint trendPaint, labelPaint, footerPaint;
    private Paint dashPaint;

    private int viewWidth, viewHeight;// 控件宽、高

    private String footerText;

    /** 画布padding */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    /** 圆点外圈半径、内圈半径、底部放文字的空间 */
    private int outerRadius, innerRadius, bottomSpace;

    /** 坐标系 */
    private int plotLeft, plotRight, plotTop, plotBottom;

    // 画笔宽度
    private int gridStrokeWidth = 2, dashStrokeWidth = 2, trendStrokeWidth = 2,
            textColor = Color.parseColor("#333333");

    // 画笔颜色
    private final int gridColor = Color.parseColor("#ebebeb");
    private final int dashColor = Color.parseColor("#ebebeb");
    private final int trendColor = Color.parseColor("#AAB0BA");
    private final int redColor = Color.parseColor("#F44236");
    private final int labelColor = Color.parseColor("#FEFFFF");
    private final int footerColor = Color.parseColor("#7b7e86");
    private final int halfColor = Color.parseColor("#3563DF");

    public GuessTrendView2(Context context) {
        this(context, null);
    }

    public GuessTrendView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessTrendView2(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // When the proxy result reports isSupported, the method returns without running its body;
        // several methods below open with the same guard.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29154, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        this.context = context;
        paddingBottom = ScreenUtils2.dpToPx(context, 0);
        paddingTop = 0;
        // The left padding is wider because drawLabels centres the row labels inside it at x =
        // paddingLeft / 2; bottomSpace is the strip under the plot where the footer sits.
        paddingLeft = ScreenUtils2.dpToPx(context, 26);
        paddingRight = ScreenUtils2.dpToPx(context, 15);
        outerRadius = ScreenUtils2.dpToPx(context, 6);
        innerRadius = ScreenUtils2.dpToPx(context, 4);
        bottomSpace = ScreenUtils2.dpToPx(context, 32);

        // Integer halving: if dpToPx returns 1 the width becomes 0, which Android Paint strokes as
        // a one-pixel hairline.
        gridStrokeWidth = ScreenUtils2.dpToPx(context, 1) / 2;
        dashStrokeWidth = ScreenUtils2.dpToPx(context, 1) / 2;
        trendStrokeWidth = ScreenUtils2.dpToPx(context, 1) / 2;

        textColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);

        // 边框
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(gridStrokeWidth);

        // 中间虚线画笔样式
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(dashColor);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(dashStrokeWidth);


        // 趋势线画笔样式
        trendPaint = new Paint();
        trendPaint.setStyle(Paint.Style.STROKE);
        trendPaint.setColor(trendColor);
        trendPaint.setAntiAlias(true);
        trendPaint.setStrokeWidth(trendStrokeWidth);

        // 红点
        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(redColor);
        redPaint.setAntiAlias(true);

        // 背景色画笔
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        // Inner discs drawn with this theme background colour hollow out each dot into a ring.
        bgPaint.setColor(ThemeResolver
                .getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        bgPaint.setAntiAlias(true);

        // 字体画笔
        blackPaint = new Paint();
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setColor(textColor);
        blackPaint.setAntiAlias(true);

        // 灰点
        grayPaint = new Paint();
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(Color.parseColor("#cccccc"));
        grayPaint.setAntiAlias(true);

        // 标签画笔
        labelPaint = new Paint();
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(ScreenUtils2.spToPx(context, 8));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // 底部字体样式
        footerPaint = new Paint();
        footerPaint.setColor(footerColor);
        footerPaint.setTextSize(ScreenUtils2.spToPx(context, 12));
        footerPaint.setAntiAlias(true);


        halfPaint = new Paint();
        halfPaint.setStyle(Paint.Style.FILL);
        halfPaint.setColor(halfColor);
        halfPaint.setAntiAlias(true);
    }


    /**
     * Valid only after onMeasure has set viewWidth and viewHeight. Left, right and top are inset
     * by outerRadius so dots centred on those edges are not clipped; bottom leaves bottomSpace for
     * the footer. At 3 px per dp on a 1080 x 300 view: plotLeft 78+18=96, plotRight
     * 1080-45-18=1017, plotTop 18, plotBottom 300-0-96=204.
     */
    public void computeBounds() {
        // 计算出方格图的起始点和宽高
        // 记得把圆点也算出去
        plotLeft = paddingLeft + outerRadius;
        plotRight = viewWidth - paddingRight - outerRadius;
        plotTop = paddingTop + outerRadius;
        plotBottom = viewHeight - paddingBottom - bottomSpace;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 29156, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // super.onMeasure must run first so the measured size read next belongs to this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        this.computeBounds();
    }


    /** 绘制四周边框 */
    public void drawGrid(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29158, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        // 上
        canvas.drawLine(plotLeft, plotTop, plotRight, plotTop, gridPaint);
        // 右
        canvas.drawLine(plotRight, plotTop, plotRight, plotBottom, gridPaint);
        // 左
        canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, gridPaint);
        // 下
        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, gridPaint);
    }

    /** 绘制底部文字 */
    public void drawFooter(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29159, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        footerPaint.setTextSize(ScreenUtils2.spToPx(context, 12));

        String footer = footerText == null ? "" : footerText;
        float footerWidth = footerPaint.measureText(footer);
        // The text starts half its measured width left of the view centre, with the baseline 6 px
        // above the bottom padding, inside bottomSpace.
        canvas.drawText(footer, viewWidth / 2 - footerWidth / 2, viewHeight - paddingBottom - 6, footerPaint);
    }


    public void drawHighlights(Canvas canvas) {
    }

    /** 绘制趋势线 */
    public void drawTrendLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29161, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        if (values != null && values.size() > 0) {

            // The plot width is split into size-1 intervals, so the first dot lands on plotLeft
            // and the last on plotRight. The subtraction is integer and the division is in double.
            // For example, plotLeft 96, plotRight 1017 and 4 values give 921/3 = 307, so x = 96,
            // 403, 710, 1017.
            float step = (float) ((plotRight - plotLeft) / (1.0 * (values.size() - 1)));
            Path trendPath = new Path();
            // Integer midpoint of the plot; drawPoints, drawSinglePoint and drawLabels compute the
            // same value, so the path, half dots and dashed line meet.
            int  middleY = (plotBottom + plotTop) / 2;
            for (int i = 0; i < values.size(); i++) {
                GuessHomeEntry.Value2 info = values.get(i);
                String zhu = info.title;
                float centerX = step * i + plotLeft;
                // is_half is tested first, so a half item sits mid-plot whatever its title;
                // otherwise a title equal to "红" goes to plotTop and any other title, null
                // included, to plotBottom.
                if(info.is_half){
                    if(i == 0) {
                        trendPath.moveTo(centerX, middleY);
                    }
                    trendPath.lineTo(centerX, middleY);
                }else {
                    if (TextUtils.equals(zhu, "红")) {
                        if (i == 0) {
                            trendPath.moveTo(centerX, plotTop);
                        } else {
                            trendPath.lineTo(centerX, plotTop);
                        }
                    } else {
                        if (i == 0) {
                            trendPath.moveTo(centerX, plotBottom);
                        } else {
                            trendPath.lineTo(centerX, plotBottom);
                        }
                    }
                }

            }
            canvas.drawPath(trendPath, trendPaint);
        }
    }

    public void drawAxisMarks(Canvas canvas) {
    }

    public void drawPoints(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29162, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        labelPaint.setTextSize(ScreenUtils2.spToPx(context, 8));
        if (values != null && values.size() > 0) {

            // 间隔距离
            float step = (float) ((plotRight - plotLeft) / (1.0 * (values.size() - 1)));
            int  middleY = (plotTop + plotBottom ) / 2;
            for (int i = 0; i < values.size(); i++) {
                // 坐标
                GuessHomeEntry.Value2 info = values.get(i);
                String zhu = info.title;
                float centerX = step * i + plotLeft;

                if(info.is_half){
                    // Outer disc in the row colour, then a smaller background-coloured disc over
                    // it, leaving a ring outerRadius - innerRadius (2dp) wide; the reverse order
                    // would hide the hollow.
                    canvas.drawCircle(centerX, middleY, outerRadius, halfPaint);
                    canvas.drawCircle(centerX, middleY, innerRadius, bgPaint);
                }else {
                    if (TextUtils.equals(zhu, "红")) {
                        canvas.drawCircle(centerX, plotTop, outerRadius, redPaint);
                        canvas.drawCircle(centerX, plotTop, innerRadius, bgPaint);
                    } else {
                        canvas.drawCircle(centerX, plotBottom, outerRadius, grayPaint);
                        canvas.drawCircle(centerX, plotBottom, innerRadius, bgPaint);
                    }
                }


            }
        }
    }

    public void drawSinglePoint(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29163, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        // A single item has no interval to divide, so its dot is centred horizontally in the plot.
        float centerX = (plotRight - plotLeft) / 2.0f + plotLeft;
        String zhu = values.get(0).title;
        if(values.get(0).is_half){
            canvas.drawCircle(centerX, (plotTop + plotBottom) / 2, outerRadius, halfPaint);
            canvas.drawCircle(centerX, (plotTop + plotBottom) / 2, innerRadius, bgPaint);
        }else {
            if (TextUtils.equals(zhu, "红")) {
                canvas.drawCircle(centerX, plotTop, outerRadius, redPaint);
                canvas.drawCircle(centerX, plotTop, innerRadius, bgPaint);
            } else {
                canvas.drawCircle(centerX, plotBottom, outerRadius, blackPaint);
                canvas.drawCircle(centerX, plotBottom, innerRadius, bgPaint);
            }
        }

    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29157, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        super.onDraw(canvas);
        // Any Exception thrown while drawing is printed and dropped, so the rest of that frame is
        // skipped instead of the exception leaving onDraw.
        try {
            if (values != null && values.size() > 0) {
                // Border, labels and footer come first; the trend line is drawn before the dots so
                // each dot covers a path joint.
                this.drawGrid(canvas);
                this.drawLabels(canvas);
                this.drawFooter(canvas);
                // One item goes to drawSinglePoint because the spacing in drawTrendLine and
                // drawPoints divides by size - 1, which would be zero.
                if (values.size() == 1) {
                    this.drawSinglePoint(canvas);
                } else if (values.size() > 1) {
                    this.drawTrendLine(canvas);
                    this.drawHighlights(canvas);
                    this.drawAxisMarks(canvas);
                    this.drawPoints(canvas);
                    this.drawExtras(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawLabels(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29160, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        // Records which rows occur so only their labels are drawn; the loop stops once all three
        // have been seen.
        boolean redFont = false, blackFont = false,halfFont = false;

        for (GuessHomeEntry.Value2  entry : values) {
            if(entry.is_half){
                halfFont = true;
            }else {
                if (TextUtils.equals(entry.title, "红")) {
                    redFont = true;
                } else {
                    blackFont = true;
                }
            }
            if(halfFont && redFont && blackFont){
                break;
            }
        }
        blackPaint.setTextSize(ScreenUtils2.spToPx(context, 8));
        int offset = ScreenUtils2.dpToPx(context, 5);
        if (redFont) {
            String label = "红";
            float labelWidth = blackPaint.measureText(label);
            // Labels are centred in the left padding, with the baseline 5dp below the row's y
            // value.
            canvas.drawText(label, paddingLeft / 2 - labelWidth / 2, plotTop + offset, blackPaint);
        }

        if(halfFont){
            String label = "1/2";
            float labelWidth = blackPaint.measureText(label);
            canvas.drawText(label, paddingLeft / 2 - labelWidth / 2, (plotTop + plotBottom)/2 + offset, blackPaint);

            //画平线
            DashPathEffect effect = new DashPathEffect(new float[]{15, 15}, 15);
            Path mPath = new Path();
            mPath.moveTo(plotLeft, (plotTop + plotBottom) / 2);
            mPath.lineTo(plotRight, (plotTop + plotBottom) / 2);
            dashPaint.setPathEffect(effect);
            canvas.drawPath(mPath, dashPaint);
        }

        if (blackFont) {
            String label = "黑";
            float labelWidth = blackPaint.measureText(label);
            canvas.drawText(label, paddingLeft / 2 - labelWidth / 2, plotBottom + offset, blackPaint);
        }

    }

    public void drawExtras(Canvas canvas) {
    }

    public void setData(List<GuessHomeEntry.Value2> values,
                        String gaiLv) {
        if (PatchProxy.proxy(new Object[]{values, gaiLv}, this, changeQuickRedirect, false, 29155, new Class[]{List.class, String.class}, Void.TYPE).isSupported)
            return;
        // A null list keeps the previous data, but gaiLv is stored as footerText even when null;
        // invalidate then schedules onDraw with the new state.
        if (values != null) {
            this.values = values;
        }
        this.footerText = gaiLv;
        this.invalidate();
    }
}
