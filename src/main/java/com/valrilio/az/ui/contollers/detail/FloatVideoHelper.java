/*
 * Static helpers for a news page's video player: lifecycle wrappers that pause or release it, and
 * two variants of one decision about whether the playing player sits in its in-content holder or
 * in the floating window. Both float methods take the current floating flag and return the new
 * one, so the caller must store the result and pass it back on the next call. They move the player
 * with moveTo and show or hide the window, its background, its close icon and the in-content cover
 * together.
 */
package com.valrilio.az.ui.contollers.detail;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Moves a news page's video player between its place in the content and the small floating
 * window, and pauses/releases it with the page.
 */
public class FloatVideoHelper {

    /**
     * Not instantiable, since every member is static.
     */
    private FloatVideoHelper() {
    }

    public static void releaseVideo(GSYVideoView player) {
        if (player != null) {
            player.release();
        }
    }

    public static void onDestroy(GSYVideoView player) {
        releaseVideo(player);
    }

    public static void pauseVideo(GSYVideoView player) {
        // Only a player that is playing is paused, so calling this on an idle or already paused
        // player does nothing.
        if (player != null && player.isInPlayingState()) {
            player.onVideoPause();
        }
    }

    public static void onPause(GSYVideoView player) {
        pauseVideo(player);
    }

    public static void resetLayout(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * In-content holder scrolled out of sight while the video plays: the player goes to the
     * floating window. Holder back in sight (or the window closed): the player goes back.
     * Returns whether the player floats now.
     */
    public static boolean updateFloatLayout(ViewGroup inLayout, ViewGroup outLayout, GSYVideoView player,
                                            boolean floating, int inHeight, ImageView bgIn, ImageView bgOut,
                                            ImageView closeIcon, boolean closed) {
        // If any required view is missing, nothing moves and the flag is returned as passed in.
        if (inLayout == null || outLayout == null || player == null) {
            return floating;
        }
        // A positive inHeight is used instead of the holder's measured height when judging
        // visibility.
        boolean inShown = isMostlyShown(inLayout, inHeight);
        // All four conditions must hold to float, so a window the user closed keeps the player in
        // place even after its holder scrolls away.
        if (!floating && !inShown && !closed && player.isInPlayingState()) {
            moveTo(player, outLayout);
            setShown(outLayout, true);
            setShown(bgOut, true);
            setShown(closeIcon, true);
            setShown(bgIn, true);
            return true;
        }
        // While floating, the player returns as soon as the holder is half visible again or the
        // window is closed.
        if (floating && (inShown || closed)) {
            moveTo(player, inLayout);
            setShown(outLayout, false);
            setShown(bgOut, false);
            setShown(closeIcon, false);
            setShown(bgIn, false);
            return false;
        }
        return floating;
    }

    /** As updateFloatLayout; close asks to leave the floating window now. */
    public static boolean updateFloat(ViewGroup holder, ViewGroup outLayout, GSYVideoView player, boolean shown,
                                      ImageView cover, ImageView bgOut, ImageView closeButton, boolean closed,
                                      boolean close) {
        if (holder == null || outLayout == null || player == null) {
            return shown;
        }
        // Unlike updateFloatLayout, the reference height here is always the holder's own measured
        // height.
        boolean holderShown = isMostlyShown(holder, holder.getHeight());
        // A pending close request blocks floating just as a closed window does, and it also forces
        // the return branch below.
        if (!shown && !close && !closed && !holderShown && player.isInPlayingState()) {
            moveTo(player, outLayout);
            setShown(outLayout, true);
            setShown(bgOut, true);
            setShown(closeButton, true);
            setShown(cover, true);
            return true;
        }
        if (shown && (close || closed || holderShown)) {
            moveTo(player, holder);
            setShown(outLayout, false);
            setShown(bgOut, false);
            setShown(closeButton, false);
            setShown(cover, false);
            return false;
        }
        return shown;
    }

    private static boolean isMostlyShown(View view, int fullHeight) {
        Rect rect = new Rect();
        // A view that is hidden, itself or through an ancestor, or that has no part on screen,
        // counts as not shown.
        if (!view.isShown() || !view.getLocalVisibleRect(rect)) {
            return false;
        }
        int height = fullHeight > 0 ? fullHeight : view.getHeight();
        // At least half must be visible: for a height of 400, a visible rect of 200 passes and 199
        // fails.
        return rect.height() * 2 >= height;
    }

    private static void moveTo(View player, ViewGroup target) {
        ViewParent parent = player.getParent();
        // The player is already in the target, so it is not removed and added again on repeated
        // calls.
        if (parent == target) {
            return;
        }
        // A view can have only one parent, and addView throws IllegalStateException while the
        // player still has one.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(player);
        }
        target.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * GONE rather than INVISIBLE, so hidden parts take no layout space; null views are skipped.
     */
    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
