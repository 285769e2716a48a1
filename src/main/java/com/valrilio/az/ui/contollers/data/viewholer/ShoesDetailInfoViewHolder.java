/*
 * Recycler row that shows one ShoeInfo: its name, popularity and put-on count label/value pairs,
 * its logo, and a five-column grid of further KeyValue entries. init must run first, because it
 * creates the view binding and configures the grid as non-expandable with no bottom line. bindData
 * then fills the views for each item and hides the divider on the last row. init registers the
 * logo for child clicks, and onItemChildClick handles them by reporting a statistics event and
 * opening ShoesHomeActivity with the shoe's id.
 */
package com.valrilio.az.ui.contollers.data.viewholer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.ItemShoesDetailInfoBinding;
import com.valrilio.az.entries.data.bean.PlayerShoesHomeBean;
import com.valrilio.az.ui.contollers.data.activity.ShoesHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.ShoesDataInfoAdapter;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class ShoesDetailInfoViewHolder extends BaseViewHolder<PlayerShoesHomeBean.ShoeInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in init from itemView; every other method reads views through it.
     */
    private ItemShoesDetailInfoBinding binding;

    public ShoesDetailInfoViewHolder(ViewGroup parent) {
        super(R.layout.item_shoes_detail_info, parent);
    }

    /**
     * A null pair gives empty text, so a missing entry shows a blank cell instead of passing null
     * to setText.
     */
    private String getValueText(PlayerShoesHomeBean.KeyValue keyValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyValue}, this, changeQuickRedirect, false, 10360, new Class[]{PlayerShoesHomeBean.KeyValue.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (keyValue == null) {
            return "";
        }
        return keyValue.getValue();
    }

    @Override
    public void bindData(PlayerShoesHomeBean.ShoeInfo item, int position) {
        // When the patch proxy handles this call, return without binding.
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 10358, new Class[]{PlayerShoesHomeBean.ShoeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        binding.nameText.setText(item.getName());

        PlayerShoesHomeBean.KeyValue popularity = item.getPopularity();
        binding.popularityTitleText.setText(getKeyText(popularity));
        binding.popularityValueText.setText(getValueText(popularity));

        PlayerShoesHomeBean.KeyValue putOnCount = item.getPutOnCount();
        binding.putOnCountTitleText.setText(getKeyText(putOnCount));
        binding.putOnCountValueText.setText(getValueText(putOnCount));

        ImageLoader.loadImage(binding.logoImage, item.getLogo());

        List<PlayerShoesHomeBean.KeyValue> list = item.getShoesDataList();

        // A new ShoesDataInfoAdapter is built on every bind to hold this item's data list.
        binding.expandMoreLayout.setData(list,
                new ShoesDataInfoAdapter(),
                null,
                null,
                false);

        // Only the row at index getItemCountHF() - 1 hides its divider. With a count of 5, row 4
        // hides it and rows 0–3 show it. The divider is set again on every bind because rows are
        // recycled.
        if (position == getAdapter().getItemCountHF() - 1) {
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        binding = ItemShoesDetailInfoBinding.bind(itemView);
        // initView runs before the setters below, and applySettings runs after them so that the
        // setters' values are applied.
        binding.expandMoreLayout.initView();

        binding.expandMoreLayout.setCanExpand(false);
        // With five columns, for example, seven data entries lay out as one row of five and one
        // row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        binding.expandMoreLayout.setLayoutManager(layoutManager);
        binding.expandMoreLayout.setBottomLineVisibility(false);
        binding.expandMoreLayout.applySettings();

        // Registering the logo id routes taps on it to onItemChildClick.
        addOnClickListener(R.id.iv_logo);
    }

    /**
     * Mirrors getValueText but returns the key, giving empty text for null.
     */
    private String getKeyText(PlayerShoesHomeBean.KeyValue keyValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyValue}, this, changeQuickRedirect, false, 10359, new Class[]{PlayerShoesHomeBean.KeyValue.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (keyValue == null) {
            return "";
        }
        return keyValue.getKey();
    }

    @Override
    public void onItemChildClick(PlayerShoesHomeBean.ShoeInfo item, int position, View view) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position), view}, this, changeQuickRedirect, false, 10361, new Class[]{PlayerShoesHomeBean.ShoeInfo.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemChildClick(item, position, view);
        // Only the logo tap is handled here; other child clicks go only to the superclass.
        if (view == binding.logoImage) {

            StatisticsReporter.onEvent("球员球鞋资料页", "点击球鞋", null);
            // The same page label that is reported to StatisticsReporter is passed to
            // ShoesHomeActivity as the source.
            ShoesHomeActivity.start(getContext(), item.getId(), "球员球鞋资料页");
        }
    }
}
