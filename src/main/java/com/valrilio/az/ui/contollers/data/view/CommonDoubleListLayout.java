package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valrilio.az.entries.data.bean.BaseDataBean;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonDoubleListAdapter;

import java.util.ArrayList;

/**
 * The two-list table (fixed left columns, scrolling right columns) without a "more" link.
 */
public class CommonDoubleListLayout extends NewCommonDoubleListLayout {

    public CommonDoubleListLayout(Context context) {
        super(context);
    }

    public CommonDoubleListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Null or empty data hides the table. */
    public void setData(ArrayList<? extends BaseDataBean> lData, BaseCommonDoubleListAdapter lAdapter,
                        ArrayList<? extends BaseDataBean> rData, BaseCommonDoubleListAdapter rAdapter, String title) {
        setDoubleListData(lData, lAdapter, rData, rAdapter, title);
    }
}
