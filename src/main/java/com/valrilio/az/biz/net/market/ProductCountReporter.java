/*
 * Sends a product count report without blocking the caller. report wraps the item id, product id
 * and source tag in a CountTask and runs it on the shared IO executor. The task then posts these
 * values as form parameters, and neither the result nor any failure reaches the caller.
 */
package com.valrilio.az.biz.net.market;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;

public class ProductCountReporter {
    /**
     * Values for the sourceType argument of report, sent to the server as the source parameter.
     */
    public static final String SOURCE_AD = "ad";
    public static final String SOURCE_MALLHOME = "mallhome";
    public static final String SOURCE_NEIYE = "neiye";
    public static final String SOURCE_PUSH = "push";
    public static final String SOURCE_SEARCH = "search";
    public static final String SOURCE_TOPIC = "topic";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class CountTask extends AsyncTask<Void, Void, String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String itemId;
        private String productId;
        private String sourceType;

        public CountTask(String itemId, String productId, String sourceType) {
            this.itemId = itemId;
            this.productId = productId;
            this.sourceType = sourceType;
        }

        @Override
        public String doInBackground(Void... voidArr) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{voidArr}, this, changeQuickRedirect, false, 1962, new Class[]{Void[].class}, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            HashMap params = new HashMap();
            params.put("id", this.itemId);
            params.put("product_id", this.productId);
            params.put("source", this.sourceType);
            try {
                HttpUtils.submit("http://daogou.liveshop.example/api/products/count", params);
                // The server response is not captured, so the result is null on success and on
                // failure alike.
                return null;
            } catch (Exception e) {
                // Failures are only printed, so a lost report is neither retried nor passed back
                // to the caller.
                e.printStackTrace();
                return null;
            }
        }
    }

    private ProductCountReporter() {
        // Throwing here blocks instantiation even through reflection, so the class only holds
        // static members.
        throw new IllegalAccessError("can't be instance!");
    }

    public static void report(String itemId, String productId, String sourceType) {
        if (!PatchProxy.proxy(new Object[]{itemId, productId, sourceType}, null, changeQuickRedirect, true, 1961, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Runs the task on ThreadPools.ioExecutor, so report returns immediately.
            new CountTask(itemId, productId, sourceType).executeOnExecutor(ThreadPools.ioExecutor, new Void[0]);
        }
    }
}
