/*
 * Callback pair notified with the fragment that was hidden or shown.
 */
package com.valrilio.az.ui.contollers.detail;

import androidx.fragment.app.Fragment;

public interface FragmentSwitchListener {
    void onFragmentHidden(Fragment frag);

    void onFragmentShown(Fragment frag);
}
