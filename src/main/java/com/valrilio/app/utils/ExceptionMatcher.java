/*
 * Tells whether a throwable is an instance of any of the given classes, subclasses included; a
 * null throwable or a null type array gives false.
 */
package com.valrilio.app.utils;

public class ExceptionMatcher {
    public static boolean matches(Throwable e, Class<?>... types){
        if(e == null || types == null){
            return false;
        }
        for (Class<?> type : types) {
            if(type.equals(e.getClass()) || type.isAssignableFrom(e.getClass())){
                return true;
            }
        }
        return false;
    }
}
