/*
 * Builds all its content in code from a list of LOLHeroRestraintBean, one vertical block per bean;
 * each setUp call drops the earlier blocks. A block has an optional title, then a row of two
 * equal-width hero columns (avatar, name, rate), then one three-cell line per item: value, name
 * and opposing value. Bold styling follows isLeftBigger and isRightBigger and, for item lines, the
 * item's direction. Only the opposing hero column is clickable. The from key is read when that
 * column is tapped, so setFrom only needs to run before the tap.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.data.lpl.LOLHeroRestraintBean;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroHomeActivity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

/**
 * Head-to-head blocks of a hero against other heroes: both avatars and names with their rates,
 * then one comparison line per item; the bigger side is shown bold. A tap on the opposing hero
 * opens its page, reported with the page key set by setFrom.
 */
public class LOLHeroRestraintView extends LinearLayout {
    /**
     * The page key passed to the hero page; it is read at tap time, not when the blocks are built.
     */
    private String from;

    public LOLHeroRestraintView(Context context) {
        this(context, null);
    }

    public LOLHeroRestraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setUp(List<LOLHeroRestraintBean> list) {
        // All old blocks go first, so a null list leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (LOLHeroRestraintBean bean : list) {
            // Each bean becomes one block, in list order.
            addView(createBlock(bean));
        }
    }

    private LinearLayout createBlock(final LOLHeroRestraintBean bean) {
        Context context = getContext();
        // 10dp converted to pixels: at a density of 3 this is 30px of padding on every side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(VERTICAL);
        block.setPadding(padding, padding, padding, padding);
        // The block title line appears only when list_title has text.
        if (!TextUtils.isEmpty(bean.list_title)) {
            TextView title = new TextView(context);
            title.setText(bean.list_title);
            block.addView(title);
        }
        LinearLayout heads = new LinearLayout(context);
        heads.setGravity(Gravity.CENTER_VERTICAL);
        // The own hero gets a null id, so its column takes no taps. Weight 1 on both columns
        // splits the row in half.
        heads.addView(heroView(bean.avatar, bean.hero_name, bean.rate, bean.isLeftBigger(), null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        heads.addView(heroView(bean.vs_avatar, bean.vs_hero_name, bean.vs_rate, bean.isRightBigger(), bean.vs_hero_id), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        block.addView(heads);
        // A bean with no items shows only its title and hero row.
        if (bean.list != null) {
            for (LOLHeroRestraintBean.Item item : bean.list) {
                LinearLayout line = new LinearLayout(context);
                // The left value is bold only when the item reports its left side as bigger.
                line.addView(cell(item.value, item.isLeftBigger()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                // The middle cell, the stat name, is never bold.
                line.addView(cell(item.name, false), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                // The right value is bold only when the left side is not bigger and direction is
                // "right". A tie or any other direction leaves both values plain.
                line.addView(cell(item.vs_value, !item.isLeftBigger() && TextUtils.equals(item.direction, "right")), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                block.addView(line);
            }
        }
        return block;
    }

    /**
     * Builds one centred hero column. The column opens a page only when heroId is non-empty.
     */
    private LinearLayout heroView(String avatar, String name, String rate, boolean bigger, final String heroId) {
        Context context = getContext();
        // A 40dp square avatar: 120px at a density of 3.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        ImageLoader.loadImage(image, avatar);
        view.addView(image, new LayoutParams(size, size));
        view.addView(cell(name, false));
        view.addView(cell(rate, bigger));
        if (!TextUtils.isEmpty(heroId)) {
            // The key is read from the from field when the tap happens, so a setFrom call after
            // setUp still takes effect.
            view.setOnClickListener(v -> LOLHeroHomeActivity.start(v.getContext(), heroId, from));
        }
        return view;
    }

    /**
     * Every text cell is centred. The flag picks bold or the default typeface, so a cell is always
     * set to one of the two.
     */
    private TextView cell(String text, boolean bold) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textView;
    }
}
