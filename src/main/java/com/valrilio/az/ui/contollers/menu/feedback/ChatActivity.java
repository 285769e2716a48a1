/*
 * Reads the FeedbackParams extra once in onCreate and turns it into request parameters for the
 * feedback content and add routes. The conversation loads on create and again after every
 * successful send, replacing the adapter's data and scrolling to the last message. The input
 * dialog is created anew on each tap, and its publish callback triggers a send. A send that fails
 * or is refused leaves the dialog open with its text; a successful one clears and closes it.
 */
package com.valrilio.az.ui.contollers.menu.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.R;
import com.valrilio.az.entries.feedback.FeedbackObject;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.ui.adapters.ChatAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feedback chat with support. Pages open it with the FeedbackParams they build (source, the
 * link being reported, the page it was opened from); the conversation is loaded from the feedback
 * content route and shown with ChatAdapter, and what the user types in FeedbackDialogFragment is
 * sent through the feedback add route, then the conversation is loaded again.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Key of the Parcelable FeedbackParams in the launching intent.
     */
    public static final String EXTRA_PARAMS = "feedback_params";

    private FeedbackParams params;
    private ChatAdapter adapter;
    private RecyclerView recyclerView;
    private FeedbackDialogFragment inputDialog;
    /**
     * Handed to each new input dialog as its image list.
     */
    private final List<String> imagePaths = new ArrayList<>();

    public static void start(Context context, FeedbackParams params) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Forwards to start unchanged, as launch does.
     */
    public static void open(Context context, FeedbackParams params) {
        start(context, params);
    }

    public static void launch(Context context, FeedbackParams params) {
        start(context, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when launched without the extra; requests then go out without any feedback
        // fields.
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        setContentView(R.layout.activity_feedback_chat);
        recyclerView = findViewById(R.id.feedback_chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.feedback_chat_input).setOnClickListener(v -> showInput());
        loadConversation();
    }

    public FeedbackParams getFeedbackParams() {
        return params;
    }

    /**
     * Every field is sent, with null turned into "", so the server always gets all four keys when
     * params exist.
     */
    private Map<String, Object> feedbackParams() {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.put("source", params.getSource() == null ? "" : params.getSource());
            map.put("type", params.getType() == null ? "" : params.getType());
            map.put("key", params.getKey() == null ? "" : params.getKey());
            map.put("from", params.getFrom() == null ? "" : params.getFrom());
        }
        return map;
    }

    private void loadConversation() {
        HttpClientProvider.newCallBuilder().url(ApiUrls.feedbackContentUrl).params(feedbackParams())
                .enqueue(new GsonCallback<FeedbackObject>() {
                    @Override
                    public void onSuccess(int code, FeedbackObject result) throws Exception {
                        // Drops late replies after the page closes, and replies without data.
                        if (isFinishing() || result == null || result.data == null) {
                            return;
                        }
                        adapter.setData(result.data);
                        adapter.notifyDataSetChanged();
                        // Math.max keeps an empty conversation at position 0 instead of -1.
                        recyclerView.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    private void showInput() {
        inputDialog = new FeedbackDialogFragment();
        // Each dialog opens with empty text and the keyboard shown.
        inputDialog.setDraft("", imagePaths, FeedbackDialogFragment.SHOW_KEYBOARD, false, null);
        inputDialog.setReplyListener(new FeedbackDialogFragment.ReplyListener() {
            @Override
            public void onTextEmpty() {
            }

            @Override
            public void onTextChanged2(String content) {
            }

            @Override
            public void onPublish(String result, List<String> paths) {
                // Only the text is sent; the paths argument is not passed on.
                send(result);
            }

            @Override
            public void onLogCheckChanged(boolean isChecked) {
            }

            @Override
            public void onClickAdd() {
            }
        });
        inputDialog.show(getSupportFragmentManager(), "feedback_input");
    }

    private void send(String content) {
        Map<String, Object> map = feedbackParams();
        // Added to a fresh copy of the feedback fields, so the load parameters stay unchanged.
        map.put("content", content);
        HttpClientProvider.newFormRequest().url(ApiUrls.feedbackAddUrl).post().params(map)
                .enqueue(new GsonCallback<FeedbackObject>() {
                    @Override
                    public void onSuccess(int code, FeedbackObject result) throws Exception {
                        // A refused send toasts the server's message (empty when there is no
                        // reply) and keeps the dialog and its text for another try.
                        if (result == null || !result.status) {
                            ToastUtils.show(ChatActivity.this, result == null ? "" : result.msg);
                            return;
                        }
                        if (inputDialog != null) {
                            inputDialog.clearInput();
                            // Allowing state loss avoids an exception if the reply arrives after
                            // the activity's state was saved.
                            inputDialog.dismissAllowingStateLoss();
                        }
                        // Reloads so the sent message appears as the server stores it.
                        loadConversation();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.show(ChatActivity.this, R.string.hint_network_error);
                    }
                });
    }
}
