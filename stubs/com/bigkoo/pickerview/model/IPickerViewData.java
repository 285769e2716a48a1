/*
 * Stand-in for PickerView 3.x's IPickerViewData: an option that gives its own display text.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
