/*
 * Holds the settings for one account row as a fixed set of values. A caller chains setters on the
 * nested AccountRequestBuilder and calls build(), and the constructor copies every builder field
 * into private fields that only getters expose. No member changes a field after construction, so
 * later builder calls never alter a request already built, and one builder can build several
 * requests with the same values. Fields the caller never sets keep Java defaults: null for strings
 * and listeners, 0 for the icons, colour and count, and false for the flags.
 */
package com.valrilio.az.ui.contollers.menu.account.api;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("all")
public class AccountRequest {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only together with endIconRes, through the builder's setIconRes.
     */
    private int startIconRes;

    public int getEndIconRes() {
        return endIconRes;
    }

    public int getStartIconRes() {
        return startIconRes;
    }

    private int endIconRes;

    private String title;
    private boolean enabled;
    private String accountName;
    private int titleColor;
    private String actionText;
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private String subtitle;
    private View.OnClickListener tertiaryClickListener;
    private String hint;
    private int itemCount;
    private boolean checkable;


    public String getAccountName() {
        return accountName;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getTertiaryClickListener() {
        return tertiaryClickListener;
    }

    public View.OnClickListener getPrimaryClickListener() {
        return primaryClickListener;
    }


    public View.OnClickListener getSecondaryClickListener() {
        return secondaryClickListener;
    }

    public String getHint() {
        return hint;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getActionText() {
        return actionText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCheckable() {
        return checkable;
    }


    /**
     * Copies all fourteen builder fields one to one. A new field added to both classes must also
     * be copied here, or every request gets that field's default. Reading the builder's private
     * fields directly is allowed because the builder is nested in this class. A null builder
     * throws NullPointerException on the first read.
     */
    public AccountRequest(AccountRequestBuilder builder) {
        this.accountName = builder.accountName;
        this.enabled = builder.enabled;
        this.primaryClickListener = builder.primaryClickListener;
        this.secondaryClickListener = builder.secondaryClickListener;
        this.tertiaryClickListener = builder.tertiaryClickListener;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.endIconRes = builder.endIconRes;
        this.startIconRes = builder.startIconRes;
        this.titleColor = builder.titleColor;
        this.hint = builder.hint;
        this.actionText = builder.actionText;
        this.checkable = builder.checkable;
        this.itemCount = builder.itemCount;
    }

    /**
     * Each setter stores its argument and returns this builder, so calls can be chained and end in
     * build(). Setters may be called in any order, and a repeated call keeps the last value.
     */
    public static class AccountRequestBuilder {
        /**
         * build() passes this to PatchProxy.proxy before running its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        /**
         * Explicitly false, the same as the Java default, so a row is disabled unless
         * setEnabled(true) is called.
         */
        private boolean enabled = false;

        public AccountRequestBuilder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public AccountRequestBuilder setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        public AccountRequestBuilder setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
            this.secondaryClickListener = secondaryClickListener;
            return this;
        }

        public AccountRequestBuilder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }


        public AccountRequestBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AccountRequestBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AccountRequestBuilder setPrimaryClickListener(View.OnClickListener primaryClickListener) {
            this.primaryClickListener = primaryClickListener;
            return this;
        }

        public AccountRequestBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public AccountRequestBuilder setTertiaryClickListener(View.OnClickListener tertiaryClickListener) {
            this.tertiaryClickListener = tertiaryClickListener;
            return this;
        }


        private String subtitle;

        public AccountRequestBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * PatchProxy.proxy is asked first, and when it reports the call supported, its result is
         * returned instead of a new request. Otherwise a fresh AccountRequest is made from the
         * builder's current values, so each call returns a distinct object.
         */
        public AccountRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22967, new Class[0], AccountRequest.class);
            if (proxy.isSupported) {
                return (AccountRequest) proxy.result;
            }

            return new AccountRequest(this);
        }

        private int itemCount;

        public AccountRequestBuilder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        private int endIconRes;
        private int startIconRes;

        /**
         * Sets both icon resources in one call, start first and end second. For example,
         * setIconRes(a, b) makes getStartIconRes() return a and getEndIconRes() return b.
         */
        public AccountRequestBuilder setIconRes(int start, int end) {
            this.endIconRes = end;
            this.startIconRes = start;
            return this;
        }

        public AccountRequestBuilder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        private int titleColor;
        private String actionText;


        private View.OnClickListener primaryClickListener;
        private View.OnClickListener secondaryClickListener;
        private View.OnClickListener tertiaryClickListener;

        private String hint;

        private String accountName;

        private boolean checkable;
    }
}
