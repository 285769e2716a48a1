/*
 * Declares a two-way conversion between any object and JSON text, with the target class passed to
 * choose the result type.
 */
package com.valrilio.az.socialize.adapter;

public interface IJsonAdapter {
    String toJson(Object obj);

    <T> T toObj(String json, Class<T> cls);
}
