/*
 * Empty abstract base: it declares no members and cannot be instantiated directly.
 */
package com.valrilio.az.entries.data.bean;

public abstract class BaseDataBean {
}
