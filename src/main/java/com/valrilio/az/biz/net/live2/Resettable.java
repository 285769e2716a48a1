/*
 * Single-method contract for objects that expose a no-argument reset.
 */
package com.valrilio.az.biz.net.live2;

public interface Resettable {
    void reset();
}
