/*
 * Shows a reply banner that slides down into a container, displays a reply's avatar, name and
 * content, and slides back up after 3000 ms or on an upward swipe. Callers attach it with addTo,
 * which stores the container and plays the slide-in, then call show to bind a MsgPush.ReplyBean
 * and restart the auto-hide countdown; slideOutAndRemove later removes the view from that same
 * stored container. All delayed work goes through one main-looper Handler, which is cleared on
 * detach and before each new show. A tap on the banner marks the reply read on the server and
 * opens its url, a tap on the setting text opens TipSettingActivity, and both report a click
 * event.
 */
package com.valrilio.az.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.space.MsgPush;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingActivity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 站内推送view
 */
public class FloatNoticeLayout extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept for inflating the layout and opening pages from clicks.
     */
    private final Context context;
    private ViewGroup parentContainer;
    private View rootView;
    /**
     * 130 dp; addTo animates translationY from minus this value to 0, and slideOutAndRemove runs
     * the same path in reverse.
     */
    private final int slideDistance;
    /**
     * 20 dp, used as top margin only in landscape, where the code treats the status bar as absent.
     */
    private final int topMarginPx;
    /**
     * Status-bar height, used as top margin in portrait so the banner sits below the status bar.
     */
    private final int defaultTopMargin;

    /**
     * Decided once at construction from screen size, so a later rotation does not change width or
     * margin choice.
     */
    private final boolean isWideScreen;
    /**
     * Finger position saved on ACTION_DOWN and compared against MOVE and UP positions in
     * dispatchTouchEvent.
     */
    private float downX, downY;

    /**
     * Angle in degrees above the horizontal that a swipe must exceed to count as vertical.
     */
    private final static float MIN_SWIPE_ANGLE = 45f;
    private final static int ANIM_DURATION = 300;

    private ImageView avatarView;
    private TextView nameView;
    private TextView settingView;

    private TextView replyContentView;
    private MsgPush.ReplyBean reply;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * In landscape the banner width is set to this, e.g. a 1920 by 1080 screen gives a width of
     * 1080.
     */
    private final int minScreenSide;

    private final static int AUTO_HIDE_DELAY = 3000;

    public FloatNoticeLayout(Context context) {
        this(context, null);
    }

    public FloatNoticeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatNoticeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //移动的距离
        slideDistance = ScreenUtils2.dpToPx(App.getContext(), 130);
        topMarginPx = ScreenUtils2.dpToPx(App.getContext(), 20);
        defaultTopMargin = ScreenUtils2.getStatusBarHeight(this.context);
        int screenWidth = ScreenUtils2.getScreenWidth();
        int screenHeight = ScreenUtils2.getScreenHeight();
        isWideScreen = screenWidth > screenHeight;
        minScreenSide = Math.min(screenWidth, screenHeight);
        // Inflation happens in the constructor, so the child views exist before addTo or show are
        // called.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout's views to this LinearLayout and returns
        // this, so rootView is the banner itself and a tap anywhere on it reaches onClick.
        rootView = LayoutInflater.from(context).inflate(com.valrilio.az.R.layout.layout_float_notice, this);
        avatarView = rootView.findViewById(com.valrilio.az.R.id.iv_header);
        nameView = rootView.findViewById(com.valrilio.az.R.id.tv_name);
        settingView = rootView.findViewById(com.valrilio.az.R.id.tv_setting);
        replyContentView = rootView.findViewById(com.valrilio.az.R.id.tv_reply_content);

        settingView.setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    /**
     * 展示到指定容器
     */
    public void addTo(ViewGroup parentContainer) {
        if (PatchProxy.proxy(new Object[]{parentContainer}, this, changeQuickRedirect, false, 28904, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        this.parentContainer = parentContainer;
        // The view must be added first so getLayoutParams returns the params generated by the
        // container; the cast needs a container whose params are MarginLayoutParams.
        parentContainer.addView(this);
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (isWideScreen) {
            params.width = minScreenSide;
        }
        //横屏 没有状态栏
        params.topMargin = isWideScreen ? topMarginPx : defaultTopMargin;
        // Setting the params again makes the new width and margin take effect in the next layout
        // pass.
        setLayoutParams(params);

        // Starts fully shifted up by slideDistance and moves down to its resting place over 300
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -slideDistance, 0f);
        animator.setDuration(ANIM_DURATION);
        animator.start();
    }

    private void scheduleAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posted on the shared handler so cancelAutoHide can drop it with one
        // removeCallbacksAndMessages call.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28913, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                slideOutAndRemove();
            }
        }, AUTO_HIDE_DELAY);
    }

    private void slideOutAndRemove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //向上移动
        ObjectAnimator animator = ObjectAnimator.ofFloat(FloatNoticeLayout.this, "translationY", 0f, -slideDistance);
        animator.setDuration(ANIM_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 28914, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Uses the container stored by addTo, so the banner must have been added through
                // addTo before it slides out.
                parentContainer.removeView(FloatNoticeLayout.this);
            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Dropping the pending runnable here stops a later slide-out from running on a view that
        // has already left the window.
        cancelAutoHide();
    }

    private void cancelAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28908, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // A null token removes every callback and message on this handler, which only this
            // view posts to.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 28909, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The touch is watched before children get it and is always passed on to super, so taps
        // still reach onClick.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //保存手指摁下去的时候的坐标
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float moveX = ev.getX();
                float moveY = ev.getY();

                // Worked example: down at (100, 200), up at (130, 120) gives x 30 and y 80, radius
                // about 85.4 and angle about 69 degrees, which is above 45 and moves up, so the
                // banner slides out; a tap with no movement makes y / radius NaN, and Math.round
                // of NaN is 0, so it is not upward.
                float x = Math.abs(moveX - downX);
                float y = Math.abs(moveY - downY);

                double radius = Math.sqrt(x * x + y * y);  //求出斜边长度
                double angle = Math.asin(y / radius) / Math.PI * 180;  //求出斜边与X轴的角度，用反正弦函数。

                //向上滑动
                boolean upDirection = Math.round((float) angle) > MIN_SWIPE_ANGLE;
                //向上滑动, 抬起手指
                if (moveY < downY && upDirection && ev.getAction() == MotionEvent.ACTION_UP) {
                    slideOutAndRemove();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void show(MsgPush.ReplyBean replyBean) {
        if (PatchProxy.proxy(new Object[]{replyBean}, this, changeQuickRedirect, false, 28903, new Class[]{MsgPush.ReplyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean is ignored before the timer is touched, so any running countdown stays as it
        // was.
        if (replyBean == null) {
            return;
        }
        //先释放之前的自动隐藏
        cancelAutoHide();

        //添加自动隐藏
        scheduleAutoHide();

        // Stored for onClick and getStatisticsParams, which read it later.
        this.reply = replyBean;
        //绑定数据
        ImageLoader.loadImage(avatarView, replyBean.avatar);
        nameView.setText(replyBean.username);
        replyContentView.setText(replyBean.content);

        StatisticsReporter.reportPageEnter("消息横幅", "进入页面", getStatisticsParams());
    }

    private StatisticsParams getStatisticsParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28911, new Class[0], StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        // With no reply bound, an empty params object is returned rather than null.
        if (this.reply == null) {
            return statisticsParams;
        }
        return statisticsParams.setId(reply.id).setVideoSource(reply.source).setContent(reply.content).setUserCode(reply.usercode);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28910, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == this.rootView) {
            if (this.reply != null) {
                // The read request is sent without waiting for its result before the reply page
                // opens.
                FloatNoticeLayout.markAsRead(this.reply.id);
                WebToAppPage.openLocalPage(context, this.reply.url, "消息横幅");
            }

            // The banner click is reported even when no reply is bound and nothing opens.
            StatisticsReporter.reportClick("消息横幅", "点击消息横幅", getStatisticsParams());
        } else if (v == this.settingView) {
            StatisticsReporter.reportClick("消息横幅", "点击设置", getStatisticsParams());
            TipSettingActivity.start(getContext());
        }
    }

    /**
     * 标记消息已读
     */
    private static void markAsRead(final String id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 28912, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holds three request parameters: time in seconds, sign and tab.
        Map<String, Object> params = new HashMap<String, Object>(3);

        // The stored user name, or an empty string when none is saved.
        String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        // Server time in milliseconds is turned into whole seconds, e.g. 12345678 ms gives 12345.
        long serverTime = ConfigManager.getServerTime() / 1000;
        // The result, computed from the user name and the seconds value, is sent under the sign
        // key.
        String id_time = Zhibo8Utils.d(App.getContext(), userName, serverTime);

        params.put("time", serverTime);
        params.put("sign", id_time);
        params.put("tab", "comment");

        String url = "http://msg.app.example/message/single/" + id;
        // Both callbacks are empty, so the response and any failure are ignored.
        HttpClientProvider.newCallBuilder().params(params).url(url).build().execute(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, String body) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
