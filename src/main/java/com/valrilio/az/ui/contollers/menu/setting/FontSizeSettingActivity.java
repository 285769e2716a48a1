/*
 * Lets the user pick the article font size. It reads the stored size, finds its position in the
 * setting_font_size_values array and shows that position on the LineFontView. Each choice on the
 * view writes the matching array value back to storage. The back button finishes the activity.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.LineFontView;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class FontSizeSettingActivity extends BaseLightThemeSwipeBackActivity {


    private ImageButton backButton;
    private TextView titleView;
    private LineFontView fontView;
    private int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_font_size);
        backButton = findViewById(R.id.setting_back_view);
        titleView = findViewById(R.id.tv_title);
        fontView = findViewById(R.id.font_view);

        String label = "字体" + LabelDecoder.getLabel11();
        titleView.setText(label);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontSizeSettingActivity.this.finish();
            }
        });
        initFontSize();
    }

    private void initFontSize() {
        // When nothing is stored, the size is 18.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);

        // If the stored size is not in the array, the index stays 0 and the first entry is shown.
        // For example, with stored 18 and values {"14","16","18"}, the index becomes 2.
        selectedIndex = 0;

        final String[] values = getResources().getStringArray(R.array.setting_font_size_values);
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(values[i], String.valueOf(fontSize))) {
                selectedIndex = i;
                break;
            }
        }
        fontView.setFontSize(selectedIndex);
        fontView.setOnChooseListener(new LineFontView.OnChooseListener() {
            @Override
            public void onChoose(int i) {
                selectedIndex = i;
                // Each array entry must parse as an int, or Integer.valueOf throws. putAndCommit
                // stores the value right away on each choice.
                LocalStorageProvider.settingsStorage().putAndCommit("detail_int_news_fontsize", Integer.valueOf(values[selectedIndex]));
            }
        });
    }
}
