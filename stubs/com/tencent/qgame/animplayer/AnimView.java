/*
 * Stand-in for the VAP animation view. It draws nothing: startPlay takes the animation file and
 * the view counts as playing until stopPlay.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class AnimView extends FrameLayout {

    private File playing;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startPlay(File file) {
        playing = file;
    }

    public void stopPlay() {
        playing = null;
    }

    public boolean isRunning() {
        return playing != null;
    }
}
