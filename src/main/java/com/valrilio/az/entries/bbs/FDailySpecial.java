/*
 * Date strings plus an FThemeItem list that starts empty rather than null.
 */
package com.valrilio.az.entries.bbs;

import java.util.ArrayList;
import java.util.List;

public class FDailySpecial {
    public String date;
    public String prev_date;
    public String is_end;
    public List<FThemeItem> list =new ArrayList<FThemeItem>();
}
