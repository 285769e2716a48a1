/*
 * Stand-in for the code-protection wrapper. In a protected build each wrapped method hands its
 * arguments here as one array: a leading null, the method's own arguments, then an int and a long
 * that name the protected body. No protected bodies exist here, so the call passes the value
 * through unchanged: the first String argument; failing that, the first argument that is not a
 * Context, as text; failing that, null. Nothing is decoded.
 */
package com.netease.nis.sdkwrapper;

import android.content.Context;

public class Utils {

    private Utils() {
    }

    public static Object rL(Object[] args) {
        if (args == null || args.length < 3) {
            return null;
        }
        // args[0] is the leading null; the last two are the int/long pair naming the body
        int end = args.length - 2;
        for (int i = 1; i < end; i++) {
            if (args[i] instanceof String) {
                return args[i];
            }
        }
        for (int i = 1; i < end; i++) {
            if (args[i] != null && !(args[i] instanceof Context)) {
                return String.valueOf(args[i]);
            }
        }
        return null;
    }
}
