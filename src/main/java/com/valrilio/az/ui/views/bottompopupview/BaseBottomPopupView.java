/*
 * Abstract popup that inflates a subclass layout as a hidden content child and shows and dismisses
 * it with timed animations. init registers the popup with PopupManager, then a posted task picks
 * an animator, plays the show animation, and sets up back-key and editor focus handling.
 * popupStatus moves from Dismiss to Showing in init, and to Show one animation duration later in
 * finishShow. It then moves to Dismissing in dismiss, and back to Dismiss one duration later in
 * finishDismiss. popupConfig must be assigned before init's posted task runs and before dismiss,
 * since both read it directly. Outside taps, the back key and navigation bar changes can each lead
 * into dismiss.
 */
package com.valrilio.az.ui.views.bottompopupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.OSUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.bottompopupview.colors.ColorEvaluator;
import com.valrilio.az.ui.views.bottompopupview.colors.PopupAnimator;
import com.valrilio.az.ui.views.bottompopupview.manager.NavigationBarListener;
import com.valrilio.az.ui.views.bottompopupview.manager.PopupManager;
import com.valrilio.az.ui.views.bottompopupview.util.PopupOffsetHelper;

import java.util.ArrayList;

public abstract class BaseBottomPopupView extends FrameLayout implements BottomPopup.PopupContent, NavigationBarListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chosen in init's posted task, from popupConfig.customAnimator or the subclass's
     * getPopupAnimator(); it stays null until then, and it may stay null afterwards.
     */
    protected PopupAnimator popupAnimator;

    /**
     * Created in the single-argument constructor; it plays the config-driven animations, and init
     * copies popupAnimator's duration into it.
     */
    protected ColorEvaluator animationHelper;

    public PopupConfig popupConfig;

    /**
     * init proceeds only from Dismiss, and dismiss ignores calls while the popup is already
     * Dismissing.
     */
    public PopupStatus popupStatus = PopupStatus.Dismiss;

    //动画结束执行的runnable
    Runnable showCallback;
    /**
     * Kept across dismissals, unlike dismissAction, so it runs at the end of every completed
     * dismiss.
     */
    Runnable dismissCallback;
    /**
     * One-shot action from dismissWithCallback, cleared just before it runs.
     */
    Runnable dismissAction;
    //触摸时持有
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;
    /**
     * Movement threshold in pixels; an outside touch that moves this far or more does not count as
     * a tap.
     */
    private int touchSlop;

    public enum PopupStatus {
        /**
         * 已显示
         */
        Show,

        /**
         * 显示中，动画还没结束
         */
        Showing,

        /**
         * 未显示
         */
        Dismiss,

        /**
         * 消失中，动画还没结束
         */
        Dismissing;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public BaseBottomPopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        animationHelper = new ColorEvaluator(this);
        // Inflated with attachToRoot false and then added, so it becomes child 0, which
        // getPopupContentView relies on. Alpha 0 keeps it hidden until the posted task in init has
        // prepared the animators.
        View contentView = LayoutInflater.from(context).inflate(getPopupLayoutId(), this, false);
        contentView.setAlpha(0f);
        addView(contentView);
    }

    public BaseBottomPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBottomPopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 执行消失逻辑
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30210, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the Dismissing state is ignored; a call in any other state, including Dismiss,
        // starts the sequence again.
        if (popupStatus == PopupStatus.Dismissing) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;

        // finishDismiss is called right away but delays its work by getAnimationDuration(), so the
        // status reaches Dismiss about when the dismiss animation ends.
        doDismissAnimation();
        finishDismiss();
    }

    public void dismissWithCallback(Runnable action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 30212, new Class[]{Runnable.class},
                void.class).isSupported) {
            return;
        }
        // Stored before dismiss so the delayed task in finishDismiss can run it; a second call
        // before that task runs replaces it.
        this.dismissAction = action;
        dismiss();
    }

    //完成消失
    public void finishDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30211, new Class[0], void.class).isSupported) {
            return;
        }
        // The keyboard is hidden immediately; only the status change and callbacks wait.
        KeyboardUtils.hideSoftInput(this);

        postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30221, new Class[0], void.class).isSupported) {
                    return;
                }
                // Status and manager entry are reset before onDismiss and the callbacks run, so a
                // callback can call init again, because init requires Dismiss.
                popupStatus = PopupStatus.Dismiss;
                PopupManager.getInstance().remove(BaseBottomPopupView.this);
                onDismiss();
                if (dismissCallback != null) {
                    dismissCallback.run();
                }
                if (dismissAction != null) {
                    // Copying and clearing before running means that if the action triggers
                    // another dismiss, the action does not run a second time.
                    Runnable action = dismissAction;
                    dismissAction = null;
                    action.run();
                }
            }
        }, getAnimationDuration());
    }

    //完成显示
    public void finishShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30205, new Class[0], void.class).isSupported) {
            return;
        }
        postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30220, new Class[0], void.class).isSupported) {
                    return;
                }
                // Status becomes Show only after the animation duration, e.g. 400 ms when no
                // animator is set. The showCallback passed to init is run here without a null
                // test, so it must not be null.
                popupStatus = PopupStatus.Show;
                onShow();
                showCallback.run();
            }
        }, getAnimationDuration());
    }

    /**
     * 执行消失动画
     */
    @Override
    public void doDismissAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30207, new Class[0], void.class).isSupported) {
            return;
        }
        // The config-driven animation and the popup's own animator are independent and may both
        // run at once.
        if (popupConfig.hasAnimation) {
            animationHelper.animateDismiss();
        }
        if (popupAnimator != null) {
            popupAnimator.animateDismiss();
        }
    }

    /**
     * 执行弹出动画逻辑
     */
    @Override
    public void doShowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30206, new Class[0], void.class).isSupported) {
            return;
        }
        if (popupConfig.hasAnimation) {
            animationHelper.animateShow();
        }
        if (popupAnimator != null) {
            popupAnimator.animateShow();
        }
    }

    @Override
    public int getAnimationDuration() {
        // Before init's posted task assigns an animator, or when none is supplied, the delays in
        // finishShow and finishDismiss use 400 ms.
        if (popupAnimator == null) {
            return 400;
        }
        return popupAnimator.duration;
    }

    /**
     * Layout inflated by the single-argument constructor as the content child.
     */
    public abstract int getPopupLayoutId();

    /**
     * 获取弹窗使用的PopupAnimator
     */
    public abstract PopupAnimator getPopupAnimator();

    /**
     * 最大高度
     */
    public int getMaxHeight() {
        return popupConfig.maxHeight;
    }

    /**
     * 最大宽度
     */
    public int getMaxWidth() {
        return 0;
    }

    /**
     * 具体实现内容的layout
     */
    public int getImplLayoutId() {
        return -1;
    }

    /**
     * 获取内容View，用户具体的View添加的容器
     */
    @Override
    public View getPopupContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30208, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Child 0 is the layout inflated in the constructor.
        return getChildAt(0);
    }

    /**
     * 获取实现层的View
     */
    public View getPopupImplView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30209, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The content view is cast to ViewGroup, and its first child is the implementation view; a
        // content layout that is not a ViewGroup throws ClassCastException here.
        return ((ViewGroup) getPopupContentView()).getChildAt(0);
    }

    /**
     * 初始化弹窗
     */
    @Override
    public void init(Runnable showCallback, Runnable dismissCallback) {
        if (PatchProxy.proxy(new Object[]{showCallback, dismissCallback}, this, changeQuickRedirect, false, 30201,
                new Class[]{Runnable.class, Runnable.class}, void.class).isSupported) {
            return;
        }
        // A popup that is Showing, Show or Dismissing ignores init, so the callbacks are replaced
        // only once the popup is fully dismissed.
        if (popupStatus != PopupStatus.Dismiss) {
            return;
        }
        // dialog初始化,加入manager
        PopupManager.getInstance().init(App.getContext());
        PopupManager.getInstance().add(this);

        popupStatus = PopupStatus.Showing;
        this.showCallback = showCallback;
        this.dismissCallback = dismissCallback;

        // Runs synchronously before the posted task, so subclass data is set before the content
        // turns visible.
        onPrepare();

        // The rest runs on a later pass of the UI thread's message queue; adjustNavBarMargin does
        // nothing if layout params are still null by then.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30219, new Class[0], void.class).isSupported) {
                    return;
                }
                adjustNavBarMargin(hasNavigationBar());
                getPopupContentView().setAlpha(1f);
                // A custom animator takes precedence and is pointed at the content view; otherwise
                // the subclass supplies one, which may be null.
                if (popupConfig.customAnimator != null) {
                    popupAnimator = popupConfig.customAnimator;
                    popupAnimator.targetView = getPopupContentView();
                } else {
                    popupAnimator = getPopupAnimator();
                }
                animationHelper.prepare();

                if (popupAnimator != null) {
                    popupAnimator.initialize();
                    // Keeps both animations in step: a 300 ms animator makes the config animation
                    // and both delayed status changes 300 ms as well.
                    animationHelper.duration = popupAnimator.duration;
                }
                // Focus and key handling are set up while the animation plays, and finishShow then
                // waits out its duration.
                doShowAnimation();
                setupFocusAndKeys();
                finishShow();
            }
        });
    }

    /**
     * 在这里初始化弹窗数据，内部实现是在Show之前调用
     */
    public void onPrepare() {
    }

    public void onDismiss() {
    }

    public void onShow() {
    }

    /**
     * 判断是否有导航栏
     */
    public boolean hasNavigationBar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30203, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The platform and manufacturer checks apply only to an Activity context on API 17 or
        // later; otherwise, or when no branch returns, PopupOffsetHelper.checkNavBar decides.
        Context context = getContext();
        //判断原生平台是否有导航栏
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //通用判断，判断是否设置了force_fsg_nav_bar选项
            if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                return false;
            }
            if (OSUtils.isEMUI()) {
                // EMUI 3.x or pre-Lollipop reads navigationbar_is_min from Settings.System, and
                // later versions read it from Settings.Global; a non-zero value means no bar.
                if (OSUtils.isEMUI3_x() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//Android 5.0及一下用Settings.System
                    if (Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0) {
                        return false;
                    }
                } else {//Android 5.0以上用Settings.Global
                    if (Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0) {
                        return false;
                    }
                    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                    // On later EMUI, a visible frame that reaches the display bottom also reports
                    // no bar; otherwise the code continues to the manufacturer test and the
                    // fallback.
                    if (display != null && !isNavBarHidden((Activity) context, display)) {//华为平台检测是否展示导航栏
                        return false;
                    }
                }
            }
            String manufacturer = Build.MANUFACTURER;
            // On Samsung the frame comparison alone decides, and its result is returned without
            // the fallback.
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("samsung") && context instanceof Activity) {//三星平台判断是否隐藏了导航栏
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                if (display != null) {
                    return isNavBarHidden((Activity) context, display);
                }
            }
        }
        return PopupOffsetHelper.checkNavBar(context);
    }

    private boolean isNavBarHidden(Activity activity, Display display) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, display}, this, changeQuickRedirect, false,
                30204, new Class[]{Activity.class, Display.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Point point = new Point();
        // getRealSize includes system decorations, unlike the visible frame read from the decor
        // view.
        display.getRealSize(point);
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // With a real height of 2400 and a bar of 120, a frame bottom of 2280 gives 2280 <= 2280
        // and returns true, while a bottom of 2400 returns false.
        if (rect.bottom <= point.y - KeyboardUtils.getNavBarHeight(getContext())) {//存在导航栏
            return true;
        }
        return false;
    }

    /**
     * 导航栏变化时关闭弹窗
     */
    @Override
    public void onNavigationBarChange(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30214,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Any change, shown or hidden, closes the popup; show is not examined.
        dismiss();
    }

    /**
     * 根据屏幕方向为导航栏调整margin
     */
    public void adjustNavBarMargin(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30202,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Does nothing until the view has layout params.
        FrameLayout.LayoutParams params = (LayoutParams) getLayoutParams();
        if (params == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int navBarHeight = KeyboardUtils.getNavBarHeight(getContext());
        // With show true and a 126 px bar, ROTATION_0 sets bottomMargin 126, and 90 or 270 sets
        // rightMargin 126. ROTATION_180 matches no branch, so the existing margins are reapplied
        // unchanged.
        if (rotation == Surface.ROTATION_0) {
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = show ? navBarHeight : 0;
        } else if (rotation == Surface.ROTATION_90) {
            params.leftMargin = 0;
            params.rightMargin = show ? navBarHeight : 0;
            params.bottomMargin = 0;
        } else if (rotation == Surface.ROTATION_270) {
            params.leftMargin = 0;
            params.rightMargin = show ? navBarHeight : 0;
            params.bottomMargin = 0;
        }
        setLayoutParams(params);
    }

    /**
     * 因为在PopupWindow中的内容要支持返回按钮回调和点击外部事件，需要进行事件的拦截，这里是拦截返回按钮，空白区域的点击事件在onTouchEvent中拦截
     */
    private void setupFocusAndKeys() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30200, new Class[0], void.class).isSupported) {
            return;
        }
        //let me be focusable, so i can intercept the BACK key event.
        setFocusableInTouchMode(true);
        // Focus on this view is what routes key events to the listener below.
        requestFocus();
        //intercept BACK key event.
        setOnKeyListener(new OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this,
                        changeQuickRedirect, false, 30216, new Class[]{View.class, int.class, KeyEvent.class},
                        boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Back is consumed on ACTION_DOWN even when dismissOnBackPressed is false, so the
                // press never reaches the host; ACTION_UP and other keys return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (popupConfig.dismissOnBackPressed) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // Only the first EditText gets focus and can raise the keyboard, but every one gets the
        // same back handling, because a focused editor receives key events instead of this view.
        ArrayList<EditText> list = new ArrayList<>();
        PopupOffsetHelper.collectEditTexts(list, (ViewGroup) getPopupContentView());
        for (int i = 0; i < list.size(); i++) {
            final EditText editText = list.get(i);
            if (i == 0) {
                //find the first editText, focus it!
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();

                //try to show soft input
                if (popupConfig.autoShowKeyboard) {
                    // The delay is fixed at 405 ms, just over the 400 ms default; it does not
                    // follow a custom animator's duration.
                    postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30217, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            KeyboardUtils.showSoftInput(editText);
                        }
                    }, 405L);
                }
            }

            editText.setOnKeyListener(new OnKeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this,
                            changeQuickRedirect, false, 30218, new Class[]{View.class, int.class, KeyEvent.class},
                            boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                        if (popupConfig.dismissOnBackPressed) {
                            dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    //自动销毁
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30215, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Removal here also covers a popup detached without going through dismiss; after a normal
        // dismiss, remove is called a second time.
        PopupManager.getInstance().remove(this);
    }

    //点击内容区域外部时关闭弹窗
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 30213,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Rect rect = new Rect();
        // Bounds in screen coordinates; touches that test inside them are not handled as outside
        // taps.
        getPopupContentView().getGlobalVisibleRect(rect);
        if (!PopupOffsetHelper.isTouchInside(event.getX(), event.getY(), rect)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    touchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();
                    // With touchSlop 24, a down at (100,100) and an up at (110,110) give a
                    // distance of about 14.1, so a release within 350 ms counts as a tap; a 30 px
                    // drag or a long press does not.
                    float distance = (float) Math.sqrt(Math.pow(upX - touchDownX, 2) + Math.pow(upY - touchDownY, 2));
                    //移动距离小于滑动阈值且时间较短才视为点击
                    if (distance < touchSlop && (System.currentTimeMillis() - touchDownTime) < 350) {
                        if (popupConfig.dismissOnTouchOutside) {//外部触摸销毁
                            dismiss();
                        }
                    }
                    // Cleared so the next gesture starts from a fresh record.
                    touchDownX = 0;
                    touchDownY = 0;
                    touchDownTime = 0;
                    break;
            }
        }
        // Every event is consumed, inside or outside the content, so touches do not pass through
        // to views behind the popup.
        return true;
    }

}
