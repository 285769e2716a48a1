/*
 * Fills a horizontal row built in the constructor from one RowItem. The icon list starts as
 * list_object. If that is null or empty and list_string exists, each url becomes an ImgObject with
 * only its image set. A null result is replaced by an empty list, so the icon adapter always gets
 * a list.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.az.ui.contollers.data.adapter.lpl.HeroSkillImageAdapter;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a hero's skill or equipment build: its title, the icons in order (with arrows when
 * show_arrow is "1"), and the win rate. Icons come from list_object, or from list_string as
 * plain image urls.
 */
public class LOLHeroSkillItemView extends LinearLayout {
    private final TextView titleView;
    private final AdapterFlowLayout imagesLayout;
    private final TextView rateView;

    public LOLHeroSkillItemView(Context context) {
        this(context, null);
    }

    public LOLHeroSkillItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10dp of padding on all four sides of the row.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        addView(titleView);
        imagesLayout = new AdapterFlowLayout(context);
        // Zero width with weight 1 gives the icon area all the space left between the title and
        // the rate.
        addView(imagesLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rateView = new TextView(context);
        addView(rateView);
    }

    public void setUp(LOLHeroHanbokOverall.RowItem item) {
        // A null row item hides the row; a later bind with data shows it again.
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Falls back to name when title is null or empty.
        titleView.setText(TextUtils.isEmpty(item.title) ? item.name : item.title);
        List<LOLHeroHanbokOverall.ImgObject> images = item.list_object;
        // For example, an empty list_object with list_string ["u1", "u2"] gives two icons in that
        // order. A non-empty list_object is used as it is, and list_string is then ignored.
        if ((images == null || images.isEmpty()) && item.list_string != null) {
            images = new ArrayList<>();
            for (String url : item.list_string) {
                LOLHeroHanbokOverall.ImgObject image = new LOLHeroHanbokOverall.ImgObject();
                image.image = url;
                images.add(image);
            }
        }
        // Only reached with a null list when both lists are null; the adapter then shows no icons.
        if (images == null) {
            images = new ArrayList<>();
        }
        // Arrows are on only when show_arrow equals "1"; null or any other value turns them off.
        imagesLayout.setAdapter(new HeroSkillImageAdapter(images, TextUtils.equals(item.show_arrow, "1")));
        // win_rate is shown as given, with no label.
        rateView.setText(item.win_rate);
    }
}
