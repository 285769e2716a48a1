/*
 * Stand-in for PickerView 3.x's OptionsPickerView (one level of options): shows the options on
 * a wheel, in the caller's layout when one is set (its wheels are found by the ids options1..3)
 * or in a built-in one; returnData() (or the built-in confirm) hands the chosen index to the
 * select listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the items on one WheelView. The wheel comes from the caller's layout when setLayoutRes gave
 * one that holds a WheelView with id options1. Otherwise a built-in column is used, with a button
 * bar whose confirm calls returnData and then dismiss. IPickerViewData items show their picker
 * text, other items String.valueOf, and returnData reports nothing while the options are empty.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int textColorCenter = 0xFF2A2A2A;
        private int dividerColor = 0xFFD5D5D5;
        private int bgColor = 0xFFFFFFFF;
        private boolean dialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final WheelView wheel;
    private final List<T> options = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.dialog, null);
        listener = builder.listener;
        setPanelBackground(builder.bgColor);
        WheelView found = null;
        if (builder.layoutRes != 0) {
            View layout = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, true);
            found = findWheel("options1");
            for (String other : new String[]{"options2", "options3"}) {
                WheelView extra = findWheel(other);
                if (extra != null) {
                    extra.setVisibility(View.GONE);
                }
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(layout);
            }
        }
        if (found == null) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(buildButtonBar("取消", 0xFF999999, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            }));
            found = new WheelView(context);
            column.addView(found, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            contentContainer.addView(column);
        }
        wheel = found;
        wheel.setTextColorCenter(builder.textColorCenter);
        wheel.setDividerColor(builder.dividerColor);
    }

    private WheelView findWheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id != 0 ? contentContainer.findViewById(id) : null;
        return view instanceof WheelView ? (WheelView) view : null;
    }

    public void setPicker(List<T> optionsItems) {
        options.clear();
        List<String> texts = new ArrayList<>();
        if (optionsItems != null) {
            options.addAll(optionsItems);
            for (T item : optionsItems) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item));
            }
        }
        wheel.setItems(texts);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    /** Hands the current choice to the select listener. */
    public void returnData() {
        if (listener != null && !options.isEmpty()) {
            // Only the first wheel is used, so the second and third indices are always 0, unlike
            // the library's OptionsPickerView, which can link up to three wheels and reports each
            // index.
            listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, contentContainer);
        }
    }
}
