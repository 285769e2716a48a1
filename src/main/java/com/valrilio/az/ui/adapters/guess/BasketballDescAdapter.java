/*
 * Supplies the row layout and the binding for basketball forecast description items shown through
 * LinearAdapter2, rendering each item's title and info as HTML.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastBasketballDetailEntity;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

public class BasketballDescAdapter extends LinearAdapter2<GuessForecastBasketballDetailEntity.DescBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BasketballDescAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guess_forecast_basketball_shili_desc;
    }

    @Override
    public void bindDescItem(int position, GuessForecastBasketballDetailEntity.DescBean item, View convertView) {
        // A redirect that reports support replaces the whole binding for this row.
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, convertView}, this, changeQuickRedirect, false, 4726, new Class[]{Integer.TYPE, GuessForecastBasketballDetailEntity.DescBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView info = (TextView) convertView.findViewById(R.id.tv_info);
        // Null or empty text sets an empty string instead of calling Html.fromHtml, so a recycled
        // row does not keep the previous item's text. Otherwise markup in the text is rendered as
        // styled spans.
        title.setText(TextUtils.isEmpty(item.title) ? "" : Html.fromHtml(item.title));
        info.setText(!TextUtils.isEmpty(item.info) ? Html.fromHtml(item.info) : "");
    }
}
