/*
 * Shows guide pages for a plan in a ViewPager dialog with a close button, sizing the pager from
 * the first guide bean's width-to-height ratio before giving the pages to EpPlanGuideAdapter.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.ui.adapters.guess.EpPlanGuideAdapter;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class EpPlanGuideDialog extends BaseDialog {
    public ViewPager viewPager;

    public EpPlanGuideDialog(Activity context, List<EpPlanEntity.GuideBean> guideBeans) {
        super(context, false);
        setContentView(R.layout.dialog_ep_plan_guide);

        viewPager = findViewById(R.id.mViewPager);
        // Stay zero when the first bean is missing or lacks positive dimensions, and the adapter
        // then gets zero sizes.
        int width = 0;
        int height = 0;

        if (guideBeans != null && !guideBeans.isEmpty() && guideBeans.get(0) != null &&
                guideBeans.get(0).w > 0 && guideBeans.get(0).h > 0) {

            // Page width is the screen width minus 70dp; height keeps the bean's ratio, capped at
            // screen height minus 100dp, e.g. width 870 and a 600x900 bean give 870*900/600 = 1305
            // before the cap.
            width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(context, 70);
            EpPlanEntity.GuideBean bean = guideBeans.get(0);
            height = Math.min(width * bean.h / bean.w,
                    ScreenUtils2.getScreenHeight()-ScreenUtils2.dp2px(context,100));

            if (height > 0) {
                // The pager itself spans the full screen width while its pages use the narrower
                // width passed to the adapter.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = ScreenUtils2.getScreenWidth();
            }

        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        EpPlanGuideAdapter guideAdapter = new EpPlanGuideAdapter(context, guideBeans, width, height);
        viewPager.setAdapter(guideAdapter);
    }
}
