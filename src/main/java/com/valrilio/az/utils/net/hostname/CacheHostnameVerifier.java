/*
 * Checks a TLS server certificate against a host name. When DnsDomainDao holds a domain recorded
 * for the given host, that domain is checked instead, so a connection made to a raw IP can still
 * pass OkHttp's standard hostname check against the certificate's domain. Each instance builds its
 * own DAO from the application context when it is constructed.
 */
package com.valrilio.az.utils.net.hostname;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.DnsDomainDao;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class CacheHostnameVerifier implements HostnameVerifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DnsDomainDao hostDao = new DnsDomainDao(App.getContext());

    public static CacheHostnameVerifier create() {
        return new CacheHostnameVerifier();
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        // Like most methods in these classes, a patch attached to changeQuickRedirect may supply
        // the result, and then the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, session}, this, changeQuickRedirect, false, 35024, new Class[]{String.class, SSLSession.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // An IP host, like a domain name, is checked against the domain recorded for it.
        if (hostDao != null && (UrlParamParser.isIpAddress(host) || NetworkUtils2.isDomainName(host))) {
            // 尝试通过IP获取之前的域名
            String domain = hostDao.getDomainByIp(host);
            // A null or empty lookup result falls through to checking the host exactly as given.
            if (!TextUtils.isEmpty(domain)) {
                return OkHostnameVerifier.INSTANCE.verify(domain, session);
            }
        }
        return OkHostnameVerifier.INSTANCE.verify(host, session);
    }
}
