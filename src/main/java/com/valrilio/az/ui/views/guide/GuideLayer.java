package com.valrilio.az.ui.views.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The full-window layer of a guide: a dim of the given opacity, with the target's rectangle cut
 * out when the highlight is visible. The guide's content views are its children.
 */
public class GuideLayer extends FrameLayout {

    /** Told when the guide has been shown and when it is gone. */
    public interface GuideListener extends GuideBuilder.GuideListener {
    }

    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private boolean highlight;

    public GuideLayer(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setDim(int alpha) {
        dimPaint.setColor(Color.argb(alpha, 0, 0, 0));
        invalidate();
    }

    void setTarget(RectF rect, boolean highlight) {
        targetRect.set(rect);
        this.highlight = highlight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (highlight && !targetRect.isEmpty()) {
            float radius = getResources().getDisplayMetrics().density * 4;
            canvas.drawRoundRect(targetRect, radius, radius, clearPaint);
        }
    }
}
