/*
 * Dialog fragment for writing and posting a comment on a live detail page. bindData must run
 * before the view is created, because creation restores a draft keyed by discussId and sending
 * needs the activity. createContentView inflates the layout, then bindViews finds the views and
 * setupViews wires listeners, restores the draft and registers an account listener. Every text
 * change updates the send button and a remaining-character counter, then stores a draft. Sending
 * without an auth cookie opens login and retries when the account changes. Otherwise a
 * PostDiscussTask runs through TaskHelper, and SendCallback locks the inputs, routes the outcome
 * through AccountBindHelper and, on success, hands the new comment to the parent DanmuFragment and
 * dismisses.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.detail.PostDiscussTask;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.BaseAtDialogFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.TouchPointRecorder;
import com.valrilio.az.ui.contollers.detail.view.DiscussAnimManager;
import com.valrilio.az.ui.contollers.emoji.EmojiInputPanel;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class DanmuDialog extends BaseAtDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public, and also returned from getEditText for the base class.
     */
    public DiscussEditText inputView;
    private View bgLayout;
    private TextView sendButton;
    private View progressBar;
    /**
     * 表情键盘
     */
    private LinearLayout emojiLayout;
    private EmojiInputPanel emojiPanel;
    /**
     * 切换表情和键盘按钮
     */
    private TextView emojiKeyButton;
    private int primaryColor;
    private int normalTextColor;
    /**
     * Set only by bindData; after a successful send it receives the new comment through
     * addDanmuBean, and a null value just skips that step.
     */
    private DanmuFragment parentFragment;

    /**
     * Used to post the comment and to match a stored draft; when it is empty, tapping send does
     * nothing after the login check.
     */
    private String discussId;
    /**
     * 发送评论
     */
    private TaskHelper<PostDiscussResult, PostDiscussResult> postTaskHelper;
    private LayoutInflater inflater;
    private DetailActivity activity;
    private AccountManager.Listener softKeyboardListener;

    /**
     * Set when send was tapped without being logged in, so the account listener can replay that
     * tap once login succeeds.
     */
    private boolean pendingSend;
    private List<DiscussRoom> discussRooms = new ArrayList<DiscussRoom>();
    private PersonalRoom personalRoom;

    /**
     * 评论字数上限
     */
    private int wordLimit = 500;

    /**
     * Attached in setupViews before the draft is restored, so a restored draft also flows through
     * these callbacks.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 14750, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Reports the input event at most once per dialog instance; contentReported is shared
            // with the check at the end of setupViews.
            if (!contentReported) {
                StatisticsReporter.reportEvent("评论输入框",
                        "输入内容",
                        new StatisticsParams().setContentType(getContentType()).setFrom(getFrom()));
            }
            contentReported = true;

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 14751, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Selected state marks the send button active only while there is text; it stays
            // clickable either way.
            sendButton.setSelected(s.length() != 0);

            int intputNum = inputView.getText().toString().length();
            // With the limit of 500, 480 characters leave 20 and show that count, 510 leave -10
            // shown in red, and 400 leave 100 and clear the counter.
            if (wordLimit - intputNum <= 30 && wordLimit - intputNum >= 0) {
                String text = "还可输入" + String.format("%s", wordLimit - intputNum) + "字";
                wordCountView.setText(Html.fromHtml(text));
            } else if (wordLimit - intputNum < 0) {
                String text = "还可输入<font color=\"#e62e2e\">" + String.format("%s", wordLimit - intputNum) + "</font>字";
                wordCountView.setText(Html.fromHtml(text));
            } else {
                wordCountView.setText("");
            }
            // Every keystroke rewrites the stored draft, so closing the dialog keeps the current
            // text.
            saveDraft();
        }
    };
    private TextView wordCountView;
    /**
     * Set in setupViews and used in onDestroyView to report how long the dialog was open.
     */
    private long startTime;
    private StatisticsParams statsParams;
    /**
     * Falls back to an empty string when no stats parameters were set.
     */
    private String getContentType() {
        return statsParams != null ? statsParams.content_type : "";
    }

    private String getFrom() {
        return statsParams != null ? statsParams.from : "";
    }

    @Override
    public DiscussEditText getEditText() {
        return inputView;
    }

    private boolean contentReported;

    private void applyInputStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The minimum is 70 dp in pixels, and the maximum is twice that; with no context it is 0
        // and the heights are left unchanged.
        int minHeight = getInputMinHeight();
        if (minHeight > 0) {
            inputView.setMinHeight(minHeight);
            inputView.setMaxHeight(minHeight * 2);
        }
        inputView.setBackground(ThemeResolver.resolveDrawable(getContext(), R.attr.bg_comment4));
    }
    public int getInputMinHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14747, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            Context ctx = getContext();
            return ctx != null ? ScreenUtils2.dpToPx(ctx, 70) : 0;
        }
    }
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyInputStyle();

        // Overrides the 500 default with the configured limit before any text is restored, so the
        // counter uses the configured value.
        wordLimit = ConfigManager.getConfig().getComment().word_limit;

        normalTextColor = ThemeResolver.resolveColor(getActivity(), R.attr.text_color_999fac_73ffffff);
        primaryColor = ThemeResolver.resolveColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        String inputTip = ConfigManager.getConfig().getComment().input_tip_pop;
        // The layout's own hint stays unless the config supplies a non-empty one.
        if (!TextUtils.isEmpty(inputTip)) {
            inputView.setHint(inputTip);
        }
        sendButton.setOnClickListener(this);
        bgLayout.setOnClickListener(this);
        inputView.setOnClickListener(this);
        emojiKeyButton.setOnClickListener(this);

        progressBar.setVisibility(View.GONE);
        // Registered before restoreDraft; a restored draft then updates the counter, re-saves
        // itself and may send the input report.
        inputView.addTextChangedListener(textWatcher);

        // Created here but given a task only on each send; onDestroyView releases it.
        postTaskHelper = new TaskHelper<PostDiscussResult, PostDiscussResult>();

        // The tag records the current mode: "表情" means the button will open the emoji panel, and
        // "键盘" means it will return to the keyboard.
        emojiKeyButton.setTag("表情");

        //获取草稿
        restoreDraft();

        requestFocusDelayed();
        startTime = System.currentTimeMillis();
        if (statsParams != null) {
            StatisticsReporter.reportEvent("评论输入框",
                    "进入页面",
                    statsParams);
        }

        // Kept in a field so onDestroyView can unregister the same instance.
        softKeyboardListener = new AccountManager.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAccountChanged(String phone) {
                if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 14749, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cleared before replaying the click, so one login triggers one retry.
                if (pendingSend) {
                    pendingSend = false;
                    //登陆成功后重试
                    onClick(sendButton);
                }
            }

            @Override
            public void onLogout() {

            }
        };
        AccountManager.addListener(softKeyboardListener);

        // Built on the send button; each post takes its last recorded point through
        // consumeLastPoint.
        tokenHelper = new TouchPointRecorder(sendButton);

        // Covers restored text that did not already pass through the watcher; contentReported
        // stops a second report.
        if (inputView != null && inputView.getText() != null && !TextUtils.isEmpty(inputView.getText().toString())
                && !contentReported) {
            StatisticsReporter.reportEvent("评论输入框",
                    "输入内容",
                    new StatisticsParams().setContentType(getContentType()).setFrom(getFrom()));
            contentReported = true;
        }

    }

    private TouchPointRecorder tokenHelper;

    public void saveDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Type 0 marks this kind of draft; restoreDraft only applies drafts of that type.
        FReplyDraftObject draft = new FReplyDraftObject();
        draft.type = 0;
        draft.content = inputView.getText().toString();
        draft.id = discussId;

        String json = new Gson().toJson(draft);
        // All drafts share one storage key, so typing here replaces any draft saved for another
        // discussion.
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", json);
    }
    private void restoreDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String json = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(json)) {
            FReplyDraftObject draft = new Gson().fromJson(json, FReplyDraftObject.class);
            // A draft is restored only when its id equals the current discussId; a draft for
            // discussion A stays unused when the dialog opens for B.
            if (draft != null && !TextUtils.isEmpty(draft.id) && draft.id.equals(discussId)) {
                if (draft.type == 0) {
                    inputView.setText(draft.content);
                    // Puts the cursor after the restored text.
                    inputView.setSelection(draft.content.length());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14743, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == sendButton) {
            if (statsParams != null) {
                StatisticsReporter.reportClick("评论输入框", "点击发送", statsParams);
            }
            // Without an auth cookie the send is deferred: login opens, and the account listener
            // replays this click.
            if (!ConfigManager.hasAuthCookie()) {
                pendingSend = true;
                AccountDialogActivity.open(getContext(), "综合内页_直播");
                return;
            }
            if (!TextUtils.isEmpty(discussId)) {
                //发送评论
                String text = inputView.getText().toString();
                // A new task is set on every tap, carrying the text, rooms, at-mentioned names,
                // personal room and the last touch point.
                postTaskHelper.setTask(new PostDiscussTask(
                        activity, text, discussId, discussRooms, getAtUsernames(), personalRoom, tokenHelper.consumeLastPoint()));
                postTaskHelper.setCallback(new SendCallback());
                postTaskHelper.execute();
            }
        } else if (v == bgLayout) {
            // Tapping the background outside the input closes the dialog.
            hideKeyboardAndDismiss();
        } else if (v == emojiKeyButton) {
            // Switches to the emoji panel and flips the tag and icon so the next tap returns to
            // the keyboard.
            if ("表情".equals(emojiKeyButton.getTag())) {
                emojiKeyButton.setTag("键盘");
                emojiKeyButton.setBackgroundResource(ThemeResolver.resolveResourceId(getContext(), R.attr.input_ic_keyboard_nor));
                emojiPanel.showEmojiPanel();
                if (statsParams != null) {
                    StatisticsReporter.reportClick("评论输入框", "点击表情按钮", statsParams);
                }
            } else {
                emojiKeyButton.setBackgroundResource(ThemeResolver.resolveResourceId(getContext(), R.attr.input_ic_simile_nor));
                emojiKeyButton.setTag("表情");
                emojiPanel.showKeyboard();
                if (statsParams != null) {
                    StatisticsReporter.reportClick("评论输入框", "点击键盘按钮", statsParams);
                }
            }
        } else if (v == inputView) {
            // Tapping the text field while the emoji panel is showing goes back to the keyboard by
            // reusing the button's branch.
            if ("键盘".equals(emojiKeyButton.getTag())) {
                onClick(emojiKeyButton);
            }
        }
    }

    public class SendCallback implements Callback<PostDiscussResult, PostDiscussResult> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14752, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Locks both controls and shows progress so a second send cannot start while one is in
            // flight.
            sendButton.setEnabled(false);
            inputView.setEnabled(false);
            sendButton.setText("发表中...");
            progressBar.setVisibility(View.VISIBLE);
            ActivityUtils.hideSoftInput(inputView);
        }

        @Override
        public void onProgressUpdate(int percent, long current,
                                     long total, Object data) {

        }

        @Override
        public void onPostExecute(Code code, Exception e, final PostDiscussResult result, final PostDiscussResult errorResult) {
            if (PatchProxy.proxy(new Object[]{code, e, result, errorResult}, this, changeQuickRedirect, false, 14753, new Class[]{Code.class, Exception.class, PostDiscussResult.class, PostDiscussResult.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no activity there is nothing to route the result through, so only the controls
            // are unlocked.
            if (activity == null) {
                resetSendState();
                return;
            }

            AccountBindHelper.ActData actData;
            switch (code) {
                case SUCESS:
                    // A gateway_verify of "1" starts a JiguangVerifier with the returned verify_id
                    // before the rest of the success path.
                    if (TextUtils.equals(result.gateway_verify,"1")) {
                        JiguangVerifier verifier = new JiguangVerifier(result.verify_id);
                        verifier.initVerification();
                    }
                    actData = new AccountBindHelper.ActData(result);
                    // When handleActData returns false the success path runs at once; otherwise
                    // only the keyboard is hidden, and cancel or failure in its callback still
                    // completes the send.
                    if (!AccountBindHelper.handleActData(activity, actData, new AccountBindHelper.ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14758, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            onSendSuccess(result);
                        }

                        @Override
                        public void onFail() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14757, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            onSendSuccess(result);
                        }

                    })) {

                        onSendSuccess(result);
                    }else{

                        ActivityUtils.hideSoftInput(inputView);
                    }
                    break;
                case FAIL:
                case EXCEPTION:
                    // Failures go through the same routing with errorResult, and each path that is
                    // not taken over ends in showSendError.
                    actData = new AccountBindHelper.ActData(errorResult);
                    if (!AccountBindHelper.handleActData(activity, actData, new AccountBindHelper.ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14760, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            showSendError(errorResult, e);
                        }

                        @Override
                        public void onFail() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14759, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            showSendError(errorResult, e);
                        }
                    })) {
                        showSendError(errorResult, e);
                    }else{

                        ActivityUtils.hideSoftInput(inputView);
                    }
                    break;
                // Nothing is reset on cancel.
                case CANCEL:
                    break;
            }
        }

        /**
         * Undoes what onPreExecute locked.
         */
        public void resetSendState() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14754, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            inputView.setEnabled(true);
            sendButton.setEnabled(true);
            sendButton.setText("发表");
            progressBar.setVisibility(View.GONE);
        }

        public void showSendError(PostDiscussResult errorResult, Exception e) {
            if (PatchProxy.proxy(new Object[]{errorResult, e}, this, changeQuickRedirect, false, 14755, new Class[]{PostDiscussResult.class, Exception.class}, Void.TYPE).isSupported) {
                return;
            }
            // Message precedence: the server's info text if errorResult exists, then a
            // server-exception message, then a no-network or generic connection message.
            resetSendState();
            //显示汇报错误
            if (errorResult != null) {
                ToastUtils.show(activity, errorResult.info);
            } else if (NetworkUtils2.isServerException(e)) {
                ToastUtils.show(activity, "服务器开小差了，请反馈给技术小哥");
            } else {
                // Network state is read from the application context, not the activity.
                if (!NetworkUtils2.isNetworkAvailable(App.getContext())) {
                    ToastUtils.show(activity, "网络状况不好，请检查后重试");
                } else {
                    ToastUtils.show(activity, "连接服务器异常，请稍后重试。");
                }
            }
        }

        public void onSendSuccess(PostDiscussResult result) {
            // 发送成功，展示标签，插入新评论
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14756, new Class[]{PostDiscussResult.class}, Void.TYPE).isSupported) {
                return;
            }
            // Tags are set only while the activity is still alive.
            if (activity != null && !activity.isFinishing()) {
                activity.setTags(DiscussAnimManager.getDiscussKeys(result));
            }
            // Only a result with non-empty content is turned into a DiscussBean and added to the
            // parent fragment.
            if (result != null && !TextUtils.isEmpty(result.content)) {
                DiscussBean discussBean = PostDiscussResult.getDiscussBean(result, result.content, null, null, null);
                if (discussBean != null && parentFragment!=null) {
                    parentFragment.addDanmuBean(discussBean);
                }
            }
            resetSendState();
            // Only a sent comment clears the text. Clearing fires the watcher, which stores an
            // empty draft.
            inputView.setText("");
            ToastUtils.show(activity,result.info);
            activity.refreshDiscussFragment();
            // Dismissal follows the text clear above, so the stored draft is already empty when
            // the dialog closes.
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // postTaskHelper is null if the view was destroyed before setupViews ran.
        if (postTaskHelper != null) {
            postTaskHelper.destory();
        }
        // Unregisters so a later login cannot replay a send on a destroyed dialog.
        AccountManager.removeListener(softKeyboardListener);

        if (statsParams != null) {
            long endTime = System.currentTimeMillis();
            String duration = StatisticsReporter.formatDuration(startTime, endTime);
            // Writes the duration into the shared stats object before reporting the exit event.
            statsParams.duration = duration;
            StatisticsReporter.reportEvent("评论输入框",
                    "退出页面",
                    statsParams);
        }
    }

    public void bindData(String discussId, DanmuFragment parentFragment, List<DiscussRoom> discussRooms, PersonalRoom personalRoom) {
        if (PatchProxy.proxy(new Object[]{discussId, parentFragment, discussRooms, personalRoom}, this, changeQuickRedirect, false, 14738, new Class[]{String.class, DanmuFragment.class, List.class, PersonalRoom.class}, Void.TYPE).isSupported) {
            return;
        }
        // Assumes the parent fragment is attached to a DetailActivity; the cast fails otherwise.
        this.activity = (DetailActivity) parentFragment.getActivity();
        this.discussRooms = discussRooms;
        this.parentFragment = parentFragment;
        this.discussId = discussId;
        this.inflater = LayoutInflater.from(activity);
        this.personalRoom = personalRoom;
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14739, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Views must be bound before setupViews, which reads every view field.
            View rootView = inflater.inflate(R.layout.pop_editdanmu, container, false);
            bindViews(rootView, inflater);
            setupViews();
            return rootView;
        }
    }

    public void bindViews(View rootView, LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{rootView, inflater}, this, changeQuickRedirect, false, 14740, new Class[]{View.class, LayoutInflater.class}, Void.TYPE).isSupported) {
            return;
        }
        bgLayout = rootView.findViewById(R.id.pop_editdanmu_bg_layout);
        inputView = rootView.findViewById(R.id.pop_editdanmu_editText);
        sendButton = rootView.findViewById(R.id.pop_editdanmu_send_button);
        progressBar = rootView.findViewById(R.id.pop_editdanmu_progressBar);
        emojiKeyButton = rootView.findViewById(R.id.tv_key_emoji);
        emojiLayout = rootView.findViewById(R.id.ly_emoji);
        // The panel receives the input field and the emoji container, and the emoji button tells
        // it which of the two to show.
        emojiPanel = new EmojiInputPanel(getActivity(), inflater, inputView, emojiLayout, "综合内页_直播");
        wordCountView = rootView.findViewById(R.id.tv_input_num);
    }

    /**
     * 设置外部统计参数
     */
    public void setStatsParams(StatisticsParams statsParams) {
        if (PatchProxy.proxy(new Object[]{statsParams}, this, changeQuickRedirect, false, 14748, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }
        this.statsParams = statsParams;
        // Mutates the object passed in by tagging it with this dialog's channel name, and only a
        // non-null value is tagged.
        if (statsParams != null) {
            statsParams.setInlet(getChannelName());
        }
    }

}
