/*
 * One version number, which starts at 1.
 */
package com.valrilio.az.entries.config;

public class Timezone {
    public int version=1;
}
