/*
 * RelativeLayout that offers player-style controls: seekTo, start, pause, isPlaying, getDuration
 * and getCurrentPosition. Each of its three constructors calls init() right after the superclass
 * constructor. In the shown code these methods change no state: isPlaying reports false, and the
 * duration and position getters report 0.
 */
package com.valrilio.az.ui.contollers.play.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class ThinkoPlayerCtrlView extends RelativeLayout {

    /**
     * Robust hot-patch hook shared by all instances; it is null until a patch is applied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThinkoPlayerCtrlView(Context context) {
        super(context);
        init();
    }

    public ThinkoPlayerCtrlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThinkoPlayerCtrlView(Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once per instance, after the super constructor, whichever constructor the inflater or
     * caller uses.
     */
    private void init() {

    }

    public void seekTo(int msec) {

    }

    public boolean isPlaying() {
        return false;

    }

    public void pause() {

    }

    public void start() {

    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;

    }
}
