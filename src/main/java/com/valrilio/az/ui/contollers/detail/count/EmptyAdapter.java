/*
 * Supplies one fixed message row to a LinearAdapter2. The constructor sets the single item,
 * createView builds a centred text view, and bindView writes the item into it.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.Collections;

/**
 * A one-row list that says there is no data.
 */
public class EmptyAdapter extends LinearAdapter2<String> {

    public EmptyAdapter(Context context) {
        super(context);
        setData(Collections.singletonList("暂无数据"));
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Plain setTextSize takes scaled pixels, so this is 12sp; the 44dp minimum height keeps
        // the row tall even with one short line.
        view.setTextSize(12);
        // The colour comes from a theme attribute, so it follows the theme of the parent's
        // context.
        view.setTextColor(ThemeResolver.getThemeColor(parent.getContext(), R.attr.text_color_333333_d9ffffff));
        view.setMinHeight(ScreenUtils2.dpToPx(parent.getContext(), 44));
        return view;
    }

    @Override
    public void bindView(int position, String item, View view) {
        ((TextView) view).setText(item);
    }
}
