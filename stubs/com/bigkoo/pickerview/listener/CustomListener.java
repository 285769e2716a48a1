/*
 * Stand-in for PickerView 3.x's CustomListener: called with the inflated custom layout so the
 * caller can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
