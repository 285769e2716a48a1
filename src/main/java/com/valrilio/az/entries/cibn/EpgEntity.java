package com.valrilio.az.entries.cibn;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class EpgEntity implements Serializable {
}
