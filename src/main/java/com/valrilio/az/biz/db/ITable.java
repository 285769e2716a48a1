/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.valrilio.az.biz.db;

public interface ITable {
}
