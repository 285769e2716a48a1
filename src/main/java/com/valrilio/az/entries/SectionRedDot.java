/*
 * A version number plus a label list that starts as an empty list, not null.
 */
package com.valrilio.az.entries;

import java.util.ArrayList;
import java.util.List;

public class SectionRedDot {
    public int version;
    public List<String> label = new ArrayList<>();
}
