/*
 * WeChat Pay order parameters as returned by the server. ToPayReq copies them into the PayObj
 * model used by the socialize package.
 */
package com.valrilio.az.entries.wallet;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.socialize.model.PayObj;

public class WalletWeixinData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appid;
    public String noncestr;
    /**
     * Gson maps the JSON key "package" here, since package is a Java keyword and cannot be a field
     * name.
     */
    @SerializedName("package")
    public String packageValue;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;

    /**
     * Copies all seven fields one to one into a new PayObj, renaming them to camel case. data must
     * be non-null, or the first field read throws a NullPointerException.
     */
    public static PayObj ToPayReq(WalletWeixinData data){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2914,
                new Class[]{WalletWeixinData.class}, PayObj.class);
        if (result.isSupported) {
            return (PayObj) result.result;
        }
        PayObj obj = new PayObj();
        obj.appId = data.appid;
        obj.nonceStr = data.noncestr;
        obj.packageValue = data.packageValue;
        obj.partnerId = data.partnerid;
        obj.prepayId = data.prepayid;
        obj.timeStamp = data.timestamp;
        obj.sign = data.sign;
        return obj;
    }

}
