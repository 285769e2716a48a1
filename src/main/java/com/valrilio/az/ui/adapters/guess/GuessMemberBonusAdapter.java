/*
 * Fills one row of item_guess_member_bonus for each bonus entry of a member level, with title,
 * subtitle and button text. Tapping the button opens the entry's url, first as an in-app page
 * through WebToAppPage.openLocalPage and, only if that returns false, in a WebActivity.
 * getLayoutRes names the row layout and bindItem fills one row.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberLevelEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

public class GuessMemberBonusAdapter extends LinearAdapter2<GuessMemberLevelEntity.BonusBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessMemberBonusAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_guess_member_bonus;
    }

    @Override
    public void bindItem(int i, final GuessMemberLevelEntity.BonusBean bonusBean, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)
                , bonusBean, view}, this, changeQuickRedirect, false, 4850
                , new Class[]{Integer.TYPE, GuessMemberLevelEntity.BonusBean.class, View.class}
                , Void.TYPE).isSupported) {
            return;
        }
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView descView = (TextView) view.findViewById(R.id.tv_desc);
        TextView btnView = (TextView) view.findViewById(R.id.tv_btn);
        titleView.setText(bonusBean.title);
        descView.setText(bonusBean.subTitle);
        btnView.setText(bonusBean.btn);

        // A new listener is set on every bind and replaces the old one, so a reused row always
        // opens the url of the item bound last.
        btnView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}
                        , this, changeQuickRedirect, false, 4851, new Class[]{View.class}
                        , Void.TYPE).isSupported) {
                    return;
                }

                // openLocalPage's boolean decides the fallback: true means it handled the url, and
                // false sends the same url to WebActivity.
                if (!WebToAppPage.openLocalPage(v.getContext(), bonusBean.url, "用户等级")) {
                    WebActivity.open(v.getContext(), bonusBean.url);
                }

            }
        });
    }
}
