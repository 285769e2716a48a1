/*
 * Swaps a content view for status layouts (loading, fail, empty, hint or a caller's custom view)
 * through a LayoutController, and records in state which kind was last requested. The loading view
 * is inflated in the constructor, while the fail, empty and hint views are inflated on first use
 * and then reused. Each show call therefore rewrites only the texts, images, visibilities and
 * click listeners it touches and leaves the rest as an earlier call set them. Only the loading
 * methods start the loading animation. showContent, showFailWithRetry, showFailWithImage,
 * showEmptyFull, showEmptyWithRetry and the methods routed through them stop it. After detach
 * drops the switcher, isDetached reports true.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.LayoutController;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.glide.transformation.ScaleDensityTransform;

/**
 * <p>
 * 视图切换管理类(正常,加载中,加载失败,空页面)
 * </p>
 */

public class StatusLayoutManager {

    /**
     * Values stored in state and read by getState, isFailState and isLoadingState: 0 normal, 1
     * fail, 2 empty, 3 loading, 4 hint.
     */
    public static final int LAYOUT_NOMAL = 0;
    public static final int LAYOUT_FAIL = LAYOUT_NOMAL + 1;
    public static final int LAYOUT_EMPTY = LAYOUT_FAIL + 1;
    public static final int LAYOUT_LOADING = LAYOUT_EMPTY + 1;
    public static final int LAYOUT_HINT = LAYOUT_LOADING + 1;

    /**
     * Static hook read by every PatchProxy.proxy call here; a supported call skips the method's
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at LAYOUT_NOMAL (0); showCustomView and setEnabled leave it unchanged.
     */
    private int state;
    /**
     * Null after detach; apart from getCurrentView, getContentView and showFailResources, methods
     * that use it need it attached.
     */
    private LayoutController switcher;

    /**
     * Looked up in the loading view and possibly null, so every start and stop is guarded.
     */
    private PagerLoadingLayout loadingLayout;
    private View loadingView;
    /**
     * Used without a null check, so load_ing2 has to contain load_ing_textView.
     */
    private TextView loadingText;
    /**
     * Each is inflated through the switcher on first use and reused afterwards.
     */
    private View emptyView, failView, hintView;
    /**
     * Null until setLayoutType; passed to LayoutUtils after each fail or empty view is shown.
     */
    private LayoutType layoutType;

    public StatusLayoutManager(View parentView) {
        // Wraps the parent in a ViewLayoutSwitcher and goes through the LayoutController
        // constructor, which inflates the loading view.
        this(new ViewLayoutSwitcher(parentView));
    }

    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29310, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switcher.setEnable(enabled);
    }

    /**
     * 对应当前状态的布局.
     */
    public View getCurrentView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29314, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Returns null once detached instead of throwing.
        return switcher != null ? switcher.getCurrentLayout() : null;
    }

    public void showLoadingText(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 29312, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            // The animation starts before the switch, so the view appears already animating.
            loadingLayout.start();
        }
        state = LAYOUT_LOADING;
        // A background color set by showLoadingWithBackground stays on loadingView, because this
        // method does not reset it.
        loadingText.setText(hint);
        switcher.showLayout(loadingView);
    }

    public View getFailView() {
        return failView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getState() {
        return state;
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * 是否已经释放.
     */
    public boolean isDetached() {
        // True only after detach has dropped the switcher.
        return switcher == null;
    }

    /**
     * 是否可用
     */
    public boolean isEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29309, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Needs an attached switcher.
        return switcher.isEnable();
    }

    /**
     * 是否处于加载失败状态
     */
    public boolean isFailState() {
        return state == LAYOUT_FAIL;
    }

    /**
     * 是否处于加载状态
     */
    public boolean isLoadingState() {
        return state == LAYOUT_LOADING;
    }

    /**
     * 是否展示原始布局.
     */
    public boolean isContentShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29327, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // No current layout counts as the content being shown; otherwise the content is shown only
        // while the current layout is the switcher's own view.
        if (switcher.getCurrentLayout() == null) {
            return true;
        }

        return switcher.getCurrentLayout() == switcher.getView();
    }

    /**
     * 展示原始布局
     */
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29326, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.stop();
        }
        state = LAYOUT_NOMAL;
        // The switcher restores the content view, and state goes back to 0.
        switcher.restoreView();
    }

    /**
     * 加载-加载失败
     */
    public void showFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29315, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        state = LAYOUT_FAIL;
        // Passes the layout id rather than failView, so failView is neither created nor updated
        // here and the hint and button come from the switcher's handling of that id.
        switcher.showLayout(R.layout.load_fail);
    }

    /**
     * 正在加载
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29311, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The empty string also clears any hint left by an earlier loading call.
        showLoadingText("");
    }

    /**
     * 构造方法
     */
    public StatusLayoutManager(LayoutController switcher) {
        this.switcher = switcher;

        // Inflated eagerly, unlike the fail, empty and hint views.
        loadingView = switcher.inflate(R.layout.load_ing2);

        loadingLayout = loadingView.findViewById(R.id.loading_layout);
        // A clickable view consumes taps, so they do not reach views behind the loading layout.
        loadingView.setClickable(true);
        loadingText = (TextView) loadingView.findViewById(R.id.load_ing_textView);
    }

    /**
     * 销毁.
     */
    public void detach() {
        if (switcher != null) {
            // Only the switcher is dropped; the inflated status views stay referenced by this
            // object.
            switcher = null;
        }
    }

    public void showFailText(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 29316, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        state = LAYOUT_FAIL;
        // A null action hides the retry button, so the null listener is never called from it.
        showFailWithRetry(hint, null, null);
    }

    public void showCustomView(View customView) {
        if (PatchProxy.proxy(new Object[]{customView}, this, changeQuickRedirect, false, 29313, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // state is not changed, so getState still reports the previous status.
        switcher.showLayout(customView);
    }

    /** The content view the switcher swaps the status layouts over. */
    public View getContentView() {
        return switcher != null ? switcher.getView() : null;
    }

    /** The empty view with a hint and an image (a URL loads over the default image). */
    public void showEmpty(String hint, int defaultImage, String imageUrl, View.OnClickListener listener) {
        showEmptyWithImage(hint, defaultImage, imageUrl, null, listener);
    }

    /** The fail view with a hint and a retry action. */
    public void showError(String hint, String action, View.OnClickListener listener) {
        showFailWithRetry(hint, action, listener);
    }

    public void showError(int hintRes, int actionRes, View.OnClickListener listener) {
        // Uses the switcher view's context and needs an attached switcher.
        android.content.Context context = switcher.getView().getContext();
        showFailWithRetry(context.getString(hintRes), context.getString(actionRes), listener);
    }

    public void showFailWithRetry(String hint, String action, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{hint, action, listener}, this, changeQuickRedirect, false, 29318, new Class[]{String.class, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.stop();
        }
        state = LAYOUT_FAIL;
        // failView is shared with showFailWithImage, so an image set there stays for this view.
        if (failView == null) {
            failView = switcher.inflate(R.layout.load_fail);
        }

        TextView textView = failView.findViewById(R.id.load_fail_hint_textView);
        TextView failTips = failView.findViewById(R.id.load_fail_tips_textView);
        // The tips line is hidden on every call.
        failTips.setVisibility(View.GONE);
        Button button = failView.findViewById(R.id.load_fail_retry_button);
        // A null or empty action hides the button, but the wrapper listener below is still
        // attached.
        if (TextUtils.isEmpty(action)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(action);
        }
        // The wrapper records a click_reload_button event before calling the listener; it is
        // replaced on every call, so only the latest listener runs.
        button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29331, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                EventTracker.track(v.getContext(), "click_reload_button");
                listener.onClick(v);
            }
        });
        textView.setText(hint);
        switcher.showLayout(failView);
        // The layout type is applied after the view is shown and reads the field's current value,
        // which may be null.
        LayoutUtils.applyFailLayout(failView.findViewById(R.id.layout_fail), layoutType);
    }

    public void showFailResources(int hintId, int actionId, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(hintId), new Integer(actionId), listener}, this, changeQuickRedirect, false, 29317, new Class[]{Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // state is set before the detached check, so after detach it reads as fail even though
        // nothing is shown.
        state = LAYOUT_FAIL;
        if (switcher == null) {
            return;
        }
        Context context = switcher.getContext();
        showFailWithRetry(context.getString(hintId), context.getString(actionId), listener);
    }

    public View getStateView() {
        // Returns the same view as getEmptyView, null until an empty method has run.
        return emptyView;
    }

    public void showEmpty(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 29320, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // No button text means the image shows and a click on the whole empty view goes to the
        // null listener, which clears any earlier one.
        showEmptyWithRetry(hint, null, null);
    }

    public void showEmptyWithAction(String actionHint, int btnBgRes, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{actionHint, new Integer(btnBgRes), listener}, this, changeQuickRedirect, false, 29321, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // btnText is null, so the button is hidden and the listener goes to layout_empty instead.
        // That listener stays for later empty calls, which only reset emptyView's own listener.
        showEmptyWithButton(actionHint, btnBgRes, null, listener);
        if (null != emptyView) {
            View emptyActionView = emptyView.findViewById(R.id.layout_empty);
            emptyActionView.setClickable(true);
            emptyActionView.setOnClickListener(listener);
        }
    }

    public void showEmptyWithButton(String actionHint, int btnBgRes, String btnText, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{actionHint, new Integer(btnBgRes), btnText, listener}, this, changeQuickRedirect, false, 29322, new Class[]{String.class, Integer.TYPE, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Passing -1 for both ids keeps the button's layout background and text color, since they
        // are applied only when greater than 0.
        showEmptyFull(actionHint, btnBgRes, btnText, -1, -1, listener);
    }

    public void showEmptyFull(String actionHint, int btnBgRes, String btnText, int btnBgId, int btnTextColorId, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{actionHint, new Integer(btnBgRes), btnText, new Integer(btnBgId), new Integer(btnTextColorId), listener}, this, changeQuickRedirect, false, 29323, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.stop();
        }
        state = LAYOUT_EMPTY;
        if (emptyView == null) {
            emptyView = switcher.inflate(R.layout.load_empty);
        }


        ImageView imageView = emptyView.findViewById(R.id.load_empty_imageView);
        try {
            // btnBgRes becomes the empty image's drawable, not the button's background; if this
            // throws, the trace is printed and the image keeps its earlier state.
            imageView.setImageResource(btnBgRes);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView textView = emptyView.findViewById(R.id.load_empty_textView);
        Button button = emptyView.findViewById(R.id.load_empty_retry_button);
        // When the button is hidden, its earlier click listener is left in place.
        if (TextUtils.isEmpty(btnText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);

            button.setText(btnText);
            button.setOnClickListener(listener);
            try {
                if (btnBgId > 0) {
                    button.setBackgroundResource(btnBgId);
                }
                if (btnTextColorId > 0) {
                    // Any exception from either id is caught and ignored, so the button keeps its
                    // previous look.
                    button.setTextColor(button.getResources().getColor(btnTextColorId));
                }
            } catch (Exception e) {

            }
        }

        // Clears a whole-view click listener left by showEmptyWithRetry, so only the button
        // reacts.
        emptyView.setOnClickListener(null);

        textView.setText(actionHint);
        switcher.showLayout(emptyView);
        LayoutUtils.applyNormalLayout(emptyView.findViewById(R.id.layout_empty), layoutType);
    }

    public void showFailWithImage(String hint, int btnBgRes, String btnText, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{hint, new Integer(btnBgRes), btnText, listener}, this, changeQuickRedirect, false, 29319, new Class[]{String.class, Integer.TYPE, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.stop();
        }
        state = LAYOUT_FAIL;
        if (failView == null) {
            failView = switcher.inflate(R.layout.load_fail);
        }

        TextView textView = failView.findViewById(R.id.load_fail_hint_textView);
        TextView failTips = failView.findViewById(R.id.load_fail_tips_textView);
        ImageView failImage = failView.findViewById(R.id.load_fail_imageView);
        // This image stays on the reused failView for later showFailWithRetry calls, which never
        // set it.
        failImage.setImageResource(btnBgRes);
        failTips.setVisibility(View.GONE);
        Button button = failView.findViewById(R.id.load_fail_retry_button);
        if (TextUtils.isEmpty(btnText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(btnText);
        }
        // Same tracking wrapper as in showFailWithRetry, replacing any earlier one.
        button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29332, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                EventTracker.track(v.getContext(), "click_reload_button");
                listener.onClick(v);
            }
        });
        textView.setText(hint);
        switcher.showLayout(failView);
        LayoutUtils.applyFailLayout(failView.findViewById(R.id.layout_fail), layoutType);
    }

    public void showHint(String hint, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{hint, listener}, this, changeQuickRedirect, false, 29329, new Class[]{String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        state = LAYOUT_HINT;
        if (hintView == null) {
            hintView = switcher.inflate(R.layout.load_hint);
        }

        TextView tv = hintView.findViewById(R.id.load_hint_textView);
        tv.setText(hint);
        // The listener sits on the hint text itself and is replaced on every call.
        tv.setOnClickListener(listener);
        switcher.showLayout(hintView);
    }

    public void showEmptyWithImage(String actionHint, int defaultImage, String imageUrl, String btnText, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{actionHint, new Integer(defaultImage), imageUrl, btnText, listener}, this, changeQuickRedirect, false, 29324, new Class[]{String.class, Integer.TYPE, String.class, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // The empty view is shown with defaultImage first; a null or empty imageUrl stops there.
        showEmptyWithButton(actionHint, defaultImage, btnText, listener);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageView imageView = emptyView.findViewById(R.id.load_empty_imageView);
        if (imageView != null) {
            // defaultImage serves as placeholder, error and fallback image, so a failed or null
            // load shows the same picture as before.
            ImageSetting setting = new ImageSetting.ImageSettingBuilder()
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .fallback(defaultImage)
                    .transform(new ScaleDensityTransform(imageView.getContext(), 2.0F))
                    .build();
            ImageLoader.loadImage(imageView.getContext(), imageView, imageUrl, setting, null, null);
        }
    }

    public void showEmptyWithRetry(String hint, String btnText, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{hint, btnText, listener}, this, changeQuickRedirect, false, 29325, new Class[]{String.class, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.stop();
        }
        state = LAYOUT_EMPTY;
        if (emptyView == null) {
            emptyView = switcher.inflate(R.layout.load_empty);
        }

        ImageView imageView = emptyView.findViewById(R.id.load_empty_imageView);
        TextView textView = emptyView.findViewById(R.id.load_empty_textView);
        Button button = emptyView.findViewById(R.id.load_empty_retry_button);
        // Without button text, the whole empty view takes clicks and the image shows; with it,
        // only the button is clickable and the image is hidden. Each branch clears the other's
        // listener.
        if (TextUtils.isEmpty(btnText)) {
            button.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            emptyView.setOnClickListener(listener);
            button.setOnClickListener(null);
        } else {
            button.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            button.setText(btnText);
            emptyView.setOnClickListener(null);
            button.setOnClickListener(listener);
        }

        textView.setText(hint);
        switcher.showLayout(emptyView);
        LayoutUtils.applyNormalLayout(emptyView.findViewById(R.id.layout_empty), layoutType);
    }

    public void showLoadingWithBackground(String hint, int bgColor) {
        if (PatchProxy.proxy(new Object[]{hint, new Integer(bgColor)}, this, changeQuickRedirect, false, 29328, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.start();
        }
        state = LAYOUT_LOADING;
        loadingText.setText(hint);
        // The color persists on the reused loading view for later showLoading and showLoadingText
        // calls.
        loadingView.setBackgroundColor(bgColor);
        switcher.showLayout(loadingView);
    }

    public void showEmptyWithClick(String hint, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{hint, listener}, this, changeQuickRedirect, false, 29330, new Class[]{String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null arguments hide the button and clear emptyView's own listener, so clicks are handled
        // only by layout_empty below.
        showEmptyWithRetry(hint, null, null);
        if (null != emptyView) {
            View emptyActionView = emptyView.findViewById(R.id.layout_empty);
            emptyActionView.setClickable(true);
            emptyActionView.setOnClickListener(listener);
        }
    }

    public void setLayoutType(LayoutType layoutType) {
        // Takes effect on the next fail or empty show call; the view already on screen is not laid
        // out again.
        this.layoutType = layoutType;
    }
}
