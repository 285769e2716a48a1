/*
 * Holds six public string fields and no behavior; callers set and read them directly.
 */
package com.valrilio.az.entries.log;

public class OpenAppLog {
    public String scheme;
    public String flattenOrUri;
    public String packname;
    public String forbidKey;
    public String forbidType;
    public String log;
}
