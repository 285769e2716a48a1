/*
 * A swipe-back screen that shows one video topic. The topic id and title are passed as extras from
 * open, read back in initSwipeBack, and given to a ShortVideoTopicFragment placed in fl_root.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

public class ShortVideoTopicActivity extends SwipeBackActivity {

    private String topicId;
    private String topicTitle;

    public static void open(@NonNull Context context, String topicId, String topicTitle) {
        Intent intent = new Intent(context, ShortVideoTopicActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("title", topicTitle);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_topic);

        // This must follow setContentView, because the fragment goes into fl_root from that
        // layout.
        initSwipeBack();
    }

    public void initSwipeBack() {
        Intent intent = getIntent();
        // Without an intent, the id and title stay null and are still passed to the fragment.
        if (intent != null) {
            topicId = intent.getStringExtra("id");
            topicTitle = intent.getStringExtra("title");
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_root, ShortVideoTopicFragment.newInstance(topicId, topicTitle))
                .commitAllowingStateLoss();
    }

}
