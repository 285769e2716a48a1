/*
 * Pages through guide images, one inflated page per entry, each loading its image from the entry's
 * p value. The constructor copies the given list, so later changes to the caller's list do not
 * reach the pager.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EpPlanGuideAdapter extends PagerAdapter {

	public final Context context;
	public final List<EpPlanEntity.GuideBean> guides = new ArrayList<>();
	public int itemWidth, itemHeight;

	public EpPlanGuideAdapter(Context context, List<EpPlanEntity.GuideBean> items, int itemWidth, int itemHeight) {
		this.context = context;
		guides.clear();
		if (items != null) {
			guides.addAll(items);
		}
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	@Override
	public int getCount() {
		return guides.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_ep_plan_guide, container, false);
		ImageView imageView = itemView.findViewById(R.id.iv_image);
		// A fixed size is applied only when both dimensions are positive; otherwise the layout's
		// own size is kept. The cast needs the image's parent in item_ep_plan_guide to be a
		// LinearLayout.
		if (itemWidth > 0 && itemHeight > 0) {
			LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) imageView.getLayoutParams());
			params.height = itemHeight;
			params.width = itemWidth;
			imageView.setLayoutParams(params);
		}
		ImageLoader.loadImage(imageView, guides.get(position).p);
		container.addView(itemView);
		// The page view itself is the key object, which is why isViewFromObject compares by
		// identity and destroyItem removes it directly.
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}
}
