/*
 * Shows one NumberEntry.Item as a list row: type, number, title, up to two tags, a bottom area
 * with show time and price, and a top divider that is hidden on the first row. setFromAndType and
 * setMargins return the holder so they can be chained before binding; the margins are kept in
 * pixels and put on the divider at each bind. A click on the base container calls
 * onItemChildClick, which sends a statistics event tagged with from and type and opens
 * GuessReadRecommendActivity for the item's id.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.NumberEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

public class GussDigitAdapterViewHolder extends BaseViewHolder<NumberEntry.Item> {
    /**
     * Static and passed to every PatchProxy.proxy call below; whenever the proxy result is
     * supported, the method returns that result and skips the rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GussDigitAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Stays false until setMargins runs, so without it the divider keeps the margins from its
     * layout.
     */
    private boolean marginSet;
    private String from;
    private String type;

    /**
     * from names the statistics event and is sent on to the opened screen; type goes into the
     * event parameters. Both stay null if this is never called.
     */
    public GussDigitAdapterViewHolder setFromAndType(String from, String type) {
        this.from = from;
        this.type = type;
        return this;
    }

    public GussDigitAdapterViewHolder(int itemRes, ViewGroup parent) {
        super(itemRes, parent);
    }

    private int leftMargin, rightMargin;

    /**
     * The dp values go through ScreenUtils2.dpToPx once here, so bindData can put the stored pixel
     * values straight onto the divider's layout params.
     */
    public GussDigitAdapterViewHolder setMargins(int left, int right) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(left), new Integer(right)}, this, changeQuickRedirect, false, 5122, new Class[]{int.class, int.class}, GussDigitAdapterViewHolder.class);
        if (result.isSupported) {
            return (GussDigitAdapterViewHolder) result.result;
        }
        marginSet = true;
        leftMargin = ScreenUtils2.dpToPx(App.getContext(), left);
        rightMargin = ScreenUtils2.dpToPx(App.getContext(), right);
        return this;
    }

    @Override
    public void bindData(NumberEntry.Item item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5123, new Class[]{NumberEntry.Item.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Registering the container is what routes its clicks to onItemChildClick.
        addOnClickListener(R.id.cl_guess_num_base);
        ((TextView) getView(R.id.tv_type)).setText(item.type);
        ((TextView) getView(R.id.tv_num)).setText(item.num);
        // The margins are set only when setMargins has run and the divider's params support
        // margins; other params types leave the divider as it is.
        if (this.marginSet && getView(R.id.top_divider).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            View divider = getView(R.id.top_divider);
            ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).rightMargin = rightMargin;
        }
        // The first row has nothing above it, so its divider is removed; every other row shows it.
        getView(R.id.top_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        TextView tag1 = (TextView) getView(R.id.tv_tag1);
        tag1.setText(item.tag1);
        // An empty or null tag collapses its view, so rows with no tags take no space for them.
        tag1.setVisibility(TextUtils.isEmpty(item.tag1) ? View.GONE : View.VISIBLE);

        TextView tag2 = (TextView) getView(R.id.tv_tag2);
        tag2.setText(item.tag2);
        tag2.setVisibility(TextUtils.isEmpty(item.tag2) ? View.GONE : View.VISIBLE);

        ((TextView) getView(R.id.tv_title)).setText(item.title);
        View layoutBottom = getView(R.id.layout_bottom_parent);
        // The bottom area is hidden only when both show_time and price are empty; one of them is
        // enough to show it.
        layoutBottom.setVisibility(TextUtils.isEmpty(item.show_time) && TextUtils.isEmpty(item.price) ? View.GONE : View.VISIBLE);
        if (layoutBottom.getVisibility() == View.VISIBLE) {
            ((TextView) getView(R.id.tv_show_time)).setText(item.show_time);
            TextView tvPrice = (TextView) getView(R.id.tv_price_num);
            TextView tvUnit = (TextView) getView(R.id.tv_price_unit);
            // Split the currency unit off the price so it can be shown in its own view
            if (item.price != null && item.price.endsWith("吧币")) {
                // Drops the two-character unit suffix; for example a price of "12" plus the suffix
                // shows "12" in tvPrice and the suffix in tvUnit.
                tvPrice.setText(item.price.substring(0, item.price.length() - 2));
                tvUnit.setText("吧币");
            } else {
                tvPrice.setText(item.price);
                // The unit is cleared on purpose, because a recycled holder would otherwise still
                // show the suffix from an earlier item.
                tvUnit.setText(null);
            }
        }
    }

    @Override
    public void onItemChildClick(NumberEntry.Item item, int position, View childView) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position), childView}, this, changeQuickRedirect, false, 5124, new Class[]{NumberEntry.Item.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemChildClick(item, position, childView);
        // The event is named by from, which is null unless setFromAndType was called, and carries
        // the item's ab, id and type.
        StatisticsReporter.onEvent(from, "点击方案", new StatisticsParams().setPlan(item.ab).setScheme_id(item.id).setType(type));
        Intent intent = new Intent(childView.getContext(), GuessReadRecommendActivity.class);
        // The target screen gets the item's id under number_id plus the same from value.
        intent.putExtra("number_id", item.id);
        intent.putExtra("from", from);
        childView.getContext().startActivity(intent);
    }

}
