package com.valrilio.az.ui.views.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window filling the space it is shown in, whose content is inflated from a layout
 * (setContentLayout) and searched with findView. It takes focus and closes on outside taps.
 */
public class BasePopWindow extends PopupWindow {

    protected final Context context;
    protected final LayoutInflater inflater;

    public BasePopWindow(Context context, LayoutInflater inflater) {
        super(context);
        this.context = context;
        this.inflater = inflater != null ? inflater : LayoutInflater.from(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public View setContentLayout(int layoutId) {
        View view = inflater.inflate(layoutId, null, false);
        setContentView(view);
        return view;
    }

    public <V extends View> V findView(int id) {
        View content = getContentView();
        return content == null ? null : content.<V>findViewById(id);
    }
}
