/*
 * Shows a player-shoes page as one vertical list: rank rows fill the list adapter, and a players
 * grid, when present, sits above them as a header. When data arrives, onDataReceived either shows
 * the empty state or builds a new adapter. It then attaches the header and only after that hands
 * over the rank rows, because addPlayersHeader adds to the adapter already stored in rankAdapter.
 * isReady lets a parent ask whether the list is scrolled to the top. Every method first asks
 * PatchProxy whether a redirected result should be returned instead of running the body.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.valrilio.az.databinding.FragmentShoesPlayerBinding;
import com.valrilio.az.databinding.LayoutShoesPlayerTabHeaderBinding;
import com.valrilio.az.entries.data.bean.PlayerShoesHomeBean;
import com.valrilio.az.entries.data.bean.ShoesPlayerBean;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.ShoesPlayerInfoAdapter;
import com.valrilio.az.ui.contollers.data.viewholer.ShoesRankInfoViewHolder;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员页面
 */
public class ShoesPlayerFragment extends ShoesBaseFragment<FragmentShoesPlayerBinding, ShoesPlayerBean> {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; each anonymous
     * class below declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilt on every onDataReceived call; addPlayersHeader reads it, so it must be assigned
     * before the header is added.
     */
    private BaseRecyclerViewAdapter<ShoesPlayerBean.RankData, ShoesRankInfoViewHolder> rankAdapter;

    /**
     * Builds an adapter whose only override creates view holders; viewType is ignored, so every
     * rank row gets a ShoesRankInfoViewHolder built on the given parent.
     */
    private BaseRecyclerViewAdapter<ShoesPlayerBean.RankData, ShoesRankInfoViewHolder> createRankAdapter() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9515, new Class[0], BaseRecyclerViewAdapter.class);
        if (redirect.isSupported) {
            return (BaseRecyclerViewAdapter) redirect.result;
        }
        return new BaseRecyclerViewAdapter<ShoesPlayerBean.RankData, ShoesRankInfoViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ShoesRankInfoViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                Object[] objArr = {parent, new Integer(viewType)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult redirect = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 9517, new Class[]{ViewGroup.class, Integer.TYPE}, ShoesRankInfoViewHolder.class);
                if (redirect.isSupported) {
                    return (ShoesRankInfoViewHolder) redirect.result;
                }
                return new ShoesRankInfoViewHolder(parent);
            }
        };
    }

    /**
     * Puts the request address in the arguments under the key "url"; whatever reads it back must
     * use that same key.
     */
    public static ShoesPlayerFragment newInstance(String apiUrl) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{apiUrl}, null, changeQuickRedirect, true, 9510, new Class[]{String.class}, ShoesPlayerFragment.class);
        if (redirect.isSupported) {
            return (ShoesPlayerFragment) redirect.result;
        }
        ShoesPlayerFragment fragment = new ShoesPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", apiUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the recycler view held by the binding, so createBinding must have produced the
     * binding before this is called.
     */
    @Override
    public View createContentView() {
        return binding.recyclerView;
    }

    @Override
    public boolean isReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult redirect = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 9514, new Class[0], Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // Reports ready only while the list cannot scroll further up, that is, it is at the top.
        return !binding.recyclerView.canScrollVertically(-1);
    }

    /**
     * Inflates the layout through the fragment's own layout inflater, with no parent view
     * attached.
     */
    @Override
    public FragmentShoesPlayerBinding createBinding() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9511, new Class[0], FragmentShoesPlayerBinding.class);
        if (redirect.isSupported) {
            return (FragmentShoesPlayerBinding) redirect.result;
        }
        return FragmentShoesPlayerBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows the empty state only when both parts are missing: players absent or with a null or
     * empty list, and also no rank rows. For example, players with three entries and an empty rank
     * list still go on and produce a list with only the header.
     */
    @Override
    public void onDataReceived(ShoesPlayerBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9512, new Class[]{ShoesPlayerBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ShoesPlayerBean.Players players = data.getPlayers();
        List<ShoesPlayerBean.RankData> rankData = data.getRank_data();
        if ((players == null || CollectionUtils.isEmpty(players.getList())) && CollectionUtils.isEmpty(rankData)) {
            showEmpty();
            return;
        }
        // A fresh layout manager and adapter are set on each delivery, so rows and headers from an
        // earlier delivery are dropped rather than merged.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rankAdapter = createRankAdapter();
        binding.recyclerView.setAdapter(this.rankAdapter);
        // The header goes in before setDataList so it is in place when the rows arrive; the flag
        // tells it whether any rank rows follow.
        addPlayersHeader(players, CollectionUtils.isEmpty(rankData));
        this.rankAdapter.setDataList(rankData);
    }

    /**
     * Adds the players header to rankAdapter, and adds nothing when players is null or its list is
     * empty.
     */
    private void addPlayersHeader(ShoesPlayerBean.Players players, boolean rankDataEmpty) {
        Object[] objArr = {players, new Byte(rankDataEmpty ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 9513, new Class[]{ShoesPlayerBean.Players.class, Boolean.TYPE}, Void.TYPE).isSupported || players == null || CollectionUtils.isEmpty(players.getList())) {
            return;
        }
        LayoutShoesPlayerTabHeaderBinding headerBinding = LayoutShoesPlayerTabHeaderBinding.inflate(getLayoutInflater());
        if (rankDataEmpty) {
            headerBinding.divider.setVisibility(View.GONE);
        } else {
            headerBinding.divider.setVisibility(View.VISIBLE);
        }
        headerBinding.tvTitle.setText(players.getTitle());
        // The top key-value pair drives three views together: background, title and value are all
        // shown and filled when it exists, and all hidden when it is null.
        PlayerShoesHomeBean.KeyValue keyValue = players.getTop();
        if (keyValue != null) {
            headerBinding.bgTopInfo.setVisibility(View.VISIBLE);
            headerBinding.tvTopTitle.setVisibility(View.VISIBLE);
            headerBinding.tvTopValue.setVisibility(View.VISIBLE);
            headerBinding.tvTopTitle.setText(keyValue.getKey());
            headerBinding.tvTopValue.setText(keyValue.getValue());
        } else {
            headerBinding.bgTopInfo.setVisibility(View.GONE);
            headerBinding.tvTopTitle.setVisibility(View.GONE);
            headerBinding.tvTopValue.setVisibility(View.GONE);
        }
        List<ShoesPlayerBean.PlayerInfo> infoList = players.getList();
        if (CollectionUtils.isEmpty(infoList)) {
            headerBinding.cemlPlayers.setData(null, null, null, null, false);
        } else {
            // The divider is decided against the same limit of 6 that is passed to setData below:
            // with 8 players it is hidden; with 5 it is shown and the grid's own bottom line is
            // hidden instead.
            if (infoList.size() > 6) {
                headerBinding.divider.setVisibility(View.GONE);
            } else {
                headerBinding.divider.setVisibility(View.VISIBLE);
                headerBinding.cemlPlayers.setBottomLineVisibility(false);
            }
            // Lays the players out three per row before initView is called on the grid.
            headerBinding.cemlPlayers.setLayoutManager(new GridLayoutManager(getContext(), 3));
            headerBinding.cemlPlayers.setCanExpand(true);
            headerBinding.cemlPlayers.setStaticPage("球鞋资料页");
            headerBinding.cemlPlayers.initView();
            headerBinding.cemlPlayers.setMoreTextHeight(44, "查看更多", true);
            headerBinding.cemlPlayers.setCanExpand(true);
            headerBinding.cemlPlayers.setShowNarrow();
            ShoesPlayerInfoAdapter adapter = new ShoesPlayerInfoAdapter();
            // Tapping a player opens the player home activity with that player's id and "球鞋资料页" as
            // the source page, the same name set on the grid above.
            adapter.setOnItemClickListener(new ShoesPlayerInfoAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(ShoesPlayerBean.PlayerInfo data) {
                    Object[] objArr2 = {data};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, 9516, new Class[]{ShoesPlayerBean.PlayerInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NewNBAPlayerHomeActivity.launch(ShoesPlayerFragment.this.getContext(), data.getId(), "球鞋资料页");
                }
            });
            // The cast requires the list returned by getList to be an ArrayList; any other List
            // type would throw ClassCastException here.
            headerBinding.cemlPlayers.setData((ArrayList) infoList, adapter, null, 6, false);
        }
        // Attaches the finished header to rankAdapter, which onDataReceived has already created
        // and set on the list.
        this.rankAdapter.addHeader(headerBinding.getRoot());
    }
}
