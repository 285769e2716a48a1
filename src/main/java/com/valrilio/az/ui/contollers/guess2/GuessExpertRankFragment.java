/*
 * Rank page that opens on a type and rank type named in its arguments, reusing the selector,
 * indicator, fragment map and tab switching from its parent class. initArguments splits the
 * argument into type and rankType. showTypeAt then picks the matching type or the first one, marks
 * the matching rank or index 0 in the indicator, and creates one child fragment per rank under the
 * key type plus rank_type unless one is already cached. Finally it shows the chosen tab and
 * enables load-more on it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.entries.guess.GuessExpertRankTypeListEntity;
import com.valrilio.az.entries.guess.GuessTabItemEntity;
import com.valrilio.az.ui.adapters.guess.ExpertRankIndicatorAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class GuessExpertRankFragment extends GuessExpertRankHomeFragment2 {
    public static String INTENT_TYPE_KEY = "intent_string_type";

    private String type;
    private String rankType;
    private String typeArg;


    @Override
    public void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            try {
                // argument is formatted as "<type>_<rankType>"
                typeArg = getArguments().getString(INTENT_TYPE_KEY);
                // For "5_2", type is "5" and rankType is "2"; extra parts are ignored. For "5",
                // type is set before arr[1] throws, leaving rankType null. A null argument leaves
                // both fields null.
                String[] arr = typeArg.split("_");
                type = arr[0];
                rankType = arr[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showTypeAt(int currentItem, List<GuessExpertRankTypeListEntity.TypeListBean> typeList) {
        GuessExpertRankTypeListEntity.TypeListBean firstTypeBean = findSelectedType(typeList);

        selectView.setText(firstTypeBean.getName());
        selectView.setVisibility(View.VISIBLE);
        final ExpertRankIndicatorAdapter adapter = new ExpertRankIndicatorAdapter(firstTypeBean.getRank_type_list());
        List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> rank_type_list =
                firstTypeBean.getRank_type_list();
        int rankIndex = indexOfRankType(rank_type_list);
        adapter.setSelectedIndex(rankIndex);
        indicatorView.setAdapter(adapter);

        // Existing map entries are kept, so repeated calls reuse the child fragments. Ranks
        // flagged by isSsbRankType get a league list, and all others get a plain rank list.
        for (int i = 0; i < rank_type_list.size(); i++) {
            GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity indicatorItem = rank_type_list.get(i);
            if (fragments.get(indicatorItem.getType() + indicatorItem.getRank_type()) == null) {
                if (indicatorItem.isSsbRankType()) {
                    fragments.put(indicatorItem.getType() + indicatorItem.getRank_type(), GuessExpertRankLeagueListFragment.newInstance(userCode, indicatorItem.getType(), indicatorItem.getRank_type(), from, indicatorItem.getName()));
                } else {
                    fragments.put(indicatorItem.getType() + indicatorItem.getRank_type(), GuessExpertRankListFragment.newInstance(userCode, indicatorItem.getType(), indicatorItem.getRank_type(), from, indicatorItem.getName()));
                }
            }
        }

        // Picking an indicator item shows the tab for the string the adapter passes in.
        adapter.setOnRankSelectListener(new ExpertRankIndicatorAdapter.OnRankSelectListener() {
            @Override
            public void onRankSelected(String rankType, boolean loadMore) {
                showTab(rankType);
            }
        });

        // The key is built the same way as the fragments keys. The requested rank is used only
        // when both parts are non-empty and it is in the selected type; otherwise the first rank
        // of the selected type is used.
        String key;
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(rankType)) {
            key = firstTypeBean.getType() + rank_type_list.get(rankIndex).getRank_type();
        } else {
            key = firstTypeBean.getType() + firstTypeBean.getRank_type_list().get(0).getRank_type();
        }
        showTab(key);


        // Load-more is switched on only for a plain rank list child; league children are left
        // unchanged.
        LazyFragment currentF = fragments.get(key);
        if (currentF != null && currentF instanceof GuessExpertRankListFragment) {
            ((GuessExpertRankListFragment) currentF).setLoadMore(true);
        }
    }


    /**
     * Overridden only to subscribe this class to EventBus on the main thread; handling is left to
     * the parent.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectTab(GuessTabItemEntity event) {
        super.setSelectTab(event);
    }

    /**
     * Returns null for a null or empty list, the first entry whose type equals the requested type,
     * or else the first element.
     */
    private GuessExpertRankTypeListEntity.TypeListBean findSelectedType(List<GuessExpertRankTypeListEntity.TypeListBean> typeList) {
        if (typeList == null || typeList.isEmpty()) {
            return null;
        }

        for (GuessExpertRankTypeListEntity.TypeListBean tp : typeList) {
            if (TextUtils.equals(type, tp.getType())) {
                return tp;
            }
        }

        return typeList.get(0);
    }


    /**
     * Returns the first index whose rank_type equals rankType, or 0 when nothing matches, so the
     * indicator falls back to its first rank.
     */
    private int indexOfRankType(List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> rankTypeList) {
        for (int i = 0; i < rankTypeList.size(); i++) {
            if (TextUtils.equals(rankType, rankTypeList.get(i).getRank_type())) {
                return i;
            }
        }
        return 0;
    }

}
