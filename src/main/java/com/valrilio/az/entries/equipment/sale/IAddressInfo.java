/*
 * Read-only contract for an address entry: id, name, phone, address, tips.
 */
package com.valrilio.az.entries.equipment.sale;

public interface IAddressInfo {
    String getId();

    String getName();

    String getPhone();

    String getAddress();

    String getTips();

    String getNameCopy();
}
