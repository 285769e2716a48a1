/*
 * Acts as the footer of an expandable honors list and is driven through ToggleListener. The
 * enabled state decides whether the footer is shown at all, and the expand state switches the
 * label between "收起" (collapse) and "展开" (expand). The drop icon is exposed through getIv so the
 * caller can update it.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.adapter.ToggleListener;

public class HonorExpandMoreView extends LinearLayout implements ToggleListener {

    private TextView showText;
    private ImageView dropIcon;

    public HonorExpandMoreView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HonorExpandMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HonorExpandMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HonorExpandMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_data_honor_expand, this, true);
        showText = findViewById(R.id.tv_show);
        dropIcon = findViewById(R.id.iv_drop);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // GONE rather than INVISIBLE, so a disabled footer takes no space in the list.
        setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void onVisibilityChanged(boolean expand) {
        // When expanded, the label offers to collapse. When collapsed, it offers to expand.
        showText.setText(expand ? "收起" : "展开");
    }

    /**
     * Returns the drop icon for the caller to update. This view does not change it on toggle.
     */
    public ImageView getIv() {
        return dropIcon;
    }
}
