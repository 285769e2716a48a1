/*
 * Reads the message from the intent and finishes at once when the message or its content is
 * missing. Sending trims the text, rejects empty input and blocks a second post with the sending
 * flag and the disabled button. The post runs on a background thread named "reply" and its result
 * returns to the UI thread. Success sets RESULT_OK and finishes the activity; on failure a toast
 * shows the server's info, else its mesg, else a generic retry text.
 */
package com.valrilio.az.ui.contollers.space;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.detail.CommentPoster;
import com.valrilio.az.databinding.ActivityReplyBinding;
import com.valrilio.az.entries.space.Message;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.ToastUtils;

/**
 * Replies to a comment from a reply message (intent_serializable_message): shows whom and what
 * is answered, and posts the typed text as a reply to that comment, under the same discussion.
 */
public class ReplyActivity extends BaseLightThemeActivity implements View.OnClickListener {

    private ActivityReplyBinding binding;
    private Message message;
    /**
     * True from send() until onSent(), so a second tap cannot post the same reply twice.
     */
    private boolean sending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        message = (Message) getIntent().getSerializableExtra("intent_serializable_message");
        if (message == null || message.getContent() == null) {
            finish();
            return;
        }
        Message.Content content = message.getContent();
        binding.replyReplynameTextView.setText(content.getC_username());
        // Null content is shown as empty HTML.
        binding.replyReplycontentHtmlview.setHtml(content.getC_content() == null ? "" : content.getC_content());
        binding.replyBackView.setOnClickListener(this);
        binding.replyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.replyBackView) {
            finish();
        } else if (v == binding.replyButton) {
            send();
        }
    }

    private void send() {
        final String text = binding.replyContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(getApplicationContext(), "请输入回复内容");
            return;
        }
        if (sending) {
            return;
        }
        sending = true;
        binding.replyButton.setEnabled(false);
        final Message.Content content = message.getContent();
        // The network call runs off the main thread. Any exception becomes a null result, which
        // onSent treats as a failure.
        new Thread(() -> {
            PostDiscussResult result;
            try {
                // The reply goes to the discussion named by c_filename and answers the comment
                // c_id; the last two arguments are null.
                result = new CommentPoster(getApplicationContext())
                        .postCommentSimple(text, content.getC_filename(), content.getC_id(), null, null);
            } catch (Exception e) {
                result = null;
            }
            final PostDiscussResult answer = result;
            runOnUiThread(() -> onSent(answer));
        }, "reply").start();
    }

    private void onSent(PostDiscussResult result) {
        sending = false;
        // The flag is reset even when the activity is finishing; only the UI updates are skipped.
        if (isFinishing()) {
            return;
        }
        binding.replyButton.setEnabled(true);
        if (result != null && TextUtils.equals(result.status, "success")) {
            ToastUtils.show(getApplicationContext(), "回复成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // Example: with info empty and mesg "x", the toast shows "x"; with no result at all,
            // it shows the generic text.
            String msg = result == null ? null : (TextUtils.isEmpty(result.info) ? result.mesg : result.info);
            ToastUtils.show(getApplicationContext(), TextUtils.isEmpty(msg) ? "回复失败，请重试" : msg);
        }
    }
}
