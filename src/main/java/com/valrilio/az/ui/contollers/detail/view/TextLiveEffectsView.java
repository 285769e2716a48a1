package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qgame.animplayer.AnimView;
import com.valrilio.az.databinding.LayoutTextliveEffectsViewBinding;
import com.valrilio.az.utils.ScreenUtils2;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;

/**
 * Plays the animated effects of live events (a goal, a milestone ...) over the screen, one after
 * the other. Each item names an effect: an animation type number whose file the football
 * animation manager has downloaded; items without a downloaded file are skipped. Each effect shows
 * for EFFECT_DURATION_MS, then the next one starts; when the queue is empty the listener is told.
 */
public class TextLiveEffectsView extends FrameLayout {

    /** How long one effect stays on screen. */
    public static final long EFFECT_DURATION_MS = 3000L;

    /** Told when an effect starts and when the last one has ended. */
    public interface EffectsPlayListener {
        default void onPlay() {
        }

        default void onPlayFinished() {
        }

        default void onPlayEnd() {
        }
    }

    private final ArrayDeque<String> queue = new ArrayDeque<>();
    private AnimView fullPlayerView;
    private AnimView playerView;
    private EffectsPlayListener listener;
    private boolean started = true;
    private boolean playing;
    private String enterMaxSid;

    private final Runnable endCurrent = new Runnable() {
        @Override
        public void run() {
            playerView.stopPlay();
            fullPlayerView.stopPlay();
            playing = false;
            playNext();
        }
    };

    public TextLiveEffectsView(@NonNull Context context) {
        this(context, null);
    }

    public TextLiveEffectsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLiveEffectsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutTextliveEffectsViewBinding binding = LayoutTextliveEffectsViewBinding.inflate(LayoutInflater.from(context), this, true);
        fullPlayerView = binding.fullPlayerView;
        playerView = binding.playerView;
        setSubPlayAnimViewLayoutParams(playerView);
    }

    /**
     * Sizes the small player: bottom centre, half the screen width, square. Subclasses place it
     * otherwise.
     */
    public void setSubPlayAnimViewLayoutParams(AnimView playView) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int size = ScreenUtils2.getScreenWidth() / 2;
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 60);
        playView.setLayoutParams(layoutParams);
    }

    public void setOnEffectsPlayListener(EffectsPlayListener listener) {
        this.listener = listener;
    }

    /** Queues the effects of these items and starts playing when idle. */
    public void setUp(List<String> items) {
        if (items == null) {
            return;
        }
        queue.addAll(items);
        playNext();
    }

    /** The last event id the effects were set up to (kept for the tab that shows them). */
    public String getEnterMaxSid() {
        return enterMaxSid;
    }

    public void setEnterMaxSid(String enterMaxSid) {
        this.enterMaxSid = enterMaxSid;
    }

    /** Lets queued effects play (the screen is shown). */
    public void startEffects() {
        started = true;
        playNext();
    }

    /** Holds queued effects while the screen is not shown; the one playing ends. */
    public void stopEffects() {
        started = false;
        if (playing) {
            removeCallbacks(endCurrent);
            endCurrent.run();
        }
    }

    /** Ends the effect playing and drops the queued ones. */
    public void stop() {
        queue.clear();
        removeCallbacks(endCurrent);
        playerView.stopPlay();
        fullPlayerView.stopPlay();
        playing = false;
    }

    public void release() {
        stop();
        listener = null;
    }

    private void playNext() {
        if (playing || !started) {
            return;
        }
        while (!queue.isEmpty()) {
            File file = effectFile(queue.poll());
            if (file != null) {
                playing = true;
                setVisibility(VISIBLE);
                fullPlayerView.startPlay(file);
                if (listener != null) {
                    listener.onPlay();
                }
                postDelayed(endCurrent, EFFECT_DURATION_MS);
                return;
            }
        }
        setVisibility(GONE);
        if (listener != null) {
            listener.onPlayFinished();
            listener.onPlayEnd();
        }
    }

    private static File effectFile(String item) {
        try {
            return FootballAnimManager.getInstance().getFileForType(Integer.parseInt(item.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
