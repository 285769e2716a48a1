/*
 * Starts an Alipay payment from an Activity and reports the outcome through a shared callback.
 * pay2 builds a quoted key=value order string, and a SignTask posts that string to the server's
 * sign endpoint. When the reply carries a signature, the signature is URL-encoded and appended
 * with the sign type, and PayTask.pay runs on a new thread. The raw result string comes back
 * through resultHandler, which maps its status onto the static PayCallback. Callers set the
 * callback with setPayCallback before paying, because a null callback drops the result.
 */
package com.valrilio.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.entries.BaseMsg;
import com.valrilio.az.entries.pay.PayInfo;
import com.valrilio.az.entries.pay.PayResult;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AlipayPayUtils{
    /**
     * Message.what value for pay results; resultHandler ignores messages that carry any other
     * code.
     */
    private static final int MSG_PAY_RESULT = 1;


    // 商户PID
    public static final String PARTNER_ID = "";
    // 商户收款账号
    public static final String SELLER_ID = "";
    /**
     * Default asynchronous notify address, placed in the order string as notify_url; the
     * two-argument constructor replaces it.
     */
    private String notifyUrl = ApiUrls.BASE_URL + "/api/alipay/notify";
    /**
     * Static, so every instance shares one callback; resultHandler reads it when the result
     * arrives, not when pay2 is called.
     */
    public static PayCallback payCallback;

    /**
     * Shape of the sign endpoint's JSON reply: data holds the signature, while status and msg,
     * read in onPostExecute, come from BaseMsg.
     */
    public class SignMsg extends BaseMsg {
        public String data;

        private SignMsg() {
        }
    }

    /**
     * Fetches a server signature for one order string and, on success, launches the payment; each
     * pay2 call creates one task.
     */
    public class SignTask extends AsyncTask<Void, Void, SignMsg> {
        private String orderInfo;

      public SignTask(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public SignMsg doInBackground(Void... params) {
            try {
                Map<String, Object> params1 = new HashMap<>();
                params1.put("order_info", orderInfo);
                // Any network or JSON failure lands in the catch and yields null, which
                // onPostExecute treats as a silent stop.
                String ret = HttpUtils.post(ApiUrls.ALIPAY_SIGN_URL, params1);
                return new Gson().fromJson(ret, SignMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(SignMsg msg) {
            super.onPostExecute(msg);
            // A null reply ends the flow with no toast and no callback, so the caller hears
            // nothing.
            if (msg == null)
                return;
            if (msg.status) {
                String orderInfo1 = orderInfo;
                String sign = msg.data;
                // Only the signature is encoded; orderInfo is appended as built. For example a
                // signature a+b/c= becomes a%2Bb%2Fc%3D. UTF-8 is always supported, so the catch
                // is not reached in practice; if it were, the unencoded signature would be kept.
                try {
                    /**
                     * 仅需对sign 做URL编码
                     */
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Final layout is the order string, then &sign="...", then &sign_type="RSA"; the
                // same orderInfo that was posted for signing forms the prefix.
                final String payInfo = orderInfo1 + "&sign=\"" + sign + "\"&"
                        + getSignType();

                // PayTask.pay returns the result string only when the payment finishes, so it runs
                // on its own thread and the result is handed back to resultHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(activity);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(payInfo, true);

                        // The raw result string travels in obj; resultHandler wraps it in
                        // PayResult.
                        Message msg = new Message();
                        msg.what = MSG_PAY_RESULT;
                        msg.obj = result;
                        resultHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                // A refused sign request (status false) shows the server's message and calls
                // neither callback method.
                ToastUtils.show(activity,msg.msg);
            }
        }
    }

    /**
     * Last sign request started, kept so that a repeated pay2 can cancel one still running.
     */
    private AsyncTask<?, ?, ?> signTask;

    private Activity activity;

    public AlipayPayUtils(Activity activity) {
        this.activity = activity;
    }

    public AlipayPayUtils(Activity activity, String notifyUrl) {
        this.activity = activity;
        this.notifyUrl = notifyUrl;
    }

    public static void setPayCallback(PayCallback payCallback) {
        AlipayPayUtils.payCallback = payCallback;
    }

    /**
     * Requires both merchant IDs to be non-empty; otherwise it shows a dialog whose button
     * finishes the activity, and stops. Returns at once; the outcome arrives later through
     * payCallback.
     */
    public void pay2(PayInfo payInfo) {
        if (TextUtils.isEmpty(PARTNER_ID) || TextUtils.isEmpty(SELLER_ID)) {
            new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            activity.finish();
                        }
                    }).show();
            return;
        }

        String orderInfo = buildOrderInfo(payInfo.name, payInfo.detailInfo,payInfo.price, payInfo.out_trade_no);
         // Cancels an earlier sign request that has not finished, so signTask only ever tracks the
         // latest call.
         if (signTask != null && signTask.getStatus() != AsyncTask.Status.FINISHED) {
            signTask.cancel(true);
        }
        signTask = new SignTask(orderInfo).execute(new Void[0]);
    }

    /**
     * create the order info. 创建订单信息
     * @return
     */
    private String buildOrderInfo(String subject, String body, String price, String outTradeNo) {
        String orderInfo = "partner=" + "\"YOUR_PARTNER_ID\"";
        orderInfo += "";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        orderInfo += "&it_b_pay=\"30m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each value is wrapped in double quotes and joined with &, inserted as given without
        // escaping; e.g. an outTradeNo of A1 yields &out_trade_no="A1".
        return orderInfo;
    }



    /**
     * get the sign type we use. 获取签名方式
     *
     */
    private String getSignType() {
        // Appended after the signature as the last field of payInfo.
        return "sign_type=\"RSA\"";
    }

    /**
     * Built by the no-argument Handler constructor when an instance is created, so it is bound to
     * that thread's Looper and the callbacks run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                // Without a callback the result is discarded.
                if (payCallback == null)
                    return;
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签
                payResult.getResult();

                // Status 9000 and 8000 both call onSuccess; any other value, including null, goes
                // to onFailure unchanged, e.g. a status of 1234 becomes onFailure("1234").
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    payCallback.onSuccess();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    payCallback.onSuccess();
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    payCallback.onFailure(resultStatus);
                }
            }
        }

        ;
    };


    /**
     * Receives the mapped outcome; onFailure gets the raw status string, which may be null.
     */
    public interface PayCallback {
        void onSuccess();

        void onFailure(String status);
    }
}
