/*
 * One guide entry of three strings; the fixed serialVersionUID keeps serialized copies readable
 * while fields stay compatible.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;

public class GuessForecastGuideBean implements Serializable {
    private static final long serialVersionUID = 8029012207573670932L;
    public String title;
    public String msg;
    public String type;
}
