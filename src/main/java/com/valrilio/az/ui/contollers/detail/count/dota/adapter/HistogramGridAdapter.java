package com.valrilio.az.ui.contollers.detail.count.dota.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaCompareBean;
import com.valrilio.az.ui.views.GridViewLayout;

/**
 * One grid cell per compared item: the left value (in the left team's colour), the name, the
 * right value.
 */
public class HistogramGridAdapter extends GridViewLayout.GridItemAdapter<DoTaCompareBean, GridViewLayout.GridItemViewHolder> {
    private final int leftColor;

    public HistogramGridAdapter(Context context, String leftColor) {
        super(context);
        int color = 0;
        try {
            color = TextUtils.isEmpty(leftColor) ? 0 : Color.parseColor(leftColor);
        } catch (IllegalArgumentException ignored) {
            // An unreadable colour falls back to the text colour.
        }
        this.leftColor = color;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pre_match_content_empty;
    }

    @Override
    public void onBindViewHolder(GridViewLayout.GridItemViewHolder holder, int position) {
        DoTaCompareBean bean = getItem(position);
        TextView view = (TextView) holder.getItemView();
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        view.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        if (bean == null) {
            view.setText("");
            return;
        }
        String left = "" + bean.getLeft();
        SpannableString text = new SpannableString(left + "\n" + bean.getLabel() + "\n" + bean.getRight());
        if (leftColor != 0) {
            text.setSpan(new ForegroundColorSpan(leftColor), 0, left.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
    }
}
