/*
 * Callback contract that receives an AppBarLayout together with its current vertical offset.
 */
package com.valrilio.az.ui.contollers.mainteam;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarOffsetListener {
    /**
     * @Description: Appbar切换回调
     */

    void onAppBarLayoutChange(AppBarLayout appBarLayout, int offset);

}
