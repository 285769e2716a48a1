/*
 * Glide cache key that combines a signature string with another Key. equals and hashCode compare
 * both parts, and updateDiskCacheKey feeds both into the digest. Loads that share a source key but
 * differ in signature therefore get separate memory and disk cache entries.
 */
package com.valrilio.app.utils.image;

import com.bumptech.glide.load.Key;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 自定义的Key，用于 Glide 的签名机制
 */
public class SignatureKey implements Key {

    public static ChangeQuickRedirect changeQuickRedirect;



    private final String signature;
    private final Key sourceKey;

    public SignatureKey(String signature, Key sourceKey) {
        this.signature = signature;
        this.sourceKey = sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 35293, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass never equals a SignatureKey.
        if (o == null || SignatureKey.class != o.getClass()) return false;

        SignatureKey that = (SignatureKey) o;

        // Both fields must be non-null, here and in hashCode and updateDiskCacheKey, since they
        // are dereferenced without checks.
        if (!signature.equals(that.signature)) return false;
        return sourceKey.equals(that.sourceKey);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35294, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int result = signature.hashCode();
        // Standard 31-multiplier mix: a signature hash of 5 and a source hash of 7 give 31*5+7 =
        // 162.
        result = 31 * result + sourceKey.hashCode();
        return result;
    }



    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 35295, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The signature bytes go in first and the source key then adds its own, so changing
            // either one changes the disk cache key.
            messageDigest.update(signature.getBytes("UTF-8"));
            sourceKey.updateDiskCacheKey(messageDigest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
