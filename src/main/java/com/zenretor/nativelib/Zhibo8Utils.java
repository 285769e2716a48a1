/*
 * Static string helpers backed by a native library that loads when the class is first initialised.
 * The long-named methods pass their arguments to Utils.rL in an Object array, with a leading null
 * and a trailing integer and long, and cast its result to String. The one-letter methods call the
 * five native getters directly. Results pass through unchanged, so null and failure handling rests
 * on the native side and on Utils.rL. If System.loadLibrary throws, class initialisation fails and
 * no method here can run.
 */
package com.zenretor.nativelib;

import android.content.Context;

import com.netease.nis.sdkwrapper.Utils;

public class Zhibo8Utils {

    static {
        // Runs once, on first use of the class; the native declarations below bind to this
        // library.
        System.loadLibrary("native");
    }

    /**
     * The cast to String throws ClassCastException if rL returns another type; the same holds for
     * every rL-based method here.
     */
    public static String resolveIndex(int index) {
        return (String) Utils.rL(new Object[]{null, index, 16, 1729852194337L});
    }

    public static String resolveContext(Context context) {
        return (String) Utils.rL(new Object[]{null, context, 14, 1729852194335L});
    }

    /**
     * Time variants insert mct after the key or context and before the two trailing numbers.
     */
    public static String resolveContextTime(Context context, long mct) {
        return (String) Utils.rL(new Object[]{null, context, mct, 20, 1729852194341L});
    }

    public static String resolveContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 6, 1729852194327L});
    }

    public static String resolveContextKeyTime(Context context, String key, long mct) {
        return (String) Utils.rL(new Object[]{null, context, key, mct, 3, 1729852194324L});
    }

    public static String resolveKey(String var) {
        return (String) Utils.rL(new Object[]{null, var, 2, 1729852194323L});
    }

    public static String fetchContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 7, 1729852194328L});
    }

    public static String fetchContextKeyTime(Context context, String key, long mct) {
        return (String) Utils.rL(new Object[]{null, context, key, mct, 4, 1729852194325L});
    }

    public static String loadContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 8, 1729852194329L});
    }

    public static String loadContextKeyTime(Context context, String key, long mct) {
        return (String) Utils.rL(new Object[]{null, context, key, mct, 5, 1729852194326L});
    }

    public static String readContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 10, 1729852194331L});
    }

    public static String readContextKeyTime(Context context, String key, long mct) {
        return (String) Utils.rL(new Object[]{null, context, key, mct, 9, 1729852194330L});
    }

    public static String queryContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 11, 1729852194332L});
    }

    public static String queryContextKeyTime(Context context, String key, long mct) {
        return (String) Utils.rL(new Object[]{null, context, key, mct, 12, 1729852194333L});
    }

    public static String findContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 15, 1729852194336L});
    }

    public static String findContextKeyTime(Context context, String key, long mct) {
        return (String) Utils.rL(new Object[]{null, context, key, mct, 13, 1729852194334L});
    }

    public static String obtainContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 17, 1729852194338L});
    }

    public static String obtainContextKeyTime(Context context, String key, long mct) {
        return (String) Utils.rL(new Object[]{null, context, key, mct, 22, 1729852194343L});
    }

    public static native String get00001(String res);

    public static native String get00010(int param);

    public static native String get00100(Context context, String key);

    public static native String get01000(Context context, String key);

    /**
     * The only native method taking a time; var tells its callers apart, with the three-argument
     * members passing 1 to 6.
     */
    public static native String get10000(Context context, String key, long time, int var);

    public static String computeContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 18, 1729852194339L});
    }

    public static String deriveContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 19, 1729852194340L});
    }

    public static String buildContextKey(Context context, String key) {
        return (String) Utils.rL(new Object[]{null, context, key, 21, 1729852194342L});
    }

    /*
     * The short members the request and response code calls. Each goes straight to the native
     * library: get00001 for a lone value, get00100 to sign or encrypt a value, get01000 to
     * decrypt one, and get10000 to sign a value with a time, var telling the members apart.
     * What the library returns is returned unchanged.
     */

    /** A device value in the form the server expects. */
    public static String a(String value) {
        return get00001(value);
    }

    /** Decrypts a response body. */
    public static String a(Context context, String content) {
        return get01000(context, content);
    }

    /** Signs a time alone. */
    public static String a(Context context, long time) {
        // Passes null content with var 1, so it differs from a(Context, String, long) only by the
        // content argument.
        return get10000(context, null, time, 1);
    }

    public static String a(Context context, String content, long time) {
        return get10000(context, content, time, 1);
    }

    public static String b(Context context, String content, long time) {
        return get10000(context, content, time, 2);
    }

    /** Signs request parameters. */
    public static String c(Context context, String content) {
        // c, e, h and j with two arguments make the identical get00100 call, so they differ only
        // in name.
        return get00100(context, content);
    }

    public static String c(Context context, String content, long time) {
        return get10000(context, content, time, 3);
    }

    /** Decrypts a value from the server. */
    public static String d(Context context, String content) {
        // a(Context, String), d and g with two arguments make the identical get01000 call.
        return get01000(context, content);
    }

    public static String d(Context context, String content, long time) {
        // Same native call as the other time variants, with var 4.
        return get10000(context, content, time, 4);
    }

    /** Encrypts request parameters. */
    public static String e(Context context, String content) {
        return get00100(context, content);
    }

    public static String e(Context context, String content, long time) {
        return get10000(context, content, time, 5);
    }

    /** Decrypts a value from the server. */
    public static String g(Context context, String content) {
        return get01000(context, content);
    }

    public static String g(Context context, String content, long time) {
        return get10000(context, content, time, 6);
    }

    /** Encrypts a report payload. */
    public static String h(Context context, String content) {
        return get00100(context, content);
    }

    /** Signs a value (its result then goes through get00001). */
    public static String j(Context context, String content) {
        return get00100(context, content);
    }

}
