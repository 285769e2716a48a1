/*
 * Adapts a product's coupon list for a widget that takes a BaseAdapter, keeping only coupons with
 * text. The constructor filters the list and parses the colour once. getView reuses a TextView
 * when one is offered, otherwise inflates the item layout, then styles it with that colour for the
 * text and a rounded stroke background built in code.
 */
package com.valrilio.az.ui.adapters.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.market.ProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer tags of a shop item ("满100减10" ...) for its flow layout: each tag is its text in the
 * item's tag colour (coupon_color, red when missing or unreadable) inside a thin frame of the
 * same colour. Tags without text are left out.
 */
public class CouponTagAdapter extends BaseAdapter {
    /**
     * Opaque red in ARGB, used whenever no colour can be parsed.
     */
    private static final int DEFAULT_COLOR = 0xFFFF4A4A;
    private final Context context;
    private final List<ProductEntity.MarketCouponBean> coupons = new ArrayList<>();
    /**
     * Resolved once per adapter, so every tag shares the same colour.
     */
    private final int color;

    public CouponTagAdapter(Context context, List<ProductEntity.MarketCouponBean> coupons, String couponColor) {
        this.context = context;
        if (coupons != null) {
            for (ProductEntity.MarketCouponBean coupon : coupons) {
                // Filtering here keeps getCount and positions over coupons with text only.
                if (coupon != null && !TextUtils.isEmpty(coupon.content)) {
                    this.coupons.add(coupon);
                }
            }
        }
        this.color = parseColor(couponColor);
    }

    /**
     * Accepts a hex colour with or without a leading #, so "ff0000" becomes "#ff0000"; anything
     * Color.parseColor rejects, such as "red1", returns the default.
     */
    static int parseColor(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Color.parseColor(value.startsWith("#") ? value : "#" + value);
            } catch (IllegalArgumentException ignored) {
                // the default colour below
            }
        }
        return DEFAULT_COLOR;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public ProductEntity.MarketCouponBean getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_market_coupon, parent, false);
        // Sizes are given in dp and converted with the screen density here; at density 3 the side
        // padding is 12px.
        float density = context.getResources().getDisplayMetrics().density;
        view.setText(getItem(position).content);
        view.setTextColor(color);
        view.setTextSize(10);
        view.setPadding((int) (4 * density), (int) density, (int) (4 * density), (int) density);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(2 * density);
        // Half a dp of stroke, but never under 1px: at density 1.5 the product 0.75 truncates to 0
        // and is raised to 1.
        frame.setStroke(Math.max(1, (int) (0.5f * density)), color);
        // A new drawable on each bind, so each tag has its own background.
        view.setBackground(frame);
        return view;
    }
}
