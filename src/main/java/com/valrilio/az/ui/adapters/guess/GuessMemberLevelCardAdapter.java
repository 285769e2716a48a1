/*
 * Pages level cards in a ViewPager. setLevels copies the given levels into the adapter's own list
 * and notifies. instantiateItem inflates one card per position, adds it to the container and
 * returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it. Each card shows the level's title, text and notice, a background image,
 * a marker when the level's is flag is true, and text colours parsed from the level.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberLevelEntity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜 - vip等级卡片
 */
public class GuessMemberLevelCardAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<GuessMemberLevelEntity.LevelBean> levels = new ArrayList<>();
    private final LayoutInflater inflater;

    public GuessMemberLevelCardAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    public void setLevels(List<GuessMemberLevelEntity.LevelBean> levels) {
        if (PatchProxy.proxy(new Object[]{levels}, this, changeQuickRedirect, false, 4852, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is copied, so later changes to the caller's list do not reach the pager. A null
        // argument leaves it empty.
        this.levels.clear();
        if (levels != null) {
            this.levels.addAll(levels);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 4855, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // The key made by instantiateItem is the page view, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4853, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return levels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 4854, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // The view is inflated with attachToRoot false, so it is added to the container explicitly
        // on the next line.
        View view = inflater.inflate(R.layout.item_guess_member_level_card, container, false);
        container.addView(view);
        TextView levelView = view.findViewById(R.id.tv_level);
        TextView descView = view.findViewById(R.id.tv_desc);
        TextView timeView = view.findViewById(R.id.tv_time);
        TextView nowView = view.findViewById(R.id.tv_now);
        ImageView bgView = view.findViewById(R.id.iv_bg);

        GuessMemberLevelEntity.LevelBean levelBean = levels.get(position);
        levelView.setText(levelBean.title);
        descView.setText(levelBean.text);
        timeView.setText(levelBean.notice);
        ImageLoader.loadImage(bgView.getContext(), bgView, levelBean.bg, ImageLoader.defaultSetting);
        // The marker view is shown only for a level whose is flag is true and hidden otherwise.
        nowView.setVisibility(levelBean.is ? View.VISIBLE : View.GONE);

        // Color.parseColor throws on a null or unparseable string. The catch keeps the card on
        // screen with whatever colours were applied before the failure. Example: a valid
        // title_color with a bad sub_title_color colours the level and description text, but the
        // time text keeps its layout colour.
        try {
            levelView.setTextColor(Color.parseColor(levelBean.title_color));
            descView.setTextColor(Color.parseColor(levelBean.title_color));
            timeView.setTextColor(Color.parseColor(levelBean.sub_title_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
