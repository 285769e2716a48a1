/*
 * Declares callbacks named after the Android activity lifecycle steps, plus saving and restoring
 * state through a Bundle and a low-memory hook, for an implementer to receive.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;

public interface ActivityCycle {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onLowMemory();

}
