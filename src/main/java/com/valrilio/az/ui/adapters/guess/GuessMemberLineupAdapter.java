/*
 * Fills one lineup row per member: an avatar loaded through ImageLoader with the small user icon
 * setting, the name, a label built from number and position, and an up or down arrow chosen from
 * the member's mark. The view fields are overwritten on each bind, so they only ever point at the
 * row being bound.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.image.ImageLoader;

public class GuessMemberLineupAdapter extends LinearAdapter2<GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reassigned in each bindItem call, so these hold the views of the most recently bound row.
     */
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView numberView;
    private ImageView statusView;
    /**
     * Kept for ImageLoader and for looking up the arrow drawables.
     */
    private Context context;

    public GuessMemberLineupAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_guess_member_lineup;
    }

    @Override
    public void bindItem(int i, GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean memberBean, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)
                , memberBean, view}, this, changeQuickRedirect, false, 4861
                , new Class[]{Integer.TYPE
                , GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean.class
                , View.class}, Void.TYPE).isSupported) {
            return;
        }
        avatarView = (CircleImageView) view.findViewById(R.id.iv_head);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        numberView = (TextView) view.findViewById(R.id.tv_number);
        statusView = (ImageView) view.findViewById(R.id.iv_status);
        ImageLoader.loadImage(context, avatarView, memberBean.icon, ImageLoader.smallUserIconSetting);


        nameView.setText(memberBean.name);
        // With no number the label is only the position; otherwise it is the number, a suffix, a
        // space and the position, so number "10" with position "FW" gives "10号 FW".
        numberView.setText(TextUtils.isEmpty(memberBean.number) ? memberBean.position : (memberBean.number + "号 " + memberBean.position));
        // TextUtils.equals accepts a null mark, so a missing mark falls through to the last
        // branch; only the exact strings "down" and "up" show an arrow.
        if (TextUtils.equals("down", memberBean.mark)) {
            statusView.setBackground(context.getResources().getDrawable(R.drawable.ic_lineup_arrow_down));
            statusView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("up", memberBean.mark)) {
            statusView.setBackground(context.getResources().getDrawable(R.drawable.ic_lineup_arrow_up));
            statusView.setVisibility(View.VISIBLE);
        } else {
            // Hiding it here keeps a reused row from showing an arrow left over from an earlier
            // member, and GONE also frees the icon's space.
            statusView.setVisibility(View.GONE);
        }
    }
}
