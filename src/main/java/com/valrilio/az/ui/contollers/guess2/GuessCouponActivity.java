/*
 * Hosts a GuessCouponFragment that shows either the user's coupons or the coupon package list,
 * chosen by the boolean extra that open() stores as "extra_params1". onCreate reads the source and
 * that flag, retitles the screen in package mode, and installs the fragment with selection turned
 * off.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;

public class GuessCouponActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {

    public static final String EXTRA_FROM = "from";
    private String couponSource;

    public static void open(Context context, String from, boolean isPackage) {
        Intent intent = new Intent(context, GuessCouponActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("extra_params1", isPackage);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_coupon);
        couponSource = getIntent().getStringExtra(EXTRA_FROM);
        findViewById(R.id.ib_back).setOnClickListener(this);
        // A missing flag defaults to false, which gives the plain coupon list with the layout's
        // default title.
        boolean isPackage = getIntent().getBooleanExtra("extra_params1", false);
        if (isPackage) {
            ((TextView)findViewById(R.id.op_title_textView)).setText("优惠券包");
        }
        // Despite its name, this builds and installs the fragment; it has to run after
        // couponSource is read, because that value is passed into the fragment.
        setLiftSwipeEnabled(isPackage);
    }

    public void setLiftSwipeEnabled(boolean isPackage) {
        GuessCouponFragment fragment = GuessCouponFragment.newInstance(couponSource, false, isPackage);
        // Runs synchronously, and the state-loss variant does not throw if state was already
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
