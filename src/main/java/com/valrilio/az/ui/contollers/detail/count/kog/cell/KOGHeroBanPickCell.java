/*
 * Renders one pre-match ban/pick section: the two teams' logos and names, a heading, and separate
 * ban and pick hero lists. setUp is the entry point and hides the whole cell when there is no
 * ban/pick data. Otherwise it splits the entity into bindTeams, bindBan and bindPick. Team clicks
 * build a link from the redirect prefix plus the team id and pass it to openLink, which tries an
 * in-app page before a web page. The hero link prefix is handed to each list row's view holder.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.valrilio.az.databinding.LayoutKogHeroBpBinding;
import com.valrilio.az.entries.game.KogPreAnalysisEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.kog.adapter.KOGHeroBpCompareViewHolder;
import com.valrilio.app.utils.image.ImageLoader;

public class KOGHeroBanPickCell extends BaseViewCell<KogPreAnalysisEntity> {
    /**
     * Created in init2; setUp and every bind method read it, so init2 must run before any data is
     * bound.
     */
    private LayoutKogHeroBpBinding binding;

    public KOGHeroBanPickCell(@NonNull Context context) {
        super(context);
    }

    public KOGHeroBanPickCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init2() {
        // Passing this as parent with attachToParent true puts the inflated layout directly inside
        // this cell.
        binding = LayoutKogHeroBpBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void setUp(KogPreAnalysisEntity data) {
        // The whole cell is hidden only when the ban/pick block is absent; a missing teams block
        // alone still shows the hero lists.
        if (data == null || data.getHero_ban_pick() == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            final KogPreAnalysisEntity.HeroBpBean bpBean = data.getHero_ban_pick();
            KogPreAnalysisEntity.TeamBean team = data.getTeams();
            // A missing redirect gives a null prefix, so team clicks then do nothing because the
            // listeners check for an empty link.
            String teamLink = data.getRedirect() != null ? data.getRedirect().getTeam() : null;
            // When teams are null, the team logo and name views are not touched and keep whatever
            // they were last bound to.
            if (team != null) {
                bindTeams(team, teamLink);
            }
            binding.tvNav.setText(bpBean.getNav());
            // The same hero link prefix, possibly null, is shared by both the ban and the pick
            // lists.
            String heroLink = data.getRedirect() != null ? data.getRedirect().getHero() : null;
            bindBan(bpBean.getBan(), heroLink);
            bindPick(bpBean.getPick(), heroLink);
        }
    }

    private void bindTeams(KogPreAnalysisEntity.TeamBean team, String teamLink) {
        final KogPreAnalysisEntity.TeamItemBean left = team.getLeft();
        final KogPreAnalysisEntity.TeamItemBean right = team.getRight();
        if (left != null) {
            // The link is built when the view is clicked, by appending the team id to the prefix;
            // with an empty or null prefix the click is ignored.
            OnClickListener clickListener = v -> {
                if (!TextUtils.isEmpty(teamLink)) {
                    openLink(teamLink + left.getId());
                }
            };
            ImageLoader.loadImage(binding.ivLeftLogo, left.getLogo());
            binding.tvLeftName.setText(left.getName());
            binding.tvLeftName.setOnClickListener(clickListener);
            binding.ivLeftLogo.setOnClickListener(clickListener);
        }
        if (right != null) {
            OnClickListener clickListener = v -> {
                if (!TextUtils.isEmpty(teamLink)) {
                    openLink(teamLink + right.getId());
                }
            };
            ImageLoader.loadImage(binding.ivRightLogo, right.getLogo());
            binding.tvRightName.setText(right.getName());
            binding.tvRightName.setOnClickListener(clickListener);
            binding.ivRightLogo.setOnClickListener(clickListener);
        }
    }

    /**
     * The emptiness check repeats the listeners' check so that any caller passing an empty link
     * gets no navigation.
     */
    private void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            // A web page opens only when openLocalPage returns false, so a link that maps to an
            // in-app page never also opens a web view.
            if (!WebToAppPage.openLocalPage(getContext(), link, getPageName())) {
                WebActivity.open(getContext(), link, getPageName());
            }
        }
    }

    /**
     * A null pick block hides both its title and its list; otherwise both are shown again, undoing
     * an earlier hide when the cell is rebound.
     */
    private void bindPick(KogPreAnalysisEntity.BpItemBean pickBean, String heroH5Link) {
        if (pickBean == null) {
            binding.tvPickTitle.setVisibility(GONE);
            binding.rvPick.setVisibility(GONE);
        } else {
            binding.tvPickTitle.setVisibility(VISIBLE);
            binding.rvPick.setVisibility(VISIBLE);
            binding.tvPickTitle.setText(pickBean.getNav());
            // Each bind installs a fresh layout manager and adapter, replacing the previous ones
            // instead of updating their data.
            binding.rvPick.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseRecyclerViewAdapter<KogPreAnalysisEntity.BpListBean, KOGHeroBpCompareViewHolder> adapter = new BaseRecyclerViewAdapter<KogPreAnalysisEntity.BpListBean, KOGHeroBpCompareViewHolder>() {
                @Override
                public KOGHeroBpCompareViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                    // Every row holder receives the hero link prefix so that it can build its own
                    // hero links.
                    return new KOGHeroBpCompareViewHolder(parent, heroH5Link);
                }
            };
            adapter.setDataList(pickBean.getList());
            binding.rvPick.setAdapter(adapter);
        }
    }

    /**
     * Mirrors bindPick for the ban block, using its own title and list views.
     */
    private void bindBan(KogPreAnalysisEntity.BpItemBean banBean, String heroH5Link) {
        if (banBean == null) {
            binding.tvBanTitle.setVisibility(GONE);
            binding.rvBan.setVisibility(GONE);
        } else {
            binding.tvBanTitle.setVisibility(VISIBLE);
            binding.rvBan.setVisibility(VISIBLE);
            binding.tvBanTitle.setText(banBean.getNav());
            binding.rvBan.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseRecyclerViewAdapter<KogPreAnalysisEntity.BpListBean, KOGHeroBpCompareViewHolder> adapter = new BaseRecyclerViewAdapter<KogPreAnalysisEntity.BpListBean, KOGHeroBpCompareViewHolder>() {
                @Override
                public KOGHeroBpCompareViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                    return new KOGHeroBpCompareViewHolder(parent, heroH5Link);

                }
            };
            adapter.setDataList(banBean.getList());
            binding.rvBan.setAdapter(adapter);
        }
    }

    /**
     * This fixed page name goes to both the in-app and the web-page open calls.
     */
    private String getPageName() {
        return "综合内页_数据_赛前分析";
    }
}
