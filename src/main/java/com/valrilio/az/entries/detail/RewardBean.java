/*
 * Holds reward table data: bar rows of strings, list as a list of tables of string rows,
 * rightColumn, nav, and mergeList and leftList, which both start as empty lists. getBarSize
 * reports the width of the first bar row.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int MAX_COLUMN=5;
    public List<List<String>> bar;
    public List<List<List<String>>> list;
    public int rightColumn;
    public String nav;

    public List<List<String>> mergeList=new ArrayList<>();
    public List<List<String>> leftList=new ArrayList<>();

    /**
     * Returns bar.get(0).size(); for example, bar [["a","b","c"]] gives 3, and 0 is returned when
     * CollectionUtils.isEmpty(bar) holds. Only the first row is measured, and it must be non-null.
     */
    public int getBarSize(){
        // When PatchProxy reports isSupported, its boxed Integer result is returned instead of the
        // size below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2444, new Class[0], int.class);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        return  !CollectionUtils.isEmpty(bar)?bar.get(0).size():0;
    }
}
