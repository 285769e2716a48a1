package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaCompareBean implements Serializable {
}
