/*
 * Shows an injury dialog for one player, filling the photo, name, subtitle and HTML content from
 * an InjuryPlayerBean.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.InjuryPlayerBean;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.image.ImageLoader;

public class PlayerInjuryDialog  extends BaseDialog {
    public PlayerInjuryDialog(Activity context, InjuryPlayerBean bean) {
        super(context,true);
        setContentView(R.layout.dialog_player_injury);

        ImageView logo=findViewById(R.id.iv_logo);
        TextView name=findViewById(R.id.tv_name);
        TextView position=findViewById(R.id.tv_position);
        HtmlView content=findViewById(R.id.tv_content);

        // Loads the player image with the theme image setting and no extra callbacks.
        ImageLoader.loadImage(logo.getContext(),logo,bean.getImage(),ImageLoader.getThemeSetting(),null,null);

        name.setText(bean.getName());
        position.setText(bean.getSubTitle());
        // Newlines become <br> tags so that line breaks survive HTML rendering; getContent() must
        // not be null here.
        content.setHtml(bean.getContent().replaceAll("\n","<br>"));
    }
}
