/*
 * Provides a base full-screen dialog for composing text with @-mentions around a DiscussEditText
 * that a subclass supplies. onCreateView builds the subclass content, takes its edit text, reads
 * the showSoft and is_live arguments, and registers itself for back-key and text-change events.
 * Typing a single @ opens AtFriendActivity for a result. onActivityResult passes the chosen name
 * to addAtUser, which records it and swaps the typed @ for a mention, and getAtUsernames later
 * drops names no longer in the text. Every method first consults PatchProxy with
 * changeQuickRedirect and returns early when it reports isSupported.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.LifeActivity;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.CommentEditTextView;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseAtDialogFragment extends DialogFragment implements
        DiscussEditText.OnEditTextKeyBackListener, TextWatcher, CommentEditTextView.OnUserSelectedListener {
    /**
     * Request code used when the mention picker opens; onActivityResult does not compare it, so
     * every result reaching this fragment goes to addAtUser.
     */
    public static final int AT_CODE = 2334;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument key matching the literal is_live read in onCreateView.
     */
    public static final String LIVE_KEY = "is_live";
    /**
     * Set from the arguments in onCreateView; stays false when no arguments are supplied.
     */
    protected boolean isLive;
    private static final int MSG_FOCUS = 1;
    /**
     * Upper bound on re-posted attempts in showKeyboardWithRetry, so at most six attempts run: the
     * first plus five retries 20 ms apart.
     */
    private static int MAX_FOCUS_RETRIES = 5;
    /**
     * Names added through addAtUser, in insertion order and possibly with duplicates;
     * getAtUsernames prunes entries whose text is gone.
     */
    private List<String> atUsernames = new ArrayList<>();

    /**
     * Assigned from getEditText in onCreateView; methods that touch it before then fail, and
     * hideKeyboardAndDismiss throws explicitly.
     */
    private DiscussEditText editText;
    /**
     * Bound to the main looper so the delayed focus request from requestFocusDelayed touches the
     * view on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10405, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only MSG_FOCUS is handled; it focuses the field and shows the keyboard once, without
            // the retries used by showKeyboardWithRetry.
            if (msg.what == MSG_FOCUS) {
                editText.requestFocus();
                ActivityUtils.showKeyboard(editText);
            }
        }
    };
    /**
     * Must return the subclass's edit text; it is read right after createContentView, so it has to
     * be available once that returns.
     */
    public abstract DiscussEditText getEditText();
    /**
     * Builds and returns the dialog's root view; onCreateView calls it before any window or
     * edit-text setup.
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    public void hideKeyboardAndDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throws rather than dismissing when called before onCreateView has assigned the edit
        // text.
        if (this.editText == null) {
            throw new IllegalArgumentException("at editText cant be null!");
        } else {
            ActivityUtils.hideKeyboard(this.editText);
            // Dismisses directly through the state-loss variant, bypassing the activity checks in
            // the overridden dismiss.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Attempts made since the last reset; shared across the Runnable's repeated runs.
     */
    private int focusRetryCount = 0;
    /**
     * The count is cleared at the start of each call and when showKeyboard reports success.
     */
    public void showKeyboardWithRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        focusRetryCount = 0;
        // Posting to the view runs the first attempt on the UI thread after the messages already
        // queued there.
        editText.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10406, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                editText.requestFocus();
                boolean result = ActivityUtils.showKeyboard(editText);
                // On failure the same Runnable is re-posted after 20 ms. If showKeyboard fails
                // three times and then succeeds, the count climbs to 3 and the fourth run resets
                // it. After five failed retries the loop stops without further attempts.
                if (!result && focusRetryCount < MAX_FOCUS_RETRIES) {
                    focusRetryCount++;
                    editText.postDelayed(this, 20);
                }

                if (result) {
                    focusRetryCount = 0;
                }
            }
        });
    }

    public void requestFocusDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Focuses after 300 ms; each call queues its own message, so repeated calls request focus
        // several times.
        handler.sendEmptyMessageDelayed(MSG_FOCUS, 300);
    }

    public List<String> getAtUsernames() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10395, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Returns null, not an empty list, when the field is unset or empty, and the stored names
        // are kept untouched in that case.
        if (this.editText != null && this.editText.length() != 0) {
            String text = this.editText.getText().toString();
            Iterator iterator = atUsernames.iterator();

            // Drops names no longer found anywhere in the text by plain substring match, and the
            // pruning is permanent. With names ann and bob and the text hi @ann, bob is removed
            // and the field's own list, now holding only ann, is returned.
            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                if (!text.contains(item)) {
                    iterator.remove();
                }
            }

            return this.atUsernames;
        } else {
            return null;
        }
    }

    public String getChannelName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10404, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            try {
                // Walks the application's tracked activities and stops at the first MainActivity;
                // if none is present the loop returns null.
                Iterator iterator = ((LifeApplication) App.getContext()).getActivities().iterator();

                LifeActivity activity;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    activity = (LifeActivity) iterator.next();
                } while (!(activity instanceof MainActivity));

                // Maps tab indexes 0, 1 and 2 to fixed labels; any other index falls through to
                // null.
                int index = ((MainActivity) activity).getCurrentTabIndex();
                if (index == 0) {
                    return "\u4e3b\u9875\u9891\u9053";
                }

                if (index == 1) {
                    return "\u89c6\u9891\u9891\u9053";
                }

                if (index == 2) {
                    return "\u65b0\u95fb\u9891\u9053";
                }
            } catch (Exception e) {
                // Any failure, such as a context that is not a LifeApplication, is printed and
                // yields null.
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Selections from CommentEditTextView are ignored here; mentions enter the text through
     * addAtUser instead.
     */
    public void onUserSelected(String username) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10402, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards every edit to the overridable onTextEdited, so subclasses get a hook without
        // reimplementing TextWatcher.
        this.onTextEdited(s);
    }

    /**
     * No-op by default; receives the field's Editable after each change.
     */
    public void onTextEdited(Editable editable) {
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips dismissal when the fragment has no activity or its activity is finishing. It uses
        // the state-loss variant so a dismissal after state saving does not throw.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public void onKeyBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back in the edit text hides the keyboard and closes the dialog together.
        this.hideKeyboardAndDismiss();
    }

    public void addAtUser(String username) {
        if (PatchProxy.proxy(new Object[]{username}, this, changeQuickRedirect, false, 10394, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Focus is re-requested after 300 ms even when the name is empty, so returning from the
        // picker without a choice still refocuses the field.
        this.requestFocusDelayed();
        if (!TextUtils.isEmpty(username))
        {
            // Spaces are stripped before the name is stored and inserted: Ann Lee becomes AnnLee
            // and the text gains " @AnnLee ". The stored name then matches what getAtUsernames
            // searches for.
            username = TextHelper.removeSpaces(username);
            this.atUsernames.add(username);
            SpannableString atStr = new SpannableString(" @"+ username  + " ");
            // Replaces the single character before the cursor, expected to be the @ that opened
            // the picker, with the padded mention. The insertion is longer than one character, so
            // onTextChanged does not launch the picker again.
            this.editText.getText().replace(this.editText.getSelectionStart() - 1, this.editText.getSelectionStart(), atStr);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 10401, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent becomes an empty name, which addAtUser treats as no selection apart
        // from the focus request.
        this.addAtUser(data != null ? data.getStringExtra("intent_string_at_username") : "");
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10390, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Normal style with a light, no-action-bar dialog theme; onResume then stretches the
        // window to full size.
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10391, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            View view = this.createContentView(inflater, container, savedInstanceState);
            this.getDialog().getWindow().setBackgroundDrawableResource(R.color.color_00000000);
            this.editText = this.getEditText();
            if (this.editText == null) {
                throw new IllegalArgumentException("at editText cant be null!");
            } else if (!(this.editText instanceof DiscussEditText)) {
                throw new IllegalArgumentException("editText type is error!");
            } else {
                Bundle args = this.getArguments();
                // Without arguments the keyboard is not shown and isLive keeps its default false;
                // with arguments, showSoft defaults to true.
                if (args != null) {
                    if (args.getBoolean("showSoft", true)) {
                        this.showKeyboardWithRetry();
                    }

                    this.isLive = args.getBoolean("is_live", false);
                }

                // Registers this fragment for back-key and text-change callbacks, which drive
                // dismissal and the @ picker.
                this.editText.setOnEditTextKeyBackListener(this);
                this.editText.setOnTextChangedListener(this);
                return view;
            }
        }
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (this.getDialog() != null) {
            Window window = this.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Set in onResume because the dialog window exists by then.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 10400, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // count is the number of characters just inserted, so only a single typed character is
        // checked. Pasting @ together with other text, or the mention inserted by addAtUser, does
        // not open the picker.
        if (count == 1) {
            String curStr = s.toString().substring(start, start + 1);
            if (TextUtils.equals(curStr, "@")) {
                Intent intent = new Intent(this.getActivity(), AtFriendActivity.class);
                // Starting it from the fragment routes the result back to this fragment's
                // onActivityResult.
                this.startActivityForResult(intent, AT_CODE);
            }
        }
    }

    public void show(FragmentManager manager, String tag) {
         if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 10392, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
             return;
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // showing after the state was saved is skipped
        }
    }
}
