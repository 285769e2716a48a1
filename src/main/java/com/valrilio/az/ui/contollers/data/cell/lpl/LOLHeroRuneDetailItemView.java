/*
 * Fills four children, made once in the constructor, from one DetailItem: a rate line, a row of
 * major-rune icons, a row of minor-rune icons and a line of the other shards. Each setUp call
 * rebuilds the icon rows and resets both texts, so the view can be bound again to another item
 * without keeping old content.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;

import java.util.List;

/**
 * One rune set under an expanded rune row: win rate and pick rate, then the major and minor runes'
 * icons, then the other shards as text.
 */
public class LOLHeroRuneDetailItemView extends LinearLayout {
    private final TextView rateView;
    private final LinearLayout majorLayout;
    private final LinearLayout subLayout;
    private final TextView otherView;

    public LOLHeroRuneDetailItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        rateView = new TextView(context);
        addView(rateView);
        majorLayout = new LinearLayout(context);
        addView(majorLayout);
        subLayout = new LinearLayout(context);
        addView(subLayout);
        otherView = new TextView(context);
        addView(otherView);
    }

    public void setUp(LOLHeroHanbokOverall.DetailItem item) {
        // A null item hides the view; a later non-null bind shows it again.
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Each rate is its label, a space and its value. Labels "W" and "P" with values "52%" and
        // "9%" give "W 52%  P 9%". A null label leaves only the value.
        rateView.setText(join(item.win_rate_text, item.win_rate) + "  " + join(item.show_rate_text, item.show_rate));
        // Major and minor runes fill separate rows, each cleared first.
        addRunes(majorLayout, item.major);
        addRunes(subLayout, item.sub);
        // The shards are joined with two spaces: ["a", "b"] gives "a  b".
        StringBuilder other = new StringBuilder();
        if (item.other != null) {
            for (String shard : item.other) {
                if (other.length() > 0) {
                    other.append("  ");
                }
                other.append(shard);
            }
        }
        otherView.setText(other.toString());
        // With no shards the text is empty and its line is hidden, so no blank line is left.
        otherView.setVisibility(other.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Returns "" when both parts are null, and never returns null.
     */
    private static String join(String label, String value) {
        return (label == null ? "" : label + " ") + (value == null ? "" : value);
    }

    private void addRunes(LinearLayout layout, List<LOLHeroHanbokOverall.RuneKeyValue> runes) {
        // Cleared before the null check, so a bind with no runes also removes the old icons.
        layout.removeAllViews();
        if (runes == null) {
            return;
        }
        // A 28dp square per icon: 84px at a density of 3.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (LOLHeroHanbokOverall.RuneKeyValue rune : runes) {
            ImageView icon = new ImageView(getContext());
            // The rune name is set as the icon's content description, so screen readers can
            // announce it.
            icon.setContentDescription(rune.name);
            layout.addView(icon, new LayoutParams(size, size));
            ImageLoader.loadImage(icon, rune.image);
        }
    }
}
