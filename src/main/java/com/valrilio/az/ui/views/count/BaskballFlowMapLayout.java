package com.valrilio.az.ui.views.count;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a chart bitmap; with a flow map set, touching it shows a vertical line at the finger and
 * reports the nearest item to the listener (onDismiss when the finger lifts).
 */
public class BaskballFlowMapLayout extends FrameLayout {

    public interface OnLineShowListener {
        void onLineShow(FlowItemInfo info);

        void onDismiss();
    }

    /** One point of the flow: its time label and both teams' values. */
    public static class FlowItemInfo {
        public String label;
        public String team1Value;
        public String team2Value;
    }

    private final ImageView imageView;
    private final View lineView;
    private FlowMapConfig flowMap;
    private OnLineShowListener listener;
    private boolean portrait = true;

    public BaskballFlowMapLayout(Context context) {
        this(context, null);
    }

    public BaskballFlowMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lineView = new View(context);
        lineView.setVisibility(GONE);
        addView(lineView, new LayoutParams(Math.max(1, (int) (context.getResources().getDisplayMetrics().density)), LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /** null: no touch line (another chart is shown). */
    public void setFlowMap(FlowMapConfig flowMap) {
        this.flowMap = flowMap;
        if (flowMap != null) {
            lineView.setBackgroundColor(flowMap.getHighlightColor());
        } else {
            lineView.setVisibility(GONE);
        }
    }

    /** The touch line's height, in px. */
    public void setLineIvSize(int height) {
        LayoutParams params = (LayoutParams) lineView.getLayoutParams();
        params.height = height > 0 ? height : LayoutParams.MATCH_PARENT;
        lineView.setLayoutParams(params);
    }

    public void setOnLineShowListener(OnLineShowListener listener) {
        this.listener = listener;
    }

    /** The page is in portrait: the parent may still take a touch as it goes down (to scroll). */
    public void setActivityIsPorat(boolean portrait) {
        this.portrait = portrait;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (flowMap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null && (!portrait || event.getAction() == MotionEvent.ACTION_MOVE)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float x = Math.max(0, Math.min(event.getX(), getWidth()));
                lineView.setTranslationX(x);
                lineView.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onLineShow(flowMap.itemAt(x));
                }
                return true;
            default:
                lineView.setVisibility(GONE);
                if (listener != null) {
                    listener.onDismiss();
                }
                return true;
        }
    }
}
