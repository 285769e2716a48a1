/*
 * Carries a single msg string, the only field of this holder.
 */
package com.valrilio.az.entries.space;

public class ModifyNameEntity {

    public String msg;

}
