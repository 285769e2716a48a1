/*
 * Reuses the general settings layout for speech settings. It sets the speech title, hides the font
 * section, makes the back button close the activity and places SpeechSettingFragment in the
 * fragment container.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

/**
 * Des：语音设置
 */
public class SpeechSettingActivity extends SwipeBackActivity {
    private ImageButton backButton;
    private TextView titleView;
    private LinearLayout fontLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        backButton = (ImageButton) findViewById(R.id.setting_back_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        // font_view is part of the shared activity_setting layout and has no use on this screen,
        // so it is hidden.
        fontLayout = (LinearLayout) findViewById(R.id.font_view);

        titleView.setText(R.string.settin_speech);

        fontLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpeechSettingActivity.this.finish();
            }
        });

        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, at the cost of possibly losing it when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragmet, new SpeechSettingFragment()).commitAllowingStateLoss();
    }
}
