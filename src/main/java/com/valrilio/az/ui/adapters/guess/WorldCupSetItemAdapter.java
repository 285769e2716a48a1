/*
 * Binds one item of a world-cup offer section into a row: an optional notice block from s_price, a
 * two-part styled title, a description, three price fields and an action button. The button
 * carries the item as its tag and shares the click listener passed in, so that listener finds out
 * which item was clicked by reading the tag.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessFootballWorldCupSetEntry;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.SpanUtils;
import com.valrilio.app.utils.TextHelper;

public class WorldCupSetItemAdapter extends LinearAdapter2<GuessFootballWorldCupSetEntry.Item> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Attached to the button of every row. It receives the button view, whose tag is the bound
     * Item.
     */
    public View.OnClickListener clickListener;

    public WorldCupSetItemAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_world_cup_set_item;
    }

    @Override
    public void bindView(int i, GuessFootballWorldCupSetEntry.Item item, View convertView) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), item, convertView}, this, changeQuickRedirect, false, 5114, new Class[]{Integer.TYPE, GuessFootballWorldCupSetEntry.Item.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvOPrice;
        TextView tvVPrice;
        TextView tvSPrice;
        // The notice block, and the 51 dp right margin that keeps the title clear of it, appear
        // only when s_price is present. Both are set on every bind, so they always follow the
        // current item.
        convertView.findViewById(R.id.ll_notice).setVisibility(item.s_price == null ? View.GONE : View.VISIBLE);
        if (item.s_price != null) {
            tvSPrice = (TextView) convertView.findViewById(R.id.tv_notice1);
            tvVPrice = (TextView) convertView.findViewById(R.id.tv_notice2);
            tvOPrice = (TextView) convertView.findViewById(R.id.tv_notice3);
            // The fields map crosswise: t goes to tv_notice1, s to tv_notice2 and v to tv_notice3.
            tvSPrice.setText(item.s_price.t);
            tvVPrice.setText(item.s_price.s);
            tvOPrice.setText(item.s_price.v);
        }
        ((ViewGroup.MarginLayoutParams) convertView.findViewById(R.id.ll_title).getLayoutParams()).rightMargin = item.s_price != null ? ScreenUtils2.dpToPx(convertView.getContext(), 51) : 0;
        TextView spanUtilsTitle1 = (TextView) convertView.findViewById(R.id.tv_title1);
        TextView tvTitle2 = (TextView) convertView.findViewById(R.id.tv_title3);
        SpanUtils spanUtils = new SpanUtils();
        // t1 is shown bold at size 20, with null turned into an empty string. t2 follows after one
        // space at size 15, but only when it is non-empty; for example, t1 "A" and t2 "B" render
        // as "A B".
        spanUtils.append(TextHelper.nullToEmpty(item.t1)).bold().setFontSize(20, true);
        if (!TextUtils.isEmpty(item.t2)) {
            spanUtils.append(" " + item.t2).setFontSize(15, true);
        }
        spanUtilsTitle1.setText(spanUtils.create());
        tvTitle2.setText(item.t3);
        TextView tvDesc = (TextView) convertView.findViewById(R.id.tv_des);
        tvDesc.setText(item.desc);
        // The description and the button are hidden when their text is null or empty.
        tvDesc.setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
        tvSPrice = (TextView) convertView.findViewById(R.id.tv_price_s);
        tvVPrice = (TextView) convertView.findViewById(R.id.tv_price_v);
        tvOPrice = (TextView) convertView.findViewById(R.id.tv_price_o);
        // A missing price is replaced by a fresh Price, so the three setText calls below never
        // dereference null.
        GuessFootballWorldCupSetEntry.Price price = item.price == null ? new GuessFootballWorldCupSetEntry.Price() : item.price;
        tvSPrice.setText(price.s);
        tvVPrice.setText(price.v);
        tvOPrice.setText(price.o);
        TextView tvBt = (TextView) convertView.findViewById(R.id.tv_bt);
        tvBt.setText(item.btn);
        tvBt.setVisibility(TextUtils.isEmpty(item.btn) ? View.GONE : View.VISIBLE);
        // The tag is how the shared listener learns which item was clicked.
        tvBt.setTag(item);
        tvBt.setOnClickListener(this.clickListener);
    }
}
