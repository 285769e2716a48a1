/*
 * Draws its drawable through drawMatrix, which is baseMatrix (a fit-centre computed from the
 * drawable and view sizes) followed by suppMatrix (user zoom and pan). Pinch, double tap and
 * scroll change only suppMatrix, and every change goes through applyMatrix. applyMatrix runs
 * keepInBounds, which also corrects suppMatrix so the picture stays centred or fills the edges.
 * Touch handling keeps the parent from intercepting while zoomed or multi-touch.
 * canScrollHorizontally reports leftover pan room so a pager takes over only at an edge.
 */
package com.valrilio.az.ui.views.imagebrowser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that can be zoomed (pinch, or double tap between fit and 2.5×) and, while zoomed,
 * moved around; it never leaves gaps at the edges. At fit scale, horizontal drags are left to the
 * parent (a pager).
 */
public class TranslatePhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Built only from uniform postScale and postTranslate calls, so its MSCALE_X entry is the zoom
     * that getScale reads.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by keepInBounds and canScrollHorizontally to map the drawable's bounds without
     * allocating on each touch.
     */
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnClickListener tapListener;

    public TranslatePhotoView(Context context) {
        this(context, null);
    }

    public TranslatePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslatePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the superclass directly, because this class's own setScaleType ignores every
        // request.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float current = getScale();
                // The result is clamped to between 1 and MAX_SCALE, and the factor is recomputed
                // to reach it exactly. At 3.5× with a pinch factor of 1.5, 5.25 is capped to 4 and
                // the applied factor becomes 4/3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1.01f) {
                    // GestureDetector gives the distance as previous minus current position, so it
                    // is negated to move the picture with the finger.
                    suppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1.01f) {
                    // Reset clears both zoom and pan, and keepInBounds then recentres the picture.
                    suppMatrix.reset();
                } else {
                    // Zooms 2.5× around the tapped point, so that spot stays under the finger
                    // before the bounds correction.
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onClick(TranslatePhotoView.this);
                    return true;
                }
                // Without a tap listener, confirmed single taps go to performClick, so an ordinary
                // OnClickListener still receives them.
                return performClick();
            }
        });
    }

    /** Taps (not double taps) go to this listener. */
    public void setOnPhotoTapListener(OnClickListener listener) {
        this.tapListener = listener;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // always matrix: the fit is computed here
    }

    /** The zoom relative to fitting the view (1 = fit). */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void resetZoom() {
        suppMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            // called from the superclass constructor; onSizeChanged computes the fit later
            return;
        }
        // A new picture starts at fit scale with its fit recomputed.
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales uniformly to fit inside the view and centres the result. A 2000×1000
        // picture in a 1000×1000 view becomes 1000×500 with a top offset of 250.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // Runs before setImageMatrix so the corrected matrix is what gets drawn.
        keepInBounds();
        setImageMatrix(drawMatrix);
    }

    /** Moves the picture so no gap shows at an edge (or centres it when smaller than the view). */
    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        int w = getWidth();
        int h = getHeight();
        // In a 1000 px wide view, an 800 px wide picture at left 50 is moved by 100 − 50 = 50 to
        // centre it. A 1200 px wide picture at left 100 is moved by −100 to close the gap on the
        // left.
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        if (dx != 0 || dy != 0) {
            // Applied to suppMatrix as well, so the correction carries into the next gesture
            // instead of being undone.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
    }

    /** Whether the picture can move further in a horizontal direction (for the pager). */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable d = getDrawable();
        if (d == null || getScale() <= 1.01f) {
            return false;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Direction below 0 asks about moving toward the left edge. The 0.5 px tolerance keeps
        // rounding from holding a swipe that is already at the edge.
        return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean zoomed = getScale() > 1.01f;
        if (getParent() != null) {
            // At fit scale with one finger the parent may intercept, so a pager can swipe; when
            // zoomed or pinching, this view keeps the events.
            getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumed so both detectors receive the whole stream from DOWN onward.
        return true;
    }
}
