/*
 * Frame that wraps an icon and a notify dot, and the dot marks a tip until the user first clicks.
 * The background and selected state go to the inner icon, not to the frame. setOnClickListener
 * wraps the caller's listener in TipClickListener, which runs that listener and then, if the dot
 * is visible, hides it and stores the floating_match_tip flag. refreshNotifyVisibility reads the
 * same flag to decide whether the dot is shown.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class DetailScoreFunView extends FrameLayout {

    public DetailScoreFunView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DetailScoreFunView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DetailScoreFunView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private ImageView funIcon;
    private View notifyView;

    private void initViews(Context context) {
        inflate(context, R.layout.view_detail_socre_fun, this);
        funIcon = (ImageView)findViewById(R.id.iv_score_fn);
        notifyView = findViewById(R.id.iv_notify);
    }

    @Override
    public void setBackgroundResource(int resid) {
        funIcon.setBackgroundResource(resid);
    }

    public static class TipClickListener implements OnClickListener {
        private final OnClickListener wrappedListener;
        private final View notifyView;
        TipClickListener(OnClickListener listener, View notifyView) {
            this.wrappedListener = listener;
            this.notifyView = notifyView;
        }

        @Override
        public void onClick(View v) {
            if (wrappedListener  != null) {
                wrappedListener.onClick(v);
            }
            if (notifyView.getVisibility() == View.VISIBLE) {
                notifyView.setVisibility(View.GONE);
                // putAndCommit persists the flag, so later refreshNotifyVisibility calls keep the
                // dot hidden.
                LocalStorageProvider.recordStorage().putAndCommit("floating_match_tip", true);
            }
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A null listener is still wrapped, so a click keeps clearing the dot even when the caller
        // supplies no action.
        super.setOnClickListener(new TipClickListener(l, notifyView));
    }

    public void refreshNotifyVisibility() {
        boolean selected = LocalStorageProvider.recordStorage().get("floating_match_tip", false);
        notifyView.setVisibility(selected ? View.GONE : View.VISIBLE);
        // While the dot is shown, the parent stops clipping its children, so this view's content
        // can draw past its own bounds.
        if (!selected) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).setClipChildren(false);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        funIcon.setSelected(selected);
    }

    /**
     * Reads the icon's state to pair with setSelected above, since the frame's own selected state
     * is never set.
     */
    @Override
    public boolean isSelected() {
        return funIcon.isSelected();
    }
}
