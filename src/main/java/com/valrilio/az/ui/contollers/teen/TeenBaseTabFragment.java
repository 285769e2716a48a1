/*
 * Base for teen-mode tab fragments, adding a key hook that consumes nothing unless overridden.
 */
package com.valrilio.az.ui.contollers.teen;

import android.view.KeyEvent;

import com.valrilio.az.ui.contollers.common.LazyFragment;

public class TeenBaseTabFragment extends LazyFragment {

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
