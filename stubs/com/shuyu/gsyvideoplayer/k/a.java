/*
 * Stand-in for the video player library: lets the user drag the small (floating) window by its
 * picture. Moves the window's frame inside its parent by the finger's travel.
 */
package com.shuyu.gsyvideoplayer.k;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class a implements View.OnTouchListener {

    private final GSYBaseVideoPlayer player;
    private final int marginLeft;
    private final int marginTop;
    private float downX;
    private float downY;
    private int startLeft;
    private int startTop;

    public a(GSYBaseVideoPlayer player, int marginLeft, int marginTop) {
        this.player = player;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View frame = player.getParent() instanceof View ? (View) player.getParent() : player;
        if (!(frame.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = lp.leftMargin;
                startTop = lp.topMargin;
                return true;
            case MotionEvent.ACTION_MOVE:
                lp.leftMargin = Math.max(marginLeft, startLeft + (int) (event.getRawX() - downX));
                lp.topMargin = Math.max(marginTop, startTop + (int) (event.getRawY() - downY));
                frame.setLayoutParams(lp);
                return true;
            default:
                return false;
        }
    }
}
