/*
 * Builds a horizontal row of a numeric code box and a send button in code, with no layout file.
 * Taps on the button and edits to the code go to one CodeInputListener. startCountDown disables
 * the button and shows the seconds left until the timer ends. While a timer exists,
 * setCodeBtnEnable is ignored, so the page cannot re-enable the button mid-countdown. Detaching
 * the view stops the timer and resets the button.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SMS code row of the phone pages: a code box and a send button. The button asks the page to
 * send a code (onSendCodeClick / onResend); startCountDown then disables it for 60 seconds.
 */
public class InputVerifyCodeView extends LinearLayout {

    /** Events of the row; implement the ones the page uses. */
    public interface CodeInputListener {
        /**
         * By default a click is forwarded to onResend, so a listener that overrides only onResend
         * still receives send clicks.
         */
        default void onSendCodeClick() {
            onResend();
        }

        default void onResend() {
        }

        default void onCodeChanged(String code) {
        }
    }

    private final EditText codeView;
    private final TextView sendView;
    private CodeInputListener listener;
    private CountDownTimer timer;

    public InputVerifyCodeView(Context context) {
        this(context, null);
    }

    public InputVerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputVerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        codeView = new EditText(context);
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code box accepts at most 6 characters. Longer pasted or typed input is cut by the
        // filter.
        codeView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeView.setSingleLine(true);
        codeView.setBackground(null);
        // Zero width with weight 1 lets the code box take all the width the send button leaves.
        addView(codeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendView = new TextView(context);
        sendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendView.setText("Get code");
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        sendView.setPadding(pad, pad, pad, pad);
        addView(sendView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendCodeClick();
                }
            }
        });
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, including programmatic ones, and passes the
                // untrimmed text.
                if (listener != null) {
                    listener.onCodeChanged(s.toString());
                }
            }
        });
    }

    public void setOnItemListener(CodeInputListener listener) {
        this.listener = listener;
    }

    public String getInputCode() {
        return codeView.getText().toString().trim();
    }

    public void setCodeBtnEnable(boolean enable) {
        // While a countdown exists, the timer alone controls the button's state and this call does
        // nothing.
        if (timer == null) {
            sendView.setEnabled(enable);
            sendView.setAlpha(enable ? 1f : 0.5f);
        }
    }

    /** Disables the send button for 60 seconds, showing the seconds left. */
    public void startCountDown() {
        // Starting again cancels the running timer first, so only one timer ever writes to the
        // button.
        if (timer != null) {
            timer.cancel();
        }
        sendView.setEnabled(false);
        sendView.setAlpha(0.5f);
        timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59,500 ms left shows as "59s".
                sendView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Cleared first so that setCodeBtnEnable takes effect again once the countdown is
                // over.
                timer = null;
                sendView.setText("Get code");
                sendView.setEnabled(true);
                sendView.setAlpha(1f);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // CountDownTimer.cancel does not call onFinish, so it is called by hand to clear the
            // timer and restore the button's text and enabled state.
            timer.cancel();
            timer.onFinish();
        }
        super.onDetachedFromWindow();
    }
}
