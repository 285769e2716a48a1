/*
 * Binds the activity_change_phone layout to nine views under a LinearLayout root: an ImageButton,
 * the FrameLayout accountHeadTitle, an ImageView, the LinearLayout llContent, a Button and four
 * text views. inflate creates the tree, and bind resolves the nine IDs in order, passing them to
 * the private constructor only when every one is found. A single label and a running missingId
 * variable let the one throw at the end report whichever view stopped the chain.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton accountBackView;

    @NonNull
    public final FrameLayout accountHeadTitle;

    @NonNull
    public final ImageView hintIv;

    @NonNull
    public final TextView hintTitleTv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView phoneTv;

    /**
     * bind looks this field up under R.id.sumbit_bt and, if it is absent, reports it as sumbitBt.
     */
    @NonNull
    public final Button sumbitBt;

    @NonNull
    public final TextView titleTv;

    private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton accountBackView, @NonNull FrameLayout accountHeadTitle,
            @NonNull ImageView hintIv, @NonNull TextView hintTitleTv, @NonNull TextView hintTv,
            @NonNull LinearLayout llContent, @NonNull TextView phoneTv, @NonNull Button sumbitBt,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.accountBackView = accountBackView;
        this.accountHeadTitle = accountHeadTitle;
        this.hintIv = hintIv;
        this.hintTitleTv = hintTitleTv;
        this.hintTv = hintTv;
        this.llContent = llContent;
        this.phoneTv = phoneTv;
        this.sumbitBt = sumbitBt;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached with no parent layout params; the caller places it, for
        // example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
        // addView runs before bind. An absent view therefore throws from bind with the root
        // already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is recorded first so a missing one can be reported.
        String missingId;
        missingId: {
            missingId = "accountBackView";
            // The cast comes before the null check, so a view with this ID of another class throws
            // ClassCastException instead of the missing-view message.
            ImageButton accountBackView = (ImageButton) rootView.findViewById(R.id.account_back_view);
            if (accountBackView == null) {
                break missingId;
            }

            missingId = "accountHeadTitle";
            FrameLayout accountHeadTitle = (FrameLayout) rootView.findViewById(R.id.account_head_title);
            if (accountHeadTitle == null) {
                break missingId;
            }

            missingId = "hintIv";
            ImageView hintIv = (ImageView) rootView.findViewById(R.id.hint_iv);
            if (hintIv == null) {
                break missingId;
            }

            missingId = "hintTitleTv";
            TextView hintTitleTv = (TextView) rootView.findViewById(R.id.hint_title_tv);
            if (hintTitleTv == null) {
                break missingId;
            }

            missingId = "hintTv";
            TextView hintTv = (TextView) rootView.findViewById(R.id.hint_tv);
            if (hintTv == null) {
                break missingId;
            }

            missingId = "llContent";
            LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
            if (llContent == null) {
                break missingId;
            }

            missingId = "phoneTv";
            TextView phoneTv = (TextView) rootView.findViewById(R.id.phone_tv);
            if (phoneTv == null) {
                break missingId;
            }

            missingId = "sumbitBt";
            Button sumbitBt = (Button) rootView.findViewById(R.id.sumbit_bt);
            if (sumbitBt == null) {
                break missingId;
            }

            missingId = "titleTv";
            TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
            if (titleTv == null) {
                break missingId;
            }

            // Casting rootView here requires the layout root to be a LinearLayout, which matches
            // getRoot's declared return type.
            return new ActivityChangePhoneBinding((LinearLayout) rootView, accountBackView,
                    accountHeadTitle, hintIv, hintTitleTv, hintTv, llContent, phoneTv, sumbitBt,
                    titleTv);
        }
        // If the layout had neither hint_tv nor phone_tv, bind would stop at the fifth lookup and
        // the message would end in hintTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
