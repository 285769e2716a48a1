/*
 * Plain pair of public string fields, f and v, with no behaviour.
 */
package com.valrilio.az.entries.detail.index;

public class OddsValueBean {
	public String f;
	public String v;
}
