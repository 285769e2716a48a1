/*
 * Wraps a single IjkMediaPlayer, created with the wrapper, and forwards playback control, data
 * source, option, listener and statistic calls to it. Query methods check for a null player and
 * return 0, 0f, false or null instead of reaching it. Most command methods run inside a try/catch
 * that discards any exception, so a call made in the wrong player state does nothing and reports
 * nothing. The setDataSource overloads and prepareAsync have no such guard and declare their
 * exceptions, so source and preparation failures reach the caller. releaseAsync hands the current
 * instance to a shared pool thread for release, and the nested types re-export ijkplayer listener
 * and codec-selector types along with keys and codes for native invoke callbacks.
 */
package com.valrilio.az.videoplayer.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.valrilio.app.utils.ThreadPools;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * Ijkplayer Player Wrapper.
 */
public class IjkPlayerWrapper {
    /**
     * Like every statistic getter in this class, returns a neutral value instead of throwing when
     * no player is held, so a 0 here cannot be told apart from a real zero count.
     */
    public long getVideoCachedPackets() {
        return this.player != null ? this.player.getVideoCachedPackets() : 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return this.player != null ? this.player.getVideoDecodeFramesPerSecond() : 0f;
    }

    public int getVideoDecoder() {
        return this.player != null ? this.player.getVideoDecoder() : 0;
    }

    public int getVideoHeight() {
        return this.player != null ? this.player.getVideoHeight() : 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return this.player != null ? this.player.getVideoOutputFramesPerSecond() : 0f;
    }

    /**
     * The sample aspect ratio is split into this denominator and the numerator below, and both are
     * 0 with no player; a caller dividing num by den as ints gets an ArithmeticException, and as
     * floats gets NaN, so it should check den first.
     */
    public int getVideoSarDen() {
        return this.player != null ? this.player.getVideoSarDen() : 0;
    }

    public int getVideoSarNum() {
        return this.player != null ? this.player.getVideoSarNum() : 0;
    }

    public int getVideoWidth() {
        return this.player != null ? this.player.getVideoWidth() : 0;
    }

    /**
     * No null check is made here: a NullPointerException from a missing player is absorbed by the
     * catch, along with any error from the reconnect call itself.
     */
    public void reconnect() {
        try {
            this.player.httphookReconnect();
        } catch (Exception e) {
        }
    }

    public boolean isLooping() {
        return this.player != null && this.player.isLooping();
    }

    public boolean isPlayable() {
        return this.player != null && this.player.isPlayable();
    }

    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    /**
     * Pausing before preparation or after release can make the player throw; the empty catch turns
     * that into a silent no-op, so callers cannot learn from this method whether the pause took
     * effect.
     */
    public void pause() {
        try {
            this.player.pause();
        } catch (Exception e) {
        }
    }

    /**
     * Returns at once and prepares in the background, and readiness arrives through the listener
     * registered with setOnPreparedListener. setDataSource must already have been called, and
     * state errors propagate rather than being swallowed.
     */
    public void prepareAsync() throws IllegalStateException {
        this.player.prepareAsync();
    }

    /**
     * Release runs on a pooled thread, so it may still be in progress when this method returns.
     */
    public void releaseAsync() {
        // Captures the instance held now, so the runnable releases exactly that player even if it
        // runs later.
        final IjkMediaPlayer current = this.player;
        ThreadPools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.release();
                }
            }
        });
    }

    /**
     * Clears every callback registered through the setOn... methods below, so they must be
     * registered again before the player is reused.
     */
    public void resetListeners() {
        try {
            this.player.resetListeners();
        } catch (Exception e) {
        }
    }

    public void start() {
        try {
            this.player.start();
        } catch (Exception e) {
        }
    }

    public void stop() {
        try {
            this.player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Routes video output through a SurfaceHolder; setSurface below takes a bare Surface for the
     * same purpose, and the most recent of the two calls decides where frames go.
     */
    public void setDisplay(SurfaceHolder sh) {
        try {
            this.player.setDisplay(sh);
        } catch (Exception e) {
        }
    }

    public int getSelectedTrack(int trackType) {
        return this.player != null ? this.player.getSelectedTrack(trackType) : 0;
    }

    public void selectTrack(int track) {
        try {
            this.player.selectTrack(track);
        } catch (Exception e) {
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        try {
            this.player.setScreenOnWhilePlaying(screenOn);
        } catch (Exception e) {
        }
    }

    public long getAudioCachedDuration() {
        return this.player != null ? this.player.getAudioCachedDuration() : 0;
    }

    public long getAudioCachedPackets() {
        return this.player != null ? this.player.getAudioCachedPackets() : 0;
    }

    public int getAudioSessionId() {
        return this.player != null ? this.player.getAudioSessionId() : 0;
    }

    public long getBitRate() {
        return this.player != null ? this.player.getBitRate() : 0;
    }

    public long getCacheStatisticCountBytes() {
        return this.player != null ? this.player.getCacheStatisticCountBytes() : 0;
    }

    public long getCacheStatisticFileForwards() {
        return this.player != null ? this.player.getCacheStatisticFileForwards() : 0;
    }

    public long getCacheStatisticFilePos() {
        return this.player != null ? this.player.getCacheStatisticFilePos() : 0;
    }

    public long getCacheStatisticPhysicalPos() {
        return this.player != null ? this.player.getCacheStatisticPhysicalPos() : 0;
    }

    public long getCurrentPosition() {
        return this.player != null ? this.player.getCurrentPosition() : 0;
    }

    /**
     * Yields null both when no player is held and when no source has been set yet.
     */
    public String getDataSource() {
        return this.player != null ? this.player.getDataSource() : null;
    }

    public float getDropFrameRate() {
        return this.player != null ? this.player.getDropFrameRate() : 0f;
    }

    public long getDuration() {
        return this.player != null ? this.player.getDuration() : 0;
    }

    public long getFileSize() {
        return this.player != null ? this.player.getFileSize() : 0;
    }

    /**
     * Exposes the raw instance, and calls made on it directly bypass the exception guards used
     * throughout this wrapper.
     */
    public IjkMediaPlayer getPlayer() {
        return this.player;
    }

    public MediaInfo getMediaInfo() {
        return this.player != null ? this.player.getMediaInfo() : null;
    }

    public Bundle getMediaMeta() {
        return this.player != null ? this.player.getMediaMeta() : null;
    }

    public long getSeekLoadDuration() {
        return this.player != null ? this.player.getSeekLoadDuration() : 0;
    }

    public long getTcpSpeed() {
        return this.player != null ? this.player.getTcpSpeed() : 0;
    }

    /**
     * Null here means no player is held; callers must check for null before iterating the tracks.
     */
    public IjkTrackInfo[] getTrackInfo() {
        return this.player != null ? this.player.getTrackInfo() : null;
    }

    public long getTrafficStatisticByteCount() {
        return this.player != null ? this.player.getTrafficStatisticByteCount() : 0;
    }

    public long getVideoCachedBytes() {
        return this.player != null ? this.player.getVideoCachedBytes() : 0;
    }

    public long getVideoCachedDuration() {
        return this.player != null ? this.player.getVideoCachedDuration() : 0;
    }

    /**
     * Static and delegates straight to the ijkplayer class, so it works without any wrapper
     * instance.
     */
    public static String getColorFormatName(int mediaCodecColorFormat) {
        return IjkMediaPlayer.getColorFormatName(mediaCodecColorFormat);
    }

    public void setSurface(Surface surface) {
        try {
            this.player.setSurface(surface);
        } catch (Exception e) {
        }
    }

    /**
     * Any exception from an unsupported speed or a wrong state is discarded, so getSpeed is the
     * only way to confirm the rate that actually applies.
     */
    public void setSpeed(float speed) {
        try {
            this.player.setSpeed(speed);
        } catch (Exception e) {
        }
    }

    public void setLooping(boolean looping) {
        try {
            this.player.setLooping(looping);
        } catch (Exception e) {
        }
    }

    public long getAudioCachedBytes() {
        return this.player != null ? this.player.getAudioCachedBytes() : 0;
    }

    /**
     * Makes the same httphookReconnect call as the no-argument reconnect above.
     */
    public void reconnect(int segmentIndex) {
        try {
            this.player.httphookReconnect();
        } catch (Exception e) {
        }
    }

    /**
     * Must be called before prepareAsync; unlike most setters here, its failures surface to the
     * caller as the declared exceptions.
     */
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.player.setDataSource(context, uri);
    }

    public long getAsyncStatisticBufCapacity() {
        return this.player != null ? this.player.getAsyncStatisticBufCapacity() : 0;
    }

    public long getAsyncStatisticBufForwards() {
        return this.player != null ? this.player.getAsyncStatisticBufForwards() : 0;
    }

    public void setAudioStreamType(int streamtype) {
        try {
            this.player.setAudioStreamType(streamtype);
        } catch (Exception e) {
        }
    }

    /**
     * The annotation only silences lint for API level 14; nothing checks the device version at run
     * time.
     */
    @TargetApi(14)
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.player.setDataSource(context, uri, headers);
    }

    public void setLogEnabled(boolean enable) {
        try {
            this.player.setLogEnabled(enable);
        } catch (Exception e) {
        }
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.player.setDataSource(path);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.player.setDataSource(path, headers);
    }

    @TargetApi(13)
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        this.player.setDataSource(fd);
    }

    private void setDataSourceRange(FileDescriptor descriptor, long off, long len) throws IOException, IllegalArgumentException, IllegalStateException {
        setDataSource(descriptor);
    }

    /**
     * The annotation silences lint's wakelock warning; the mode value is passed through unchanged.
     */
    @SuppressLint({"Wakelock"})
    public void setWakeMode(Context context, int mode) {
        try {
            this.player.setWakeMode(context, mode);
        } catch (Exception e) {
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        try {
            this.player.setVolume(leftVolume, rightVolume);
        } catch (Exception e) {
        }
    }

    public void deselectTrack(int track) {
        try {
            this.player.deselectTrack(track);
        } catch (Exception e) {
        }
    }

    /**
     * Takes a position in milliseconds; completion is reported asynchronously through the listener
     * set with setOnSeekCompleteListener.
     */
    public void seekTo(long time) {
        try {
            this.player.seekTo(time);
        } catch (Exception e) {
        }
    }

    public void onIdle() {
    }

    /**
     * Passes the argument through to ijkplayer unchanged, and returns 0f when no player is held.
     */
    public float getSpeed(float speed) {
        return this.player != null ? this.player.getSpeed(speed) : 0f;
    }

    public long getAsyncStatisticBufBackwards() {
        return this.player != null ? this.player.getAsyncStatisticBufBackwards() : 0;
    }

    /**
     * Any exception thrown while setting the option is discarded, so a rejected string option
     * fails silently.
     */
    public void setOption(int category, String name, String value) {
        try {
            this.player.setOption(category, name, value);
        } catch (Exception e) {
        }
    }

    /**
     * Overload for numeric option values; the category picks which ijkplayer option group the name
     * belongs to.
     */
    public void setOption(int category, String name, long value) {
        try {
            this.player.setOption(category, name, value);
        } catch (Exception e) {
        }
    }

    public void setKeepInBackground(boolean keepInBackground) {
        try {
            this.player.setKeepInBackground(keepInBackground);
        } catch (Exception e) {
        }
    }

    /**
     * Because ControlMessageListener extends the ijkplayer interface, the listener is passed on as
     * is with no adapter in between.
     */
    public void setOnControlMessageListener(ControlMessageListener listener) {
        try {
            this.player.setOnControlMessageListener(listener);
        } catch (Exception e) {
        }
    }

    public void setOnNativeInvokeListener(NativeInvokeListener listener) {
        try {
            this.player.setOnNativeInvokeListener(listener);
        } catch (Exception e) {
        }
    }

    public void setOnMediaCodecSelectListener(MediaCodecSelectListener listener) {
        try {
            this.player.setOnMediaCodecSelectListener(listener);
        } catch (Exception e) {
        }
    }

    /**
     * These listener setters are final, so a subclass cannot intercept registration of player
     * callbacks.
     */
    public final void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        try {
            this.player.setOnPreparedListener(listener);
        } catch (Exception e) {
        }
    }

    public final void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        try {
            this.player.setOnCompletionListener(listener);
        } catch (Exception e) {
        }
    }

    public final void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        try {
            this.player.setOnBufferingUpdateListener(listener);
        } catch (Exception e) {
        }
    }

    public final void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        try {
            this.player.setOnSeekCompleteListener(listener);
        } catch (Exception e) {
        }
    }

    public final void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        try {
            this.player.setOnVideoSizeChangedListener(listener);
        } catch (Exception e) {
        }
    }

    public final void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        try {
            this.player.setOnErrorListener(listener);
        } catch (Exception e) {
        }
    }

    public final void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        try {
            this.player.setOnInfoListener(listener);
        } catch (Exception e) {
        }
    }

    public final void setOnTimedTextListener(IMediaPlayer.OnTimedTextListener listener) {
        try {
            this.player.setOnTimedTextListener(listener);
        } catch (Exception e) {
        }
    }

    /**
     * Initialised once when the wrapper is constructed and not reassigned in this class, so a
     * native player exists from construction onwards.
     */
    private IjkMediaPlayer player = new IjkMediaPlayer();

    /**
     * Empty subclass that makes ijkplayer's default codec selector available under this wrapper's
     * own type.
     */
    public static class DefaultCodecSelector extends IjkMediaPlayer.DefaultMediaCodecSelector {
    }

    /**
     * Extends the ijkplayer callback interface so implementations can be handed straight to
     * setOnNativeInvokeListener, and groups the constants used when handling those callbacks.
     */
    public interface NativeInvokeListener extends IjkMediaPlayer.OnNativeInvokeListener {
        /**
         * String keys, available to implementations reading the values that arrive with a native
         * invoke callback; nothing in this class reads them itself.
         */
        String errorKey = "error";
        String fdKey = "fd";
        String fileSizeKey = "file_size";
        String familyKey = "family";
        String httpCodeKey = "http_code";
        String ipKey = "ip";
        String offsetKey = "offset";
        String portKey = "port";
        String retryCounterKey = "retry_counter";
        String segmentIndexKey = "segment_index";
        String urlKey = "url";

        /**
         * Event codes for the stages of HTTP open and seek, numbered 1 to 4 in order of
         * occurrence.
         */
        int EVENT_WILL_HTTP_OPEN = 1;
        int EVENT_DID_HTTP_OPEN = 2;
        int EVENT_WILL_HTTP_SEEK = 3;
        int EVENT_DID_HTTP_SEEK = 4;
        /**
         * Control codes for TCP, HTTP, live and concat-segment resolution steps; this class only
         * declares them.
         */
        int CTRL_WILL_TCP_OPEN = 131073;
        int CTRL_DID_TCP_OPEN = 131074;
        int CTRL_WILL_HTTP_OPEN = 131075;
        int CTRL_WILL_LIVE_OPEN = 131077;
        int CTRL_WILL_CONCAT_RESOLVE_SEGMENT = 131079;
    }

    /**
     * Marker subtype that lets setOnControlMessageListener accept a wrapper type while the player
     * receives the ijkplayer interface it expects.
     */
    public interface ControlMessageListener extends IjkMediaPlayer.OnControlMessageListener {
    }

    /**
     * Marker subtype passed unchanged to the player through setOnMediaCodecSelectListener.
     */
    public interface MediaCodecSelectListener extends IjkMediaPlayer.OnMediaCodecSelectListener {
    }
}
