/*
 * Binds the activity_account_bbs layout, a form of three text inputs, images, a checkbox, a
 * progress bar, a button and an HtmlView, to typed fields. inflate creates the tree and delegates
 * to bind, the only path to the private constructor. bind looks up twelve children in a fixed
 * order and throws as soon as one is missing. A successful bind therefore always yields a binding
 * with every field set and getRoot returning the top LinearLayout.
 */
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
    /**
     * bind casts the reg_xieyi_tv view to this custom HtmlView class, so the layout must declare
     * that exact type there or the cast fails.
     */
    @NonNull
    public final HtmlView regXieyiTv;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Receives the twelve children already checked by bind, in the same order as the field
     * declarations; the root is stored privately and exposed only through getRoot.
     */
    private ActivityAccountBbsBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEt, @NonNull EditText authCodeEt, @NonNull ImageView authCodeIv, @NonNull LinearLayout authCodeLl, @NonNull ImageButton backView, @NonNull CheckBox ckAgreement, @NonNull ProgressBar codePb, @NonNull TextView invisibilityTv, @NonNull Button loginBt, @NonNull ImageView passwordClearIv, @NonNull EditText passwordEt, @NonNull HtmlView regXieyiTv) {
        this.rootView = rootView;
        this.accountEt = accountEt;
        this.authCodeEt = authCodeEt;
        this.authCodeIv = authCodeIv;
        this.authCodeLl = authCodeLl;
        this.backView = backView;
        this.ckAgreement = ckAgreement;
        this.codePb = codePb;
        this.invisibilityTv = invisibilityTv;
        this.loginBt = loginBt;
        this.passwordClearIv = passwordClearIv;
        this.passwordEt = passwordEt;
        this.regXieyiTv = regXieyiTv;
    }

    @NonNull
    public static ActivityAccountBbsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, which suits a layout used as a whole
        // screen, such as one passed to setContentView.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAccountBbsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false so the parent only supplies LayoutParams.
        // Attaching happens below only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_account_bbs, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null despite its
            // @Nullable mark, or addView throws NullPointerException.
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityAccountBbsBinding bind(@NonNull View view) {
        // The nesting is one check per child, from accountEt to regXieyiTv. The innermost missing
        // ID wins only if all earlier ones exist. For example, a layout without code_pb and
        // login_bt reports codePb.
        String missingId;
        EditText accountEt = (EditText) view.findViewById(R.id.account_et);
        if (accountEt != null) {
            EditText authCodeEt = (EditText) view.findViewById(R.id.auth_code_et);
            if (authCodeEt != null) {
                ImageView authCodeIv = (ImageView) view.findViewById(R.id.auth_code_iv);
                if (authCodeIv != null) {
                    LinearLayout authCodeLl = (LinearLayout) view.findViewById(R.id.auth_code_ll);
                    if (authCodeLl != null) {
                        ImageButton backView = (ImageButton) view.findViewById(R.id.back_view);
                        if (backView != null) {
                            CheckBox ckAgreement = (CheckBox) view.findViewById(R.id.ck_agreement);
                            if (ckAgreement != null) {
                                ProgressBar codePb = (ProgressBar) view.findViewById(R.id.code_pb);
                                if (codePb != null) {
                                    TextView invisibilityTv = (TextView) view.findViewById(R.id.invisibility_tv);
                                    if (invisibilityTv != null) {
                                        Button loginBt = (Button) view.findViewById(R.id.login_bt);
                                        if (loginBt != null) {
                                            ImageView passwordClearIv = (ImageView) view.findViewById(R.id.password_clear_iv);
                                            if (passwordClearIv != null) {
                                                EditText passwordEt = (EditText) view.findViewById(R.id.password_et);
                                                if (passwordEt != null) {
                                                    HtmlView regXieyiTv = (HtmlView) view.findViewById(R.id.reg_xieyi_tv);
                                                    if (regXieyiTv != null) {
                                                        // The top view must be a LinearLayout for this cast,
                                                        // and every child must match its declared class, or
                                                        // a ClassCastException is thrown instead of the
                                                        // NullPointerException below.
                                                        return new ActivityAccountBbsBinding((LinearLayout) view, accountEt, authCodeEt, authCodeIv, authCodeLl, backView, ckAgreement, codePb, invisibilityTv, loginBt, passwordClearIv, passwordEt, regXieyiTv);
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
        // Each failed branch falls through to this single throw, so the message always carries
        // exactly one field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout given to bind; it is the view inflate produced, not the
        // parent it may have been added to.
        return this.rootView;
    }
}
