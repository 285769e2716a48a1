/*
 * Pairs an EditText with a TextView counter showing the current length over a maximum, such as
 * 5/30, inflated from layout_topic_edit_limit. The view acts as its own TextWatcher. Every watched
 * edit recomputes the length, rewrites the counter and passes the callback to onTextChanged4 if a
 * listener is set. The watcher is dropped on detach and restored on attach, where the count is
 * read again.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

public class LimitTopicEditText extends RelativeLayout implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText editText;
    private TextView countView;

    /**
     * Used only for the counter display; the default of 30 holds until setMaxLength.
     */
    private int maxLength = 30;

    /**
     * Full text length as of the last watched edit or attach.
     */
    private int currentLength = 0;
    private LimitTopicEditTextChangeListener listener;
    private Context context;

    public LimitTopicEditText(Context context) {
        this(context, null);
    }

    public LimitTopicEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitTopicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout must contain R.id.edit_content and R.id.tv_num, since both are cast right
        // after inflating.
        LayoutInflater.from(context).inflate(R.layout.layout_topic_edit_limit, this);
        editText = (EditText) findViewById(R.id.edit_content);
        countView = (TextView) findViewById(R.id.tv_num);
        editText.addTextChangedListener(this);
        // Shows 0/30 from the field defaults before any input.
        updateCount();
    }

    private void updateCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 12 characters with maxLength 30 are shown as 12/30.
        countView.setText(String.format("%1$d/%2$d", currentLength, maxLength));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 29244, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Counts the whole text after the change, not just the inserted or removed range.
        currentLength = s.toString().length();
        updateCount();
        if (listener != null) {
            // Called after the counter is redrawn, with the watcher's original arguments.
            listener.onTextChanged4(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getText() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29247, new Class[0], String.class);
        // Returns an empty string instead of null when the EditText holds no text.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : (TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString());
    }

    /**
     * Edits made directly on the returned EditText still reach the watcher, so the counter follows
     * them while attached.
     */
    public EditText getmContentEdit() {
        return editText;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The watcher is added back in onAttachedToWindow, so the counter follows edits again
        // once reattached.
        editText.removeTextChangedListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first prevents a second registration on top of the one from initView, which
        // would run each edit's update and listener call twice.
        editText.removeTextChangedListener(this);
        editText.addTextChangedListener(this);
        // The text may have changed while no watcher was registered, so the length is read again
        // here.
        currentLength = editText.getText().toString().length();
        updateCount();
    }

    public void setHint(CharSequence hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 29248, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.setHint(hint);
    }


    public void setMaxLength(int maxLength) {
        if (PatchProxy.proxy(new Object[]{maxLength}, this, changeQuickRedirect, false, 29249, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.maxLength = maxLength;
        // Redraws immediately; with 8 characters, setMaxLength(20) shows 8/20.
        updateCount();
    }

    public void setOnTextChangeListener(LimitTopicEditTextChangeListener listener) {
        this.listener = listener;
    }


    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29246, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null leaves the content as it is. Otherwise the cursor is placed after the last
        // character, and the watched change refreshes the counter.
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    public interface LimitTopicEditTextChangeListener {
        void onTextChanged4(CharSequence charSequence, int start, int before, int count);
    }
}
