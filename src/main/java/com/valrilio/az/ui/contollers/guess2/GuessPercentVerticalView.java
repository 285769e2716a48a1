/*
 * Draws a bar chart of two or three outcome percentages directly on the canvas. setData picks the
 * mode from the list size, copies each entry's label, percent text, raw value and color into the
 * win, draw and loss slots, rebuilds the paints and requests a redraw. onMeasure derives the chart
 * height from the measured size minus room for the percent text, and onDraw paints each bar with
 * its label in the bottom and its percent text above the top. A bar's height is its raw value's
 * share of the sum of all three slots.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 竖向的百分比条
 */
public class GuessPercentVerticalView extends View{
    /**
     * Default colors, replaced per slot by setData; a paint only picks up a new color when
     * initPaints runs again.
     */
    private int winColor = Color.parseColor("#F55A60");
    private int drawColor = Color.parseColor("#2E9FFF");
    private int lossColor = Color.parseColor("#28A154");
    private int labelColor = Color.parseColor("#ffffff");
    private int percentColor = Color.parseColor("#333333");
    private Paint winPaint;
    private Paint drawPaint;
    private Paint lossPaint;
    private TextPaint labelPaint;
    private Paint percentPaint;

    private double winPercent = 0;

    private double drawPercent = 0;

    private double lossPercent = 0;

    private int chartHeight;//图表的区域高度
    private int viewWidth;//控件的总宽度
    private int viewHeight;//控件的总高度
    /**
     * Replaced in the constructor by 42dp in pixels; it is also the minimum bar height and the
     * side of the square at the bottom of each bar where the label is centered.
     */
    private int barWidth = 168;//柱图的宽度
    private int labelOffset;//标签的下偏移
    /**
     * Sets the horizontal slots: with 2 the win and loss bars sit at one and three quarters of the
     * width, with 3 each bar sits at the center of one of three equal thirds.
     */
    private int barCount = 2;//柱图数量，2或3
    /**
     * Raw pixels, not converted from dp.
     */
    private int cornerRadius = 8;
    private Typeface customTypeface;
    private String winLabel = "胜";
    private String drawLabel = "平";
    private String lossLabel = "负";
    private String winPercentText = "0%";
    private String drawPercentText = "0%";
    private String lossPercentText = "0%";
    /**
     * When set, the win and loss bars are drawn at full chart height whatever their values.
     */
    private boolean equalBars = false;

    private Context context;

    public GuessPercentVerticalView(Context context) {
        this(context, null);
    }

    public GuessPercentVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessPercentVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The typeface and the theme color are set before initPaints because the paints copy them
        // when created.
        loadTypeface(context);
        percentColor = ThemeResolver.getThemeColor(this.context, R.attr.text_color_333333_d9ffffff);
        initPaints();
        barWidth = ScreenUtils2.dpToPx(this.context, 42);
        labelOffset = ScreenUtils2.dpToPx(this.context, 6);
    }

    private void loadTypeface(Context context) {
        if (customTypeface == null) {
            // A missing or unreadable font leaves customTypeface null, and the percent text then
            // keeps the default typeface.
            try {
                customTypeface =
                        Typeface.createFromAsset(context.getAssets(), "fonts/Akrobat-ExtraBold.ttf");
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Creates new paints from the current color fields, which is why setData calls it again after
     * changing colors.
     */
    public void initPaints() {
        winPaint = new Paint();
        winPaint.setColor(winColor);
        winPaint.setStyle(Paint.Style.FILL);
        winPaint.setAntiAlias(true);

        drawPaint = new Paint();
        drawPaint.setColor(drawColor);
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setAntiAlias(true);

        lossPaint = new Paint();
        lossPaint.setColor(lossColor);
        lossPaint.setStyle(Paint.Style.FILL);
        lossPaint.setAntiAlias(true);

        labelPaint = new TextPaint();
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(ScreenUtils2.spToPx(context, 15f));
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        percentPaint = new Paint();
        percentPaint.setColor(percentColor);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setAntiAlias(true);
        percentPaint.setTextSize(ScreenUtils2.spToPx(context, 18f));
        if (customTypeface != null) {
            percentPaint.setTypeface(customTypeface);
        }
    }

    public void drawWinBar(Canvas canvas) {
        // Integer division centers the bar in the first slot: width 300 with 3 bars gives center
        // 300/3/2 = 50, so a 42px bar spans 29 to 71.
        float left = viewWidth / barCount / 2 - barWidth / 2;
        float right = viewWidth / barCount / 2 + barWidth / 2;
        float bottom = viewHeight;
        // The height is the bar's share of the total times 1.5: chart height 400 with values 50,
        // 20 and 30 gives 400*50/100*1.5 = 300; a zero total gives 0, which the clamp below raises
        // to the minimum.
        float top = equalBars ? chartHeight : (getAllPercent() == 0 ? 0 : (float) ((chartHeight) * winPercent / (getAllPercent())) * 1.5f);
        // Clamps the height between barWidth and chartHeight and turns it into a y coordinate
        // counted up from the bottom; with view height 460 a 300px bar gets top 160. The minimum
        // keeps the label square inside the bar.
        top = viewHeight - (top < barWidth ? barWidth : (top > chartHeight ? chartHeight : top));
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, winPaint);

        //绘制柱图下面的标签
        if (!TextUtils.isEmpty(winLabel)) {
            int w = (int) (right - left);
            // The label wraps at the bar width and is centered horizontally.
            StaticLayout staticLayout = new StaticLayout(winLabel, labelPaint,  w, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
            float x = viewWidth / barCount / 2 - w / 2;
            // Centers the laid-out label vertically inside the bottom barWidth square of the bar.
            float y = viewHeight - barWidth + (barWidth - staticLayout.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);//从所需要的位置开始画
            staticLayout.draw(canvas);
            canvas.restore();//别忘了restore
        }
        //绘制柱图上面的百分比
        if (!TextUtils.isEmpty(winPercentText)) {
            float x = viewWidth / barCount / 2 - percentPaint.measureText(winPercentText) / 2.f ;
            // The text baseline sits labelOffset above the bar top.
            float y = top - labelOffset;
            canvas.drawText(winPercentText, x, y, percentPaint);
        }
    }

    public void drawLossBar(Canvas canvas) {
        // Mirrors drawWinBar from the right edge: width 300 with 3 bars gives center 300 - 50 =
        // 250.
        float left = viewWidth - viewWidth / barCount / 2 - barWidth / 2;
        float right = viewWidth - viewWidth / barCount / 2 + barWidth / 2 ;
        float bottom = viewHeight;
        float top = equalBars ? chartHeight : (getAllPercent() == 0 ? 0 : (float) ((chartHeight) * lossPercent / (getAllPercent())) * 1.5f);
        top = viewHeight - (top < barWidth ? barWidth : (top > chartHeight ? chartHeight : top));
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, lossPaint);
        //绘制柱图下面的标签
        if (!TextUtils.isEmpty(lossLabel)) {
            int w = (int) (right - left);
            StaticLayout staticLayout = new StaticLayout(lossLabel, labelPaint,  w, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
            float x = viewWidth - viewWidth / barCount / 2 - w / 2;
            float y = viewHeight - barWidth + (barWidth - staticLayout.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);//从所需要的位置开始画
            staticLayout.draw(canvas);
            canvas.restore();//别忘了restore
        }
        //绘制柱图上面的百分比
        if (!TextUtils.isEmpty(lossPercentText)) {
            float x = viewWidth - viewWidth / barCount / 2 - percentPaint.measureText(lossPercentText) / 2.f ;
            float y = top - labelOffset;
            canvas.drawText(lossPercentText, x, y, percentPaint);
        }
    }

    public double getAllPercent() {
        return this.winPercent + this.drawPercent + this.lossPercent;
    }

    /**
     * Measures the fixed sample "100%", so the reserved height does not depend on the texts
     * actually shown.
     */
    public int getPercentHight() {

        Rect rect = new Rect();
        percentPaint.getTextBounds("100%", 0, 4, rect);
        return rect.height();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Once enlarged here the offset stays at 48dp, and any later onMeasure subtracts that
            // larger value from the chart height.
            if (equalBars) {
                labelOffset = ScreenUtils2.dpToPx(context, 48);
            }
            drawWinBar(canvas);
            // The middle bar is painted only in three-bar mode.
            if (barCount == 3) {
                drawDrawBar(canvas);
            }
            drawLossBar(canvas);
        } catch (Exception e) {
            this.setVisibility(View.GONE);
        }
    }

    public void drawDrawBar(Canvas canvas) {
        // Always centered at half the width, which is the middle third's center when three bars
        // are shown.
        float left = this.viewWidth / 2 - barWidth / 2;
        float right = this.viewWidth / 2 + barWidth / 2 ;
        float bottom = (float)this.viewHeight;
        float top = getAllPercent() == 0 ? 0 : (float) ((chartHeight) * drawPercent / (getAllPercent())) * 1.5f;
        top = viewHeight - (top < barWidth ? barWidth : (top > chartHeight ? chartHeight : top));
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, drawPaint);

        //绘制柱图下面的标签
        if (!TextUtils.isEmpty(drawLabel)) {
            int w = (int) (right - left);
            StaticLayout staticLayout = new StaticLayout(drawLabel, labelPaint,  w, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
            float x = viewWidth / 2 - w / 2;
            float y = viewHeight - barWidth + (barWidth - staticLayout.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);//从所需要的位置开始画
            staticLayout.draw(canvas);
            canvas.restore();//别忘了restore
        }
        //绘制柱图上面的百分比
        if (!TextUtils.isEmpty(drawPercentText)) {
            float x = viewWidth / 2 - percentPaint.measureText(drawPercentText) / 2.f ;
            float y = top - labelOffset;
            canvas.drawText(drawPercentText, x, y, percentPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        //图表高度要减去百分比文字的高度和下间距
        chartHeight = viewHeight - getPercentHight() - labelOffset;
    }

    /**
     * 设置数据
     * @param spfForecastBean 数据
     */
    public void setData(GuessMemberDataEntity.SpfForecastBean spfForecastBean, boolean equalBars) {
        // Stored even when the data is rejected below, so it still affects the next draw.
        this.equalBars = equalBars;
        // A null bean, a null list or an empty list hides the view.
        if (null == spfForecastBean || null == spfForecastBean.number || spfForecastBean.number.size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        if (spfForecastBean.number.size() == 3) {
            // The cast requires the parent to be a LinearLayout; three bars use the full width
            // with no side margins.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            setLayoutParams(lp);
            GuessMemberDataEntity.SpfForecastBean.NumberBean numberBean = spfForecastBean.number.get(0);
            // A null entry leaves that slot's earlier values in place.
            if (null != numberBean) {
                this.winLabel = numberBean.subTitle;
                this.winPercentText = numberBean.title;
                this.winPercent = numberBean.raw;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                this.winColor = Color.parseColor(numberBean.color);
            }
            numberBean = spfForecastBean.number.get(1);
            if (null != numberBean) {
                this.drawLabel = numberBean.subTitle;
                this.drawPercentText = numberBean.title;
                this.drawPercent = numberBean.raw;
                this.drawColor = Color.parseColor(numberBean.color);
            }
            numberBean = spfForecastBean.number.get(2);
            if (null != numberBean) {
                this.lossLabel = numberBean.subTitle;
                this.lossPercentText = numberBean.title;
                this.lossPercent = numberBean.raw;
                this.lossColor = Color.parseColor(numberBean.color);
            }
            this.barCount = 3;
            this.setVisibility(View.VISIBLE);
            // Rebuilds the paints so the new slot colors take effect, then invalidate schedules
            // onDraw.
            initPaints();
            invalidate();
        } else if (spfForecastBean.number.size() == 2) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            // Two bars are narrowed by a 30dp margin on each side.
            lp.leftMargin = ScreenUtils2.dpToPx(context, 30);
            lp.rightMargin = ScreenUtils2.dpToPx(context, 30);
            setLayoutParams(lp);
            GuessMemberDataEntity.SpfForecastBean.NumberBean numberBean = spfForecastBean.number.get(0);
            if (null != numberBean) {
                this.winLabel = numberBean.subTitle;
                this.winPercentText = numberBean.title;
                this.winPercent = numberBean.raw;
                this.winColor = Color.parseColor(numberBean.color);
            }
            // The second of two entries fills the loss slot. The draw slot's value is cleared so it
            // no longer counts in the total.
            this.drawPercent = 0;
            numberBean = spfForecastBean.number.get(1);
            if (null != numberBean) {
                this.lossLabel = numberBean.subTitle;
                this.lossPercentText = numberBean.title;
                this.lossPercent = numberBean.raw;
                this.lossColor = Color.parseColor(numberBean.color);
            }
            this.barCount = 2;
            this.setVisibility(View.VISIBLE);
            initPaints();
            invalidate();
        } else {
            // Any other size, such as one or four entries, hides the view.
            this.setVisibility(View.GONE);
        }
    }
}
