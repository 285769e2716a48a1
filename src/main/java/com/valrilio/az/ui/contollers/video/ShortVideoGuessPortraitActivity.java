/*
 * Opens a full-screen portrait screen that holds ShorVideoGuessPortraitFragment and passes it two
 * strings that arrive as intent extras. open builds the intent, preInitView copies the extras into
 * fields, and initData hands those fields to the fragment. initView makes the status bar
 * immersive, sets a black navigation bar and pushes the header below the status bar. The back
 * button finishes the activity.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valrilio.az.R;
import com.valrilio.az.databinding.ActivityShortVideoGuessPortraitBinding;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.eyes.StatusBarHelper;

public class ShortVideoGuessPortraitActivity extends BaseExtActivity<ActivityShortVideoGuessPortraitBinding> {

    String extraParam1;
    String extraParam2;

    /**
     * Either parameter may be null; it is stored as an extra and reaches the fragment unchanged.
     */
    public static void open(Context context, String params1, String params2) {
        Intent intent = new Intent(context, ShortVideoGuessPortraitActivity.class);
        intent.putExtra("extra_params1", params1);
        intent.putExtra("extra_params2", params2);

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity, for example an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    /*****************  生命周期   **********************/
    @Override
    public ActivityShortVideoGuessPortraitBinding applyTheme() {
        return ActivityShortVideoGuessPortraitBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        //设置沉浸式状态栏
       StatusBarHelper.setStatusBarMode(this, true);
       // Light status bar text with the navigation bar enabled and set to the black color
       // resource. The header margin is adjusted before the base initView runs.
       com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarEnable(true)
                .navigationBarColor(R.color.color_000000)
                .init();
        adjustHeaderTopMargin();

        super.initView();
    }

    /**
     * 调整头部的顶部margin
     */
    private void adjustHeaderTopMargin() {
        // The header's top margin becomes the status bar height, for example 72 px, so the header
        // is not drawn under the status bar. If the params are not MarginLayoutParams, nothing
        // changes.
        RelativeLayout headerLayout = findViewById(R.id.layout_portrait_header);
        if (headerLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
            params.topMargin = ScreenUtils2.getStatusBarHeight(this);
            headerLayout.setLayoutParams(params);
        }
    }

    @Override
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    public void initData() {
        // The fragment replaces whatever is in layout_detail. commitAllowingStateLoss also commits
        // after the state has been saved, at the cost that the change may not survive a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_detail, ShorVideoGuessPortraitFragment.newInstance(extraParam1,extraParam2))
                .commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        binding.ibtToolBack.setOnClickListener(this);
    }

    @Override
    public void preInitView() {
        super.preInitView();
        // If the intent lacks the extras, the fields stay null and the fragment receives null.
        Intent intent = getIntent();
        if (intent != null) {
            extraParam1 = intent.getStringExtra("extra_params1");
            extraParam2 = intent.getStringExtra("extra_params2");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        int id = v.getId();
        if (id == R.id.ibt_tool_back) {
            finish();
        }
    }
}
