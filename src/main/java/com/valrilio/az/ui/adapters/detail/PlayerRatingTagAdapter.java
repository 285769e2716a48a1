/*
 * Binds one rating tag per row. The tag text goes into a TextView that gets a rounded background
 * tinted from a color group, and the text color comes from the same group. The group is looked up
 * in the remote configuration by the tag's color mode, with a built-in group as the fallback. The
 * saved theme mode decides whether the day or night fields are used. Each method first asks
 * PatchProxy and returns that result instead when it reports isSupported.
 */
package com.valrilio.az.ui.adapters.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.detail.PlayerRatingDetail;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;

import java.util.HashMap;

public class PlayerRatingTagAdapter extends BaseListAdapter2<PlayerRatingDetail.Tag> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Corner radius in pixels, converted once from 1dp so binding never converts it per row.
     */
    private final int cornerRadius;

    public PlayerRatingTagAdapter() {
        cornerRadius = ScreenUtils2.dpToPx(App.getContext(), 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_player_rating_tag;
    }

    @Override
    public void bindView(@NonNull View itemView, PlayerRatingDetail.Tag item, int position) {
        if (PatchProxy.proxy(new Object[]{itemView, item, new Integer(position)}, this, changeQuickRedirect, false,
                4279, new Class[]{View.class, PlayerRatingDetail.Tag.class, int.class}, void.class).isSupported) {
            return;
        }
        TextView tvContent = itemView.findViewById(R.id.tv_content);
        tvContent.setText(item.getText());
        // Never null, because getColorGroup falls back to the built-in group when the config has
        // no entry for this mode.
        Zhibo8Config.TagColorGroup group = getColorGroup(item.getColor_mode());
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(cornerRadius);
        String bgColor;
        String textColor;
        // Night mode reads the *_night fields and day mode reads the plain ones, so the background
        // and text always come from the same pair in one group.
        if (AppThemeModeManager.getInstance().isNightModeSaved()) {
            bgColor = group.bg_color_night;
            textColor = group.font_color_night;
        } else {
            bgColor = group.bg_color;
            textColor = group.font_color;
        }

        try {
            // Alpha is (int)(255 * 0.1) = 25 of 255, so the background is only a faint tint of the
            // group color. Color.parseColor throws on a null or malformed string, and the catch
            // then leaves whatever background the view already had.
            builder.setSolidColor(ColorUtils.setAlphaComponent(Color.parseColor(bgColor), (int) (255f * 0.1f)));
            tvContent.setBackground(builder.build());
        } catch (Exception e) {
            //ignore
        }

        try {
            // Parsed in its own try, so a bad text color does not undo the background set above,
            // and a bad background color does not block this.
            tvContent.setTextColor(Color.parseColor(textColor));

        } catch (Exception e) {
            //ignore
        }

    }

    private Zhibo8Config.TagColorGroup getColorGroup(String colorMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{colorMode}, this, changeQuickRedirect, false, 4280,
                new Class[]{String.class}, Zhibo8Config.TagColorGroup.class);
        if (result.isSupported) {
            return (Zhibo8Config.TagColorGroup) result.result;
        }
        HashMap<String, Zhibo8Config.TagColorGroup> tag_color_group = ConfigManager.getConfig().rating.getTag_color_group();
        // A null map, or a mode with no entry (a null mode included, since HashMap accepts a null
        // key), drops through to the default group.
        if (tag_color_group != null && tag_color_group.get(colorMode) != null) {
            return tag_color_group.get(colorMode);
        }

        return createDefaultColorGroup();
    }

    private Zhibo8Config.TagColorGroup createDefaultColorGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4281, new Class[0],
                Zhibo8Config.TagColorGroup.class);
        if (result.isSupported) {
            return (Zhibo8Config.TagColorGroup) result.result;
        }
        // A new group is built on every call, and within each theme the background and font use
        // the same hex string.
        Zhibo8Config.TagColorGroup group = new Zhibo8Config.TagColorGroup();
        group.bg_color = "#65248F";
        group.bg_color_night = "#8C49B2";
        group.font_color = "#65248F";
        group.font_color_night = "#8C49B2";
        return group;
    }
}
