/*
 * Shows a voice toggle icon for a channel's live audio, kept hidden until a channel with an audio
 * URL is bound. The constructor inflates the layout, looks up the icon and its two drawables,
 * wires the click and fetches the audio controller from the detail controller found through the
 * context. setUp points that controller at the channel's audio URL and registers playerListener,
 * whose start, stop and reset callbacks drive the muted flag and icon through setMuted. A click
 * flips the flag, toggles playback and logs an event. release detaches the listener and stops
 * playback.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.LiveAudioController;
import com.valrilio.az.ui.contollers.detail.ReadStateListener;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.Analytics;

public class AnimVoicePlayButton extends FrameLayout implements CellContract<Channel>, View.OnClickListener {

    /**
     * Every method here first passes its arguments to PatchProxy.proxy with this static field and
     * returns at once when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = AnimVoicePlayButton.class.getSimpleName();

    private ImageView voiceIcon;
    private boolean muted;
    private Drawable mutedDrawable;
    private Drawable unmutedDrawable;
    /**
     * Stays null when ManagerLocator finds no detail controller for the context; setUp, stopPlayer
     * and release use it without a null check, so they expect initController to have found one.
     */
    private LiveAudioController playerController;

    private String playUrl;
    private Channel channel;

    public AnimVoicePlayButton(@NonNull Context context) {
        this(context, null);
    }

    public AnimVoicePlayButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimVoicePlayButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before init2, which looks up iv_voice inside it, and init2
        // must run before initListeners, which attaches the click listener to that icon.
        inflate(context, R.layout.layout_anim_voice_play, this);
        init2();
        initListeners();
        initController();


        // The button starts hidden; only setUp with a non-empty audio_url makes it visible.
        setVisibility(View.GONE);
    }

    private void initController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailLiveController detailLiveController = ManagerLocator.findDetailController(getContext());
        if (detailLiveController != null) {
            this.playerController = detailLiveController.getTeamRankInfo();
        }
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.voiceIcon.setOnClickListener(this);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.voiceIcon = findViewById(R.id.iv_voice);
        this.mutedDrawable = getResources().getDrawable(R.drawable.ic_donghua_volume_no);
        this.unmutedDrawable = getResources().getDrawable(R.drawable.ic_donghua_volume);
    }

    @Override
    public void setUp(Channel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 15865, new Class[]{Channel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.channel = channel;
        // A null or empty audio_url hides the button and leaves the playback source and listener
        // untouched; the channel itself must be non-null because its field is read here.
        if (TextUtils.isEmpty(this.channel.audio_url)) {
            setVisibility(View.GONE);
            return;
        }
        String audioUrl = this.channel.audio_url;
        // The raw audio URL is passed as both arguments, and the result becomes the controller's
        // source.
        this.playUrl = UrlUtils.buildUrl(audioUrl, audioUrl);
        this.playerController.setAudioSource(this.playUrl, 0);
        // Registering playerListener lets the controller's start, stop and reset events update the
        // icon.
        this.playerController.addListenerNotify(this.playerListener, true);
        // If the controller is not playing when the channel is bound, stopPlayer runs, which
        // toggles playback.
        if (!this.playerController.isPlayingAudioNow()) {
            stopPlayer();
        }
        setVisibility(View.VISIBLE);
    }

    public void stopPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This calls togglePlayback rather than a dedicated stop, so the effect depends on the
        // controller's current state; setUp and onClick both go through here.
        this.playerController.togglePlayback();
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is removed before playback is stopped, so this button no longer receives
        // callbacks once it is released.
        this.playerController.removeListener(this.playerListener);
        this.playerController.stopPlayback();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15868, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == this.voiceIcon) {
            // The flag and icon flip at once, then playback is toggled; later listener callbacks
            // may set the icon again. The logged event carries the channel's signal_type, or a
            // null type when no channel is bound.
            setMuted(!this.muted);
            stopPlayer();
            StatisticsParams statisticsParams = new StatisticsParams();
            Channel channel = this.channel;
            Analytics.onEvent("综合内页_直播间", "点击静音", statisticsParams.setType(channel != null ? channel.signal_type : null));
        }
    }

    private void setMuted(boolean muted) {
        if (PatchProxy.proxy(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15867, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.muted = muted;
        // A true flag shows the ic_donghua_volume drawable and false shows ic_donghua_volume_no.
        this.voiceIcon.setImageDrawable(muted ? this.unmutedDrawable : this.mutedDrawable);
    }

    /**
     * onStart and onReset set the flag to true and onStop sets it to false, so the icon follows
     * playback events from the controller.
     */
    ReadStateListener playerListener = new ReadStateListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15870, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setMuted(true);
        }

        @Override
        public void onStop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15871, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setMuted(false);
        }

        @Override
        public void onReset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15872, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setMuted(true);
        }
    };
}
