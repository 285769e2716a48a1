/*
 * A dialog lets the user stake gold on one betting option. As the user types, it shows the
 * expected return, which is the amount times option.odds. On submit it checks the amount against
 * the item's inclusive min/max and starts a GuessTask that posts the order with the session
 * cookie. While the task runs, the dialog cannot be cancelled and its inputs are locked. On
 * failure showError restores the inputs; on success it updates the shared guessData and guessItem,
 * notifies OnGuessListener, dismisses and shows a toast. A cancel click, a new submission or a
 * dismiss cancels any unfinished task.
 */
package com.valrilio.az.ui.contollers.guess;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.GuessData;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

// 竞猜弹出框
public class GuessDialog extends BaseDialog {
  public static ChangeQuickRedirect changeQuickRedirect;
  private OnGuessListener listener;
  private GuessData.Option option;
  private GuessData.GuessItem guessItem;
  private GuessData guessData;
  private Activity activity;

  private TextView titleView;
  private TextView hintView;
  private TextView errorView;
  private TextView returnGoldView;

  private EditText goldEdit;
  private Button guessButton;
  private Button cancelButton;
  private ProgressBar progressBar;

  /**
   * The current submission, if any; it is replaced on each submit, and an unfinished one is
   * cancelled first.
   */
  private GuessTask task;

  private TextWatcher goldWatcher = new TextWatcher() {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 18001, new Class[]{Editable.class}, Void.TYPE).isSupported) {
        return;
      }
      // Integer.parseInt fails on empty or decimal input such as "1.5", and credit then stays 0,
      // so the estimate shows zero instead of going stale.
      float credit = 0;
      try {
        credit = Integer.parseInt(goldEdit.getText().toString());
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      // Worked example: typing 100 with odds 1.5 gives credit 100.0, and the line shows 150.0
      // because the product is floating point.
      SpannableStringBuilder text = new SpannableStringBuilder("猜中预计" + LabelDecoder.getReturnText() + "：" + credit * option.odds + "金币");
      // The span runs from the end of the prefix to the end of the number, so only the amount is
      // coloured, not the trailing currency word.
      text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_e62e2e)),
        ("猜中预计" + LabelDecoder.getReturnText() + "：").length(), ("猜中预计" + LabelDecoder.getReturnText() + "：" + credit * option.odds).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      returnGoldView.setText(text);
    }
  };
  private View.OnClickListener clickListener = new View.OnClickListener() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onClick(View v) {
      if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18002, new Class[]{View.class}, Void.TYPE).isSupported) {
        return;
      }
      if (v == guessButton) {
        int currentGold = 0;
        try {
          currentGold = Integer.parseInt(goldEdit.getText().toString());
        } catch (NumberFormatException e) {
          e.printStackTrace();
          errorView.setText("您输入的金币数有误请重新输入");
          return;
        }
        // The bounds are inclusive: with mingold 10 and maxgold 1000, the values 10 and 1000 pass
        // and 9 is rejected. The rejection message is the field's hint, which the constructor sets
        // to the allowed range.
        if (currentGold < guessItem.mingold || currentGold > guessItem.maxgold) {
          errorView.setText(goldEdit.getHint());
          return;
        }

        // Cancelling the earlier unfinished task first means only one request can drive the
        // dialog's UI.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
          task.cancel(true);
        }

        // The GuessTask constructor changes the UI at once, before execute starts the background
        // work.
        task = new GuessTask(guessItem, currentGold, option.id, option.guess_id);
        task.execute(new Void[0]);
      } else if (v == cancelButton) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
          task.cancel(true);
        }
        ActivityUtils.hideSoftInput(cancelButton);
        dismiss();
      }
    }
  };

  public GuessDialog(Activity activity, GuessData guessData, GuessData.GuessItem guessItem, GuessData.Option option, OnGuessListener listener) {
    super(activity, true);
    this.activity = activity;
    this.listener = listener;
    this.option = option;
    this.guessItem = guessItem;
    this.guessData = guessData;

    setContentView(R.layout.pop_guess);

    titleView = (TextView) findViewById(R.id.pop_guess_title_textView);
    hintView = (TextView) findViewById(R.id.pop_guess_hint_textView);
    errorView = (TextView) findViewById(R.id.pop_guess_error_textView);
    returnGoldView = (TextView) findViewById(R.id.pop_guess_returnGold_textView);

    goldEdit = (EditText) findViewById(R.id.pop_guess_gold_editText);
    guessButton = (Button) findViewById(R.id.pop_guess_guess_button);
    guessButton.setText(LabelDecoder.getGuessText());
    cancelButton = (Button) findViewById(R.id.pop_guess_cancle_button);
    progressBar = (ProgressBar) findViewById(R.id.pop_guess_progressBar);
    progressBar.setVisibility(View.GONE);

    guessButton.setOnClickListener(clickListener);
    cancelButton.setOnClickListener(clickListener);

    errorView.setText("");
    // The available gold appears in the title only when the user info has a non-empty gold value;
    // otherwise only the plain prompt is shown.
    if (guessData != null && guessData.getUserinfo() != null && !TextUtils.isEmpty(guessData.getUserinfo().getGold())) {
      titleView.setText("请输入金币数量" + "(当前可用金币" + guessData.getUserinfo().getGold() + ")");
    } else {
      titleView.setText("请输入金币数量");
    }
    hintView.setText("最少投" + guessItem.mingold + "金币,最多可投" + guessItem.maxgold + "金币");
    // The initial estimate uses the same prefix and span layout as the watcher, with a fixed 0
    // until the first edit.
    SpannableStringBuilder text = new SpannableStringBuilder("猜中预计" + LabelDecoder.getReturnText() + "：" + 0 + "金币");
    text.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_e62e2e)),
      ("猜中预计" + LabelDecoder.getReturnText() + "：").length(), ("猜中预计" + LabelDecoder.getReturnText() + "：0").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    returnGoldView.setText(text);
    goldEdit.addTextChangedListener(goldWatcher);
    // The range hint is also the error text the click handler shows for an out-of-range amount.
    goldEdit.setHint("请输入" + guessItem.mingold + "~" + guessItem.maxgold + "的金币数");
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 18000, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
      return;
    }

    super.onDismiss(dialog);
    // Dismissing while a request is still running cancels it, which leads to onCancelled shutting
    // down its HTTP client.
    if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
      task.cancel(true);
    }
  }

  /**
   * Runs one order request in the background and sends the outcome back to the dialog's views on
   * completion or cancellation.
   */
  public class GuessTask extends AsyncTask<Void, Void, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GuessData.GuessItem guessItem;
    /**
     * Written on the background thread in doInBackground and read in onCancelled on the main
     * thread; volatile makes that write visible across the two threads.
     */
    private volatile DefaultHttpClient httpClient;
    private int credit;
    private String answerId;
    private String guessId;

    public GuessTask(GuessData.GuessItem guessItem, int currentGold, String answerid, String guess_id) {
      this.credit = currentGold;
      this.guessItem = guessItem;
      this.answerId = answerid;
      this.guessId = guess_id;

      // The dialog is locked against back and outside touches while the request runs;
      // onPostExecute unlocks it.
      setCanceledOnTouchOutside(false);
      setCancelable(false);

      errorView.setText("");

      ActivityUtils.hideSoftInput(goldEdit);
      goldEdit.setEnabled(false);
      progressBar.setVisibility(View.VISIBLE);
      guessButton.setEnabled(false);
      guessButton.setText(LabelDecoder.getSubmittingText());
      cancelButton.setVisibility(View.GONE);
      // While submitting, the guess button is rebound to simply dismiss. showError binds it back
      // to clickListener so a new submission is possible.
      guessButton.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18007, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
          dismiss();
        }
      });
    }

    /**
     * Returns the dialog to its editable state with a message. onPostExecute has already hidden
     * the progress bar and made the dialog cancelable again before calling this.
     */
    private void showError(String error) {
      if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18006, new Class[]{String.class}, Void.TYPE).isSupported) {
        return;
      }

      goldEdit.setEnabled(true);
      errorView.setText(error);
      guessButton.setEnabled(true);
      guessButton.setOnClickListener(clickListener);
      guessButton.setText(LabelDecoder.getGuessText());
      cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String doInBackground(Void... params) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 18004, new Class[]{Void[].class}, String.class);
      if (patchResult.isSupported) {
        return (String) patchResult.result;
      }

      // A fresh client is made for each task and kept in the field so cancellation can shut down
      // its connections.
      httpClient = new DefaultHttpClient();

      Map<String, Object> args = new HashMap<>();
      args.put("credit", credit);
      args.put("answer_id", answerId);
      args.put("guess_id", guessId);

      Map<String, String> headers = new HashMap<>();
      // The cookie string from ConfigManager goes in the header so the server can tie the order to
      // the logged-in session.
      headers.put("Cookie", ConfigManager.getCookieString());
      try {
        String data = HttpUtils.request(httpClient, "https://guess.sportsapp.example/guess/ajax/guessOrderSave.php", headers, args, null, null);
        return data;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    public void onCancelled(String result) {
      if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18003, new Class[]{String.class}, Void.TYPE).isSupported) {
        return;
      }

      super.onCancelled(result);
      // The client is null if the task was cancelled before doInBackground had created it.
      if (httpClient != null) {
        httpClient.getConnectionManager().shutdown();
      }
    }

    @Override
    public void onPostExecute(String result) {
      if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18005, new Class[]{String.class}, Void.TYPE).isSupported) {
        return;
      }
      super.onPostExecute(result);
      progressBar.setVisibility(View.GONE);
      setCanceledOnTouchOutside(true);
      setCancelable(true);

      // A null result means the request threw or returned nothing, so the input is reopened with
      // the network error string.
      if (result == null) {
        showError(getContext().getString(R.string.hint_network_error));
        return;
      }
      // Set once the server accepted the guess, so a later failure does not reopen the input.
      boolean accepted = false;
      try {
        JSONObject jsonObject = new JSONObject(result);
        // info is read before status is checked, so a response without "info" throws and goes to
        // the catch even when its status is ok.
        String info = jsonObject.getString("info");
        if ("ok".equals(jsonObject.getString("status"))) {
          accepted = true;
          cancelButton.setVisibility(View.GONE);
          errorView.setText(LabelDecoder.getSuccessText());
          guessButton.setText(LabelDecoder.getSuccessText());
          guessButton.setEnabled(true);
          String rawdata = jsonObject.getString("data");
          // The returned data is parsed, and guessData and guessItem updated, only when a listener
          // is present; without one the dialog just shows success and closes.
          if (listener != null) {
            JSONObject data = new JSONObject(rawdata);
            String userGold = data.getString("user_gold");
            // A TypeToken is needed because Gson cannot recover the element type of a generic List
            // from a plain class.
            Type type = new TypeToken<List<GuessData.Option>>() {
            }.getType();
            List<GuessData.Option> items = new Gson().fromJson(data.getString("items"), type);

            if (guessData != null && guessData.getUserinfo() != null) {
              guessData.getUserinfo().setGold(userGold);
            }
            // guessItem is the caller's object and is changed in place, so the caller sees the new
            // num and options without re-fetching.
            guessItem.num = data.getString("num");
            guessItem.items = items;
            listener.onResult(userGold, data.getString("num"));
          }
          dismiss();
          // The toast uses the host context because the dialog has just been dismissed.
          ToastUtils.show(GuessDialog.this.getHostContext(), LabelDecoder.getSuccessText());
        } else {
          showError(info);
        }
      } catch (Exception e) {
        e.printStackTrace();
        // If parsing fails after status ok, say because data lacks user_gold, only the log records
        // it; the success text stays and the dialog is not dismissed.
        if (!accepted) {
          showError(getContext().getString(R.string.hint_network_error));
        }
      }
    }
  }

  public interface OnGuessListener {
    void onResult(String userGold, String num);
  }
}
