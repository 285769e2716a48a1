/*
 * Binds one DataTipItem into a row inflated from adapter_data_tip_item: bindData finds the logo
 * image and the title and description text views by id, loads the item's icon through ImageLoader
 * with its transparent setting, and copies the title and description into the text views.
 */
package com.valrilio.az.ui.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.DataTipItem;
import com.valrilio.app.utils.image.ImageLoader;

public class DataTipsItemViewHolder extends BaseViewHolder<DataTipItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataTipsItemViewHolder(ViewGroup root) {
        super(R.layout.adapter_data_tip_item, root);
    }

    @Override
    public void bindData(DataTipItem model, int position) {
        // A redirect that reports isSupported replaces this binding entirely, and none of the
        // views below are touched.
        if (PatchProxy.proxy(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 3242, new Class[]{DataTipItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = (ImageView) getView(R.id.iv_logo);
        TextView tvTitle = (TextView) getView(R.id.tv_title);
        TextView tvDesc = (TextView) getView(R.id.tv_desc);
        ImageLoader.loadImage(imageView.getContext(), imageView, model.getIcon(), ImageLoader.transparentSetting);
        tvTitle.setText(model.getTitle());
        tvDesc.setText(model.getDesc());
    }
}
