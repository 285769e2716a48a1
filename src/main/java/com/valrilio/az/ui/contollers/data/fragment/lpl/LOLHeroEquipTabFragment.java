/*
 * Shows a hero's equipment for one position inside a tabbed page. A horizontal tab strip picks the
 * position, and each pick loads that position's equipment from apiUrl, sending the tab's role_text
 * as the "position" parameter. Results are cached by role_text, so going back to a tab rebuilds
 * its rows from memory without a request. The pending call, selectedTab and hasError are shared
 * between the tab listener and the async callbacks. loadEquipment cancels any pending call before
 * starting a new one, and isReady reports whether the scroll view is at its top.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.lpl.GameHeroStrategyEntity;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokEquipmentEntity;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLHeroTabSelectAdapter;
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLHeroSkillView;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.LPLRoleImageView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LOLHeroEquipTabFragment extends BaseLOLSecondTabFragment implements ReadyCheckable {

    private NestedScrollView scrollView;
    /**
     * rootPlaceholder covers the whole page and is used only when there is no valid position tab.
     * contentPlaceholder covers just the equipment container, so its loading, empty and failure
     * states leave the tab strip and level icons visible.
     */
    private StatusLayoutManager rootPlaceholder;
    private StatusLayoutManager contentPlaceholder;

    private LPLRoleImageView levelTextView;
    private LPLRoleImageView levelImageView;

    private ViewGroup equipmentContainer;

    /**
     * Pending network call, kept so it can be cancelled on a tab switch or when the view is
     * destroyed.
     */
    private Call request;
    //已显示内容或空页面时为true，此时忽略失败回调
    private boolean hasError;

    /**
     * Keyed by role_text and holds only successful, non-null responses; nothing in this class
     * removes entries.
     */
    private Map<String, LOLHeroHanbokEquipmentEntity> equipmentCache = new HashMap<>();
    /**
     * Index into posItem.list, first set from the matching position in initViews and then changed
     * by tab clicks.
     */
    private int selectedTab = 0;

    /**
     * Packs the arguments into a Bundle under "apiUrl", "tab_name", "parent_tab" and "pos", with
     * the pos item stored as a Serializable.
     */
    public static LOLHeroEquipTabFragment newInstance(String apiUrl, String tab_name, GameHeroStrategyEntity.PosItem pos, String parentTab) {
        LOLHeroEquipTabFragment fragment = new LOLHeroEquipTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", apiUrl);
        bundle.putString("tab_name", tab_name);
        bundle.putString("parent_tab", parentTab);
        bundle.putSerializable("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_lol_hero_overall);
        initViews();
        // The views must exist before loadEquipment runs, since it touches the placeholders and
        // the level icons.
        loadEquipment();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // A pending call is cancelled and cleared so it does not outlive the view.
        if(request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public boolean isReady() {
        // Before initViews runs there is no scroll view, so the page reports not ready; after that
        // it is ready only when scrolled to the very top.
        if(scrollView == null) {
            return false;
        }else {
            return scrollView.getScrollY() <= 0;
        }
    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
        rootPlaceholder = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        equipmentContainer = (ViewGroup) findViewById(R.id.ll_content);
        contentPlaceholder = new StatusLayoutManager(equipmentContainer);

        levelTextView = (LPLRoleImageView) findViewById(R.id.iv_txt_level);
        levelImageView = (LPLRoleImageView) findViewById(R.id.iv_img_level);

        // With no position entries the tab list stays null and index 0 is used; otherwise the
        // first tab whose role_text equals posItem.position is preselected, e.g. position "B" with
        // tabs A, B, C gives index 1.
        List<GameHeroStrategyEntity.ChildTab> tabs = null;
        int selectedIndex = 0;
        if(posItem != null && ListUtils.size(posItem.list) > 0) {
            tabs = posItem.list;
            for (int i = 0, tempCount = tabs.size(); i < tempCount; i++) {
                if(TextUtils.equals(posItem.position, posItem.list.get(i).role_text)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_tab);
        // Horizontal strip whose layout manager refuses vertical scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        selectedTab = selectedIndex;
        LOLHeroTabSelectAdapter adapter = new LOLHeroTabSelectAdapter(getContext(), selectedIndex, tabs, new LOLHeroTabSelectAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index, String name) {
                // A tab with an empty name is ignored entirely: no statistics event, no selection
                // change and no load.
                if(TextUtils.isEmpty(name)) {
                    return;
                }
                StatisticsReporter.onEvent(getPageName(), "点击位置", new StatisticsParams().setTab(parentTab).setSubtab(tabName).setName(name).setType("英雄联盟"));//统计
                // The index must be updated before loading, because loadEquipment reads
                // selectedTab to choose the position and the level icons.
                selectedTab = index;
                loadEquipment();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadEquipment() {
        // Reset so a failure for this new load is shown; the flag turns true again once content or
        // an empty page is displayed.
        hasError = false;
        // Catches missing position data or an index past the end of the list, e.g. 2 tabs with
        // selectedTab 2, and then the whole page shows empty rather than only the content area.
        if(posItem == null || ListUtils.size(posItem.list) <= selectedTab) {
            rootPlaceholder.showEmpty(getString(R.string.data_empty));
            hasError = true;
            return;
        }

        updateLevelIcons();
        // Cancel the previous tab's call so its response cannot land after this one.
        if(request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }

        GameHeroStrategyEntity.ChildTab tab = posItem.list.get(selectedTab);
        // A cache hit is shown right away with no network call.
        LOLHeroHanbokEquipmentEntity cache = equipmentCache.get(tab.role_text);
        if(cache != null) {
            showEquipment(cache);
            return;
        }

        contentPlaceholder.showLoading();
        request = HttpClientProvider.newCallBuilder()
                .url(apiUrl)
                .addParam("position", tab.role_text)
                .enqueue(new GsonCallback<BaseDataModel<LOLHeroHanbokEquipmentEntity>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<LOLHeroHanbokEquipmentEntity> response) throws Exception {
                        if (response != null && response.getStatus() == BaseDataModel.SUCCESS && response.getData() != null) {
                            LOLHeroHanbokEquipmentEntity entity = response.getData();
                            if(entity != null) {
                                // The cache key comes from the tab that is selected when the
                                // response arrives.
                                GameHeroStrategyEntity.ChildTab tab = posItem.list.get(selectedTab);
                                equipmentCache.put(tab.role_text, entity);
                            }
                            showEquipment(entity);
                        }else {
                            contentPlaceholder.showEmpty(getString(R.string.data_empty));
                            hasError = true;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Skipped when hasError is set, so a failure never replaces content or an
                        // empty page already shown; otherwise the content area offers a retry that
                        // reruns loadEquipment for the current tab.
                        if(hasError) {
                            return;
                        }
                        contentPlaceholder.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadEquipment();
                            }
                        });
                    }
                });
    }

    private void showEquipment(LOLHeroHanbokEquipmentEntity entity) {
        hasError = true;
        // A null entity or an empty equipment list shows an empty state instead of a blank
        // container.
        if(entity == null || entity.equipment == null || entity.equipment.size() == 0) {
            contentPlaceholder.showEmpty(getString(R.string.data_empty));
            return;
        }

        // Clears the previous tab's rows so rows do not pile up across tab switches.
        equipmentContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(LOLHeroHanbokOverall.Skill equipment : entity.equipment) {
            LOLHeroSkillView skillView = (LOLHeroSkillView) inflater.inflate(R.layout.fragment_lol_hero_skill_view, equipmentContainer, false);
            skillView.setUp(equipment);
            equipmentContainer.addView(skillView);
        }
        contentPlaceholder.showContent();
    }

    //显示等级
    private void updateLevelIcons(){
        // Same bounds check as loadEquipment, so an invalid index leaves the icons unchanged.
        if(posItem == null || ListUtils.size(posItem.list) <= selectedTab) {
            return;
        }
        GameHeroStrategyEntity.ChildTab tab = posItem.list.get(selectedTab);
        // Image names are a fixed prefix plus the tab's level, e.g. level 3 gives
        // "lol_hero_lever_txt_3" and "lol_hero_lever_img_3".
        levelTextView.setImageName("lol_hero_lever_txt_" + tab.level);
        levelImageView.setImageName("lol_hero_lever_img_" + tab.level);
    }
}
