/*
 * Turns a FrameLayout into a video player overlay whose buttons, progress bar and touch gestures
 * drive a PlayerControl and report choices back to a MediaControllerListener. onFinishInflate must
 * run first to inflate the layout and wire listeners, then setVideoView supplies the player,
 * source list, audio service and window that the rest of the code relies on. A main-thread Handler
 * runs a 200 ms progress refresh loop and a delayed auto-hide, and both are started, restarted or
 * cancelled by showControlsFor, hideControls and the seek listeners. Touches are split into single
 * and double taps, horizontal seek drags, and vertical brightness or volume drags on the left or
 * right half.
 */
package com.valrilio.az.ui.contollers.play;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.view.ViewConfigurationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.views.MarqueeTextView;
import com.valrilio.az.ui.views.TipSeekBar;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class MediaController extends FrameLayout {
    protected static final String TAG = "MediaController";
    /**
     * Most methods here begin by passing their arguments to PatchProxy.proxy with this field; when
     * the result reports isSupported they return its result (or nothing) and skip their own body,
     * so the code below each guard runs only when that call does not take over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View backView, backView2, preView, nextView;
    private CheckedTextView decodeView, degreeView;
    private TextView clockView, progressTextView;
    private MarqueeTextView titleView;
    private SeekBar progressSeekBar;
    private TipSeekBar voiceSeekBar, lightSeekBar;
    private TextView videoTimeView, totalTimeView;
    private ToggleButton playToggle;
    /**
     * rootView ends up as this view itself, because the layout is inflated with attachToRoot set
     * to true.
     */
    private View rootView, headLayout, footLayout, progressLayout;

    /**
     * Stays null until setVideoView runs, so brightness changes made earlier are dropped by the
     * null check.
     */
    private Window window;
    private PlayerControl player;
    /**
     * Remembered so showControlsFor keeps the footer gone after setHideFoot(true) instead of
     * reshowing it.
     */
    private boolean footHidden = false;

    /**
     * Shared by the volume and brightness bars; the seekBar argument is compared by identity to
     * decide which setting to change.
     */
    private TipSeekBar.OnTipSeekBarChangeListener tipSeekBarListener = new TipSeekBar.OnTipSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(TipSeekBar seekBar, int progress) {
            if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress)}, this, changeQuickRedirect, false, 24080, new Class[]{TipSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (seekBar == lightSeekBar) {
                if (window != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Progress runs 0 to 100 because setVideoView sets the light bar's max to 100;
                    // for example, progress 1 gives 0.01, which is raised to 0.02 so the screen is
                    // not made fully dark.
                    float brightness = progress / 100.0F;
                    lp.screenBrightness = (brightness < 0.02F) ? 0.02F : brightness;
                    window.setAttributes(lp);
                }
            } else if (seekBar == voiceSeekBar) {
                // Progress is a stream volume index here, because setVideoView set this bar's max
                // to the music stream's maximum; flag 0 asks for no system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        }
    };
    boolean seekDisabled = false;
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * Where the current gesture started; ACTION_MOVE and ACTION_UP measure their deltas from these
     * values.
     */
    float downX;
    float downY;
    /**
     * Movement must exceed this many pixels on an axis before a drag is recognised; taken from the
     * paging touch slop in onFinishInflate.
     */
    private int touchSlop;
    private boolean dragging = false;
    private static final int DRAG_VERTICAL = 1;
    private static final int DRAG_HORIZONTAL = 2;
    /**
     * -1 means no drag has been recognised since the last ACTION_DOWN; once set to a mode it stays
     * until the next ACTION_DOWN.
     */
    private int dragMode = -1;
    /**
     * Fixed at ACTION_DOWN, so a vertical drag keeps controlling the same setting even if the
     * finger crosses the middle.
     */
    private int touchSide = -1;
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_RIGHT = 2;
    private boolean gestureEnabled = true;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Latest position computed during a horizontal drag; it is applied to the player only on
        // ACTION_UP, not while moving.
        int seekTarget = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 24081, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // Taps go to the gesture detector first; when it consumes the event (a single tap-up),
            // the drag handling below is skipped.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (dragging && dragMode == DRAG_HORIZONTAL) {
                        // The seek is applied only when the finger ended beyond the slop from
                        // where it started and the target differs from the current position, so a
                        // drag that returns near its start does not seek.
                        if (Math.abs(event.getX() - downX) > touchSlop && seekTarget != -1 && seekTarget != player.getCurrentPosition()) {
                            player.seekTo(seekTarget);
                        }
                        // Setting seekStartPos back to -1 lets the next drag latch a fresh start
                        // position.
                        seekStartPos = -1;
                        // Removing the pending message before reposting restarts the 3400 ms timer
                        // that hides the seek overlay after each finished drag.
                        handler.removeMessages(MSG_HIDE_PROGRESS);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_PROGRESS, 3400);
                    }
                    // Lets the matching bar finish the drag it began in ACTION_MOVE.
                    if (dragMode == DRAG_VERTICAL) {
                        if (touchSide == SIDE_LEFT) {
                            lightSeekBar.endDrag();
                        } else if (touchSide == SIDE_RIGHT) {
                            voiceSeekBar.endDrag();
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN: {
                    // Clears all drag state so each touch sequence is classified afresh.
                    seekTarget = 0;
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    dragMode = -1;
                    // Left half adjusts brightness, right half adjusts volume
                    if (downX > getWidth() / 2) {
                        touchSide = SIDE_RIGHT;
                    } else {
                        touchSide = SIDE_LEFT;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    // A horizontal seek is claimed only when X movement passes the slop and is
                    // larger than Y movement; the side bars' tips are hidden so they don't overlap
                    // the seek overlay.
                    if (!dragging && Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY) && gestureEnabled) {
                        dragging = true;
                        dragMode = DRAG_HORIZONTAL;
                        voiceSeekBar.hideTip();
                        lightSeekBar.hideTip();
                    }
                    // Vertical drags start from the recorded down point so the bar can measure
                    // movement from where the finger first touched.
                    if (!dragging && Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < Math.abs(deltaY) && gestureEnabled) {
                        dragging = true;
                        dragMode = DRAG_VERTICAL;
                        if (touchSide == SIDE_LEFT) {
                            lightSeekBar.startDrag(downY);
                            voiceSeekBar.hideTip();
                        } else if (touchSide == SIDE_RIGHT) {
                            voiceSeekBar.startDrag(downY);
                            lightSeekBar.hideTip();
                        }
                    }
                    if (dragging) {
                        if (dragMode == DRAG_HORIZONTAL) {
                            // Passing downX minus current X makes a rightward drag negative, which
                            // seekByDistance turns into a forward seek.
                            seekTarget = seekByDistance(downX - event.getX());
                        } else if (dragMode == DRAG_VERTICAL) {
                            float scrollDistance = downY - event.getY();
                            if (touchSide == SIDE_LEFT) {
                                // Only the bar on the side chosen at ACTION_DOWN follows the
                                // finger; its change listener then applies brightness or volume.
                                lightSeekBar.dragTo((int) event.getY());
                            } else if (touchSide == SIDE_RIGHT) {
                                voiceSeekBar.dragTo((int) event.getY());
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning true for every action keeps this view receiving the rest of the move and
            // up events for the gesture.
            return true;
        }
    };
    /**
     * Playback position captured by the first seekByDistance call of a drag, so every move
     * measures its offset from where the drag began rather than adding up.
     */
    private int seekStartPos = -1;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 24082, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // Header visibility is the state a single tap toggles, so one tap shows the controls
            // and the next hides them.
            if (isHeadShowing()) {
                hideControls();
            } else {
                showControls();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 24083, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // Toggles playback; the toast appears only when pausing.
            boolean isPlaying = player.isPlaying();
            if (isPlaying) {
                player.pause();
                ToastUtils.show(rootView, "已暂停");
            } else {
                player.start();
            }
            // The base implementation returns false, so the touch listener still runs its own
            // handling for this event.
            return super.onDoubleTap(e);
        }
    };

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MediaControllerListener mediaListener;
    private GestureDetector gestureDetector;

    public MediaControllerListener getOnMediaControllerListenner() {
        return mediaListener;
    }

    public void setOnMediaControllerListenner(MediaControllerListener listener) {
        this.mediaListener = listener;
    }

    /**
     * Holds the source names and URLs as parallel arrays; the names fill the source popup and the
     * URL at the same index is reported when one is picked.
     */
    private PlayWay playWay;

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops the progress loop so it does not keep posting after the view leaves the window.
        handler.removeMessages(MSG_PROGRESS);
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                // Saves the brightness under the same key that setVideoView falls back to when the
                // system setting cannot be read.
                LocalStorageProvider.settingsStorage().
                        putAndCommit("play_float_light", lp.screenBrightness);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        try {
            // From here on, a failure anywhere is caught and printed, leaving any views not yet
            // found as null.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mediacontroller, this, true);
            backView = findViewById(R.id.mediacontroller_back_view);
            backView2 = findViewById(R.id.mediacontroller_back2_view);
            decodeView = (CheckedTextView) findViewById(R.id.mediacontroller_decode_checkedTextView);
            degreeView = (CheckedTextView) findViewById(R.id.mediacontroller_degree_checkedTextView);
            preView = findViewById(R.id.mediacontroller_pre_imageView);
            nextView = findViewById(R.id.mediacontroller_next_imageView);
            progressTextView = (TextView) findViewById(R.id.mediacontroller_progress_textView);
            progressLayout = findViewById(R.id.mediacontroller_progress_layout);
            // The decode selector is hidden as soon as it is found, so its popup is reachable only
            // if other code makes it visible again.
            decodeView.setVisibility(View.GONE);
            headLayout = findViewById(R.id.mediacontroller_head_layout);
            footLayout = findViewById(R.id.mediacontroller_foot_layout);
            voiceSeekBar = (TipSeekBar) findViewById(R.id.mediacontroller_voice_tipSeekBar);
            lightSeekBar = (TipSeekBar) findViewById(R.id.mediacontroller_light_tipSeekBar);
            videoTimeView = (TextView) findViewById(R.id.mediacontroller_videoTime_textView);
            totalTimeView = (TextView) findViewById(R.id.mediacontroller_videoTotalTime_textView);
            playToggle = (ToggleButton) findViewById(R.id.mediacontroller_play_toggleButton);
            clockView = (TextView) findViewById(R.id.mediacontroller_time_view);
            progressSeekBar = (SeekBar) findViewById(R.id.mediacontroller_videoTime_seekBar);
            titleView = (MarqueeTextView) findViewById(R.id.mediacontroller_title_textView);
            backView.setOnClickListener(clickListener);
            backView2.setOnClickListener(clickListener);
            decodeView.setOnClickListener(clickListener);
            degreeView.setOnClickListener(clickListener);
            playToggle.setOnCheckedChangeListener(checkedListener);
            progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
            voiceSeekBar.setOnTipSeekBarChangeListener(tipSeekBarListener);
            lightSeekBar.setOnTipSeekBarChangeListener(tipSeekBarListener);
            lightSeekBar.setImage(R.drawable.video_light_2, R.drawable.video_light_1);

            progressLayout.setVisibility(View.GONE);
            // Uses the paging slop, which is larger than the normal touch slop, so short jitters
            // don't start a seek or slider drag.
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));

            // Long-press is enabled and the view is long-clickable and focusable so it receives
            // the complete touch stream the detector needs.
            gestureDetector = new GestureDetector(getContext(), gestureListener);
            rootView.setOnTouchListener(touchListener);
            rootView.setFocusable(true);
            rootView.setLongClickable(true);
            gestureDetector.setIsLongpressEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the footer state at once and stores it so later calls to showControlsFor honour it.
     */
    public void setHideFoot(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24065, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.footHidden = hidden;
        if (hidden) {
            footLayout.setVisibility(View.GONE);
        } else {
            footLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after inflation and before any show, seek or refresh call, because it sets the
     * player, playWay, audioManager and window they read.
     */
    public void setVideoView(Activity activity, PlayerControl player,
                             PlayWay playWay, String title, boolean hardcode) {
        if (PatchProxy.proxy(new Object[]{activity, player, playWay, title, new Byte(hardcode ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 24069, new Class[]{Activity.class,
                        com.valrilio.az.ui.contollers.play.PlayerControl.class,
                        com.valrilio.az.ui.contollers.play.control.PlayWay.class,
                        String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.playWay = playWay;
        this.player = player;

        titleView.setText(title);
        decodeView.setText(hardcode ? "硬解" : "软解");
        // The label shown is the name at the index of the current URL, or the first name if the
        // URL is not in the list.
        int i = indexOfUrl(playWay.getPlayUrl());
        degreeView.setText(playWay.getNames()[i]);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        voiceSeekBar.setMax(maxVolume);
        voiceSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        lightSeekBar.setImage(R.drawable.video_light_2, R.drawable.video_light_1);
        // The source selector appears only when there is more than one URL to pick from.
        degreeView.setVisibility(playWay.getUrls().length <= 1 ? GONE : VISIBLE);

        float light;
        try {
            // System brightness is read on a 0 to 255 scale, with 63 when the setting is absent,
            // and scaled to 0 to 1; if reading fails, the value saved on the last detach is used,
            // or 0.5.
            light = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 63) / 255.0F;
        } catch (Exception e) {
            light = LocalStorageProvider.settingsStorage().get("play_float_light", 0.5F);
        }
        // For example, a system value of 128 gives 128 / 255 ≈ 0.502, so the light bar starts at
        // 50 out of 100.
        int currentBright = (int) (light * 100);
        window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Overrides only this activity window's brightness; the system setting is not written.
        lp.screenBrightness = light;
        window.setAttributes(lp);
        lightSeekBar.setMax(100);
        lightSeekBar.setProgress(currentBright);
    }

    /**
     * Restarts the standard 3400 ms auto-hide; used when a popup closes.
     */
    private void scheduleHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        postHide(3400);
    }

    /**
     * Removes only a pending hide; the progress loop keeps running.
     */
    private void cancelHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeMessages(MSG_HIDE);
    }

    /**
     * Visibility of the header is the single test of whether the controls are showing, used by
     * taps and by the progress loop.
     */
    public boolean isHeadShowing() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24077, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return headLayout.getVisibility() == View.VISIBLE;
    }

    public void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showControlsFor(3400);
    }

    /**
     * Cancelling first means only the newest timeout survives, so repeated shows extend the
     * visible time instead of stacking hides.
     */
    private void postHide(int timeout) {
        if (PatchProxy.proxy(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false, 24074, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cancelHide();
        handler.sendEmptyMessageDelayed(MSG_HIDE, timeout);
    }

    public boolean isFootHidden() {
        return footHidden;
    }

    /**
     * Maps a horizontal finger distance to a position, treating the full view width as the full
     * duration, and updates the seek overlay as a side effect.
     */
    public int seekByDistance(float delta) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Float(delta)}, this, changeQuickRedirect, false, 24066, new Class[]{Float.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int totalDuration = player.getDuration();
        // A zero duration returns 0 before touching seekStartPos or the overlay.
        if (totalDuration == 0) return 0;
        // For example, with width 1000 and duration 600, a 250 px drag to the right gives delta
        // -250 and moves forward 150; from a start of 100 the target is 250.
        int movedDuration = (int) (-delta / getWidth() * totalDuration);
        if (seekStartPos == -1) seekStartPos = player.getCurrentPosition();
        int newPosition = seekStartPos + movedDuration;
        // Results are clamped to 0 through duration minus 1; with duration 600 and a target of
        // 700, it returns 599.
        if (newPosition >= totalDuration) {
            newPosition = totalDuration - 1;
        } else if (newPosition < 0) {
            newPosition = 0;
        }
        setTimeText(progressTextView, newPosition);
        progressLayout.setVisibility(View.VISIBLE);
        // A leftward drag shows the backward arrow and hides the forward one; any other drag shows
        // the forward one.
        if (delta > 0) {
            preView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.GONE);
        } else {
            preView.setVisibility(View.GONE);
            nextView.setVisibility(View.VISIBLE);
        }
        return newPosition;
    }

    /**
     * Hides the brightness and volume tips without touching the header or footer.
     */
    public void hideSeekTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lightSeekBar.hideTip();
        voiceSeekBar.hideTip();
    }

    /**
     * Hides both bars and tips, tells the listener, and ends the progress loop; the loop restarts
     * only through showControlsFor or a finished progress-bar drag.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headLayout.setVisibility(View.GONE);
        footLayout.setVisibility(View.GONE);
        lightSeekBar.hideTip();
        voiceSeekBar.hideTip();
        if (null != mediaListener) {
            mediaListener.onVisibilityChanged(false);
        }
        // The loop reposts itself every 200 ms, so removing its pending message is what stops it.
        handler.removeMessages(MSG_PROGRESS);
    }

    /**
     * Shows the controls for timeout milliseconds; player must already be set because its duration
     * decides the progress widgets' visibility.
     */
    public void showControlsFor(int timeout) {
        if (PatchProxy.proxy(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false, 24072, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The hide timer is armed before the views change, so calling this again while visible
        // just pushes the hide back.
        postHide(timeout);
        if (null != mediaListener) {
            mediaListener.onVisibilityChanged(true);
        }
        headLayout.setVisibility(View.VISIBLE);
        if (footHidden) {
            footLayout.setVisibility(View.GONE);
        } else {
            footLayout.setVisibility(View.VISIBLE);
        }

        lightSeekBar.showTip();
        voiceSeekBar.showTip();
        // When the duration is zero or unknown, the time labels and progress bar become invisible
        // but still keep their space in the layout.
        if (player.getDuration() <= 0) {
            videoTimeView.setVisibility(View.INVISIBLE);
            totalTimeView.setVisibility(View.INVISIBLE);
            progressSeekBar.setVisibility(View.INVISIBLE);
        } else {
            videoTimeView.setVisibility(View.VISIBLE);
            totalTimeView.setVisibility(View.VISIBLE);
            progressSeekBar.setVisibility(View.VISIBLE);
        }
        // Starts the refresh loop at once so time and toggle state are correct as soon as the
        // controls appear.
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    protected static final int MSG_PROGRESS = 1;
    protected static final int MSG_HIDE = 2;
    protected static final int MSG_HIDE_PROGRESS = 3;
    /**
     * Bound to the main looper, so every message touches views on the UI thread whatever thread
     * posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 24093, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE:
                    hideControls();
                    break;
                case MSG_PROGRESS:
                    // Time, clock and progress are refreshed only while the header is visible; the
                    // play toggle state is synced every tick regardless.
                    if (isHeadShowing()) {
                        int curPosition = player.getCurrentPosition();
                        int totalDuration = player.getDuration();
                        setTimeText(videoTimeView, curPosition);
                        setTimeText(totalTimeView, totalDuration);
                        clockView.setText(DateFormat.format("kk:mm", System.currentTimeMillis()));
                        progressSeekBar.setMax(totalDuration);
                        progressSeekBar.setProgress(curPosition);
                    }
                    // The listener is detached while syncing so that setting the toggle from
                    // player state does not itself call pause or start.
                    playToggle.setOnCheckedChangeListener(null);
                    playToggle.setChecked(!player.isPlaying());
                    playToggle.setOnCheckedChangeListener(checkedListener);
                    // Reposting makes the loop continuous until the MSG_PROGRESS message is
                    // removed.
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS, 200);
                    break;
                case MSG_HIDE_PROGRESS:
                    // Ends the seek overlay that seekByDistance made visible, once the 3400 ms set
                    // in ACTION_UP elapse.
                    progressLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The toggle's checked state means paused: checking pauses the player, unchecking resumes.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24087, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isChecked) {
                player.pause();
            } else {
                player.start();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24088, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no listener, no click has any effect, including opening the popups.
            if (mediaListener == null) return;

            if (v == backView || v == backView2) {
                mediaListener.onBackClicked();
            } else if (v == decodeView) {
                // The checked state marks the selector as active while its popup is open;
                // onDismiss clears it.
                decodeView.setChecked(true);
                String cur = decodeView.getText().toString();
                MediaListPopup mediaListPopup = new MediaListPopup(getContext(), new String[]{"软解", "硬解"}, cur);
                mediaListPopup.setItemPickListener(new MediaListPopup.OnItemPickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemPicked(int index, String item) {
                        if (PatchProxy.proxy(new Object[]{new Integer(index), item}, this, changeQuickRedirect, false, 24089, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        decodeView.setText(item);
                        if (mediaListener != null) {
                            // Index 1 is the second label, the same text setVideoView shows when
                            // hardcode is true.
                            mediaListener.onDecodeChanged(index == 1);
                        }
                    }
                });
                mediaListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24090, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        decodeView.setChecked(false);
                        // Auto-hide was cancelled when the popup opened, so it is re-armed here
                        // once the popup closes.
                        scheduleHide();
                    }
                });
                int mOffestSet = ScreenUtils2.dpToPx(getContext(), 10);
                // Stops the auto-hide so the controls don't disappear under the open popup.
                cancelHide();
                // Anchors the popup to the bottom-left of this view, 10 dp left of the selector,
                // raised by the selector's height.
                mediaListPopup.showAtLocation(rootView, Gravity.LEFT | Gravity.BOTTOM, decodeView.getLeft() - mOffestSet, decodeView.getMeasuredHeight());
            } else if (v == degreeView) {
                degreeView.setChecked(true);
                String cur = degreeView.getText().toString();
                MediaListPopup mediaListPopup = new MediaListPopup(getContext(), playWay.getNames(), cur);
                mediaListPopup.setItemPickListener(new MediaListPopup.OnItemPickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemPicked(int index, String item) {
                        if (PatchProxy.proxy(new Object[]{new Integer(index), item}, this, changeQuickRedirect, false, 24091, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        degreeView.setText(item);
                        if (mediaListener != null) {
                            // Assumes getNames and getUrls line up by index, since the picked
                            // index from the names list selects the URL.
                            mediaListener.onUrlSelected(playWay.getUrls()[index]);
                        }
                    }
                });
                mediaListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24092, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        degreeView.setChecked(false);
                        scheduleHide();
                    }
                });
                int mOffestSet = ScreenUtils2.dpToPx(getContext(), 10);
                cancelHide();
                mediaListPopup.showAtLocation(rootView, Gravity.LEFT | Gravity.BOTTOM,
                        degreeView.getLeft() - mOffestSet, degreeView.getMeasuredHeight());
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progressInt, boolean fromUser) {
            if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progressInt), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24084, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Runs for user drags and for the refresh loop's setProgress alike, so the elapsed
            // label tracks the thumb in both cases.
            setTimeText(videoTimeView, progressInt);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24085, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            // Pauses the refresh loop so it does not move the thumb back to the playing position
            // during the drag.
            handler.removeMessages(MSG_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24086, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            int position = seekBar.getProgress();
            // Seeks to where the thumb was released, then restarts the loop that was paused when
            // tracking began.
            player.seekTo(position);
            handler.sendEmptyMessage(MSG_PROGRESS);
        }
    };

    /**
     * Formats a time counted in whole seconds as mm:ss, adding hours only when there is at least
     * one.
     */
    private void setTimeText(TextView textView, int time) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(time)}, this, changeQuickRedirect, false, 24079, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05, while 125
        // shows as 02:05.
        int hour = time / 3600;
        int mint = (time % 3600) / 60;
        int sec = time % 60;
        if (hour == 0) {
            textView.setText(String.format("%02d:%02d", mint, sec));
        } else {
            textView.setText(String.format("%02d:%02d:%02d", hour, mint, sec));
        }
    }

    /**
     * Linear search for an exact string match among playWay's URLs; url must be non-null, since
     * equals is called on it.
     */
    private int indexOfUrl(String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24078, new Class[]{String.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        for (int i = 0; i < playWay.getUrls().length; i++) {
            if (url.equals(playWay.getUrls()[i])) return i;
        }
        // Falls back to the first entry when the URL is not found.
        return 0;
    }

    /**
     * Callbacks through which the overlay hands decisions to its host: source switch, visibility
     * change, back press and decoder choice.
     */
    public interface MediaControllerListener {
        void onUrlSelected(String url);

        void onVisibilityChanged(boolean isVisible);

        void onBackClicked();

        void onDecodeChanged(boolean isHardcode);
    }

    /**
     * Pop-up list of string choices with the current one pre-checked; a tap dismisses it and
     * reports the position and text of the item.
     */
    public static class MediaListPopup extends BasePopWindow {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String[] items;
        private ListView listView;
        private OnItemPickListener pickListener;
        private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 24094, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing first means the pop-up's dismiss listener runs before the pick
                // callback.
                dismiss();
                if (pickListener != null) {
                    pickListener.onItemPicked(position, items[position]);
                }
            }
        };

        public MediaListPopup(Context context, String[] items, String current) {
            super(context, LayoutInflater.from(context));
            setContentLayout(R.layout.layout_mediacontrollerpop);
            this.items = items;
            int i = 0;
            // Stops at the first item equal to current; that index is the one marked as checked.
            for (; i < items.length; i++) {
                if (items[i].equals(current)) {
                    break;
                }
            }
            listView = (ListView) findView(R.id.listView);
            listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_mediacontrollerpop, items));
            // Single-choice mode lets the list show which entry is currently selected.
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            listView.setItemChecked(i, true);
            listView.setOnItemClickListener(itemClickListener);
        }

        /**
         * Optional; with no pick listener a tap just closes the pop-up.
         */
        public void setItemPickListener(OnItemPickListener pickListener) {
            this.pickListener = pickListener;
        }

        public interface OnItemPickListener {
            void onItemPicked(int position, String item);
        }
    }

}
