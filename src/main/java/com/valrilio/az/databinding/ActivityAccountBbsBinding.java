package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

/**
 * View binding for R.layout.activity_account_bbs. All twelve child views are looked up once and
 * are non-null after bind().
 */
public final class ActivityAccountBbsBinding implements ViewBinding {
    @NonNull
    public final EditText accountEt;
    @NonNull
    public final EditText authCodeEt;
    @NonNull
    public final ImageView authCodeIv;
    @NonNull
    public final LinearLayout authCodeLl;
    @NonNull
    public final ImageButton backView;
    @NonNull
    public final CheckBox ckAgreement;
    @NonNull
    public final ProgressBar codePb;
    @NonNull
    public final TextView invisibilityTv;
    @NonNull
    public final Button loginBt;
    @NonNull
    public final ImageView passwordClearIv;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final HtmlView regXieyiTv;
    /**
     * The root is cast to LinearLayout in bind(), so the layout's root element must stay a
     * LinearLayout or binding throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityAccountBbsBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull EditText editText2, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull ImageButton imageButton, @NonNull CheckBox checkBox, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull Button button, @NonNull ImageView imageView2, @NonNull EditText editText3, @NonNull HtmlView htmlView) {
        this.rootView = linearLayout;
        this.accountEt = editText;
        this.authCodeEt = editText2;
        this.authCodeIv = imageView;
        this.authCodeLl = linearLayout2;
        this.backView = imageButton;
        this.ckAgreement = checkBox;
        this.codePb = progressBar;
        this.invisibilityTv = textView;
        this.loginBt = button;
        this.passwordClearIv = imageView2;
        this.passwordEt = editText3;
        this.regXieyiTv = htmlView;
    }

    @NonNull
    public static ActivityAccountBbsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload passes no parent, so the root gets no parent LayoutParams and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAccountBbsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated with attach false so the parent only supplies LayoutParams.
        // Attaching happens below only when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_account_bbs, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityAccountBbsBinding bind(@NonNull View view) {
        // Views are resolved in field order, and the first missing one stops binding with its
        // field name in the message. Any view whose type differs from the cast fails with
        // ClassCastException.
        String missingId;
        EditText editText = (EditText) view.findViewById(R.id.account_et);
        if (editText != null) {
            EditText editText2 = (EditText) view.findViewById(R.id.auth_code_et);
            if (editText2 != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.auth_code_iv);
                if (imageView != null) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.auth_code_ll);
                    if (linearLayout != null) {
                        ImageButton imageButton = (ImageButton) view.findViewById(R.id.back_view);
                        if (imageButton != null) {
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.ck_agreement);
                            if (checkBox != null) {
                                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.code_pb);
                                if (progressBar != null) {
                                    TextView textView = (TextView) view.findViewById(R.id.invisibility_tv);
                                    if (textView != null) {
                                        Button button = (Button) view.findViewById(R.id.login_bt);
                                        if (button != null) {
                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.password_clear_iv);
                                            if (imageView2 != null) {
                                                EditText editText3 = (EditText) view.findViewById(R.id.password_et);
                                                if (editText3 != null) {
                                                    HtmlView htmlView = (HtmlView) view.findViewById(R.id.reg_xieyi_tv);
                                                    if (htmlView != null) {
                                                        // Every lookup has succeeded at this point, so the
                                                        // constructor receives only non-null views in
                                                        // declared order.
                                                        return new ActivityAccountBbsBinding((LinearLayout) view, editText, editText2, imageView, linearLayout, imageButton, checkBox, progressBar, textView, button, imageView2, editText3, htmlView);
                                                    }
                                                    missingId = "regXieyiTv";
                                                } else {
                                                    missingId = "passwordEt";
                                                }
                                            } else {
                                                missingId = "passwordClearIv";
                                            }
                                        } else {
                                            missingId = "loginBt";
                                        }
                                    } else {
                                        missingId = "invisibilityTv";
                                    }
                                } else {
                                    missingId = "codePb";
                                }
                            } else {
                                missingId = "ckAgreement";
                            }
                        } else {
                            missingId = "backView";
                        }
                    } else {
                        missingId = "authCodeLl";
                    }
                } else {
                    missingId = "authCodeIv";
                }
            } else {
                missingId = "authCodeEt";
            }
        } else {
            missingId = "accountEt";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
