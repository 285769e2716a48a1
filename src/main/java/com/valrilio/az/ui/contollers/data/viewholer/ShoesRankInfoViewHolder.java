/*
 * Recycler row that shows a RankData title, the first three players in fixed podium slots, and any
 * further players in a vertical list driven by rankAdapter. init creates the binding and the
 * adapter once. bindData resets every slot and then reveals them according to the list size, so a
 * recycled row shows nothing from its previous item. Each podium avatar, podium background and
 * list row carries its PlayerRank as a view tag and shares itemClickListener, which reads that tag
 * and opens NewNBAPlayerHomeActivity for the player's id.
 */
package com.valrilio.az.ui.contollers.data.viewholer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.ItemShoesRankInfoBinding;
import com.valrilio.az.databinding.ItemShoesRankInfoInnerBinding;
import com.valrilio.az.entries.data.bean.ShoesPlayerBean;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class ShoesRankInfoViewHolder extends BaseViewHolder<ShoesPlayerBean.RankData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemShoesRankInfoBinding binding;
    /**
     * Created once in init and reused across binds; each bind with more than three players
     * replaces its items.
     */
    private LinearAdapter2<ShoesPlayerBean.PlayerRank> rankAdapter;

    public ShoesRankInfoViewHolder(ViewGroup parent) {
        super(R.layout.item_shoes_rank_info, parent);
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        binding = ItemShoesRankInfoBinding.bind(itemView);
        // The anonymous adapter inflates item_shoes_rank_info_inner for each player past the
        // podium and fills it in bindItem.
        rankAdapter = new LinearAdapter2<ShoesPlayerBean.PlayerRank>(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindItem(int position, ShoesPlayerBean.PlayerRank item, View view) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), item, view}, this, changeQuickRedirect, false, 10369, new Class[]{Integer.TYPE, ShoesPlayerBean.PlayerRank.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This local binding belongs to one list row and shadows the holder's binding
                // field.
                ItemShoesRankInfoInnerBinding binding = ItemShoesRankInfoInnerBinding.bind(view);
                binding.rankNumText.setText(item.getRank());
                binding.nameText.setText(item.getName());
                binding.scoreText.setText(item.getValue());
                ImageLoader.loadImage(binding.avatarImage, item.getAvatar());
                // The tag is what itemClickListener later reads to find the player.
                view.setTag(item);
                view.setOnClickListener(itemClickListener);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_shoes_rank_info_inner;
            }
        };
    }

    /**
     * One shared listener for every podium view and list row; it relies on each clicked view's tag
     * being a PlayerRank.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10368, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            ShoesPlayerBean.PlayerRank playerRank = (ShoesPlayerBean.PlayerRank) v.getTag();
            NewNBAPlayerHomeActivity.launch(getContext(), playerRank.getId(), "球鞋资料页");
        }
    };

    @Override
    public void bindData(ShoesPlayerBean.RankData item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 10366, new Class[]{ShoesPlayerBean.RankData.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        binding.titleText.setText(item.getTitle());
        // Every slot is reset first because holders are recycled. The third slot becomes INVISIBLE
        // rather than GONE, so it keeps its space when only one or two players are shown.
        binding.groupFirst.setVisibility(View.GONE);
        binding.groupSecond.setVisibility(View.GONE);
        binding.groupThird.setVisibility(View.INVISIBLE);

        binding.verticalLayout.setVisibility(View.GONE);

        List<ShoesPlayerBean.PlayerRank> list = item.getList();
        // For a list that CollectionUtils.isEmpty treats as empty, every slot stays hidden and
        // only the title and divider remain.
        if (!CollectionUtils.isEmpty(list)) {
            int size = list.size();
            // Slots fill in list order. For example, five players fill the three podium slots, and
            // the remaining two go to the vertical list.
            if (size == 1) {
                binding.groupFirst.setVisibility(View.VISIBLE);
                ShoesPlayerBean.PlayerRank player = list.get(0);
                bindRankItem(player, binding.firstAvatar, binding.firstNameText, binding.firstScoreText, binding.bgFirst);
            } else if (size == 2) {
                binding.groupFirst.setVisibility(View.VISIBLE);
                binding.groupSecond.setVisibility(View.VISIBLE);
                ShoesPlayerBean.PlayerRank player = list.get(0);
                bindRankItem(player, binding.firstAvatar, binding.firstNameText, binding.firstScoreText, binding.bgFirst);

                player = list.get(1);
                bindRankItem(player, binding.secondAvatar, binding.secondNameText, binding.secondScoreText, binding.bgSecond);
            } else if (size >= 3) {
                binding.groupFirst.setVisibility(View.VISIBLE);
                binding.groupSecond.setVisibility(View.VISIBLE);
                binding.groupThird.setVisibility(View.VISIBLE);
                ShoesPlayerBean.PlayerRank player = list.get(0);
                bindRankItem(player, binding.firstAvatar, binding.firstNameText, binding.firstScoreText, binding.bgFirst);

                player = list.get(1);
                bindRankItem(player, binding.secondAvatar, binding.secondNameText, binding.secondScoreText, binding.bgSecond);

                player = list.get(2);
                bindRankItem(player, binding.thirdAvatar, binding.thirdNameText, binding.thirdScoreText, binding.bgThird);

                // The vertical list appears only when more than three players exist; it is given
                // entries 3 and later.
                if (size > 3) {
                    rankAdapter.setItems(list.subList(3, list.size()));
                    binding.verticalLayout.setAdapter(rankAdapter);
                    binding.verticalLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // The divider is hidden only at index getItemCountHF() - 1 and is shown again for every
        // other position.
        if (position == getAdapter().getItemCountHF() - 1) {
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills one podium slot and makes both the avatar and the background open the same player.
     */
    private void bindRankItem(ShoesPlayerBean.PlayerRank playerRank, ImageView avatarImage, TextView nameText, TextView scoreText, View bgView) {
        if (PatchProxy.proxy(new Object[]{playerRank, avatarImage, nameText, scoreText, bgView}, this, changeQuickRedirect, false, 10367, new Class[]{ShoesPlayerBean.PlayerRank.class, ImageView.class, TextView.class, TextView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.loadImage(avatarImage, playerRank.getAvatar());
        nameText.setText(playerRank.getName());
        scoreText.setText(playerRank.getValue());
        // Both views carry the same PlayerRank tag so that itemClickListener can resolve the
        // player from either of them.
        avatarImage.setTag(playerRank);
        avatarImage.setOnClickListener(itemClickListener);
        bgView.setTag(playerRank);
        bgView.setOnClickListener(itemClickListener);
    }
}
