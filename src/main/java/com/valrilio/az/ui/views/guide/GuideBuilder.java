package com.valrilio.az.ui.views.guide;

import android.view.View;

import com.valrilio.az.ui.views.guide.component.GuideHighlight;

import java.util.ArrayList;
import java.util.List;

/** Collects the settings of a guide overlay and builds its GuideView. */
public class GuideBuilder {

    /** Told when the guide has been shown and when it is gone. */
    public interface GuideListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int targetId = View.NO_ID;
    int alpha = 150;
    boolean outsideTouchable;
    boolean touchable = true;
    boolean highlightVisible = true;
    boolean autoDismiss = true;
    int delay;
    int enterAnimation;
    GuideListener listener;
    final List<GuideHighlight> highlights = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** The target is looked up by id in the activity when the guide is shown. */
    public GuideBuilder setTargetId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    /** Opacity 0-255 of the dim layer over the page. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /** Whether touches outside the guide's content reach the page below. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** Whether the guide takes touches at all; an untouchable guide lets every touch through. */
    public GuideBuilder setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    /** Whether the target is cut out of the dim layer. */
    public GuideBuilder setHighlightVisible(boolean highlightVisible) {
        this.highlightVisible = highlightVisible;
        return this;
    }

    /** Whether any tap on the guide dismisses it. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** Dismisses the guide by itself after this many milliseconds (0: stays). */
    public GuideBuilder setDelay(int delayMillis) {
        this.delay = delayMillis;
        return this;
    }

    public GuideBuilder setEnterAnimation(int animRes) {
        this.enterAnimation = animRes;
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setGuideListener(GuideListener listener) {
        return setListener(listener);
    }

    public GuideBuilder addHighlight(GuideHighlight highlight) {
        highlights.add(highlight);
        return this;
    }

    public GuideView build() {
        return new GuideView(this);
    }
}
