/*
 * Checks that the single-choice setting screen, started from the intent its static start() fires,
 * shows the title and options and writes the tapped option's value to settings storage under the
 * given key. The intent is captured from a bare caller activity and used to build the real screen.
 * A forced layout makes the rows exist so the second one can be clicked and its select mark
 * checked.
 */
package com.valrilio.az.ui.contollers.live.all;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.live.AllCommonSettingBean;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Job 6 (list settings): the single-choice setting screen opened with the intent its start()
 * builds shows the options and stores the chosen option's value under the setting's key.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCommonSettingActivityTest {

    @Test
    public void choosingAnOptionStoresItsValueUnderTheKey() throws Exception {
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AllCommonSettingBean> items = new ArrayList<>();
        items.add(new AllCommonSettingBean("按时间", 0));
        items.add(new AllCommonSettingBean("按联赛", 1));
        // The caller never shows the screen: the intent start() fires is read back from the
        // caller's shadow on the next line.
        AllCommonSettingActivity.start(caller, "排序方式", "setting_int_all_sort_test", 0, items);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        AllCommonSettingActivity activity = Robolectric.buildActivity(AllCommonSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("排序方式", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // RecyclerView adds no child rows until it is measured and laid out, so getChildAt(1)
        // would be null without this.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View second = list.getChildAt(1);
        assertEquals("按联赛", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        second.performClick();

        // The default of -1 matches neither option value, so a missing write fails the check.
        int stored = LocalStorageProvider.settingsStorage().get("setting_int_all_sort_test", -1);
        assertEquals(1, stored);
        // Lay out again so the rows reflect the click before the select mark is checked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
    }
}
