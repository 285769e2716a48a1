/*
 * Wraps one string as a pickerview wheel item and returns it unchanged as the item's displayed
 * text.
 */
package com.valrilio.az.entries.data.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.meituan.robust.ChangeQuickRedirect;

public class WheelPickerBean implements IPickerViewData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mValue;

    public WheelPickerBean(String val){
        mValue = val;
    }

    @Override
    public String getPickerViewText() {
        return mValue;
    }
}
