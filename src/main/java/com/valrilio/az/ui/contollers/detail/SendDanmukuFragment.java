/*
 * Shows a dialog input bar for typing and posting a danmaku, either plain or as a reply to an
 * existing one. createContentView inflates the bar and registers a login listener. When arguments
 * are present, it also wires the listeners that prefill the field and schedule keyboard focus.
 * Sending strips the reply-prefix image span, requires an auth cookie, and runs a PostDiscussTask;
 * its result passes through account-bind handling before the listener is told and the dialog
 * closes. The reply prefix lives both as an image span in the text and as the field's tag, and the
 * counter and content callbacks subtract it.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.detail.CommentPoster;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.log.Logger;

import java.util.List;

public class SendDanmukuFragment extends BaseAtDialogFragment implements View.OnClickListener, DiscussEditText.OnEditTextKeyBackListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Hot-patch redirect consulted by every PatchProxy.proxy guard below; when a patch reports the
     * call as supported, the method returns at once, or returns the patch's result, and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ARG_HINT = "hint";
    public static final String ARG_CONTENT = "content";
    /**
     * stripReplyPrefix treats only spans whose text starts with a space plus this value as reply
     * prefixes, so it must match the name built in setupReply.
     */
    public String replyPrefix = "回复";
    private static int maxFocusRetries = 5;
    private static final int MSG_FOCUS_INPUT = 1;
    /**
     * Budget used only by the character counter in onTextChanged, which goes negative and red once
     * the typed length passes it.
     */
    private int maxLength = 100;
    private List<DiscussRoom> discussRooms;
    private Activity activity;
    private AccountManager.Listener loginListener;
    /**
     * Set when a send is tried without an auth cookie; the login listener clears it and retries
     * the send exactly once.
     */
    private boolean pendingSend;
    private PersonalRoom personalRoom;
    private TouchPointRecorder sendButtonHelper;
    private TextView inputCountView;
    private String initialContent;//输入框默认显示的内容
    private String extraDiscussKey;
    private DiscussInputPopup.DiscussListener discussListener;
    private TimeRangeProvider extraInfo;
    /**
     * Keeps at most one post in flight: a new task starts only when this is null or FINISHED, and
     * dismiss cancels an unfinished one.
     */
    private PostDiscussTask postTask;
    private ProgressBar progressBar;
    private DiscussBean replyDiscuss;
    private DiscussEditText inputEditText;
    private RelativeLayout publishLayout;
    private Button sendButton;

    /**
     * 处理何时延迟请求输入框获得焦点
     */
    private Handler focusHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11912, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // What 1 is the message queued by requestFocusDelayed; other message codes are
            // ignored.
            if (msg.what == 1) {
                inputEditText.requestFocus();
                ActivityUtils.showSoftInput(inputEditText);
            }
        }
    };

    /**
     * Runs only from createContentView when arguments exist, after all views are found. The touch
     * recorder is created only when the layout has a send button.
     */
    private void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inputEditText.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        inputEditText.setOnEditTextKeyBackListener(this);
        inputEditText.setOnEditorActionListener(this);
        inputEditText.addTextChangedListener(this);
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
            sendButtonHelper = new TouchPointRecorder(sendButton);
        }
        setupReply(replyDiscuss, initialContent);//根据replydiscuss初始化输入框内容
        // With a reply target, setupReply has already queued a focus message, so two delayed focus
        // requests run.
        requestFocusDelayed();
    }

    /**
     * 请求发送弹幕
     */
    private void sendDanmaku() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stays null, meaning a plain post, unless the reply prefix is found in the field below.
        String replyId = null;
        // Without a cookie the login dialog opens; the account-change callback later calls
        // onClick(sendButton) to retry.
        if (!ConfigManager.hasAuthCookie()) {
            pendingSend = true;//需要在登陆回调中调用的标志
            AccountDialogActivity.open(activity, "发射弹幕");//登陆
            return;
        }
        Editable editable = stripReplyPrefix(inputEditText);
        // A field holding only the prefix, or nothing, strips to empty and sends nothing.
        if (editable.length() == 0) return;
        // The lengths differ only when a prefix span was removed. For example, " 回复：abc " (8
        // chars) followed by "hi" gives 10 versus 2, so the post carries the reply id. Deleting
        // the prefix by hand turns the post into a plain one.
        if (inputEditText.getText().length() != editable.length() && replyDiscuss != null) {
            replyId = replyDiscuss.id;
        }
        if (!NetworkUtils2.isConnected(activity)) {
            ToastUtils.show(activity, "网络状况不好，请检查后重试");
        } else {
            // If a post is still running or extraDiscussKey is empty, the send is dropped without
            // feedback.
            if ((postTask == null || postTask.getStatus() == AsyncTask.Status.FINISHED) &&
                    !TextUtils.isEmpty(extraDiscussKey)) {
                postTask = new PostDiscussTask(editable.toString(), extraDiscussKey,
                        replyId, discussRooms, sendButtonHelper != null ? sendButtonHelper.consumeLastPoint() : null, personalRoom);
                postTask.execute(new Void[0]);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyboardAndDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only hides the soft keyboard; dismiss calls this first. It throws if called before
        // createContentView has found the field.
        if (inputEditText != null) {
            ActivityUtils.hideSoftInput(inputEditText);
        } else {
            throw new IllegalArgumentException("at editText cant be null!");
        }
    }

    private int focusRetryCount2 = 0;

    @Override
    public void showKeyboardWithRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The counter is reset so each call gets the full retry budget. The attempt is posted to
        // the view's queue rather than run immediately.
        focusRetryCount2 = 0;
        inputEditText.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11913, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                inputEditText.requestFocus();
                boolean focused = ActivityUtils.showSoftInput(inputEditText);
                // Up to maxFocusRetries (5) extra attempts are reposted to the view's queue. The
                // count resets at the start of each call and on success.
                if (!focused && focusRetryCount2 < maxFocusRetries) {
                    focusRetryCount2++;
                    inputEditText.post(this);
                }
                if (focused) {
                    focusRetryCount2 = 0;
                }
            }
        });
    }

    @Override
    public void requestFocusDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Queues message 1, which focusHandler handles 300 ms later on the main looper by focusing
        // the field and showing the keyboard.
        focusHandler.sendEmptyMessageDelayed(1, 300);
    }

    @Override
    public DiscussEditText getEditText() {
        return inputEditText;
    }

    /**
     * Read by PostDiscussTask.doInBackground to pick the post path that carries play times.
     */
    public TimeRangeProvider getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The order is: hide the keyboard, cancel a running post, notify the listener, unregister
        // the login listener, and then close.
        hideKeyboardAndDismiss();
        if (postTask != null && postTask.getStatus() != AsyncTask.Status.FINISHED) {
            postTask.cancel(true);//尝试去中断
        }
        if (discussListener != null) {
            discussListener.discussCancel();
        }
        // Unregistering here stops a pending login retry from sending after the dialog is gone.
        AccountManager.removeListener(loginListener);
        super.dismiss();
    }

    @Override
    public void onKeyBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11906, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tap on the input field also lands here but matches neither branch, so it has no
        // effect.
        if (view == sendButton) {
            sendDanmaku();
        } else if (view == publishLayout) {
            dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 11909, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Every listed IME action sends, including IME_ACTION_NONE, so a plain Enter from many
        // keyboards posts too.
        switch (i) {
            case EditorInfo.IME_ACTION_NONE:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                sendDanmaku();
                break;
        }
        // Returns true for every action, including unlisted ones, so the editor never applies its
        // default handling.
        return true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 11910, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String strContent = inputEditText.getText().toString();
        Object tag = inputEditText.getTag();
        // The tag holds the reply prefix set by setupReply; it is subtracted only while the text
        // still contains it.
        String replaceTag = tag != null && strContent.contains(tag.toString()) ? tag.toString() : "";
        int textLength = strContent.length() - replaceTag.length();//弹幕回复前缀需要去掉
        // With maxLength 100, a text length of 75 shows "25", 120 shows "-20" in red, and 50
        // leaves the counter blank; counts from 0 to 30 are shown plain.
        if (maxLength - textLength <= 30 && maxLength - textLength >= 0) {
            String num = String.format("%s", maxLength - textLength + "");
            inputCountView.setText(Html.fromHtml(num));
        } else if (maxLength - textLength < 0) {
            String num = String.format("<font color=\"#e62e2e\">%s", maxLength - textLength) + "</font>";
            inputCountView.setText(Html.fromHtml(num));
        } else {
            inputCountView.setText("");
        }
        if (discussListener == null) return;
        // The listener always receives the text without the reply prefix.
        if (tag != null && strContent.contains(tag.toString())) {
            discussListener.onContentChanged(strContent.replace(tag.toString(), ""));
        } else {
            discussListener.onContentChanged(strContent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Takes effect only when setupListeners passes it to setupReply. createContentView overwrites
     * it from ARG_CONTENT whenever arguments exist, possibly with null.
     */
    public void setInitialContent(String initialContent) {
        this.initialContent = initialContent;
    }

    /**
     * 通常处理弹幕回复时所需要用到的初始化设置
     *
     * @param replyDiscuss 需要回复的弹幕
     * @param content      输入框中预填的文字
     */
    public void setupReply(DiscussBean replyDiscuss, String content) {
        if (PatchProxy.proxy(new Object[]{replyDiscuss, content}, this, changeQuickRedirect, false, 11902, new Class[]{DiscussBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a reply target, the tag is left untouched and the content is set only if
        // non-empty.
        if (replyDiscuss == null) {
            if (!TextUtils.isEmpty(content))
                inputEditText.setText(content);
            return;
        }
        requestFocusDelayed();
        this.replyDiscuss = replyDiscuss;
        // For username "abc", this yields " 回复：abc " (8 chars). The leading space is what
        // stripReplyPrefix matches on.
        String name = " " + replyPrefix + "：" + this.replyDiscuss.username + " ";
        //设置弹幕回复前缀
        inputEditText.setTag(name);
        SpannableString span = new SpannableString(name);
        // One image span covers the whole prefix, so it renders and deletes as a single unit.
        span.setSpan(ScreenUtils2.createImageSpan(getActivity(), span, inputEditText.getTextSize()), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Any existing prefix is removed first, so replying again replaces the old target instead
        // of stacking prefixes; text already typed is kept after the new prefix.
        Editable editable = stripReplyPrefix(inputEditText);
        editable.insert(0, span);
        if (!TextUtils.isEmpty(content))
            editable.append(content);
        inputEditText.setText(editable);
        // Moves the cursor to the end, after the prefix and any prefilled content.
        if (editable.length() != 0)
            inputEditText.setSelection(editable.length());
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11898, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.item_short_video_danmuku_edit_bar_new, container, false);
        activity = getActivity();
        inputEditText = (DiscussEditText) view.findViewById(R.id.pop_publish_discuss_et);
        progressBar = (ProgressBar) view.findViewById(R.id.pop_discuss_publish_pb);
        inputCountView = (TextView) view.findViewById(R.id.tv_input_num);
        publishLayout = (RelativeLayout) view.findViewById(R.id.pop_discuss_publish_rl);
        sendButton = (Button) view.findViewById(R.id.btn_send);
        // Drops a listener from an earlier view creation so the login callback is registered only
        // once.
        if (loginListener != null) {
            AccountManager.removeListener(loginListener);
        }
        AccountManager.addListener(loginListener = new AccountManager.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAccountChanged(String cookie) {
                if (PatchProxy.proxy(new Object[]{cookie}, this, changeQuickRedirect, false, 11911, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Consumes the flag set by sendDanmaku, so only a send that was blocked by login
                // is retried.
                if (pendingSend) {
                    pendingSend = false;
                    onClick(sendButton);
                }
            }

            @Override
            public void onLogout() {
            }
        });
        if (getArguments() != null) {
            setInitialContent(getArguments().getString(ARG_CONTENT));
            String hint = getArguments().getString(ARG_HINT);
            if (!TextUtils.isEmpty(hint)) {
                inputEditText.setHint(hint);
            } else {
                // When no hint argument is given, the configured comment input tip is used if
                // non-empty.
                String topicEdit = ConfigManager.getConfig().getComment().svideo_input_tip.common;
                if (!TextUtils.isEmpty(topicEdit)) {
                    inputEditText.setHint(topicEdit);
                }
            }
            // Without arguments, no listeners are attached and no focus is scheduled.
            setupListeners();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (loginListener != null) {
            AccountManager.removeListener(loginListener);
        }
        super.onDestroy();
    }

    /**
     * extraDiscussKey must be non-empty before sending. replyDiscuss set here reaches the field
     * only if this runs before createContentView, through setupListeners.
     */
    public void setDiscussTarget(String extraDiscussKey, DiscussBean replyDiscuss, List<DiscussRoom> discussRooms) {
        this.extraDiscussKey = extraDiscussKey;
        this.replyDiscuss = replyDiscuss;
        this.discussRooms = discussRooms;
    }

    public void setPersonalRoom(PersonalRoom personalRoom) {
        this.personalRoom = personalRoom;
    }

    /**
     * 去掉前缀，避免多个前缀的出现
     *
     * @param editText 输入框
     * @return 经过过滤的编辑框内容
     */
    private SpannableStringBuilder stripReplyPrefix(EditText editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 11903, new Class[]{EditText.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // Works on a copy: the field itself is not changed; callers decide whether to write the
        // result back.
        SpannableStringBuilder editable = new SpannableStringBuilder(editText.getText());
        ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
        if (spans != null && spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                // The text under each image span is read to tell reply prefixes apart from other
                // images, which are kept.
                CharSequence tag = editable.subSequence(editable.getSpanStart(spans[i]), editable.getSpanEnd(spans[i]));
                if (tag != null && tag.toString().startsWith(" " + replyPrefix)) {
                    // The text is deleted and the span removed. Deleting shifts later spans, so
                    // their start and end are read fresh on each pass.
                    editable.delete(editable.getSpanStart(spans[i]), editable.getSpanEnd(spans[i]));
                    editable.removeSpan(spans[i]);
                }
            }
        }
        return editable;
    }

    public void setDiscussListener(DiscussInputPopup.DiscussListener discussListener) {
        this.discussListener = discussListener;
    }

    public void setExtraInfo(TimeRangeProvider extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * This is an inner class, so it reads the fragment's progressBar, activity, listener and input
     * field directly.
     */
    public class PostDiscussTask extends AsyncTask<Void, Void, PostDiscussResult> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;
        private String extraDiscussKey;
        private String parentId;
        private Point point;
        private PersonalRoom personalRoom;
        private List<DiscussRoom> rooms;

        public PostDiscussTask(String content, String extraDiscussKey, String parentId, List<DiscussRoom> rooms, Point point, PersonalRoom personalRoom) {
            this.rooms = rooms;
            this.content = content;
            this.extraDiscussKey = extraDiscussKey;
            this.parentId = parentId;
            this.point = point;
            this.personalRoom = personalRoom;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11914, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            // The progress bar is shown before the request and hidden by hideProgress on every
            // result path.
            progressBar.setVisibility(View.VISIBLE);
        }

        public void hideProgress() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11917, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public PostDiscussResult doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 11915, new Class[]{Void[].class}, PostDiscussResult.class);
            if (result.isSupported) {
                return (PostDiscussResult) result.result;
            }
            try {
                // A time-range provider selects the post that carries play times and the touch
                // point. Otherwise the room post is used, with personalRoom and without the point.
                TimeRangeProvider provider = getExtraInfo();
                if (provider != null) {
                    // The provider's end time is passed before its start time, in that order.
                    return new CommentPoster(activity).postCommentWithPlayTime(content, extraDiscussKey, parentId, rooms, null, provider.getEndTime(), provider.getStartTime(), point);
                } else {
                    return new CommentPoster(activity).postCommentInRoom(content, extraDiscussKey,
                            parentId, rooms, null, personalRoom);
                }
            } catch (Exception e) {
                Logger.error("http", "发布评论:" +
                        "        content:" + content +
                        "        extraDiscussKey:" + extraDiscussKey +
                        "        discussParentId:" + parentId, e);
                // Exceptions become error results instead of propagating. Server errors, no
                // connectivity and any other failure each get their own message for the toast.
                if (NetworkUtils2.isServerError(e)) {
                    return new PostDiscussResult("error", "服务器开小差了，请反馈给技术小哥");
                } else {
                    return !NetworkUtils2.isConnected(App.getContext()) ? new PostDiscussResult("error", "网络状况不好，请检查后重试") : new PostDiscussResult("error", "连接服务器异常，请稍后重试。");
                }
            }
        }

        /**
         * Called directly, or later through the bind callback. On success with a listener set, it
         * notifies, clears the field and closes. Otherwise, even on success when no listener is
         * set, it toasts result.info.
         */
        public void handleSendResult(PostDiscussResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11918, new Class[]{PostDiscussResult.class}, Void.TYPE).isSupported) {
                return;
            }
            hideProgress();
            if (discussListener != null && result.isSuccess) {
                discussListener.onDiscussPosted(result, content, parentId);
                inputEditText.setText("");
                dismiss();
            } else {
                ToastUtils.show(activity, result.info);
            }
        }

        @Override
        public void onPostExecute(PostDiscussResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11916, new Class[]{PostDiscussResult.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // A null result hides progress itself, since handleSendResult is not reached.
            if (result == null) {
                hideProgress();
                ToastUtils.show(activity, "发表失败");
            } else {
                // A gateway_verify value of "1" starts a verifier with the returned verify id
                // before bind handling.
                if (TextUtils.equals(result.gateway_verify, "1")) {
                    new JiguangVerifier(result.verify_id).initVerification();
                }
                AccountBindHelper.ActData data = new AccountBindHelper.ActData(result);
                // If the bind helper takes the result, the outcome is delivered later through
                // onCancel or onFail. If it declines, the result is handled at once.
                if (!AccountBindHelper.handleActData(activity, data, new AccountBindHelper.ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11920, new Class[0], Void.TYPE).isSupported) return;
                        handleSendResult(result);
                    }

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11919, new Class[0], Void.TYPE).isSupported) return;
                        handleSendResult(result);
                    }
                })) {
                    handleSendResult(result);
                } else {
                    // While the bind flow is shown, only the keyboard is hidden; the progress bar
                    // stays until a callback runs handleSendResult.
                    ActivityUtils.hideSoftInput(inputEditText);
                }
            }
        }
    }
}
