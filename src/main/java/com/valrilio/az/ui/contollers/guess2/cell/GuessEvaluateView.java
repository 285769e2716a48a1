/*
 * Renders a rating card for a guess recommendation: five star toggles with a caption, quick-tag
 * chips, a free-text reason box, a submit button and a list of earlier replies. setUp binds an
 * entity: it stores it, resets tag and reply state, shows or hides the input and preselects five
 * stars when the user may still rate. Star clicks go through selectStar to setStar and
 * refreshTags, chip clicks append their text to the box, and submit posts the score and text.
 * init2 must run before setUp, which uses the views it looks up. Each method first offers its call
 * to PatchProxy and skips its own body when the returned result is supported.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessReasonAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * Cell bound to an EvaluationEntity; it is also the click listener for the five stars, the submit
 * button and every tag chip.
 */
public class GuessEvaluateView extends BaseViewCell<GuessRecommendDetailEntry.EvaluationEntity>
        implements View.OnClickListener {
    /**
     * Read by every PatchProxy call of this class; the anonymous classes below each declare their
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView hintView;
    private TextView evaluateView;
    private CheckedTextView star1;
    private CheckedTextView star2;
    private CheckedTextView star3;
    private CheckedTextView star4;
    private CheckedTextView star5;
    private TextView titleView;
    private TextView myEvaluateView;
    /**
     * Holds the tags for the star key in lastLabelKey; it is created in init2 and filled only by
     * refreshTags.
     */
    private BaseListAdapter2<String> tagAdapter;
    private AdapterFlowLayout tagLayout;
    private View inputLayout;
    private EditText reasonEditText;
    private TextView submitView;
    private GuessReasonAdapter reasonAdapter;
    private View contentLayout;
    /**
     * Star key whose tags are in `tagAdapter`. It is 0 until the first build after each bind, so
     * the first `refreshTags` always builds a list, because keys are never below 1.
     */
    private int lastLabelKey = 0;
    /**
     * Number of stars shown as checked, set only by setStar; 0 means none, and submit sends it as
     * the score.
     */
    private int starCount = 0;
    /**
     * Ids come from the five-argument setUp. submit sends each non-empty one, getUniqueId takes
     * numberId, then planId, then schemeId, and a non-empty numberId switches getUrl to the second
     * endpoint.
     */
    private String schemeId = "";
    private String numberId = "";
    private String planId = "";
    /**
     * Working copy of the entity's reason_list, cleared on every bind; replies appended after a
     * submit go only into this copy.
     */
    private List<GuessRecommendDetailEntry.ReasonItem> reasonList = new ArrayList<>();
    private GuessRecommendDetailEntry.EvaluationEntity evaluation;
    /**
     * Event title for statistics reports, replaced by the five-argument setUp.
     */
    private String statisticsTitle = "查看推荐";
    /**
     * Latest submit call; a new submit or cancelRequest cancels it while it is still pending.
     */
    private Call request;
    /**
     * Kept so the next bind can remove it; without that each setUp would stack one more watcher on
     * the same EditText.
     */
    private TextWatcher reasonWatcher;

    /**
     * True as soon as any reply in reasonList reports isSelfMsg; an empty list gives false.
     */
    private boolean hasSelfReason() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19993, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        for (GuessRecommendDetailEntry.ReasonItem reason : this.reasonList) {
            if (reason.isSelfMsg()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the input hint: the reply-again prompt once the user has a reply in the list, else the
     * 100-character prompt. Only setUp reads it, so a reply added by submit changes the hint only
     * at the next bind.
     */
    private String getEditHintText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19994, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (hasSelfReason()) {
            return "如需可再次回复";
        }
        return "请输入您的留言评论，最多可输入100个字";
    }

    /**
     * Current text of the reason box, with a null Editable mapped to an empty string so callers
     * can concatenate without checks.
     */
    @NonNull
    private String getEditInputTxt() {
        String inputText;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19996, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.reasonEditText.getText() != null) {
            inputText = this.reasonEditText.getText().toString();
        } else {
            inputText = "";
        }
        if (inputText == null) {
            return "";
        }
        return inputText;
    }

    /**
     * Id for statistics reports: numberId when non-empty, else planId when non-empty, else
     * schemeId as it is. For example, empty numberId and a set planId return planId.
     */
    private String getUniqueId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19992, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(this.numberId)) {
            return this.numberId;
        }
        if (!TextUtils.isEmpty(this.planId)) {
            return this.planId;
        }
        return this.schemeId;
    }

    /**
     * Endpoint choice: the first URL when numberId is empty, the second otherwise.
     */
    private String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20002, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(this.numberId)) {
            return "https://guess.sportsapp.example/api/evaluate/create";
        }
        return "https://guess.sportsapp.example/api/evaluate/add";
    }

    /**
     * Shows the quick tags for the selected star count (5 when none is selected).
     */
    private void refreshTags() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19999, new Class[0], Void.TYPE).isSupported) {
            // Tags hide whenever isInputHidden holds, for example after a successful submit clears
            // can_evaluate.
            if (isInputHidden()) {
                this.tagLayout.setVisibility(View.GONE);
                return;
            }
            // With no star picked the key falls back to 5. For example, starCount 0 gives key 5
            // and starCount 3 gives key 3.
            int labelKey = this.starCount;
            if (labelKey <= 0) {
                labelKey = 5;
            }
            // The list is rebuilt only when the key changes; otherwise it is just redrawn. Text
            // edits reach here through the watcher, so typing never rebuilds the list.
            if (this.lastLabelKey != labelKey) {
                List labels = new ArrayList();
                Iterator it = this.evaluation.auto_labels.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    GuessRecommendDetailEntry.EvaluateLabelItem next = (GuessRecommendDetailEntry.EvaluateLabelItem) it.next();
                    // Only the first auto_labels entry with a matching key is used. A match with a
                    // null value, or no match at all, leaves the list empty and the layout gone.
                    if (labelKey == next.key) {
                        if (next.value != null) {
                            labels.addAll(next.value);
                        }
                        break;
                    }
                }
                this.tagAdapter.setItems(labels);
                this.tagLayout.setVisibility(this.tagAdapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
                // Remembering the key lets the next call with the same star count skip the
                // rebuild.
                this.lastLabelKey = labelKey;
                return;
            }
            this.tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the evaluation. A first rating (evaluate <= 0) always sends score = starCount, with or
     * without text. A follow-up needs non-empty text, or it stops with a toast before any request
     * is built. Non-empty text is sent as reason_other on both paths.
     */
    private void submit() {
        String reasonText;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20001, new Class[0], Void.TYPE).isSupported) {
            // Any earlier call still pending is cancelled before the new one is built.
            Call call = this.request;
            if (call != null && !call.isCanceled()) {
                this.request.cancel();
                this.request = null;
            }
            if (this.reasonEditText.getText() != null) {
                reasonText = this.reasonEditText.getText().toString();
            } else {
                reasonText = this.numberId;
            }
            HashMap params = new HashMap();
            // Only non-empty ids go into the form; an empty id is left out.
            if (!TextUtils.isEmpty(this.numberId)) {
                params.put("number_id", this.numberId);
            }
            if (!TextUtils.isEmpty(this.schemeId)) {
                params.put("scheme_id", this.schemeId);
            }
            if (!TextUtils.isEmpty(this.planId)) {
                params.put("plan_id", this.planId);
            }
            // User code is used only in the statistics reports and defaults to "0" when none is
            // stored.
            String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
            // evaluate <= 0 means the entity has no stored rating, so a score event is reported.
            // Otherwise a second-submit event is reported only when there is text.
            if (this.evaluation.evaluate <= 0) {
                params.put("score", String.valueOf(this.starCount));
                StatisticsReporter.report(this.statisticsTitle, "提交评分", new StatisticsParams().setGuessGameScore(getUniqueId(), userCode, String.valueOf(this.starCount), "点击提交").setContent(reasonText));
            } else if (!TextUtils.isEmpty(reasonText)) {
                StatisticsReporter.report(this.statisticsTitle, "二次提交", new StatisticsParams().setScheme_id(getUniqueId()).setUserCode(userCode).setType("点击提交").setContent(reasonText));
            } else {
                ToastUtils.show(getContext(), "请输入回复内容，无内容无法提交");
                return;
            }
            if (!TextUtils.isEmpty(reasonText)) {
                params.put("reason_other", reasonText);
            }
            // Captured for the callback, since the box can change before the response arrives.
            final String submittedText = reasonText;
            this.request = HttpClientProvider.newDataRequest().url(getUrl()).params(params).callback(new StringBodyCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(Throwable th) {
                    if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 20010, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A NetworkExeption with HTTP code 500 or more gets the server toast; any
                    // other throwable, or a lower code, gets the network toast. For example, 503
                    // gives the server toast and 404 the network toast.
                    if (!(th instanceof NetworkExeption) || ((NetworkExeption) th).getHttpCode() < 500) {
                        ToastUtils.show(GuessEvaluateView.this.getContext(), "网络异常！");
                    } else {
                        ToastUtils.show(GuessEvaluateView.this.getContext(), "服务器开小差了，请反馈给技术小哥");
                    }
                }

                @Override
                public void onSuccess(int code, String data) throws Exception {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), data}, this, changeQuickRedirect, false, 20009, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On a success status the card turns read-only: can_evaluate is cleared on the
                    // shared entity and the input hides. Non-empty sent text is appended as a
                    // "user" reply, and refreshTags then hides the tags through isInputHidden.
                    if (TextUtils.equals(JsonUtils.parseJsonObject(data).getString("status"), "success")) {
                        GuessEvaluateView.this.evaluation.can_evaluate = false;
                        GuessEvaluateView.this.inputLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(submittedText)) {
                            GuessRecommendDetailEntry.ReasonItem reasonItem = new GuessRecommendDetailEntry.ReasonItem();
                            reasonItem.type = "user";
                            reasonItem.msg = submittedText;
                            GuessEvaluateView.this.reasonList.add(reasonItem);
                            GuessEvaluateView.this.reasonAdapter.setItems(GuessEvaluateView.this.reasonList);
                        }
                        GuessEvaluateView.this.refreshTags();
                    }
                    // msg is shown whenever present, whatever the status was.
                    String msg = JsonUtils.parseJsonObject(data).getString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(GuessEvaluateView.this.getContext(), msg);
                    }
                }
            });
        }
    }

    /**
     * Checks stars 1 through `stars`. 0 clears all of them and values above 5 check all five. The
     * caption comes from `eva_tag[stars - 1]` only when the list has at least `stars` entries. For example,
     * `stars` = 3 needs three entries and shows `eva_tag.get(2)`. Otherwise the caption is cleared.
     */
    private void setStar(int stars) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(stars)}, this, changeQuickRedirect, false, 19998, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The raw argument is stored, so the score sent later is exactly what was passed here.
        this.starCount = stars;
        this.star1.setChecked(stars >= 1);
        this.star2.setChecked(stars >= 2);
        this.star3.setChecked(stars >= 3);
        this.star4.setChecked(stars >= 4);
        this.star5.setChecked(stars >= 5);
        GuessRecommendDetailEntry.EvaluationEntity evaluationEntity = this.evaluation;
        if (evaluationEntity == null || ListUtils.size(evaluationEntity.eva_tag) < stars || stars <= 0) {
            this.evaluateView.setText("");
        } else {
            this.evaluateView.setText(this.evaluation.eva_tag.get(stars - 1));
        }
    }

    /**
     * One listener serves stars, submit and tag chips. A star click goes to selectStar with
     * fromUser true. After the id checks, any view carrying a non-empty String under tag_1 (only
     * chips set one) appends it to the box.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19995, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view.getId() == R.id.ct_star1) {
                selectStar(1, true);
            } else if (view.getId() == R.id.ct_star2) {
                selectStar(2, true);
            } else if (view.getId() == R.id.ct_star3) {
                selectStar(3, true);
            } else if (view.getId() == R.id.ct_star4) {
                selectStar(4, true);
            } else if (view.getId() == R.id.ct_star5) {
                selectStar(5, true);
            } else if (view.getId() == R.id.tv_submit) {
                submit();
            }
            if (view.getTag(R.id.tag_1) instanceof String) {
                String tagText = (String) view.getTag(R.id.tag_1);
                if (!TextUtils.isEmpty(tagText)) {
                    // For example, box "abc" and tag "good" give "abcgood". setText also fires the
                    // watcher, which only redraws the tags because the key is unchanged.
                    this.reasonEditText.setText(getEditInputTxt() + tagText);
                    // The text is read again after setText, so the cursor lands at the new end (7
                    // in the example).
                    this.reasonEditText.setSelection(getEditInputTxt().length());
                }
            }
        }
    }

    /**
     * fromUser is true for a user click. When evaluating is not allowed, only a user click shows a toast.
     * The first non-empty of `timeout_toast`, `repeat_evaluate_toast` and `unevaluated_toast` is
     * used.
     */
    private void selectStar(int star, boolean fromUser) {
        String toastCandidate;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(star), Byte.valueOf(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19997, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // With no entity bound, a call does nothing.
            GuessRecommendDetailEntry.EvaluationEntity evaluationEntity = this.evaluation;
            if (evaluationEntity != null) {
                if (!evaluationEntity.can_evaluate) {
                    if (fromUser) {
                        String toastText = "";
                        // Example: empty timeout_toast and a set repeat_evaluate_toast give the
                        // repeat text. unevaluated_toast is used only when both earlier ones are
                        // empty, and no toast shows when all three are empty.
                        if (!TextUtils.isEmpty(this.evaluation.timeout_toast)) {
                            toastCandidate = this.evaluation.timeout_toast;
                        } else {
                            toastCandidate = toastText;
                        }
                        if (TextUtils.isEmpty(toastCandidate)) {
                            if (!TextUtils.isEmpty(this.evaluation.repeat_evaluate_toast)) {
                                toastCandidate = this.evaluation.repeat_evaluate_toast;
                            } else {
                                toastCandidate = toastText;
                            }
                        }
                        if (!TextUtils.isEmpty(toastCandidate)) {
                            toastText = toastCandidate;
                        } else if (!TextUtils.isEmpty(this.evaluation.unevaluated_toast)) {
                            toastText = this.evaluation.unevaluated_toast;
                        }
                        if (!TextUtils.isEmpty(toastText)) {
                            ToastUtils.show(getContext(), toastText);
                        }
                    }
                } else if (evaluationEntity.evaluate <= 0) {
                    setStar(star);
                    // For a first rating, choosing a star is what enables submit.
                    this.submitView.setEnabled(true);
                    refreshTags();
                }
            }
        }
    }

    /**
     * Input counts as shown only when auto_labels is non-empty, no score is stored and
     * can_evaluate is true; a null entity counts as hidden.
     */
    private boolean isInputHidden() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20000, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        GuessRecommendDetailEntry.EvaluationEntity evaluationEntity = this.evaluation;
        if (evaluationEntity == null) {
            return true;
        }
        if (!CollectionUtils.isEmpty(evaluationEntity.auto_labels) && this.evaluation.evaluate <= 0 && this.evaluation.can_evaluate) {
            return false;
        }
        return true;
    }

    /**
     * Inflates the layout into this view, finds the children and wires every listener; setUp
     * depends on all of these.
     */
    @Override
    public void init2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19989, new Class[0], Void.TYPE).isSupported) {
            FrameLayout.inflate(getContext(), R.layout.layout_guess_evaluate, this);
            this.hintView = (TextView) findViewById(R.id.tv_evaluate_hint);
            this.evaluateView = (TextView) findViewById(R.id.tv_evaluate);
            this.titleView = (TextView) findViewById(R.id.tv_evaluate_title);
            this.myEvaluateView = (TextView) findViewById(R.id.tv_my_evaluate);
            this.star1 = (CheckedTextView) findViewById(R.id.ct_star1);
            this.star2 = (CheckedTextView) findViewById(R.id.ct_star2);
            this.star3 = (CheckedTextView) findViewById(R.id.ct_star3);
            this.star4 = (CheckedTextView) findViewById(R.id.ct_star4);
            this.star5 = (CheckedTextView) findViewById(R.id.ct_star5);
            this.star1.setOnClickListener(this);
            this.star2.setOnClickListener(this);
            this.star3.setOnClickListener(this);
            this.star4.setOnClickListener(this);
            this.star5.setOnClickListener(this);
            this.inputLayout = findViewById(R.id.ly_input);
            this.tagLayout = (AdapterFlowLayout) findViewById(R.id.fl_tips);
            // Each chip gets this view as click listener and its own text under tag_1, which is
            // how onClick tells chips apart from the stars and submit.
            this.tagLayout.setAdapter(this.tagAdapter = new BaseListAdapter2<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getLayoutId() {
                    return R.layout.layout_guess_evaluate_tip;
                }

                @Override
                public void bindView(@NonNull View view, String tagText, int position) {
                    if (PatchProxy.proxy(new Object[]{view, tagText, Integer.valueOf(position)}, this, changeQuickRedirect, false, 20005, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (view instanceof TextView) {
                        ((TextView) view).setText(tagText);
                    }
                    view.setOnClickListener(GuessEvaluateView.this);
                    view.setTag(R.id.tag_1, tagText);
                }
            });
            this.reasonEditText = (EditText) findViewById(R.id.et_reason);
            this.reasonEditText.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 20006, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    // While a finger is down or moving on the box, the parent may not intercept,
                    // so the box can scroll its own text inside a scrolling container. Lifting the
                    // finger hands interception back.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false lets the EditText still handle the touch itself.
                    return false;
                }
            });
            this.submitView = (TextView) findViewById(R.id.tv_submit);
            this.submitView.setOnClickListener(this);
            ((LinearVerticalLayout) findViewById(R.id.ll_reason_list)).setAdapter(this.reasonAdapter = new GuessReasonAdapter(getContext()));
            this.contentLayout = findViewById(R.id.ll_evaluate_content);
        }
    }

    /**
     * Cancels the pending submit call, if any, and drops it; a second call does nothing because
     * request is then null.
     */
    public void cancelRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20003, new Class[0], Void.TYPE).isSupported) {
            Call call = this.request;
            if (call != null && !call.isCanceled()) {
                this.request.cancel();
                this.request = null;
            }
        }
    }

    /**
     * Rebinds the card. The entity is stored, lastLabelKey reset and reasonList cleared before any
     * early return. reasonList is refilled before the hint reads it, and setStar runs before the
     * starCount check so that a stored score blocks the five-star preselection.
     */
    @Override
    public void setUp(GuessRecommendDetailEntry.EvaluationEntity evaluationEntity) {
        if (PatchProxy.proxy(new Object[]{evaluationEntity}, this, changeQuickRedirect, false, 19990, new Class[]{GuessRecommendDetailEntry.EvaluationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.evaluation = evaluationEntity;
        this.lastLabelKey = 0;
        this.reasonList.clear();
        // A null entity or is_able false hides the whole card and stops here, leaving the views as
        // they were.
        if (this.evaluation == null || !evaluationEntity.is_able) {
            setVisibility(View.GONE);
            return;
        }
        List<GuessRecommendDetailEntry.ReasonItem> list = evaluationEntity.reason_list;
        if (list != null) {
            this.reasonList.addAll(list);
        }
        setVisibility(View.VISIBLE);
        this.hintView.setText(evaluationEntity.main_word);
        this.hintView.setVisibility(TextUtils.isEmpty(evaluationEntity.main_word) ? View.GONE : View.VISIBLE);
        this.titleView.setText(evaluationEntity.title);
        this.myEvaluateView.setText(evaluationEntity.before_star);
        this.myEvaluateView.setVisibility(TextUtils.isEmpty(evaluationEntity.before_star) ? View.GONE : View.VISIBLE);
        // The input area is visible exactly when can_evaluate is true.
        this.inputLayout.setVisibility(evaluationEntity.can_evaluate ? View.VISIBLE : View.GONE);
        if (this.reasonWatcher != null) {
            this.reasonEditText.removeTextChangedListener(this.reasonWatcher);
        }
        this.reasonEditText.addTextChangedListener(this.reasonWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change runs refreshTags, which only redraws while the star key stays
                // the same.
                if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 20007, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    GuessEvaluateView.this.refreshTags();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        });
        // Submit appears 500 ms after the bind, and only when the input is visible at bind time.
        if (this.inputLayout.getVisibility() == View.VISIBLE) {
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20008, new Class[0], Void.TYPE).isSupported) {
                        GuessEvaluateView.this.submitView.setVisibility(View.VISIBLE);
                    }
                }
            }, 500);
        }
        this.reasonEditText.setHint(getEditHintText());
        // Shows the stored score; 0 leaves every star unchecked and the caption empty.
        setStar(evaluationEntity.evaluate);
        this.reasonAdapter.setItems(this.reasonList);
        // A stored score with evaluating still allowed enables submit, for sending a follow-up
        // reply.
        if (evaluationEntity.can_evaluate && evaluationEntity.evaluate > 0) {
            this.submitView.setEnabled(true);
        }
        // With no star shown and the input open, five stars are preselected as if picked but
        // without a toast. For example, evaluate 0, can_evaluate true and non-empty auto_labels
        // give five checked stars, submit enabled and the key-5 tags.
        if (this.starCount <= 0 && !isInputHidden()) {
            selectStar(5, false);
        }
        // When selectStar has already refreshed, this second call only redraws, because the key is
        // unchanged.
        refreshTags();
    }

    /**
     * Stores the ids and the statistics title first, because submit, getUrl and getUniqueId read
     * them after the bind.
     */
    public void setUp(GuessRecommendDetailEntry.EvaluationEntity evaluationEntity, String schemeId, String numberId, String planId, String statisticsTitle) {
        if (PatchProxy.proxy(new Object[]{evaluationEntity, schemeId, numberId, planId, statisticsTitle}, this, changeQuickRedirect, false, 19991, new Class[]{GuessRecommendDetailEntry.EvaluationEntity.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.schemeId = schemeId;
        this.numberId = numberId;
        this.planId = planId;
        this.statisticsTitle = statisticsTitle;
        setUp(evaluationEntity);
    }

    /**
     * A positive argument sets the bottom margin of the content layout to 0; zero or a negative
     * value sets it to 21 dp.
     */
    public void setContentBottomMargin(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 20004, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.contentLayout.getLayoutParams();
            if (i > 0) {
                marginLayoutParams.bottomMargin = 0;
            } else {
                marginLayoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 21);
            }
        }
    }

    /**
     * The three constructors only pass their arguments to BaseViewCell.
     */
    public GuessEvaluateView(@NonNull Context context) {
        super(context);
    }

    public GuessEvaluateView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GuessEvaluateView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
