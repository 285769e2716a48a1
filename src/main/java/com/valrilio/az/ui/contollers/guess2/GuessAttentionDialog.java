/*
 * Presents a recommended-experts dialog in which the user selects entries and subscribes to them
 * in one batch POST. The constructor sets the content view, then initView looks up the views and
 * wires the adapter, then bindEntity fills them; bindEntity needs the views initView found, so
 * this order matters. Clicking the attention button checks login, tracks the selected count and
 * calls subscribe, and a success response notifies the OnSubscribeListener and dismisses. The
 * single in-flight call is held in request: it is cancelled before a new one starts and on
 * dismiss, which also reports the stay duration measured from startTime.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.ExpertRankListEntity;
import com.valrilio.az.entries.guess.GuessMainItemEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessAttentionAdapter;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.net.HttpURLConnection;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GuessAttentionDialog extends BaseDialog implements View.OnClickListener {
  public TextView titleView;
  public Button attentionButton;
  public RecyclerView recyclerView;
  public GuessAttentionAdapter adapter;

  public Context context;
  public long startTime;
  public Call request;
  public String from;
  public OnSubscribeListener listener;

  public GuessAttentionDialog(Activity context, ExpertRankListEntity expertRankListEntity, String from) {
    super(context, false);
    setContentView(R.layout.dialog_guess_attention);
    this.context = context;
    this.from = from;
    startTime = System.currentTimeMillis();
    initView();
    bindEntity(expertRankListEntity);
    StatisticsReporter.trackPageEvent("推荐关注专家", "进入页面", new StatisticsParams().setFrom(from));
  }

  public void bindEntity(ExpertRankListEntity expertRankListEntity) {
    // A null or empty title shows blank text, and an empty button text falls back to a default
    // label.
    titleView.setText(TextUtils.isEmpty(expertRankListEntity.getTitle()) ? "" : expertRankListEntity.getTitle());
    attentionButton.setText(TextUtils.isEmpty(expertRankListEntity.getBtn_text()) ? "一键关注" : expertRankListEntity.getBtn_text());
    adapter.setList(expertRankListEntity.getList());
  }

  public void subscribe(String list) {
    // Cancels any pending call first, so only the latest batch request stays active.
    if (request != null && !request.isCanceled()) {
      request.cancel();
      request = null;
    }
    request = HttpClientProvider.newDataRequest()
        .post("http://guess.example/api/users/subscribeBatch")
        .addParam("usercodes", list)
        .enqueue(new StringBodyCallback() {
          @Override
          public void onSuccess(final int statusCode, final String bodyStr) throws Exception {
            // Parsing runs through GuessHelper.executeWithErrorLog, which also receives the URL,
            // the method and the raw body as a RequestConfig. getString throws a JSONException
            // when status or msg is missing.
            GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
              @Override
              public String fetch() throws Exception {
                JSONObject json = new JSONObject(bodyStr);
                String status = json.getString("status");
                // Only a status of exactly "success" notifies the listener and dismisses. The msg
                // is shown as a toast in either case, so a failed status still shows the server's
                // message.
                if (!TextUtils.isEmpty(status) && TextUtils.equals("success", status)) {
                  if (listener != null) listener.onSubscribed();
                  dismiss();
                }
                String msg = json.getString("msg");
                if (!TextUtils.isEmpty(msg)) ToastUtils.show(getContext(), msg);
                return null;
              }
            }, new GuessHelper.RequestConfig("http://guess.example/api/users/subscribeBatch", null, "POST", bodyStr));
          }

          @Override
          public void onFailure(Throwable e) {
            // HTTP 500 and above get the server-error message. Everything else, such as a 404
            // NetworkExeption or a non-HTTP error, gets the generic network message.
            if (e instanceof NetworkExeption && ((NetworkExeption) e).getHttpCode() >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
              ToastUtils.show(getContext(), "服务器开小差了，请反馈给技术小哥");
            } else {
              ToastUtils.show(getContext(), "网络异常！");
            }
          }
        });
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    long time = System.currentTimeMillis();
    String duration = StatisticsReporter.formatDuration(startTime, time);
    StatisticsReporter.trackPageEvent("推荐关注专家", "退出页面",
        new StatisticsParams().setFrom(from).setDuration(duration));

    // Cancels a subscribe call still in flight when the dialog closes, and clears request.
    if (request != null && !request.isCanceled()) {
      request.cancel();
      request = null;
    }
  }

  public void setListener(OnSubscribeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_close) {
      dismiss();
    } else if (id == R.id.btn_attention) {
      // Without an auth cookie, checkLogin opens the account dialog and nothing is sent. The
      // tracked number is the selected count taken before submitting.
      if (checkLogin() && adapter != null) {
        StatisticsReporter.trackEvent("推荐关注专家", "点击一键关注", new StatisticsParams().setNumber(String.valueOf(adapter.getSelectedCount())));
        subscribe(adapter.getSelectedUserCodes());
      }
    }
  }

  public boolean checkLogin() {
    if (!ConfigManager.hasAuthCookie()) {
      AccountDialogActivity.open(getContext(), "推荐关注专家");
      return false;
    }
    return true;
  }

  public void initView() {
    findViewById(R.id.iv_close).setOnClickListener(this);
    titleView = findViewById(R.id.tv_title);
    attentionButton = findViewById(R.id.btn_attention);
    attentionButton.setOnClickListener(this);
    recyclerView = findViewById(R.id.mRecyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new GuessAttentionAdapter(getContext());
    recyclerView.setAdapter(adapter);
    adapter.setOnAttentionActionListener(new GuessAttentionAdapter.OnAttentionActionListener() {
      @Override
      public void onShowRank() {
        // Posts a GuessMainItemEntity for "rank" and "football" on the default EventBus, then
        // closes the dialog.
        EventBus.getDefault().post(new GuessMainItemEntity("rank", "football"));
        dismiss();
      }

      @Override
      public void onSelectionChanged() {
        // After each selection change, the button's enabled state follows adapter.hasSelection.
        attentionButton.setEnabled(adapter.hasSelection());
      }
    });
  }

  /**
   * Called when a batch subscribe returns status "success", just before the dialog dismisses.
   */
  public interface OnSubscribeListener {
    void onSubscribed();
  }
}
