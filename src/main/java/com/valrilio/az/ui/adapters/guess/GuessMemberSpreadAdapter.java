/*
 * Fills one row per scheme bean and shows the optional parts only when they have content. The
 * description card appears only when desc is non-empty, the goal block only when goal is
 * non-empty, and the percent view only when number holds at least two entries. The title's top
 * margin is applied on every bind from a dp value that the constructor converts to pixels once.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.ui.contollers.guess2.GuessPercentView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class GuessMemberSpreadAdapter extends LinearAdapter2<GuessMemberDataEntity.SchemeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int topMargin = 0;

    public GuessMemberSpreadAdapter(Context context) {
        // Defaults the title's top margin to 20 dp.
        this(context, 20);
    }

    public GuessMemberSpreadAdapter(Context context, int margin) {
        super(context);
        // Stored in pixels, so bindItem can assign it to the layout params directly.
        this.topMargin = ScreenUtils2.dpToPx(context, margin);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_guess_member_spread;
    }

    @Override
    public void bindItem(int position, GuessMemberDataEntity.SchemeBean bean, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)
                , bean, view}, this, changeQuickRedirect, false, 4871
                , new Class[]{Integer.TYPE, GuessMemberDataEntity.SchemeBean.class, View.class}
                , Void.TYPE).isSupported) {
            return;
        }
        TextView descView = ((TextView) view.findViewById(R.id.tv_desc));
        // A null or empty desc becomes "", so a reused row never keeps old text, and the card
        // around it is hidden in the same case.
        descView.setText(TextUtils.isEmpty(bean.desc) ? "" : bean.desc);
        ((CardView) view.findViewById(R.id.cv_desc)).setVisibility(TextUtils.isEmpty(bean.desc) ? View.GONE : View.VISIBLE);

        ((RelativeLayout) view.findViewById(R.id.rl_goal)).setVisibility(TextUtils.isEmpty(bean.goal) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_goal)).setText(TextUtils.isEmpty(bean.goal) ? "" : bean.goal);

        TextView titleView = ((TextView) view.findViewById(R.id.tv_title));
        titleView.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
        ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin=topMargin;

        GuessPercentView percentView = (GuessPercentView) view.findViewById(R.id.mGuessPercentView);
        List<GuessMemberDataEntity.SchemeBean.DataBean> dataBeans = bean.number;
        // setData runs only with two or more entries; with one entry, for example, the view keeps
        // whatever data it had and is hidden below.
        if (dataBeans!=null&&dataBeans.size()>=2) {
            percentView.setData(bean.number);
        }
        // The same test inverted, so the view is visible exactly when it has just been given data.
        percentView.setVisibility(dataBeans==null || dataBeans.size() < 2 ? View.GONE : View.VISIBLE);
    }
}
