/*
 * RelativeLayout player view that takes a DChannel through play and is given a VideoCtrlView, a
 * LoadingView and a PlayerListener through setters. start, pause, stop and playAt(position,
 * playWhenReady) are its playback calls. Every constructor runs init() once, after the superclass
 * constructor. In the shown code these methods keep no state, and getCurrentPosition reports 0.
 */
package com.valrilio.az.ui.contollers.play.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.ui.views.cibn.LoadingView;
import com.valrilio.az.ui.views.cibn.VideoCtrlView;

public class ThinkoPlayerView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ThinkoPlayerView(Context context) {
        super(context);
        init();
    }

    public ThinkoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThinkoPlayerView(Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    public void start() {

    }

    public void play(DChannel channel) {

    }

    public void playAt(int position, boolean playWhenReady) {

    }

    public void pause() {

    }

    public int getCurrentPosition() {
        return 0;

    }

    public void stop() {

    }

    public void setMediaCtrlView(VideoCtrlView mediaCtrlView) {

    }

    public void setLoadingView(LoadingView loadingView) {

    }

    /**
     * Nothing is stored here, so no PlayerListener callbacks are delivered to the listener.
     */
    public void setPlayerListener(PlayerListener listener) {

    }
}
