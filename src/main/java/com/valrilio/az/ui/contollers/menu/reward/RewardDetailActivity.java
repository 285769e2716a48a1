package com.valrilio.az.ui.contollers.menu.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

/**
 * The detail of one reward (tip) in the bill history: opened with its record id
 * (intent_string_record_id) and a title (intent_string_title).
 */
public class RewardDetailActivity extends SwipeBackActivity {
    public static final String EXTRA_RECORD_ID = "intent_string_record_id";
    public static final String EXTRA_TITLE = "intent_string_title";

    private String recordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public String getRecordId() {
        return recordId;
    }
}
