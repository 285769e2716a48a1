/*
 * Draws a horizontal bar split into two or three colored segments, sized by each outcome's share,
 * with odds text centered inside each segment and a colored title below it. setData stores titles,
 * odds, shares and colors from a list of two or three entries, rebuilds the paints and
 * invalidates. onMeasure caches the width and splits the height into the bar and the title area.
 * onDraw then picks the two- or three-segment routine by mode, and those routines ask the width
 * helpers where each segment ends. Until setData gets two or three entries, nothing is drawn.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class GuessPercentView extends View {
    /**
     * winPaint, drawPaint and losePaint fill their segment and also draw that segment's title;
     * textPaint draws the odds over every bar.
     */
    private Paint winPaint, drawPaint, losePaint;
    private Paint textPaint;
    private Context context;
    /**
     * Default odds and titles; each stays in place when the matching entry passed to setData is
     * null.
     */
    private String winOdds = "胜";
    private String drawOdds = "平";
    private String loseOdds = "负";
    private String winTitle = "胜";
    private String drawTitle = "平";
    private String loseTitle = "负";

    /**
     * Cached by onMeasure; the right-hand segment always extends to this edge, whatever width the
     * helpers compute for it.
     */
    private int viewWidth;

    //bar height
    private int barHeight;
    //bottom area height
    private int bottomAreaHeight;

    /**
     * Read only when initPaints builds the paints, so a new color shows only after initPaints runs
     * again.
     */
    private int winColor = Color.parseColor("#F55A60");
    private int drawColor = Color.parseColor("#999fac");
    private int loseColor = Color.parseColor("#28A154");

    private int textColor = Color.parseColor("#ffffff");
    /**
     * share of each outcome
     */
    private double winPercent = 0.33, drawPercent = 0.33, losePercent = 0.33;

    /**
     * 4dp in pixels. It sets the slant of each bar edge and the gap between titles, and it is
     * added three times to a label's text width as spare room.
     */
    private int padding;

    /**
     * 0 draws nothing, 2 draws win and lose segments, 3 draws all three; only setData changes it.
     */
    private int mode = 0;

    public GuessPercentView(Context context) {
        this(context, null);
    }

    public GuessPercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Paints start with the default colors; setData calls initPaints again after it changes
        // the colors.
        initPaints();

        padding = ScreenUtils2.dpToPx(this.context, 4);

    }

    /**
     * Builds new paints from the current color fields, all with 11sp text; the odds paint uses the
     * white text color.
     */
    public void initPaints() {
        //init paint
        winPaint = new Paint();
        winPaint.setColor(winColor);
        winPaint.setStyle(Paint.Style.FILL);
        winPaint.setAntiAlias(true);
        winPaint.setTextSize(ScreenUtils2.spToPx(context, 11.0F));

        drawPaint = new Paint();
        drawPaint.setColor(drawColor);
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setAntiAlias(true);
        drawPaint.setTextSize(ScreenUtils2.spToPx(context, 11.0F));

        losePaint = new Paint();
        losePaint.setColor(loseColor);
        losePaint.setStyle(Paint.Style.FILL);
        losePaint.setAntiAlias(true);
        losePaint.setTextSize(ScreenUtils2.spToPx(context, 11.0F));

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils2.spToPx(context, 11.0F));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar gets 20/46 of the height and the titles the other 26/46, using integer division,
        // so a 100px view gives 43 and 56.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        barHeight = getMeasuredHeight() * 20 / 46;
        bottomAreaHeight = getMeasuredHeight() * 26 / 46;
    }

    /**
     * Entries are read by position. With three, index 0 is win, 1 is draw and 2 is lose; with two,
     * index 0 is win and 1 is lose, and the draw fields keep their old values. Color.parseColor
     * throws on a bad color string here, which onDraw's catch does not cover. Any other list size
     * sets mode 0, so the next draw is blank.
     */
    public void setData(List<GuessMemberDataEntity.SchemeBean.DataBean> data) {
        if (data.size() == 3) {
            mode = 3;
            //win
            GuessMemberDataEntity.SchemeBean.DataBean win = data.get(0);
            if (win != null) {
                winTitle = win.title;
                winOdds = win.odd;
                winPercent = win.raw;
                winColor = Color.parseColor(win.color);
            }

            //draw
            GuessMemberDataEntity.SchemeBean.DataBean draw = data.get(1);
            if (draw != null) {
                drawTitle = draw.title;
                drawOdds = draw.odd;
                drawPercent = draw.raw;
                drawColor = Color.parseColor(draw.color);
            }

            //lose
            GuessMemberDataEntity.SchemeBean.DataBean lose = data.get(2);
            if (lose != null) {
                loseTitle = lose.title;
                loseOdds = lose.odd;
                losePercent = lose.raw;
                loseColor = Color.parseColor(lose.color);
            }
            // A Paint keeps the color it was given, so the paints are rebuilt to pick up the new
            // colors.
            initPaints();

            invalidate();
        } else if (data.size() == 2) {
            mode = 2;
            //win
            GuessMemberDataEntity.SchemeBean.DataBean win = data.get(0);
            if (win != null) {
                winTitle = win.title;
                winOdds = win.odd;
                winPercent = win.raw;
                winColor = Color.parseColor(win.color);
            }

            //lose
            GuessMemberDataEntity.SchemeBean.DataBean lose = data.get(1);
            if (lose != null) {
                loseTitle = lose.title;
                loseOdds = lose.odd;
                losePercent = lose.raw;
                loseColor = Color.parseColor(lose.color);
            }
            initPaints();

            invalidate();
        } else {
            mode = 0;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any exception while drawing hides the view instead of ending the draw pass with an
        // error.
        try {
            if (mode == 3) {
                drawThreeLabels(canvas);
            } else if (mode == 2) {
                drawTwoLabels(canvas);
            }
        } catch (Exception ex) {
            setVisibility(View.GONE);
        }

    }

    /**
     * Draws the three segments, then the odds inside each one and the titles under them. The lose
     * title is placed before the draw title, because the draw title is fitted between the win
     * title's right end and the lose title's left end.
     */
    public void drawThreeLabels(Canvas canvas) {
        drawWinBar(canvas);
        drawDrawBar(canvas);
        drawLoseBar(canvas);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Half the bar height, plus half the font's full height, minus its descent, gives a
        // baseline that centers text vertically in the bar; textBaseLine does the same in the
        // title area below the bar.
        int baseLine = barHeight / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
        int textBaseLine = bottomAreaHeight / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + barHeight;

        //draw win odds
        String winOddsFinal = winOdds;
        if (!TextUtils.isEmpty(winOddsFinal)) {
            canvas.drawText(winOddsFinal, getWinWidth() / 2 - textPaint.measureText(winOddsFinal) / 2, baseLine, textPaint);
        }

        String winTitleFinal = winTitle;
        float winTitleWidth = 0;
        if (!TextUtils.isEmpty(winTitleFinal)) {
            winTitleWidth = winPaint.measureText(winTitleFinal);
        }
        // Centered under the win segment but never left of x=0, so a title wider than its segment
        // starts at the left edge.
        float winTitleLeft = getWinWidth() / 2 - winTitleWidth / 2;
        if (winTitleLeft < 0) {
            winTitleLeft = 0;
        }
        float winTitleRight = winTitleLeft + winTitleWidth;
        if (!TextUtils.isEmpty(winTitleFinal)) {
            canvas.drawText(winTitleFinal, winTitleLeft, textBaseLine, winPaint);
        }

        String loseOddsFinal = loseOdds;
        if (!TextUtils.isEmpty(loseOddsFinal)) {
            canvas.drawText(loseOddsFinal, getWinWidth() + getDrawWidth() + getLoseWidth() / 2 - textPaint.measureText(loseOddsFinal) / 2, baseLine, textPaint);
        }

        String loseTitleFinal = loseTitle;
        float loseTitleWidth = 0;
        if (!TextUtils.isEmpty(loseTitleFinal)) {
            loseTitleWidth = losePaint.measureText(loseTitleFinal);
        }
        float loseTitleLeft = getWinWidth() + getDrawWidth() + getLoseWidth() / 2 - loseTitleWidth / 2;
        // Keeps the lose title from running past the right edge of the view.
        if (loseTitleLeft + loseTitleWidth > viewWidth) {
            loseTitleLeft = viewWidth - loseTitleWidth;
        }
        if (!TextUtils.isEmpty(loseTitleFinal)) {
            canvas.drawText(loseTitleFinal, loseTitleLeft, textBaseLine, losePaint);
        }


        //draw draw Odds
        String drawOddsFinal = drawOdds;
        if (!TextUtils.isEmpty(drawOddsFinal)) {
            canvas.drawText(drawOddsFinal, getWinWidth() + getDrawWidth() / 2 - textPaint.measureText(drawOddsFinal) / 2, baseLine, textPaint);
        }

        String drawTitleFinal = drawTitle;
        if (!TextUtils.isEmpty(drawTitleFinal)) {
            float drawTitleWidth, drawTitleLeft;
            drawTitleWidth = drawPaint.measureText(drawTitleFinal);
            // Centered under the draw segment, then pushed right to clear the win title by
            // padding, then pushed left to end padding before the lose title. When both conflict,
            // the second push wins.
            drawTitleLeft = getWinWidth() + getDrawWidth() / 2 - drawTitleWidth / 2;
            if (drawTitleLeft < winTitleRight) {
                drawTitleLeft = winTitleRight + padding;
            }
            if (drawTitleLeft + drawTitleWidth > loseTitleLeft) {
                drawTitleLeft = loseTitleLeft - drawTitleWidth - padding;
            }
            canvas.drawText(drawTitleFinal, drawTitleLeft, textBaseLine, drawPaint);
        }

    }

    /**
     * Two-segment layout: win on the left and lose on the right, with both titles centered under
     * their segment and not clamped.
     */
    public void drawTwoLabels(Canvas canvas) {
        drawWinBarV2(canvas);
        drawLoseBarV2(canvas);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseLine = barHeight / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
        int textBaseLine = bottomAreaHeight / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + barHeight;

        //draw win odds
        String winOddsFinal = winOdds;
        if (!TextUtils.isEmpty(winOddsFinal)) {
            canvas.drawText(winOddsFinal, getWinWidthV2() / 2 - textPaint.measureText(winOddsFinal) / 2, baseLine, textPaint);
        }

        String winTitleFinal = winTitle;
        if (!TextUtils.isEmpty(winTitleFinal)) {
            canvas.drawText(winTitleFinal, getWinWidthV2() / 2 - winPaint.measureText(winTitleFinal) / 2, textBaseLine, winPaint);
        }

        String loseOddsFinal = loseOdds;
        if (!TextUtils.isEmpty(loseOddsFinal)) {
            // getLoseWidthV2 only positions the lose text; the lose bar itself runs from the win
            // width to viewWidth.
            canvas.drawText(loseOddsFinal, getWinWidthV2() + getLoseWidthV2() / 2 - textPaint.measureText(loseOddsFinal) / 2, baseLine, textPaint);
        }

        String loseTitleFinal = loseTitle;
        if (!TextUtils.isEmpty(loseTitleFinal)) {
            canvas.drawText(loseTitleFinal, getWinWidthV2() + getLoseWidthV2() / 2 - losePaint.measureText(loseTitleFinal) / 2, textBaseLine, losePaint);
        }
    }

    /**
     * draw win bar
     *
     * @param canvas
     */
    public void drawWinBar(Canvas canvas) {
        // The top edge runs to the win width and the bottom edge stops padding short of it, so the
        // right edge slants.
        Path winPath = new Path();
        winPath.moveTo(0, 0);
        winPath.lineTo(getWinWidth(), 0);
        winPath.lineTo(getWinWidth() - padding, barHeight);
        winPath.lineTo(0, barHeight);
        winPath.close();
        canvas.drawPath(winPath, winPaint);
    }

    public void drawWinBarV2(Canvas canvas) {
        Path winPath = new Path();
        winPath.moveTo(0, 0);
        winPath.lineTo(getWinWidthV2(), 0);
        winPath.lineTo(getWinWidthV2() - padding, barHeight);
        winPath.lineTo(0, barHeight);
        winPath.close();
        canvas.drawPath(winPath, winPaint);
    }

    /**
     * draw draw bar
     *
     * @param canvas
     */

    public void drawDrawBar(Canvas canvas) {
        Path drawPath = new Path();
        // The top starts padding right of the win width and the bottom starts at it, so the left
        // edge runs parallel to the win bar's slant, leaving a diagonal gap padding wide.
        drawPath.moveTo(getWinWidth() + padding, 0);
        drawPath.lineTo(getWinWidth() + getDrawWidth(), 0);
        drawPath.lineTo(getWinWidth() + getDrawWidth() - padding, barHeight);
        drawPath.lineTo(getWinWidth(), barHeight);
        drawPath.close();
        canvas.drawPath(drawPath, drawPaint);
    }

    /**
     * draw lose bar
     *
     * @param canvas
     */

    public void drawLoseBar(Canvas canvas) {
        Path loseRedPath = new Path();
        loseRedPath.moveTo(getWinWidth() + getDrawWidth() + padding, 0);
        // The right edge is fixed at viewWidth, so this segment fills whatever the earlier
        // segments leave.
        loseRedPath.lineTo(viewWidth, 0);
        loseRedPath.lineTo(viewWidth, barHeight);
        loseRedPath.lineTo(getWinWidth() + getDrawWidth(), barHeight);
        loseRedPath.close();
        canvas.drawPath(loseRedPath, losePaint);
    }

    public void drawLoseBarV2(Canvas canvas) {
        Path loseRedPath = new Path();
        loseRedPath.moveTo(getWinWidthV2() + padding, 0);
        loseRedPath.lineTo(viewWidth, 0);
        loseRedPath.lineTo(viewWidth, barHeight);
        loseRedPath.lineTo(getWinWidthV2(), barHeight);
        loseRedPath.close();
        canvas.drawPath(loseRedPath, losePaint);
    }

    /**
     * If win is the smallest share, it gets the larger of its proportional width and its label
     * width. Otherwise it gets its share of the width left after the smallest segment. Example:
     * width 300, shares 0.5/0.3/0.2 and label widths of 40. Lose is smallest and gets max(60, 40)
     * = 60, win gets (300-60)*0.5/0.8 = 150, and draw gets 240*0.3/0.8 = 90, which adds up to 300.
     */
    public int getWinWidth() {
        if (getLowPercent() == winPercent) {
            if (getBarWidth(winPercent) > getLabelWidth(winPercent, winOdds)) {
                return getBarWidth(winPercent);
            } else {
                return getLabelWidth(winPercent, winOdds);
            }
        }

        // True only when draw and lose both equal the smallest share. Win then takes everything
        // left after two smallest-sized segments.
        if ((getAllPercent() - winPercent) == getLowPercent() * 2) {
            return viewWidth - getLowWidth() * 2;
        }

        // This is the share that the smallest label width would cover. A share below it would give
        // a bar narrower than a label, so win gets the label width instead.
        if (getLowPercentByLowWidth() > winPercent) {
            return getLowTextWidth();
        }

        int winWidthOrigin = (int) ((viewWidth - getLowWidth()) * winPercent / (getAllPercent() - getLowPercent()));
        // Capped so that two minimum label widths still fit beside it.
        if (winWidthOrigin > viewWidth - getLowTextWidth() * 2) {
            winWidthOrigin = viewWidth - getLowTextWidth() * 2;
        }
        return winWidthOrigin;
    }

    /**
     * If win is the smaller share, it gets the larger of its proportional width and the width of
     * its share-plus-odds label. Otherwise it gets its proportional width, capped so lose keeps
     * room for its own label. With equal shares, both this method and getLoseWidthV2 take the
     * capped branch.
     */
    public int getWinWidthV2() {
        if (winPercent < losePercent) {
            if (getBarWidthV2(winPercent) > getPercentLabelWidth(winPercent, winOdds)) {
                return getBarWidthV2(winPercent);
            } else {
                return getPercentLabelWidth(winPercent, winOdds);
            }
        } else {
            int loseWdith = getBarWidthV2(winPercent);
            if (loseWdith > viewWidth - getPercentLabelWidth(losePercent, loseOdds)) {
                loseWdith = viewWidth - getPercentLabelWidth(losePercent, loseOdds);
            }
            return loseWdith;
        }
    }

    /**
     * Applies getWinWidth's rules to the draw share.
     */
    public int getDrawWidth() {
        if (getLowPercent() == drawPercent) {
            if (getBarWidth(drawPercent) > getLabelWidth(drawPercent, drawOdds)) {
                return getBarWidth(drawPercent);
            } else {
                return getLabelWidth(drawPercent, drawOdds);
            }
        }

        if ((getAllPercent() - drawPercent) == getLowPercent() * 2) {
            return viewWidth - getLowWidth() * 2;
        }

        if (getLowPercentByLowWidth() > drawPercent) {
            return getLowTextWidth();
        }

        int drawWidthOrigin = (int) ((viewWidth - getLowWidth()) * drawPercent / (getAllPercent() - getLowPercent()));
        if (drawWidthOrigin > viewWidth - getLowTextWidth() * 2) {
            drawWidthOrigin = viewWidth - getLowTextWidth() * 2;
        }
        return drawWidthOrigin;
    }

    /**
     * Applies getWinWidth's rules to the lose share; in the three-segment layout the result only
     * positions lose's odds and title.
     */
    public int getLoseWidth() {
        if (getLowPercent() == losePercent) {
            if (getBarWidth(losePercent) > getLabelWidth(losePercent, loseOdds)) {
                return getBarWidth(losePercent);
            } else {
                return getLabelWidth(losePercent, loseOdds);
            }
        }

        if ((getAllPercent() - losePercent) == getLowPercent() * 2) {
            return viewWidth - getLowWidth() * 2;
        }

        if (getLowPercentByLowWidth() > losePercent) {
            return getLowTextWidth();
        }

        int loseWidthOrigin = (int) ((viewWidth - getLowWidth()) * losePercent / (getAllPercent() - getLowPercent()));
        if (loseWidthOrigin > viewWidth - getLowTextWidth() * 2) {
            loseWidthOrigin = viewWidth - getLowTextWidth() * 2;
        }
        return loseWidthOrigin;
    }

    /**
     * Mirror of getWinWidthV2, with the roles of win and lose swapped.
     */
    public int getLoseWidthV2() {
        if (winPercent > losePercent) {
            if (getBarWidthV2(losePercent) > getPercentLabelWidth(losePercent, loseOdds)) {
                return getBarWidthV2(losePercent);
            } else {
                return getPercentLabelWidth(losePercent, loseOdds);
            }
        } else {
            int loseWdith = getBarWidthV2(losePercent);
            if (loseWdith > viewWidth - getPercentLabelWidth(winPercent, winOdds)) {
                loseWdith = viewWidth - getPercentLabelWidth(winPercent, winOdds);
            }
            return loseWdith;
        }
    }

    /**
     * Uses the same comparisons as getLowPercent, so ties pick the same entry: win equal to draw
     * falls through to the draw/lose test, and draw equal to lose picks lose. The text therefore
     * always belongs to the smallest segment.
     */
    public String getLowPercentText() {
        if (winPercent < drawPercent) {
            if (winPercent < losePercent) {
                return winOdds;
            } else {
                return loseOdds;
            }
        } else {
            if (drawPercent < losePercent) {
                return drawOdds;
            } else {
                return loseOdds;
            }
        }
    }

    public double getLowPercent() {
        if (winPercent < drawPercent) {
            if (winPercent < losePercent) {
                return winPercent;
            } else {
                return losePercent;
            }
        } else {
            if (drawPercent < losePercent) {
                return drawPercent;
            } else {
                return losePercent;
            }
        }
    }

    /**
     * Turns the smallest label width back into a share of the total; 40px of a 300px view with
     * total 1.0 gives about 0.133.
     */
    public double getLowPercentByLowWidth() {
        return getLowTextWidth() * getAllPercent() / (double) viewWidth;
    }

    public int getLowTextWidth() {
        return (int) textPaint.measureText(getLowPercentText()) + padding * 3;
    }

    public int getLowPercentWidth() {
        return (int) (viewWidth * getLowPercent() / getAllPercent());
    }

    /**
     * Equals the width the width helpers give the smallest segment, since both take the larger of
     * its proportional width and its label width.
     */
    public int getLowWidth() {
        return (getLowTextWidth() > getLowPercentWidth()) ? getLowTextWidth() : getLowPercentWidth();
    }

    public int getLabelWidth(double percent, String odds) {
        return (int) textPaint.measureText(odds) + padding * 3;
    }

    public int getPercentLabelWidth(double percent, String odds) {
        // The measured text joins the share's decimal form, "%" and the odds, so a share of 0.25
        // with odds "2.1" measures "0.25%2.1".
        return (int) textPaint.measureText(percent + "%" + odds) + padding * 3;
    }

    public int getBarWidth(double percent) {
        // Divides by the sum of all three shares, so the shares need not add up to 1.
        return (int) (viewWidth * percent / getAllPercent());
    }

    public int getBarWidthV2(double percent) {
        // Uses only the win and lose shares, so a draw share left over from earlier three-entry
        // data does not affect the two-segment widths.
        return (int) (viewWidth * percent / getAllPercentV2());
    }

    public double getAllPercent() {
        return winPercent + drawPercent + losePercent;
    }

    public double getAllPercentV2() {
        return winPercent + losePercent;
    }
}
