package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The comment input box. Text changes go to the listener given with setOnTextChangedListener;
 * when that listener also picks users, insertUser puts "@name " at the cursor and tells it.
 */
public class CommentEditTextView extends AppCompatEditText {

    /** Told when a user has been mentioned in the box. */
    public interface OnUserSelectedListener {
        void onUserSelected(String username);
    }

    private TextWatcher textWatcher;

    public CommentEditTextView(Context context) {
        super(context);
    }

    public CommentEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangedListener(TextWatcher watcher) {
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            addTextChangedListener(watcher);
        }
    }

    /** Inserts "@username " at the cursor and tells the listener when it picks users. */
    public void insertUser(String username) {
        Editable text = getText();
        if (text == null || username == null) {
            return;
        }
        int at = Math.max(0, getSelectionStart());
        text.insert(at, "@" + username + " ");
        if (textWatcher instanceof OnUserSelectedListener) {
            ((OnUserSelectedListener) textWatcher).onUserSelected(username);
        }
    }
}
