/*
 * Test that decides whether a given fragment is accepted.
 */
package com.valrilio.ui.callback;

import androidx.fragment.app.Fragment;

public interface FragmentPredicate {
    boolean accept(Fragment fragment);
}
