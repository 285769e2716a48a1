/*
 * Binds an EpBean to a row showing a logo, a name and a subtitle, and sizes the content block from
 * the screen width on every bind. A null bean returns early and leaves the previous content in
 * place.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class EpViewHolder extends BaseSearchAllViewHolder<SearchAllInfo.EpBean> {

    ImageView headImage;
    TextView nameView;
    TextView subtitleView;
    LinearLayout contentLayout;

    public EpViewHolder(ViewGroup parent) {
        super(R.layout.item_search_ep, parent);
    }

    @Override
    public void init() {
        super.init();
        headImage = (ImageView) getView(R.id.iv_head);
        nameView = (TextView) getView(R.id.tv_user);
        subtitleView = (TextView) getView(R.id.tv_title);
        contentLayout = (LinearLayout) getView(R.id.ly_content);
    }

    @Override
    public void bindData(SearchAllInfo.EpBean data, int position) {
        if (data == null) {
            return;
        }
        ImageLoader.loadImage(headImage, data.logo);
        nameView.setText(data.username);
        subtitleView.setText(data.sub_title);
        // The cast requires contentLayout's parent in item_search_ep to be a FrameLayout; with any
        // other parent type it throws a ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        // Banner height keeps a 1125:277 ratio to the screen width minus 30dp of margins
        layoutParams.height = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(getContext(), 30)) * 277 / 1125;
        // Reassigning the params applies the new height; for a 1080px screen at 3x density, 30dp
        // is 90px and (1080 - 90) * 277 / 1125 gives 243px after integer truncation.
        contentLayout.setLayoutParams(layoutParams);
    }


}
