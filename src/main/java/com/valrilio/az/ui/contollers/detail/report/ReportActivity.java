/*
 * Shows a screen where the user picks a report type, may type a reason, and posts the report.
 * Callers go through start, which turns a ReportSource into a ReportParam and puts it in the
 * intent under extra_params1; onCreate reads it back into the param field, which the type request,
 * the submit request and the tracking calls all use. The loaded types become a ReportInfoAdapter;
 * a row tap stores the chosen position there, and the send click reads it back before submitReport
 * posts the map from buildReportParams. A failed or empty type list shows a retry view that
 * repeats the request.
 */
package com.valrilio.az.ui.contollers.detail.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.report.ReportNode;
import com.valrilio.az.entries.report.ReportParam;
import com.valrilio.az.entries.report.ReportTypeEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.detail.report.source.ReportSource;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.recycler.FixedLinearLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.convert.json.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报页面
 */
public class ReportActivity extends BaseLightThemeActivity {
    /**
     * Handle passed to every PatchProxy.proxy guard in this class; whenever a guard reports
     * isSupported, the method returns at once, with the proxied result if it has one, and the body
     * below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View backView, sendView;
    /**
     * Null until the type list has loaded, and the send click ignores taps while it is null; each
     * successful load replaces it with a fresh adapter, which drops any earlier selection.
     */
    private ReportInfoAdapter adapter;
    private EditText reasonEditText;
    private TextView reasonTextView;
    private RecyclerView recyclerView;
    private StatusLayoutManager stateViewHelper;
    /**
     * Read once from the intent in onCreate and may be null; reused by the retry, the statistics
     * calls and the submit request.
     */
    private ReportParam param;
    /**
     * Set on each onResume and read on the next onPause to work out how long the page was shown.
     */
    private long enterTime;
    /**
     * Attached to each new adapter in showReportTypes; the tapped row decides whether the reason
     * field and its label are shown.
     */
    private final HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int position) {
            if (PatchProxy.proxy(new Object[]{hfAdapter, viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 15773,
                    new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            // The whole list is rebound rather than only the tapped row, so the previously
            // selected row loses its check mark while the new one gains it.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            ReportTypeEntity.ReportType item = adapter.getItem(position);
            // getItem returns null for a position outside the list, and that case hides the reason
            // field just as a type without a reason does.
            if (item != null && item.isReason()) {
                reasonEditText.setVisibility(View.VISIBLE);
                reasonTextView.setVisibility(View.VISIBLE);
                // The label carries the asterisk only when the selected type also requires a
                // reason.
                setRequiredLabel(reasonTextView, "举报理由", item.isReason_require());
                //弹起键盘
                reasonEditText.postDelayed(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15774, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    // Runs 200 ms after the field is made visible rather than straight away,
                    // giving the layout pass that shows the field a chance to run before focus and
                    // the soft keyboard are requested.
                    reasonEditText.requestFocus();
                    ActivityUtils.showSoftInput(reasonEditText);//弹起输入法
                }, 200);
            } else {
                // Hiding the field leaves its text in place. The text is read again only if a type
                // that shows or requires a reason is selected.
                reasonEditText.setVisibility(View.GONE);
                reasonTextView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Shared by the back and send views, which it tells apart by reference.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15775, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            if (v == backView) {//返回
                finish();
            } else if (v == sendView) {//提交
                // No adapter means the type list has not loaded yet, so a send tap does nothing.
                if (adapter == null) {
                    return;
                }
                ReportTypeEntity.ReportType type = adapter.getSelectedItem();
                // selectedPosition starts at -1 and getItem(-1) is null, so this catches a send
                // before any row has been tapped.
                if (type == null) {
                    ToastUtils.showToast(getApplicationContext(), "请选择举报类型");
                    return;
                }
                // Stays null unless the selected type shows or requires a reason. buildReportParams
                // still puts it under content.
                String reason = null;
                if (type.isReason() || type.isReason_require()) {
                    reason = reasonEditText.getText().toString();
                }
                if (type.isReason_require()) {//必输理由
                    // The reason is non-null here because a required reason is always read above,
                    // so only an empty string fails; a reason of only spaces passes. The toast
                    // shows the field's hint text as its message.
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtils.showToast(getApplicationContext(), reasonEditText.getHint());
                        return;
                    }
                }
                ActivityUtils.hideSoftInput(reasonEditText);//收起键盘
                // The send event is logged before submitReport starts the request, so it is
                // counted even when the request later fails.
                trackSendReport(type);
                submitReport(type, param, reason);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15754, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        backView = findViewById(R.id.report_back_view);
        sendView = findViewById(R.id.report_send_view);
        ScrollView scrollView = findViewById(R.id.report_scroll_view);
        // Loading, retry and content states are all switched through this helper built around the
        // scroll view.
        stateViewHelper = new StatusLayoutManager(scrollView);
        // Same key that launch writes. A missing extra leaves param null, in which case the title
        // is set to null and the type request goes out without a node.
        param = getIntent().getParcelableExtra("extra_params1");
        //举报标题
        HtmlView htmlView = findViewById(R.id.report_title_htmlView);
        reasonEditText = findViewById(R.id.report_reason_editText);
        reasonTextView = findViewById(R.id.report_reason_textview);
        recyclerView = findViewById(R.id.report_recyclerview);
        //举报类型title
        TextView typeTextView = findViewById(R.id.tv_report_type_title);
        // The type label always carries the asterisk, whereas the reason label's asterisk depends
        // on the selected type.
        setRequiredLabel(typeTextView, "举报类型", true);// 必填
        htmlView.setHtml(param != null ? param.getTitleContent() : null);
        backView.setOnClickListener(clickListener);
        sendView.setOnClickListener(clickListener);
        //请求举报类型列表
        loadReportTypes(param);
    }

    private void showLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15761, new Class[0], void.class).isSupported) {
            return;
        }
        // The retry action reissues the type request with the stored param, which shows the
        // loading state again until a callback replaces it.
        stateViewHelper.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15768, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            loadReportTypes(param);
        });
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15756, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // Each resume and pause pair is logged as a separate visit; the exit event carries the
        // time since the most recent onResume.
        trackExitPage();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15755, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        trackEnterPage();
    }

    private void trackEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15765, new Class[0], void.class).isSupported) {
            return;
        }
        enterTime = System.currentTimeMillis();
        // The content type is the node description, which is null when there is no param or no
        // node matches it.
        StatisticsReporter.trackPage(getPageName(), "进入页面", new StatisticsParams().setContentType(getNodeDescription()));
    }

    private void trackExitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15766, new Class[0], void.class).isSupported) {
            return;
        }
        StatisticsReporter.trackPage(getPageName(), "退出页面", new StatisticsParams()
                .setContentType(getNodeDescription())
                .setDuration(StatisticsReporter.getDuration(enterTime, System.currentTimeMillis())));
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15763, new Class[0],
                Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        // Fixed labels returned when the guard gives no result; the same pair is returned for
        // every report source.
        return new Statistics("其他界面", "评论举报");
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }

    private String getPageName() {
        return "举报";
    }

    private void trackSendReport(ReportTypeEntity.ReportType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 15767,
                new Class[]{ReportTypeEntity.ReportType.class}, void.class).isSupported) {
            return;
        }
        // A null type logs nothing, though the send click only calls this after it has checked the
        // type for null.
        if (type != null) {
            StatisticsReporter.trackEvent(getPageName(), "发送举报", new StatisticsParams()
                    .setContentType(getNodeDescription())
                    .setType(type.getType_name()));
        }
    }

    private String getNodeDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15764, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Copied to a local so the null check and the getNode call read the same reference.
        ReportParam param = this.param;
        // getByValue receives null when there is no param; the result is null-checked before its
        // description is read.
        ReportNode reportNode = ReportNode.getByValue(param != null ? param.getNode() : null);
        return reportNode != null ? reportNode.getDescription() : null;
    }

    /**
     * 打开举报页面，传入举报来源
     */
    public static void start(Context context, ReportSource reportSource) {
        if (PatchProxy.proxy(new Object[]{context, reportSource}, null, changeQuickRedirect, true, 15752,
                new Class[]{Context.class, ReportSource.class}, void.class).isSupported) {
            return;
        }
        // A null context or source returns quietly without opening the screen.
        if (context == null || reportSource == null) return;
        ReportParam param = reportSource.createReportParam();
        launch(context, param);
    }

    private static void launch(Context context, ReportParam param) {
        if (PatchProxy.proxy(new Object[]{context, param}, null, changeQuickRedirect, true, 15753,
                new Class[]{Context.class, ReportParam.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        // Android only lets a non-Activity context, such as the application context, start an
        // activity when FLAG_ACTIVITY_NEW_TASK is set, so the flag is added just in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This key must match the one onCreate reads with getParcelableExtra.
        intent.putExtra("extra_params1", param);
        context.startActivity(intent);
    }

    /**
     * 请求举报类型
     */
    private void loadReportTypes(ReportParam param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 15758,
                new Class[]{ReportParam.class}, void.class).isSupported) {
            return;
        }
        // Without a param the request body is empty and no node field is sent at all.
        Map<String, Object> params = new HashMap<>();
        if (param != null) {
            params.put("node", param.getNode());
        }
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/comment/reportTypeList")
                .post().params(params)
                .parse(new JsonCallback<BaseMesg<ReportTypeEntity>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(this))
                .subscribe(
                        mesg -> {
                            if (PatchProxy.proxy(new Object[]{mesg}, this, changeQuickRedirect, false, 15772,
                                    new Class[]{BaseMesg.class}, void.class).isSupported) {
                                return;
                            }
                            // Data is taken only from a response with a success status; a null
                            // message, a failure status, null data or an empty type list all end
                            // in the retry view.
                            ReportTypeEntity entity = null;
                            if (mesg != null && mesg.isStatusSuccess()) {
                                entity = mesg.getData();
                            }
                            if (entity == null || CollectionUtils.isEmpty(entity.getType_list())) {
                                showLoadError();
                            } else {
                                showReportTypes(entity.getType_list());
                            }
                        }, e -> {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15771, new Class[]{Throwable.class},
                                    void.class).isSupported) {
                                return;
                            }
                            // Request and parse errors also lead to the retry view, with no toast.
                            showLoadError();
                        }
                );
        // Loading is shown after the request is subscribed; the callbacks above then replace it
        // with the type list or the retry view.
        stateViewHelper.showLoading();//request load data
    }

    /**
     * 展示举报类型
     */
    private void showReportTypes(@NonNull List<ReportTypeEntity.ReportType> dataItems) {
        if (PatchProxy.proxy(new Object[]{dataItems}, this, changeQuickRedirect, false, 15762, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Each call builds a new layout manager and a new adapter, so a reload starts with no row
        // selected.
        stateViewHelper.showContent();
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReportInfoAdapter(dataItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * 设置label
     */
    private void setRequiredLabel(TextView typeTextView, String message, boolean asterisk) {
        // The boolean reaches the guard boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{typeTextView, message, new Byte(asterisk ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 15757, new Class[]{TextView.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Example: "举报类型" has 4 characters and becomes "举报类型*", and the span covers [4, 5), so
        // only the asterisk takes the theme colour; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge from taking it.
        if (asterisk) {
            SpannableString spannableString = new SpannableString(message + "*");
            spannableString.setSpan(new ForegroundColorSpan(ThemeResolver.getAttrColor(this, R.attr.attr_color_ff0000_b30e0e)), message.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            typeTextView.setText(spannableString);
        } else {
            typeTextView.setText(message);
        }
    }

    /**
     * 提交举报内容
     */
    private void submitReport(ReportTypeEntity.ReportType type, ReportParam param, String reason) {
        if (PatchProxy.proxy(new Object[]{type, param, reason}, this, changeQuickRedirect, false, 15759,
                new Class[]{ReportTypeEntity.ReportType.class, ReportParam.class, String.class}, void.class).isSupported) {
            return;
        }
        // The dialog is shown before the request and dismissed in every callback branch, including
        // a null response.
        LoadDialog loadDialog = new LoadDialog(this, true);
        loadDialog.setLoadingText("正在提交举报信息");
        loadDialog.show();
        Map<String, Object> params = buildReportParams(type, param, reason);
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/comment/report").post()
                .params(params)
                .parse(new JsonCallback<BaseMesg<Object>>() {
                }).compose(RxUtils.ioMainTransformer()).as(RxUtils.autoDispose(this))
                .subscribe(
                        mesg -> {
                            if (PatchProxy.proxy(new Object[]{loadDialog, mesg}, this, changeQuickRedirect, false, 15770,
                                    new Class[]{LoadDialog.class, BaseMesg.class}, void.class).isSupported) {
                                return;
                            }
                            // A null response only dismisses the dialog. Otherwise any info text
                            // from the server is shown whatever the status, and the screen closes
                            // only on a success status.
                            if (mesg != null) {
                                String message = mesg.getInfo();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showToast(getApplicationContext(), message);
                                }
                                //提交成功
                                if (mesg.isStatusSuccess()) {
                                    finish();
                                }
                            }
                            loadDialog.dismiss();
                        }, e -> {
                            if (PatchProxy.proxy(new Object[]{loadDialog, e}, this, changeQuickRedirect, false, 15769,
                                    new Class[]{LoadDialog.class, Throwable.class}, void.class).isSupported) {
                                return;
                            }
                            // Any error leaves the screen open with the form still filled in, so
                            // the user can send again.
                            ToastUtils.showToastRes(getApplicationContext(), R.string.hint_network_error);
                            loadDialog.dismiss();
                        }
                );
    }

    /**
     * 构建举报请求参数
     */
    @NonNull
    private Map<String, Object> buildReportParams(ReportTypeEntity.ReportType type, ReportParam param, String reason) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, param, reason}, this, changeQuickRedirect, false,
                15760, new Class[]{ReportTypeEntity.ReportType.class, ReportParam.class, String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Keys for a null type or a null param are left out, but content is always present and
        // holds null when no reason was read. Example: type id 7 with a param whose node is "x"
        // and no reason gives report_type=7, node=x, the six other param fields as their getters
        // return them, and content=null.
        Map<String, Object> params = new HashMap<>();
        if (type != null) {
            params.put("report_type", type.getId());
        }
        if (param != null) {
            params.put("node", param.getNode());
            params.put("filename", param.getFilename());
            params.put("ext_id", param.getExt_id());
            params.put("reporter_uid", param.getReporter_uid());
            params.put("reporter_title", param.getReporter_title());
            params.put("reporter_url", param.getReporter_url());
            params.put("reporter_label", param.getReporter_label());
        }
        params.put("content", reason);
        return params;
    }


    /**
     * Inner, non-static class so it can use the activity's getLayoutInflater; it holds the single
     * selected position that both click listeners read.
     */
    public class ReportInfoAdapter extends HFAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final List<ReportTypeEntity.ReportType> reportTypes;
        /**
         * -1 means nothing is selected; getItem maps it to null.
         */
        private int selectedPosition = -1;

        public ReportInfoAdapter(List<ReportTypeEntity.ReportType> reportTypes) {
            this.reportTypes = reportTypes;
        }

        public ReportTypeEntity.ReportType getSelectedItem() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15779,
                    new Class[0], ReportTypeEntity.ReportType.class);
            if (result.isSupported) {
                return (ReportTypeEntity.ReportType) result.result;
            }
            return getItem(selectedPosition);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public ReportTypeEntity.ReportType getItem(int injectPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(injectPosition)}, this, changeQuickRedirect, false,
                    15778, new Class[]{int.class}, ReportTypeEntity.ReportType.class);
            if (result.isSupported) {
                return (ReportTypeEntity.ReportType) result.result;
            }
            // Bounds-checked lookup: any index below 0 or at or past the list size gives null
            // instead of throwing. With 3 types, getItem(3) and getItem(-1) are both null.
            return injectPosition < reportTypes.size() && injectPosition >= 0 ? reportTypes.get(injectPosition) : null;
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15780,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return reportTypes.size();
        }


        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int injectPosition) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(injectPosition)}, this, changeQuickRedirect, false, 15777,
                    new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            ReportHolder viewHolder1 = (ReportHolder) viewHolder;
            ReportTypeEntity.ReportType reportType = getItem(injectPosition);
            // Text is set only for a non-null item, while the divider and check mark below are set
            // on every bind, so a reused holder never keeps the divider or mark of the row it
            // showed before.
            if (reportType != null) {
                viewHolder1.textView.setText(reportType.getType_name());
            }
            // The last row hides its divider: with 5 types, position 4 hides it and positions 0 to
            // 3 show it.
            if (injectPosition + 1 == reportTypes.size()) {
                viewHolder1.divider.setVisibility(View.GONE);
            } else {
                viewHolder1.divider.setVisibility(View.VISIBLE);
            }
            // The selected row shows ic_select_on at the end of its text; every other row clears
            // all four compound drawables.
            if (selectedPosition == injectPosition) {
                viewHolder1.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_on, 0);
            } else {
                viewHolder1.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int injectViewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(injectViewType)}, this, changeQuickRedirect,
                    false, 15776, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            return new ReportHolder(getLayoutInflater().inflate(R.layout.item_report, parent, false));
        }

    }

    /**
     * Static holder that looks up the row's text view and divider once, so binding reuses them.
     */
    public static class ReportHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView textView;
        private final View divider;

        public ReportHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_report_textview);
            divider = itemView.findViewById(R.id.item_report_line);
        }
    }
}
