/*
 * Lists payment options with a code and a flag that disables the pay button. Each PayItem works
 * out its display name lazily, preferring the decoded display_n and falling back to display_name.
 */
package com.valrilio.az.entries.wallet;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.LabelDecoder;

import java.util.ArrayList;
import java.util.List;

public class PayMethod {

    public int code;
    public boolean btn_is_disabled;
    public List<PayItem> list = new ArrayList<PayItem>();

    public static class PayItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int id;
        public String display_name;
        public String display_n;
        public String mDisplay_decode;
        public String icon;
        public String discount;
        public boolean is_disabled;
        public boolean is_default;

        /**
         * The result is cached in mDisplay_decode, so once it is non-empty, later changes to
         * display_n or display_name are ignored.
         */
        public String getDisplayName(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2901,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if(!TextUtils.isEmpty(mDisplay_decode)){
                return mDisplay_decode;
            }

            // If display_n is empty or decodes to empty, the next step falls back to display_name.
            // For example, display_n null and display_name "Card" caches and returns "Card".
            if(!TextUtils.isEmpty(display_n)){
                mDisplay_decode = LabelDecoder.getDecodedTextCached(display_n,false);
            }

            // If display_name is empty too, the method returns it (possibly null), and the next
            // call tries again.
            if(TextUtils.isEmpty(mDisplay_decode)){
                mDisplay_decode = display_name;
            }

            return mDisplay_decode;

        }
    }


}
