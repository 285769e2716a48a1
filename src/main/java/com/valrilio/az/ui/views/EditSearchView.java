package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valrilio.az.R;

/**
 * The search page's top bar (layout_edit_search_view): back button, search box and search
 * button. setStayHint puts a suggested word in the box as its hint; bindLineView shows the line
 * under the bar.
 */
public class EditSearchView extends LinearLayout {

    private EditText searchEdit;

    public EditSearchView(Context context) {
        this(context, null);
    }

    public EditSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_search_view, this, true);
        searchEdit = findViewById(R.id.et_search);
    }

    /** A suggested word shown as the box's hint. */
    public void setStayHint(String word) {
        if (searchEdit != null && !TextUtils.isEmpty(word)) {
            searchEdit.setHint(word);
        }
    }

    /** Shows (or hides) the line under the bar. */
    public void bindLineView(View lineView, boolean visible) {
        if (lineView != null) {
            lineView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
