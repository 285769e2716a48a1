/*
 * A proxy activity for privacy settings with a hidden ad-debug unlock. While ad debug mode is off,
 * clicks on the title go to a DebugUnlockHelper that is created on the first click and then
 * reused. The helper reports an entered code through its listener. A code equal to
 * R.string.ad_debug_code turns on debug mode; any other code shows an error toast.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.views.ToastUtils;

public class PrivacySettingActivity extends FragmentProxyActivity implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == titleView){
            // Once debug mode is on, title clicks do nothing.
            if(!DebugUnlockHelper.isAdDebugMode()){
                if(adDebugHelper == null){
                    adDebugHelper = new DebugUnlockHelper();
                }
                adDebugHelper.onClicked(this, new DebugUnlockHelper.DebugCodeListener() {
                    @Override
                    public void onCodeEntered(String code) {
                        if(TextUtils.equals(code, getResources().getString(R.string.ad_debug_code))){
                            DebugUnlockHelper.enableAdDebugMode();
                        }else{
                            ToastUtils.showToast(PrivacySettingActivity.this, "调试码错误！");
                        }
                    }
                });
            }
        }
    }

    /**
     * Stays null until the first title click, so onDestroy must check it.
     */
    private DebugUnlockHelper adDebugHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adDebugHelper != null){
            // Cancels the helper's pending reset so it does not run after the activity is gone.
            adDebugHelper.cancelPendingReset();
        }
    }
}
