/*
 * Phone-number input made of an area-code TextView and a number EditText inflated from
 * view_input_phone, reporting to a single InputPhoneCallback. The other two constructors delegate
 * to the three-argument one, which inflates the layout and wires a text watcher and a click
 * listener. Every text change forwards the full current text through onPhoneChanged, and a click
 * on the area code calls onAreaCodeClick. Getters read the current text from the two views, and
 * setAreaCode writes the area code view.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

public class InputPhoneView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView areaCodeView;
    private EditText phoneInput;

    /**
     * Null until setOnCallbackListener is called; both forwarding paths check for null, so events
     * before that are dropped.
     */
    private InputPhoneCallback callback;

    public interface InputPhoneCallback{
        void onAreaCodeClick();
        void onPhoneChanged(String text);
    }

    public void setOnCallbackListener(InputPhoneCallback listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.callback = listener;
    }

    private final TextWatcher phoneWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Like the other PatchProxy guards here, it returns early when the proxy reports
            // support.
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29172, new Class[]{Editable.class}, Void.TYPE).isSupported)
                return;

            if(callback!=null){
                // Sends the whole current text after each edit, not just the changed part.
                callback.onPhoneChanged(s.toString());
            }
        }
    };

    private final OnClickListener areaClickListener = new OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29173, new Class[]{View.class}, Void.TYPE).isSupported)
                return;

            // Reacts only to clicks from the area code view, the one view this listener is set on
            // in initViews.
            if(v == areaCodeView ) {
                if (callback != null) {
                    callback.onAreaCodeClick();
                }
            }
        }
    };

    public InputPhoneView(@NonNull Context context) {
        this(context, null);
    }

    public InputPhoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29168, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // inflate attaches the layout to this FrameLayout, so the findViewById calls below must
        // follow it to find its children.
        inflate(getContext(), R.layout.view_input_phone,this);
        areaCodeView = findViewById(R.id.tv_area_code);

        phoneInput = findViewById(R.id.et_phone_num);

        // initViews runs only from the three-argument constructor, so each listener is attached
        // once per instance.
        phoneInput.addTextChangedListener(phoneWatcher);
        areaCodeView.setOnClickListener(areaClickListener);
    }

    public InputPhoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public String getInputPhone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29169, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Returns the text exactly as typed; no trimming or formatting is applied.
        return phoneInput.getText().toString();
    }

    public String getAreaCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29170, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        return areaCodeView.getText().toString();
    }

    public void setAreaCode(String areaCode) {
        if (PatchProxy.proxy(new Object[]{areaCode}, this, changeQuickRedirect, false, 29171, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        // getAreaCode returns this text until a later call replaces it.
        areaCodeView.setText(areaCode);
    }
}
