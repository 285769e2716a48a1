/*
 * Lazily inflates the fragment_bbs_hot_list layout when its view is first needed, with no data
 * loading of its own.
 */
package com.valrilio.az.ui.contollers.bbs;

import android.os.Bundle;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.LazyFragment;

public class FBBSHotListFragment extends LazyFragment {

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_bbs_hot_list);
    }
}
