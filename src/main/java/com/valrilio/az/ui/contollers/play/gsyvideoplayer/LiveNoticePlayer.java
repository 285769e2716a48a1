/*
 * Extends the cover video player with a mute toggle, an error panel with a retry control, and
 * single-tap handling on the control area. init looks up the extra views and routes their clicks
 * to onClick, and the constructors then build a GestureDetector that receives touches from the
 * control layout and calls handleSingleTap on a confirmed single tap. onError shows the error
 * panel, onPrepared hides it, and a retry click hides it and restarts playback. Every visibility
 * change made through setViewShowState is dropped while the hosting Activity is finishing. Each
 * method first lets PatchProxy supply a replacement result and returns that result when
 * isSupported is true.
 */
package com.valrilio.az.ui.contollers.play.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shuyu.gsyvideoplayer.d_2;
import com.valrilio.az.R;

public class LiveNoticePlayer extends BaseGSYCoverVideoPlayer {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; the method's own body runs
     * whenever the proxy reports isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView voiceIcon;
    private FrameLayout voiceLayout;
    /**
     * Tap target whose touches feed the gesture detector; it must already be assigned by init
     * before initGestureAndListeners runs.
     */
    private View controlLayout;
    /**
     * Error panel that onError shows and that onPrepared or a retry click hides.
     */
    private FrameLayout errorLayout;
    private TextView retryView;

    public LiveNoticePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);

        // Called only after super returns, because it uses controlLayout, which init assigns; the
        // other two constructors follow the same order.
        initGestureAndListeners();
    }

    public LiveNoticePlayer(Context context) {
        super(context);

        initGestureAndListeners();
    }

    public LiveNoticePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGestureAndListeners();
    }

    private void initGestureAndListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24729, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Replaces the inherited gestureDetector; double tap and long press keep the default
        // behaviour, and only a confirmed single tap adds handleSingleTap before the default
        // result.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24736, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported)
                    return (boolean) proxy.result;

                return super.onDoubleTap(event);
            }

            @Override
            public void onLongPress(MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24738, new Class[]{MotionEvent.class}, Void.TYPE);
                if (proxy.isSupported)
                    return;

                super.onLongPress(event);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24737, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported)
                    return (boolean) proxy.result;

                // GestureDetector confirms a single tap only after ruling out a second tap, so a
                // double tap never reaches this call.
                handleSingleTap();
                return super.onSingleTapConfirmed(event);
            }
        });

        // Clicks on this view reach onClick, while its raw touches go to gestureDetector, whose
        // return value decides whether the touch counts as consumed.
        controlLayout.setOnClickListener(this);
        controlLayout.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 24739, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported)
                    return (boolean) proxy.result;

                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Returns true only when the view's Context is itself an Activity that is finishing; any other
     * Context, or an exception, gives false, so visibility updates still apply.
     */
    public boolean isActivityFinishing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24734, new Class[0], Boolean.TYPE);
        if (proxy.isSupported)
            return (boolean) proxy.result;

        try {
            Context context = getContext();
            // A Context that merely wraps an Activity is not unwrapped and yields false.
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void init(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24728, new Class[]{Context.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        // Base setup runs before the lookups below; voiceLayout and retryView must be found, or
        // the setOnClickListener calls would throw.
        super.init(context);

        voiceIcon = findViewById(R.id.iv_voice);
        voiceLayout = findViewById(R.id.layout_voice);
        controlLayout = findViewById(R.id.layout_control);
        errorLayout = findViewById(R.id.layout_error);

        voiceLayout.setOnClickListener(this);

        retryView = findViewById(R.id.tv_retry);
        retryView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that must hold iv_voice, layout_voice, layout_control, layout_error and tv_retry,
        // which init looks up.
        return R.layout.video_layout_live_notice;
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24730, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        // Base click handling runs first for every view; the two views added here are then matched
        // by identity.
        super.onClick(v);
        if (v == voiceLayout) {
            // toggle mute state and update icon
            boolean mute = !d_2.l().i();

            // The flag is the negation of d_2.l().i() and is passed to d_2.l().a; true selects
            // ic_off_voice, so if i() returns false, a(true) is called and the off icon shows.
            d_2.l().a(mute);
            voiceIcon.setImageResource(mute?R.drawable.ic_off_voice:R.drawable.ic_on_voice);
        } else if (v == retryView) {
            // Hidden directly rather than through setViewShowState, so this step is not skipped
            // while the Activity is finishing.
            errorLayout.setVisibility(View.GONE);
            startPlayLogic();
        }
    }

    @Override
    public void updateStartImage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24731, new Class[0], Void.TYPE);
        if (proxy.isSupported)
            return;

        // The start button is visible only in states 5 and 7; any other state, such as 2, hides
        // it.
        if (mCurrentState != 5 && mCurrentState != 7) {
            setViewShowState(mStartButton, GONE);
        } else {
            setViewShowState(mStartButton, VISIBLE);
        }
    }

    @Override
    public void onError(int what, int extra) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{what, extra}, this, changeQuickRedirect, false, 24732, new Class[]{int.class, int.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        super.onError(what, extra);
        // Shown after the base error handling has run, and only if the Activity is not finishing.
        setViewShowState(errorLayout, VISIBLE);
    }

    @Override
    public void onPrepared() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24733, new Class[0], Void.TYPE);
        if (proxy.isSupported)
            return;

        super.onPrepared();
        // Hides any error panel left from an earlier failure once the source is prepared again.
        setViewShowState(errorLayout, GONE);
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, visibility}, this, changeQuickRedirect, false, 24735, new Class[]{View.class, int.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        // Any call, whether from this class or an inherited one, is ignored while the Activity is
        // finishing.
        if (!isActivityFinishing())
            super.setViewShowState(view, visibility);
    }
}
