/*
 * Stand-in for ijkplayer's native player. It decodes and draws nothing: it takes a data source,
 * prepares asynchronously (on the Looper of the thread that made it, else the main one) and then
 * runs a clock. Listeners are called in the order a player calls them: prepared (with the
 * duration), buffering 100%, rendering start on the first start, seek complete after each seek,
 * and completion when the position reaches the duration (or back to 0 when looping). The media
 * length is unknown without decoding, so every source lasts DEFAULT_DURATION_MS (tests may set
 * another with setDefaultDuration). A source that is empty gives an error instead of prepared.
 * Statistics a stream would produce are all 0.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * Replaces ijkplayer's native core with a Java state field and a clock. The position is the stored
 * offset plus the uptime since clockStart, times speed, capped at the duration. A single
 * completion Runnable on the handler ends playback: start, seekTo while playing, and setSpeed
 * reschedule it; pause, stop and fail remove it; reset and release clear all callbacks. No video
 * size change or timed text is ever sent.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final long DEFAULT_DURATION_MS = 60_000L;
    private static volatile long defaultDuration = DEFAULT_DURATION_MS;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    private final Handler handler;
    private State state = State.IDLE;
    private String dataSource;
    private long duration;
    private long position;
    private long clockStart;
    private boolean looping;
    private boolean renderingStarted;
    private float speed = 1f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;
    private OnNativeInvokeListener onNativeInvokeListener;
    private OnControlMessageListener onControlMessageListener;
    private OnMediaCodecSelectListener onMediaCodecSelectListener;

    private final Runnable completion = this::complete;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** For tests: the length every source has from now on. */
    public static void setDefaultDuration(long durationMs) {
        defaultDuration = durationMs > 0 ? durationMs : DEFAULT_DURATION_MS;
    }

    // data source and preparation

    @Override
    public void setDataSource(String path) {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    public void setDataSource(String path, Map<String, String> headers) {
        // Drops the headers, unlike ijkplayer, which passes them to its HTTP requests as a format
        // option.
        setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        setDataSource(uri == null ? null : uri.toString());
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(context, uri);
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        setDataSource(fd == null ? null : "fd:" + fd);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        handler.post(() -> {
            if (state != State.PREPARING) {
                return;
            }
            // Only a null or blank source fails here, with MEDIA_ERROR_IO; ijkplayer also reports
            // errors for sources it cannot open or decode.
            if (dataSource == null || dataSource.trim().isEmpty()) {
                fail(MEDIA_ERROR_IO);
                return;
            }
            duration = defaultDuration;
            position = 0;
            state = State.PREPARED;
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, 100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    private void fail(int extra) {
        state = State.ERROR;
        handler.removeCallbacks(completion);
        boolean handled = onErrorListener != null && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, extra);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    // playback

    @Override
    public void start() {
        switch (state) {
            case COMPLETED:
                position = 0;
                // fall through
            case PREPARED:
            case PAUSED:
                state = State.STARTED;
                clockStart = SystemClock.uptimeMillis();
                scheduleCompletion();
                if (!renderingStarted) {
                    renderingStarted = true;
                    if (onInfoListener != null) {
                        handler.post(() -> onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0));
                    }
                }
                break;
            case STARTED:
                break;
            default:
                throw new IllegalStateException("start in state " + state);
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = State.PAUSED;
        } else if (state != State.PAUSED && state != State.COMPLETED) {
            throw new IllegalStateException("pause in state " + state);
        }
    }

    @Override
    public void stop() {
        if (state == State.IDLE || state == State.END) {
            throw new IllegalStateException("stop in state " + state);
        }
        handler.removeCallbacks(completion);
        position = 0;
        state = State.STOPPED;
    }

    @Override
    public void seekTo(long msec) {
        if (state != State.PREPARED && state != State.STARTED && state != State.PAUSED && state != State.COMPLETED) {
            throw new IllegalStateException("seekTo in state " + state);
        }
        position = Math.max(0, Math.min(msec, duration));
        if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        if (state == State.STARTED) {
            clockStart = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) Math.max(0, (duration - position) / speed));
    }

    private void complete() {
        if (state != State.STARTED) {
            return;
        }
        if (looping) {
            position = 0;
            clockStart = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        position = duration;
        state = State.COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (state == State.STARTED) {
            long now = position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
            return Math.min(now, duration);
        }
        return state == State.PREPARED || state == State.PAUSED || state == State.COMPLETED ? position : 0;
    }

    @Override
    public long getDuration() {
        return state == State.IDLE || state == State.INITIALIZED || state == State.PREPARING
                || state == State.ERROR || state == State.END ? 0 : duration;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        resetListeners();
        state = State.END;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = State.IDLE;
        dataSource = null;
        duration = 0;
        position = 0;
        renderingStarted = false;
    }

    public void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onTimedTextListener = null;
        onNativeInvokeListener = null;
        onControlMessageListener = null;
        onMediaCodecSelectListener = null;
    }

    @Override
    public boolean isPlayable() {
        return state != State.ERROR && state != State.END;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    public void setSpeed(float speed) {
        if (speed > 0) {
            if (state == State.STARTED) {
                position = getCurrentPosition();
                clockStart = SystemClock.uptimeMillis();
            }
            this.speed = speed;
            if (state == State.STARTED) {
                scheduleCompletion();
            }
        }
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    // listeners

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedTextListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }

    public void setOnControlMessageListener(OnControlMessageListener listener) {
        onControlMessageListener = listener;
    }

    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
        onMediaCodecSelectListener = listener;
    }

    // output, tracks and options: nothing is drawn or decoded

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    /**
     * Ignored, like setWakeMode, whereas ijkplayer keeps the screen on through the surface holder
     * and can hold a wake lock while playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /**
     * Always 0 in this stub, like the height, unlike ijkplayer, which reports the decoded frame
     * size.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Only the player name is filled; ijkplayer's also carries the decoders and stream metadata.
     */
    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        return info;
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    /**
     * No tracks here, so getSelectedTrack always answers -1; ijkplayer lists the streams of the
     * opened media.
     */
    @Override
    public IjkTrackInfo[] getTrackInfo() {
        return new IjkTrackInfo[0];
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    /**
     * Options of every category are ignored, so codec and format settings change nothing here,
     * unlike ijkplayer, which hands them to its native core.
     */
    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void httphookReconnect() {
    }

    /**
     * An empty Bundle, where ijkplayer returns the opened media's metadata.
     */
    public Bundle getMediaMeta() {
        return new Bundle();
    }

    public static String getColorFormatName(int mediaCodecColorFormat) {
        return "color-format-" + mediaCodecColorFormat;
    }

    public int getVideoDecoder() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public float getDropFrameRate() {
        return 0f;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public long getVideoCachedPackets() {
        return 0;
    }

    public long getAudioCachedPackets() {
        return 0;
    }

    public long getAsyncStatisticBufBackwards() {
        return 0;
    }

    public long getAsyncStatisticBufForwards() {
        return 0;
    }

    public long getAsyncStatisticBufCapacity() {
        return 0;
    }

    public long getTrafficStatisticByteCount() {
        return 0;
    }

    public long getCacheStatisticPhysicalPos() {
        return 0;
    }

    public long getCacheStatisticFileForwards() {
        return 0;
    }

    public long getCacheStatisticFilePos() {
        return 0;
    }

    public long getCacheStatisticCountBytes() {
        return 0;
    }

    public long getFileSize() {
        return 0;
    }

    public long getBitRate() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getSeekLoadDuration() {
        return 0;
    }

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public interface OnControlMessageListener {
        String onControlResolveSegmentUrl(int segment);
    }

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    /** Picks no hardware codec: there is none to pick from here. */
    public static class DefaultMediaCodecSelector implements OnMediaCodecSelectListener {
        public static final DefaultMediaCodecSelector sInstance = new DefaultMediaCodecSelector();

        /**
         * ijkplayer's default selector searches the device's codec list for the mime type and
         * profile; this one returns null for every input.
         */
        @Override
        public String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level) {
            return null;
        }
    }
}
