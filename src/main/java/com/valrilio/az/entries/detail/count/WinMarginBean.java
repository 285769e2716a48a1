package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class WinMarginBean implements Serializable {
    public String type;
    public String th;
    public List<Value>> tr;
}
