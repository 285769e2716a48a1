/*
 * Wraps a score-query response: status and message strings, a list of ids, and a data holder whose
 * list is typed Object so that any decoded shape fits.
 */
package com.valrilio.az.entries.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class DataSaishiScoreEntity {
    public List<String> idList = new ArrayList<>();
    public String msg;
    public String status;
    public DataSaishiScoreDataEntity data = new DataSaishiScoreDataEntity();

    public static class DataSaishiScoreDataEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts as a bare Object rather than null, so callers must check its runtime type before
         * casting.
         */
        private Object list = new Object();

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }
    }
}
