package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class BaseCDataInfo implements Serializable {
}
