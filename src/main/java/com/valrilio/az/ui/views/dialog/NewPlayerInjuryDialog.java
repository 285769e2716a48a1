/*
 * Fills a fixed player-injury layout from one InjuryPlayerBean, all inside the constructor, so the
 * dialog is ready to show as soon as it is built. The title, contract badge, photo scaling, name,
 * position and HTML body each come from the bean.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.InjuryPlayerBean;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 球员伤病弹窗
 */
public class NewPlayerInjuryDialog extends com.valrilio.az.ui.views.base.BaseDialog {
    public NewPlayerInjuryDialog(Activity activity, InjuryPlayerBean data) {
        super(activity, true);
        setContentView(R.layout.dialog_player_injury);
        TextView title = findViewById(R.id.tv_title);
        ImageView iv_type = findViewById(R.id.iv_type);
        ImageView iv_player = findViewById(R.id.iv_logo);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_position = findViewById(R.id.tv_position);
        HtmlView tv_content = findViewById(R.id.tv_content);

        // An empty title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(data.getTitle())) title.setText(data.getTitle());
        // Two-way contracts get a themed badge icon and centred body text; otherwise the layout's
        // defaults stay.
        if (data.isTwoWayContract()) {
            iv_type.setImageResource(ThemeResolver.getThemeResourceId(activity, R.attr.data_player_two_contract));
            tv_content.setGravity(Gravity.CENTER);
        }
        // NBA球员头像裁剪填充，其他完整展示
        iv_player.setScaleType(data.isNBA() ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // The photo is loaded with the loader's default settings and no listeners.
        ImageLoader.loadImage(iv_player.getContext(), iv_player, data.getImage(), ImageLoader.getDefaultSetting(), null, null);
        tv_name.setText(data.getName());
        tv_position.setText(data.getSubTitle());
        // Plain newlines are turned into <br> because HtmlView renders the content as HTML, where
        // a raw newline would not break the line.
        tv_content.setHtml(data.getContent().replaceAll("\n", "<br>"));
    }
}
