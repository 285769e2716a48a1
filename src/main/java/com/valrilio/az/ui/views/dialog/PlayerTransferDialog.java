/*
 * Shows a transfer dialog for one player: avatar, name, position, fee, date and the two clubs with
 * their logos. Every value comes straight from a FootballTransferDialogBean, and all views are
 * bound once in the constructor.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballTransferDialogBean;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.image.ImageLoader;

public class PlayerTransferDialog extends BaseDialog {


    public PlayerTransferDialog(Activity context, FootballTransferDialogBean bean) {
        super(context,true);

        setContentView(R.layout.dialog_player_transfer);
        ImageView logo=findViewById(R.id.iv_logo);
        TextView name=findViewById(R.id.tv_name);
        TextView position=findViewById(R.id.tv_position);
        TextView fee=findViewById(R.id.tv_fee);
        TextView date=findViewById(R.id.tv_date);
        TextView leftTeam=findViewById(R.id.tv_team_left);
        ImageView leftLogo=findViewById(R.id.iv_team_left);
        TextView rightTeam=findViewById(R.id.tv_team_right);
        ImageView rightLogo=findViewById(R.id.iv_team_right);

        // The avatar uses the full loader call with the default setting, while the team logos
        // below use the two-argument overload.
        ImageLoader.loadImage(logo.getContext(),logo,bean.getAvatar(),ImageLoader.getDefaultSetting(),null,null);
        name.setText(bean.getName());
        position.setText(bean.getPosition());
        fee.setText(bean.getValue());
        date.setText(bean.getDate());

        // The left and right fields are filled from the bean's left and right team values, in that
        // order.
        leftTeam.setText(bean.getLeftTeam());
        ImageLoader.loadImage(leftLogo,bean.getLeftTeamLogo());

        rightTeam.setText(bean.getRightTeam());
        ImageLoader.loadImage(rightLogo,bean.getRightTeamLogo());
    }
}
