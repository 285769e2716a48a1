/*
 * Response with status and info strings plus a ScannerData of act and url, pre-created so data is
 * never null by default.
 */
package com.valrilio.az.entries.menu;

public class ScannerObject {
	public String status;
	public ScannerData data = new ScannerData();
	public String info;
	
	public class ScannerData {
		public String act;
		public String url;
	}
}
