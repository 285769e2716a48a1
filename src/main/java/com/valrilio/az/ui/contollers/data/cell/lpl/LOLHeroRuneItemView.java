/*
 * A list cell for one rune row, with an optional title, style, keystone and substyle icons with
 * names, show and win rates, and an arrow that expands into detail rows. setUp(item, title) fills
 * the header and then calls setUp(item), which stores the item, resets expansion, clears old
 * details and hides the arrow when there are no details. setExpanded builds
 * LOLHeroRuneDetailItemView children on the first expand. When it shows details, it posts a
 * LOLHeroNestedScrollViewEvent with this cell's top and the function tag. Both setUp methods use
 * views found in init2.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.az.entries.event.LOLHeroNestedScrollViewEvent;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 符文
 */
public class LOLHeroRuneItemView extends BaseViewCell<LOLHeroHanbokOverall.RuneItem> {

    private ViewGroup detailContent;

    //  标题--
    private TextView title;
    private ImageView styleImage;
    private TextView styleText;
    private ImageView keystoneImage;
    private TextView keystoneText;
    private ImageView substyleImage;
    private TextView substyleText;

    private TextView showRateTitle;
    private TextView showRateValue;
    private TextView winRateTitle;
    private TextView winRateValue;

    private View arrow;
    /**
     * Mirrors the arrow's selected state, and setUp(item) resets it to false whenever a new item
     * is bound.
     */
    private boolean expanded;

    private LOLHeroHanbokOverall.RuneItem item;
    /**
     * Passed unchanged into each scroll event posted on expand, so it must be set before the user
     * expands the row.
     */
    private String function;

    public LOLHeroRuneItemView(@NonNull Context context) {
        super(context);
    }

    public void setFunction(String function) {
        this.function = function;
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_lol_hero_hanbok_rune_item, this);
        detailContent = findViewById(R.id.ll_detail_content);
        title = findViewById(R.id.tv_title);
        styleImage = findViewById(R.id.iv_style);
        styleText = findViewById(R.id.tv_style);
        keystoneImage = findViewById(R.id.iv_keystone);
        keystoneText = findViewById(R.id.tv_keystone);
        substyleImage = findViewById(R.id.iv_substyle);
        substyleText = findViewById(R.id.tv_substyle);
        showRateTitle = findViewById(R.id.tv_show_rate_txt);
        showRateValue = findViewById(R.id.tv_show_rate_value);
        winRateTitle = findViewById(R.id.tv_win_rate_txt);
        winRateValue = findViewById(R.id.tv_win_rate_value);

        arrow = findViewById(R.id.iv_arrow);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until an item is bound there is nothing to expand, so the tap is ignored.
                if (item != null) {
                    expanded = !expanded;
                    v.setSelected(expanded);
                    setExpanded(expanded);
                }
            }
        });
    }

    /**
     * Reads item's fields directly, so item must be non-null here; a null or empty title hides the
     * title view entirely.
     */
    public void setUp(LOLHeroHanbokOverall.RuneItem item, String title) {
        this.title.setText(title);
        this.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        // Each of the three sections falls back to a null image and empty text when the title
        // block or that part of it is missing.
        if (item.title != null && item.title.style != null) {
            ImageLoader.loadImage(styleImage, item.title.style.image);
            styleText.setText(item.title.style.name);
        } else {
            ImageLoader.loadImage(styleImage, null);
            styleText.setText("");
        }

        if (item.title != null && item.title.keystone != null) {
            ImageLoader.loadImage(keystoneImage, item.title.keystone.image);
            keystoneText.setText(item.title.keystone.name);
        } else {
            ImageLoader.loadImage(keystoneImage, null);
            keystoneText.setText("");
        }

        if (item.title != null && item.title.substyle != null) {
            ImageLoader.loadImage(substyleImage, item.title.substyle.image);
            substyleText.setText(item.title.substyle.name);
        } else {
            ImageLoader.loadImage(substyleImage, null);
            substyleText.setText("");
        }
        showRateTitle.setText(item.show_rate_text);
        showRateValue.setText(item.show_rate);
        winRateTitle.setText(item.win_rate_text);
        winRateValue.setText(item.win_rate);

        // Runs last so the stored item, the arrow state and the collapsed details are reset after
        // the header is filled.
        setUp(item);
    }

    public void setExpanded(boolean expanded) {
        detailContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Detail rows are created only once, on the first expand, and reused on later toggles
        // until setUp(item) empties the container.
        if (expanded && detailContent.getChildCount() == 0) {
            if (item != null && ListUtils.getSize(item.details) > 0) {
                for (LOLHeroHanbokOverall.DetailItem item : item.details) {
                    LOLHeroRuneDetailItemView view = new LOLHeroRuneDetailItemView(getContext());
                    view.setUp(item);
                    detailContent.addView(view);
                }
            }
        }
        // The scroll event is posted only when rows are really shown; for example, an item with no
        // details expands to an empty container and posts nothing.
        if (expanded && detailContent.getChildCount() > 0) {
            EventBus.getDefault().post(new LOLHeroNestedScrollViewEvent(getTop(), function));
        }
    }

    @Override
    public void setUp(LOLHeroHanbokOverall.RuneItem item) {
        this.item = item;
        this.expanded = false;
        this.arrow.setSelected(false);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout even when there is
        // nothing to expand.
        this.arrow.setVisibility(item == null || ListUtils.getSize(item.details) <= 0 ? View.INVISIBLE : View.VISIBLE);
        // Clearing first makes the next expand rebuild rows from the newly bound item instead of
        // showing the previous item's details.
        detailContent.removeAllViews();
        setExpanded(expanded);
    }
}
