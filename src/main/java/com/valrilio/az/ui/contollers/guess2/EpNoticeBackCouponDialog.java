/*
 * Dialog that lists returned coupons in a vertical RecyclerView, with an acknowledge button that
 * dismisses it. The constructor caps the content width and gives the list a fixed height when it
 * has more than two entries, so longer lists scroll inside it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.ui.adapters.guess.GuessBackCouponAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.ScreenUtils2;

public class EpNoticeBackCouponDialog extends BaseDialog {
    public EpNoticeBackCouponDialog(Activity ctx, EpNoticeAllEntity data) {
        super(ctx ,true);
        setContentView(R.layout.dialog_ep_notice_back_coupon);

        int screenWidth = ScreenUtils2.getScreenWidth();
        ViewGroup contentView = findViewById(R.id.ly_content);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Width is the screen minus 66 dp, capped at 308 dp. A 360 dp screen gives 294 dp, and
        // screens of 374 dp or wider stop at 308 dp.
        lp.width = screenWidth - ScreenUtils2.dpToPx(ctx,66);
        int maxWidth = ScreenUtils2.dpToPx(ctx,308);
        if (lp.width > maxWidth) {
            lp.width = maxWidth;
        }

        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        RecyclerView rv = findViewById(R.id.recycle_view);
        // Above two entries the list gets a fixed 160 dp height; with two or fewer it keeps the
        // height from the layout.
        if (ListUtils.size(data.list) > 2) {
            ViewGroup.LayoutParams lp2 = rv.getLayoutParams();
            lp2.height = ScreenUtils2.dpToPx(ctx,160);
        }
        rv.setLayoutManager(new LinearLayoutManager(ctx,LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(new GuessBackCouponAdapter(data.list));
        rv.setNestedScrollingEnabled(false);
    }
}
