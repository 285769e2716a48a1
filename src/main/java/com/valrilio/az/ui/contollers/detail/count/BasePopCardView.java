/*
 * Shows card items as pages of a pager inside a bottom popup, with one fragment of the given class
 * per item, and opens on the item whose id matches selectedId. Showing the popup switches the
 * detail screen to landscape. Dismissing it switches the screen back and pauses the fragment on
 * the current page. CardAdapter builds each page's fragment and gives it its item, the match id,
 * the domain and whether it is the selected one.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.FragmentListPageAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.ICardDataImp;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;

import java.util.List;

/**
 * 弹出Fragment 数据卡片
 * @param <T> ICardDataImp 选手数据类型
 * @param <F> BaseCardFragment 选手数据Fragment
 */
public abstract class BasePopCardView<T extends ICardDataImp,F extends BaseCardFragment> extends BottomPopupView {
    protected List<T> items;
    private String matchId;
    private String selectedId;
    private Class<F> fragmentClass;

    protected WrapContentViewPager viewPager;
    protected String domain;
    private CardAdapter adapter;

    public BasePopCardView(@NonNull Context context,List<T> items,String matchId,String selectedId,Class<F> fragmentClass,String domain) {
        super(context);
        this.items = items;
        this.matchId = matchId;
        this.selectedId = selectedId;
        this.fragmentClass = fragmentClass;
        this.domain = domain;
        // Runs last because the adapter is built from the fields assigned above.
        initViewPager();
    }

    public void initViewPager() {
        viewPager = findViewById(R.id.vp_fragments);
        // The adapter needs the activity's support FragmentManager, so with any other context no
        // adapter is set and adapter stays null, which onDismiss checks.
        if(getContext() instanceof AppCompatActivity){
            adapter = new CardAdapter<T,F>(((AppCompatActivity) getContext()).getSupportFragmentManager(),selectedId
                    ,items,matchId,fragmentClass,domain);
            viewPager.setAdapter(adapter);
            // Opens on the page whose item id matches selectedId, or on page 0 when none does.
            viewPager.setCurrentItem(adapter.getSelectedPosition());
            viewPager.setOffscreenPageLimit(5);

        }
    }

    public int[] getPopSize(){
        return new int[]{1080,1920};
    }

    /**
     * Returns the id of the item on the current page, or null when items is null or holds too few
     * entries for the current index.
     */
    public String getCurrentPlayerId(){
        if(items != null && items.size() > viewPager.getCurrentItem()){
            return items.get(viewPager.getCurrentItem()).getId();
        }
        return null;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        DetailScreenView screenView = ManagerLocator.findDetailScreenView(getContext());
        if (screenView != null) {
            screenView.setLandscape(false);
        }

        if(adapter != null){
            // Asks the adapter for the fragment at the current page and, if one is returned, calls
            // its onPause.
            Fragment fragment = adapter.findExitFragment(viewPager,viewPager.getCurrentItem());
            if(fragment != null){
                fragment.onPause();
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        DetailScreenView screenView = ManagerLocator.findDetailScreenView(getContext());
        if (screenView != null) {
            screenView.setLandscape(true);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_player_card_viewpager;
    }

    public static class CardAdapter<T extends ICardDataImp,F extends BaseCardFragment> extends FragmentListPageAdapter {
        private final List<T> items;
        private final String matchId;
        private final Class<F> fragmentClass;
        private final String domain;
        private final String selectedId;
        private int selectedPosition;

        public CardAdapter(FragmentManager fm,String selectedId, List<T> items,String matchId,Class<F> fragmentClass,String domain) {
            super(fm);
            this.matchId = matchId;
            this.selectedId = selectedId;
            this.items = items;
            this.fragmentClass = fragmentClass;
            this.domain = domain;
        }

        /**
         * Scans items in order and returns the first index whose id equals selectedId ignoring
         * case, also saving it in selectedPosition for getItem. For example, selectedId "ab" with
         * ids ["x", "AB"] gives 1. It returns 0 for an empty selectedId, a null or empty list, or
         * no match.
         */
        public int getSelectedPosition() {

            if(!TextUtils.isEmpty(selectedId) && items != null && items.size() >0){
                for(int i = 0 ;i< items.size();i++){
                    if(selectedId.equalsIgnoreCase(items.get(i).getId())){
                        selectedPosition = i;
                        return selectedPosition;
                    }
                }
            }

            return 0;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            try {
                Fragment fragment = fragmentClass.newInstance();
                ((BaseCardFragment)fragment).putCardArguments(items.get(position), matchId,selectedPosition == position,domain);
                return fragment;
            }catch (Exception e){
                e.printStackTrace();
            }
            return  new Fragment();
        }
    }
}
