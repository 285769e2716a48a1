package com.valrilio.az.ui.contollers.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

/**
 * The coin bill history (coin purchases and rewards), shown by PayHistoryFragment. The wallet and the pay-complete page open it; "index" names the tab asked for.
 */
public class PayHistoryActivity extends SwipeBackActivity {
    public static final String EXTRA_INDEX = "index";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new PayHistoryFragment())
                    .commit();
        }
    }
}
