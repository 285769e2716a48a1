/*
 * Provides the content view of the update choice dialog. It inflates the popup layout with the
 * same 72%-of-shorter-side width as the forced panel, then fills title, version, notes and button
 * text from an AppUpdate. Clicks on the confirm button, the don't-remind text and three cancel
 * views all go through this view's onClick to one UpdatePopupListener. The cancel and don't-remind
 * views only become visible and clickable after setupCancel or setupNoPrompt enables them.
 */
package com.valrilio.az.ui.contollers.menu.setting.version;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.AppUpdate;
import com.valrilio.az.utils.ScreenUtils2;

public class AppUpdatePopView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView versionNameView;
    private TextView contentView;
    private Button sureButton;
    private TextView noPromptView;
    private ImageView closeImageView;
    /**
     * Together with closeImageView, these two views all map to onCancel in onClick, and
     * setupCancel shows or hides all three together.
     */
    private View topCancelView;
    private View bottomCancelView;
    /**
     * Null until setCallback is called; each click helper checks for null, so earlier clicks do
     * nothing.
     */
    private UpdatePopupListener callback;

    public AppUpdatePopView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AppUpdatePopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppUpdatePopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppUpdatePopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Uses the same width rule as the forced panel. For example, 720x1280 gives 720 * 0.72 =
     * 518.4, which truncates to 518.
     */
    public static int getPopupWidth(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23656, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        DisplayMetrics dm = ScreenUtils2.getDisplayMetrics2(context);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        int width = w > h ? h : w;
        double x = 0.72;
        width = (int) (width * x);
        return width;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23655, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout, so the findViewById calls below search
        // the inflated views.
        LayoutInflater.from(context).inflate(R.layout.layout_update_popup_center, this);
        // If the root has no layout params, the XML width is left unchanged.
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.layout_parent).getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = getPopupWidth(getContext());
        }

        titleView = findViewById(R.id.tv_title);
        versionNameView = findViewById(R.id.tv_verName);
        contentView = findViewById(R.id.tv_content);
        closeImageView = findViewById(R.id.iv_cancel);
        sureButton = findViewById(R.id.btn_sure);
        noPromptView = findViewById(R.id.tv_no_prompt);
        topCancelView = findViewById(R.id.v_top_cancel);
        bottomCancelView = findViewById(R.id.v_bottom_cancel);
    }

    /**
     * Each click helper forwards to the matching callback only if one is set.
     */
    private void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSure();
        }
    }

    private void onCancelClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void onNoPromptClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onNoPrompt();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23660, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches by view id, with the three cancel ids sharing one branch. Other ids are
        // ignored.
        switch (v.getId()) {

            case R.id.btn_sure:
                onSureClick();
                break;

            case R.id.tv_no_prompt:
                onNoPromptClick();
                break;

            case R.id.iv_cancel:
            case R.id.v_top_cancel:
            case R.id.v_bottom_cancel:
                onCancelClick();
                break;

            default:
                break;
        }
    }

    /**
     * Registers no listener until this runs, because initView sets none. The confirm button
     * therefore responds only after setup has filled the texts from the update.
     */
    public void setup(AppUpdate update) {
        if (PatchProxy.proxy(new Object[]{update}, this, changeQuickRedirect, false, 23657, new Class[]{AppUpdate.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(update.title);
        versionNameView.setText(update.versionName);
        contentView.setText(update.verName);
        sureButton.setText(update.upgradeTxt);
        sureButton.setOnClickListener(this);
    }

    /**
     * When show is false, the views are hidden and their listeners removed, so no cancel click can
     * reach the callback. AppUpdateManager uses this for forced updates.
     */
    public void setupCancel(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23659, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (show) {
            closeImageView.setVisibility(VISIBLE);
            topCancelView.setVisibility(VISIBLE);
            bottomCancelView.setVisibility(VISIBLE);
            closeImageView.setOnClickListener(this);
            topCancelView.setOnClickListener(this);
            bottomCancelView.setOnClickListener(this);
        } else {
            closeImageView.setVisibility(GONE);
            topCancelView.setVisibility(GONE);
            bottomCancelView.setVisibility(GONE);
            closeImageView.setOnClickListener(null);
            topCancelView.setOnClickListener(null);
            bottomCancelView.setOnClickListener(null);
        }
    }

    /**
     * Hiding also clears the text and the listener, so a hidden view cannot fire onNoPrompt.
     */
    public void setupNoPrompt(boolean show, String noPromptTxt) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), noPromptTxt}, this, changeQuickRedirect, false, 23658, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (show) {
            noPromptView.setVisibility(VISIBLE);
            noPromptView.setText(noPromptTxt);
            noPromptView.setOnClickListener(this);
        } else {
            noPromptView.setVisibility(GONE);
            noPromptView.setText(null);
            noPromptView.setOnClickListener(null);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns every click into a no-op.
     */
    public void setCallback(UpdatePopupListener callback) {
        this.callback = callback;
    }

    /**
     * Called from onClick on the UI thread. The implementer dismisses the dialog itself, as
     * AppUpdateManager does in each method.
     */
    public interface UpdatePopupListener {

        void onCancel();

        void onSure();

        void onNoPrompt();
    }


}
