/*
 * Expandable list of team honor items in which each row shows a date, a sub-date and a name, and
 * any empty field is hidden.
 */
package com.valrilio.az.ui.contollers.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TeamHonorBean;
import com.valrilio.az.ui.contollers.data.view.CommonExpandObjectLayout;

public class PlayerHonorExpandView extends CommonExpandObjectLayout<TeamHonorBean.HonorItem> {

    public PlayerHonorExpandView(Context context) {
        super(context);
    }

    public PlayerHonorExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindItem(CommonExpandObjectLayout.ViewHolder helper, TeamHonorBean.HonorItem item, int position) {
        TextView tvTopLeft = (TextView) helper.getView(R.id.tv_top_left);
        TextView tvTopRight = (TextView) helper.getView(R.id.tv_top_right);
        TextView tvBottom = (TextView) helper.getView(R.id.tv_bottom);

        setTextOrHide(tvTopLeft, item.date);
        setTextOrHide(tvTopRight, item.date_sub);
        setTextOrHide(tvBottom, item.name);
    }

    /**
     * Hides the view when the value is null or empty and shows it otherwise, so a recycled row
     * never keeps an earlier item's visibility.
     */
    private void setTextOrHide(TextView textView, String date) {
        textView.setText(date);
        textView.setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_data_player_honor_item;
    }
}
