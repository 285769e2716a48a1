/*
 * Lets the user pick the font size for news detail text. initFontSize reads the stored size,
 * converts it to an index in a five-entry table for the FontView, and stores the matching table
 * value back whenever a new index is chosen. onCreate sets the layout, the title and the back
 * button, and places a ContentSettingFragment into the setting_fragmet container.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.FontView;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 设置字体大小
 */
public class ContentSettingActivity extends BaseLightThemeSwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageButton backButton;//返回

    private TextView titleView;//标题

    private FontView fontView;

    private int fontSizeIndex;

    /**
     * 字体控件初始化
     */
    public void initFontSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The table runs from largest to smallest, so index 0 is 24 and index 4 is 16. The default
        // size 18 maps to index 3. A stored size that is not in the table leaves the index at 0,
        // so the largest size is shown.
        int fontSizes[] = {24, 22, 20, 18, 16};
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18).intValue();
        fontSizeIndex = 0;
        for (int i = 0, size = fontSizes.length; i < size; i++) {
            if (fontSizes[i] == fontSize) {
                fontSizeIndex = i;
                break;
            }
        }
        // 显示已保存的字体大小
        fontView.setFontSize(fontSizeIndex);
        // 保存选中的字体
        fontView.setOnChooseListener(new FontView.OnChooseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChoose(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 23471, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                fontSizeIndex = index;
                // Stores the size value, not the index: choosing index 1 saves 22, which the
                // lookup above maps back to index 1 next time. The listener captures the local
                // fontSizes array, which is effectively final.
                LocalStorageProvider.settingsStorage().putAndCommit("detail_int_news_fontsize", fontSizes[fontSizeIndex]);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23468, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        backButton = (ImageButton) findViewById(R.id.setting_back_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.settin_content);
        fontView = (FontView) findViewById(R.id.fontview);

        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23470, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ContentSettingActivity.this.finish();
            }
        });
        ContentSettingFragment contentSettingFragment = new ContentSettingFragment();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved. The cost is that the transaction may not be restored afterwards.
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragmet, contentSettingFragment).commitAllowingStateLoss();
    }
}
