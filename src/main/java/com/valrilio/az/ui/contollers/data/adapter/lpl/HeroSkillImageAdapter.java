/*
 * Lays out image entries in groups of three inside an AdapterView. Each cell shows the entry's
 * image, an optional caption taken from its key, and an arrow image after it. The constructor
 * copies the entries and fixes showIndex, which sets both the arrow's width and whether arrows
 * appear at all. getView then derives the padding and the arrow state purely from the position and
 * getCount.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄技能天赋铭文等Adapter
 */

public class HeroSkillImageAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<LOLHeroHanbokOverall.ImgObject> images = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * When true, arrows are 20dp wide and shown between cells; when false, they are 10dp wide and
     * kept invisible, so they still reserve their space.
     */
    private boolean showIndex;
    private String title;

    public HeroSkillImageAdapter(List<LOLHeroHanbokOverall.ImgObject> images, boolean showIndex) {
        if (images != null) {
            this.images.addAll(images);
        }
        this.showIndex = showIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8230, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this,
                changeQuickRedirect, false, 8231, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            // The inflater is created once, from the first parent's context, and reused for later
            // rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            convertView = inflater.inflate(R.layout.layout_lol_hero_hanbok_skill_img, parent, false);
        }
        // Cells after the first three get 5dp of top padding, which separates the groups. Padding
        // is set on every bind because a recycled view keeps its previous padding.
        convertView.setPadding(0, position > 2 ? ScreenUtils2.dpToPx(convertView.getContext(), 5) : 0, 0, 0);
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
        ImageView ivNarrow = (ImageView) convertView.findViewById(R.id.iv_narrow);
        TextView tvDes = (TextView) convertView.findViewById(R.id.tv_des);
        LOLHeroHanbokOverall.ImgObject image = images.get(position);
        ImageLoader.loadImage(ivImg, image.image);
        tvDes.setText(image.key);
        // An empty or null key hides the caption entirely instead of leaving a blank line.
        tvDes.setVisibility(TextUtils.isEmpty(image.key)?View.GONE:View.VISIBLE);
        ViewGroup.LayoutParams lp = ivNarrow.getLayoutParams();
        lp.width = ScreenUtils2.dpToPx(ivNarrow.getContext(), showIndex?20:10);
        ivNarrow.setLayoutParams(lp);
        // The third cell of each group (positions 2, 5, 8…) has no arrow and takes no space.
        // Elsewhere, with showIndex set, only the last item's arrow is hidden. With 5 items,
        // positions 0, 1 and 3 show arrows, 4 is invisible and 2 is gone.
        if (position % 3 == 2) {
            ivNarrow.setVisibility(View.GONE);
        } else {
            if(!showIndex){
                ivNarrow.setVisibility(View.INVISIBLE);
            }else {
                ivNarrow.setVisibility((position + 1) >= getCount() ? View.INVISIBLE : View.VISIBLE);//最后一个不显示箭头
            }
        }
        return convertView;
    }
}
