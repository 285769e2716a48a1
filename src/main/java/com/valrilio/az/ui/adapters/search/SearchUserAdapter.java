package com.valrilio.az.ui.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;

import com.shizhefei.task.TaskHelper;
import com.valrilio.az.entries.search.SearchUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of one search-all row, shown in the row's grid with the same cells as the user tab.
 * The row's task helper belongs to the outer list; the cells' follow requests use the adapter's
 * own.
 */
public class SearchUserAdapter extends SearchUserAdapter2 {

    public SearchUserAdapter(Context context, LayoutInflater inflater, TaskHelper<String, String> taskHelper) {
        super(context);
    }

    /** Replaces the users shown; null shows none. */
    public void setData(List<SearchUserInfo.UserItem> list) {
        notifyDataChanged(list != null ? list : new ArrayList<SearchUserInfo.UserItem>(), true);
    }
}
