/*
 * Lists string facts through LinearAdapter2: createView makes a padded text view and bindView puts
 * the fact's number in front of its text.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * One text row per fact, numbered from 1.
 */
public class FactTextAdapter extends LinearAdapter2<String> {

    public FactTextAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        TextView view = new TextView(parent.getContext());
        int padding = ScreenUtils2.dpToPx(parent.getContext(), 6);
        // Horizontal padding is twice the vertical, giving 12dp at the sides and 6dp above and
        // below.
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setTextSize(13);
        view.setTextColor(ThemeResolver.getThemeColor(parent.getContext(), R.attr.text_color_333333_d9ffffff));
        return view;
    }

    @Override
    public void bindView(int position, String item, View view) {
        ((TextView) view).setText((position + 1) + ". " + item);
    }
}
