/*
 * Draws pageCount dots of 3dp radius, 6dp apart and centred in the view, and measures itself to
 * fit them plus padding; setPageCount triggers a relayout, while setSelectedPage only redraws.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page, centred; the selected page's dot is drawn darker. */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int pageCount;
    private int selectedPage;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setPageCount(int count) {
        // Negative counts become 0, and a selection past the new last page goes back to the first
        // page.
        pageCount = Math.max(0, count);
        if (selectedPage >= pageCount) {
            selectedPage = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setSelectedPage(int page) {
        // There is no range check here, so a page outside 0..pageCount-1 leaves every dot faint.
        selectedPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width of the dots plus the gaps between them; with 4 pages at density 2 (radius 6, gap
        // 12) that is 48 + 36 = 84 px, plus padding.
        int w = (int) (pageCount * radius * 2 + Math.max(0, pageCount - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = pageCount * radius * 2 + Math.max(0, pageCount - 1) * gap;
        // Starts at the centre of the first dot, offset so the row stays centred even when the
        // view is wider than measured.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            // Both colours are the same grey; the selected dot is opaque and the others use 0x33
            // alpha.
            paint.setColor(i == selectedPage ? 0xFF999999 : 0x33999999);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
