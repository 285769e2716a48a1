/*
 * Hosts SelectMainTeamFragment: initView replaces whatever is in root_container with a new
 * instance and commits with commitAllowingStateLoss, so the commit does not throw if the activity
 * state was already saved, while applyTheme returns no binding.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.mainteam.SelectMainTeamFragment;

public class SelectMainTeamActivity extends BaseExtActivity<ViewBinding> {
    @Override
    public void initView() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.root_container,new SelectMainTeamFragment());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_main_team;
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }
}
