/*
 * Turns a Cookie2 into a hex string and back through Java serialization of this wrapper. encode
 * stores the cookie in the transient field, serializes the wrapper, whose writeObject writes the
 * cookie's fields one by one, and hex-encodes the bytes. decode reverses this and returns the
 * cookie that readObject rebuilt with Cookie2.CookieBuilder. An IOException in either direction,
 * or a ClassNotFoundException in decode, yields null.
 */
package com.valrilio.utils.http.okhttp.cookie.persistence;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.cookie.jar.Cookie2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableCookie implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored strings carry this value; if it changes, older strings fail to deserialize, decode
     * returns null, and loadCookies drops those cookies.
     */
    private static final long serialVersionUID = -8594045714036645534L;
    private static final String TAG = SerializableCookie.class.getSimpleName();

    /**
     * Sentinel written in place of an expiry for non-persistent cookies; when readObject reads it
     * back, it leaves the builder's expiry unset.
     */
    private static long NON_VALID_EXPIRES_AT = -1L;

    /**
     * Transient so default serialization skips it; writeObject and readObject carry its fields by
     * hand instead.
     */
    private transient Cookie2 cookie;

    /**
     * 将字节数组转换为十六进制字符串
     */
    private static String byteArrayToHexString(byte[] byteArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{byteArray},null,changeQuickRedirect,true,34926,new Class[]{byte[].class},String.class);
        if (proxyResult.isSupported) return (String)proxyResult.result;
        StringBuilder builder = new StringBuilder(byteArray.length * 2);
        for (byte element : byteArray) {
            // Masking turns a signed byte into 0 to 255, and small values get a leading zero, so
            // -1 becomes "ff" and 10 becomes "0a"; every byte yields two lowercase digits.
            int v = element & 0xff;
            if (v < 16) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(v));
        }
        return builder.toString();
    }


    /**
     * 将十六进制字符串转换为字节数组
     */
    private static byte[] hexStringToByteArray(String hexString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hexString},null,changeQuickRedirect,true,34928,new Class[]{String.class},byte[].class);
        if (proxyResult.isSupported) return (byte[])proxyResult.result;
        int len = hexString.length();
        // Expects an even-length string of hex digits, two per byte, so "0aff" becomes {10, -1};
        // an odd length makes charAt run past the end.
        byte[] b = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            b[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }
        return b;
    }

    /**
     * 将对象序列化的执行逻辑
     * @param oos 写出序列化流
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        if(PatchProxy.proxy(new Object[]{oos},this,changeQuickRedirect,false,34929,new Class[]{ObjectOutputStream.class},void.class).isSupported){return;}
        // The order of these writes is the stream format and must match the reads in readObject
        // exactly.
        oos.writeObject(cookie.name());
        oos.writeObject(cookie.value());
        oos.writeLong(cookie.persistent() ? cookie.expiresAt() : NON_VALID_EXPIRES_AT);
        oos.writeObject(cookie.domain());
        oos.writeObject(cookie.path());
        oos.writeBoolean(cookie.secure());
        oos.writeBoolean(cookie.httpOnly());
        oos.writeBoolean(cookie.hostOnly());
    }

    /**
     * 对象反序列化的执行逻辑
     * @param ois 读入序列化流
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        if(PatchProxy.proxy(new Object[]{ois},this,changeQuickRedirect,false,34930,new Class[]{ObjectInputStream.class},void.class).isSupported){return;}
        Cookie2.CookieBuilder builder = new Cookie2.CookieBuilder();

        String name = (String) ois.readObject();
        builder.name(name);

        String value = (String) ois.readObject();
        builder.value(value);

        long expiresAt = ois.readLong();
        if (expiresAt != NON_VALID_EXPIRES_AT) {
            builder.expiresAt(expiresAt);
        }

        String domain = (String) ois.readObject();
        builder.domain(domain);

        String path = (String) ois.readObject();
        builder.path(path);

        boolean secure = ois.readBoolean();
        if (secure) {
            builder.secure();
        }

        boolean httpOnly = ois.readBoolean();
        if (httpOnly) {
            builder.httpOnly();
        }

        boolean hostOnly = ois.readBoolean();
        if (hostOnly) {
            // The host-only flag is restored by passing the domain read above to hostOnlyDomain.
            builder.hostOnlyDomain(domain);
        }

        cookie = builder.build();
    }

    /**
     * 解码string转换为序列化
     */
    public Cookie2 decode(String encodedCookie) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encodedCookie},this,changeQuickRedirect,false,34927,new Class[]{String.class},Cookie2.class);
        if (proxyResult.isSupported) return (Cookie2)proxyResult.result;
        // An empty string gives no bytes, so the ObjectInputStream constructor throws
        // EOFException, which is caught and yields null.
        byte[] bytes = hexStringToByteArray(encodedCookie);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = null;
        Cookie2 cookie = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The stream builds a new SerializableCookie through readObject; its cookie is
            // returned, and this instance's field is left unchanged.
            cookie = ((SerializableCookie) objectInputStream.readObject()).cookie;
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return cookie;
    }

    /**
     * 编码
     */
    public String encode(Cookie2 cookie) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookie},this,changeQuickRedirect,false,34925,new Class[]{Cookie2.class},String.class);
        if (proxyResult.isSupported) return (String)proxyResult.result;
        // writeObject reads the cookie from this field, so it must be set before serializing; the
        // instance keeps the reference afterwards.
        this.cookie = cookie;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(this);
        } catch (IOException e) {
            return null;
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                }
            }
        }

        // The bytes are taken only after the finally block has closed the stream, which flushes
        // data still buffered by ObjectOutputStream.
        return byteArrayToHexString(byteArrayOutputStream.toByteArray());
    }
}
