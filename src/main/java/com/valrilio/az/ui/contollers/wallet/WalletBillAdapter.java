/*
 * Backs a list of wallet bills: callers fill the public bills list directly, and getView inflates
 * a row or reuses one, caching its child views in a ViewHolder stored as the row's tag. Each row
 * gets its icon and amount color from theme attributes chosen by the bill's type string, and the
 * divider is hidden on the last row. hasBill finds a bill by id with a linear scan over the same
 * list.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.wallet.UserWalletBillItem;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class WalletBillAdapter extends BaseAdapter {

    /**
     * Read directly on every adapter call with no copy kept, so whatever the caller puts here is
     * what the rows show.
     */
    public List<UserWalletBillItem> bills = new ArrayList<>();
    private Activity activity;

    public WalletBillAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Compares ids one by one, so each call costs O(n), and it returns false for an empty list.
     */
    public boolean hasBill(long id) {
        for (UserWalletBillItem item : bills) {
            if (item.id == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public UserWalletBillItem getItem(int position) {
        // An out-of-range position yields null instead of throwing, and getView then leaves the
        // row unbound.
        if (position >= 0 && position < bills.size()) {
            return bills.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserWalletBillItem item = getItem(position);
        ViewHolder holder = null;
        // A holder is built only for a freshly inflated row; a reused row already carries its
        // holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_wallet_bill_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_bill_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_bill_name);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_bill_create_time);
            holder.money = (TextView) convertView.findViewById(R.id.tv_bill_money);
            holder.status = (TextView) convertView.findViewById(R.id.tv_bill_status);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // Only the last row loses its divider, e.g. with 3 bills positions 0 and 1 show it and
        // position 2 does not.
        holder.divider.setVisibility(position < getCount() - 1 ? View.VISIBLE : View.GONE);
        int color;
        // Stays 0 for an unknown type, and 0 is then passed to setImageResource unchanged.
        int postId = 0;

        if (holder != null && item != null) {
            if (item != null) {
                // Types "1", "4" and "6" use the highlight color attribute, while "2", "3" and any
                // other value use the normal text color.
                if ("1".equals(item.type)) {
                    postId = ThemeResolver.getAttrResourceId(activity, R.attr.ic_recharge);
                    color = ThemeResolver.getAttrColor(activity, R.attr.attr_color_ff7e00_fba048);
                } else if ("2".equals(item.type)) {
                    postId = ThemeResolver.getAttrResourceId(activity, R.attr.ic_cash);
                    color = ThemeResolver.getAttrColor(activity, R.attr.text_color_333333_d9ffffff);
                } else if ("3".equals(item.type)) {
                    postId = ThemeResolver.getAttrResourceId(activity, R.attr.ic_expend);
                    color = ThemeResolver.getAttrColor(activity, R.attr.text_color_333333_d9ffffff);
                } else if ("4".equals(item.type)) {
                    postId = ThemeResolver.getAttrResourceId(activity, R.attr.ic_income);
                    color = ThemeResolver.getAttrColor(activity, R.attr.attr_color_ff7e00_fba048);
                } else if ("6".equals(item.type)) {
                    postId = ThemeResolver.getAttrResourceId(activity, R.attr.ic_refund);
                    color = ThemeResolver.getAttrColor(activity, R.attr.attr_color_ff7e00_fba048);
                } else {
                    color = ThemeResolver.getAttrColor(activity, R.attr.text_color_333333_d9ffffff);
                }

                holder.name.setText(item.typename);

                holder.icon.setImageResource(postId);
                holder.createTime.setText(item.createtime);
                // The amount string is shown as received with the coin unit appended, with no sign
                // or number formatting added.
                holder.money.setText(item.fund + "吧币");
                holder.money.setTextColor(color);
                holder.status.setText(item.withdraw_status);
                // The status line collapses when withdraw_status is null or empty.
                holder.status.setVisibility(TextUtils.isEmpty(item.withdraw_status) ? View.GONE : View.VISIBLE);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView icon;
        TextView name, createTime, money, status;
        View divider;
    }
}
