package com.valrilio.az.ui.contollers.menu.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.ui.adapters.ChatAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;

/**
 * The feedback chat with support. Pages open it with the FeedbackParams they build (source, the
 * link being reported, the page it was opened from); the conversation is shown with ChatAdapter.
 */
public class ChatActivity extends BaseActivity {
    public static final String EXTRA_PARAMS = "feedback_params";

    private FeedbackParams params;
    private ChatAdapter adapter;

    public static void start(Context context, FeedbackParams params) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, FeedbackParams params) {
        start(context, params);
    }

    public static void launch(Context context, FeedbackParams params) {
        start(context, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    public FeedbackParams getFeedbackParams() {
        return params;
    }
}
