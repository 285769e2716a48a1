package com.valrilio.az.ui.contollers.data.adapter;

import java.util.List;

/**
 * Record rows against opponents (project, record, opponent, time), read from CareerContractBean
 * lists as in CareerRecordAdapter.
 */
public class NewCareerRecordAdapter extends CareerRecordAdapter {

    /** Entry at position, or "" when the list is null or too short (for column titles). */
    public String getItemAt(List<String> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return "";
        }
        return list.get(position);
    }
}
