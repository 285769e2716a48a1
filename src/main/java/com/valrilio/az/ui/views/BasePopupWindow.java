/*
 * Plays the subclass's video once in a TextureView inside a PopupWindow. When the texture is
 * available, a MediaPlayer is built on a Surface over it and starts once prepared. Completion, a
 * playback error, a tap, a missing file or a setup exception each end in dismiss. Dismiss releases
 * the player and surface before closing, as does the texture's destruction.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;

/**
 * A popup that plays a short animation video once and goes away when it ends (or when tapped).
 * Subclasses give the size ({@link #getWidth2()} × {@link #getHeight3()}) and the video file;
 * a full-screen popup covers the screen, another sits where its subclass shows it.
 */
public abstract class BasePopupWindow extends PopupWindow implements TextureView.SurfaceTextureListener {
    protected final Context context;
    protected final boolean fullScreen;
    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;

    public BasePopupWindow(Context context, boolean fullScreen) {
        super(context);
        this.context = context;
        this.fullScreen = fullScreen;
        textureView = new TextureView(context);
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getWidth2 and getHeight3 run inside this constructor, before the subclass's own fields
        // are assigned, so their values must not depend on them.
        textureView.setLayoutParams(new ViewGroup.LayoutParams(getWidth2(), getHeight3()));
        setContentView(textureView);
        setWidth(getWidth2());
        setHeight(getHeight3());
        // A transparent background and the non-opaque texture leave only the video's pixels
        // showing.
        setBackgroundDrawable(new ColorDrawable(0));
        // Only a popup that is not full-screen watches touches outside it. The popup never takes
        // focus, and with clipping off it may extend past the screen edges.
        setOutsideTouchable(!fullScreen);
        setFocusable(false);
        setClippingEnabled(false);
    }

    /** The popup's width, in pixels. */
    public abstract int getWidth2();

    /** The popup's height, in pixels. */
    public abstract int getHeight3();

    /** The animation video to play. */
    public abstract File getAnimFile();

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        File file = getAnimFile();
        // A missing file closes the popup without creating a player.
        if (file == null || !file.exists()) {
            dismiss();
            return;
        }
        surface = new Surface(texture);
        try {
            player = new MediaPlayer();
            player.setSurface(surface);
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    dismiss();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dismiss();
                    return true;
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Prepares asynchronously so the UI thread is not blocked; playback starts in
            // onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            // Setup failures, such as an unreadable file in setDataSource, close the popup here;
            // errors after preparing starts come through the error listener.
            dismiss();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        releasePlayer();
        // Returning true lets the TextureView release its SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void dismiss() {
        releasePlayer();
        // Dismiss can be reached more than once, for example on completion and then on a tap, and
        // isShowing guards the repeat.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window went away with its activity
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                // stop throws before the player is prepared, but the player is released
                // regardless. Nulling both fields makes repeat calls do nothing.
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
