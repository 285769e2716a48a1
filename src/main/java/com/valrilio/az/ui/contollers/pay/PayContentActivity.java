/*
 * Shows the order list by placing a new PayOrderFragment in a frame built in code that fills the
 * screen. No layout file is used.
 */
package com.valrilio.az.ui.contollers.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

/**
 * The purchased content: the user's orders, listed by PayOrderFragment; a row opens PayDetailActivity.
 */
public class PayContentActivity extends SwipeBackActivity {
    public static final String EXTRA_INDEX = "index";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Fragment transactions address their container by id, so the code-built frame needs a
        // generated one.
        container.setId(View.generateViewId());
        setContentView(container);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, and replacing it would drop that fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new PayOrderFragment())
                    .commit();
        }
    }
}
