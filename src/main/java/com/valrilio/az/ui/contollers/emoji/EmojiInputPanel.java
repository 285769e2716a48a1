/*
 * Shows an emoji grid under a text field and writes a tapped emoji into the field's text. The grid
 * is built on the first showEmojiPanel call and added to emojiLayout once; later calls only make
 * the layout visible. A tap goes through insert, which splices a bracketed token into the text and
 * rebuilds the text as an EmojiManager spannable. showEmojiPanel and showKeyboard each close the
 * other input before opening their own.
 */
package com.valrilio.az.ui.contollers.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel under a comment input: a grid of the common and sport emojis in the given
 * layout. A tap puts the emoji's "[name]" token at the cursor. The panel and the soft keyboard
 * take turns: showing one hides the other.
 */
public class EmojiInputPanel {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final EditText editText;
    private final LinearLayout emojiLayout;
    private final String from;
    private String contentType;
    /**
     * Stays null until the panel is first shown. After that it is reused, so the grid is never
     * added to emojiLayout twice.
     */
    private GridView grid;

    public EmojiInputPanel(Activity activity, LayoutInflater inflater, EditText editText, LinearLayout emojiLayout, String from) {
        this.activity = activity;
        this.inflater = inflater;
        this.editText = editText;
        this.emojiLayout = emojiLayout;
        this.from = from;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void showEmojiPanel() {
        // The keyboard is hidden even when there is no emojiLayout, so this call still closes the
        // keyboard.
        hideKeyboard();
        if (emojiLayout == null) {
            return;
        }
        if (grid == null) {
            grid = buildGrid(emojiLayout.getContext());
            emojiLayout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        emojiLayout.setVisibility(View.VISIBLE);
    }

    /** Shows the panel, then runs onShown (the host hides what must not show beside it). */
    public void showEmojiPanel(Runnable onShown) {
        showEmojiPanel();
        if (onShown != null) {
            onShown.run();
        }
    }

    public void hideEmojiPanel() {
        if (emojiLayout != null) {
            emojiLayout.setVisibility(View.GONE);
        }
    }

    public void showKeyboard() {
        hideEmojiPanel();
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * A name that already starts with "[" is used as it is. Any other name is wrapped, so "smile"
     * becomes "[smile]".
     */
    private static String token(String name) {
        return name.startsWith("[") ? name : "[" + name + "]";
    }

    private void insert(String name) {
        if (editText == null) {
            return;
        }
        // getSelectionStart and getSelectionEnd give -1 when the field has no selection; clamping
        // to 0 then puts the token at the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        String text = editText.getText() != null ? editText.getText().toString() : "";
        String token = token(name);
        // min and max allow a selection made backwards (start after end). For example, text "abcd"
        // with the selection from 1 to 3 and the name "ok" gives "a[ok]d", so a selected range is
        // replaced.
        String result = text.substring(0, Math.min(start, end)) + token + text.substring(Math.max(start, end));
        editText.setText(EmojiManager.buildEmojiSpannable(editText.getContext(), editText, result));
        // The setText above moves the cursor, so it is put back after the token. In the example
        // above it goes to 1 + 4 = 5, right after "[ok]".
        editText.setSelection(Math.min(start, end) + token.length());
    }

    private GridView buildGrid(Context context) {
        // The names are copied into a new list, so adding the sport names does not change
        // EmojiManager.commonEmojiNames.
        final List<String> names = new ArrayList<>(EmojiManager.commonEmojiNames);
        names.addAll(EmojiManager.sportEmojiNames);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int position) {
                return names.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is a TextView; otherwise a new one is
                // made.
                TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setText(EmojiManager.buildEmojiSpannable(parent.getContext(), item, token(names.get(position))));
                return item;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> insert(names.get(position)));
        return gridView;
    }
}
