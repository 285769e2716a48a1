/*
 * Shows a player's basic info block, made of nationality flags and name in a flow list, a row of
 * icon-and-label items, and a strong hand or foot icon. init2 inflates the binding and creates the
 * row adapter. setUp then fills both lists from a PlayInfoBean, hides any part that has nothing to
 * show, and places the icon by how many of those parts are present. setUp uses binding and
 * topInfoAdapter, which only init2 assigns, so init2 must run before it.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutPlayerBaseInfoItemBinding;
import com.valrilio.az.entries.data.bean.PlayInfoBean;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.adapter.PlayerCountryItemAdapter;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员基础信息
 */
public class PlayerInfoBaseDataView extends BaseViewCell<PlayInfoBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutPlayerBaseInfoItemBinding binding;
    /**
     * Adapter for the middle row of items; it is built once in init2 and refilled on every setUp
     * call.
     */
    LinearAdapter2<PlayInfoBean.TopInfoItemBean> topInfoAdapter;

    public PlayerInfoBaseDataView(@NonNull Context context) {
        super(context);
    }

    public PlayerInfoBaseDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerInfoBaseDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10252, new Class[0], Void.TYPE).isSupported)
            return;
        // The true third argument attaches the inflated layout to this view, so no separate
        // addView is needed.
        binding = LayoutPlayerBaseInfoItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        topInfoAdapter = new LinearAdapter2<PlayInfoBean.TopInfoItemBean>(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindItem(int i, PlayInfoBean.TopInfoItemBean topInfoItemBean, View view) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), topInfoItemBean, view}, this, changeQuickRedirect, false, 10254, new Class[]{Integer.TYPE, PlayInfoBean.TopInfoItemBean.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ImageView logo = view.findViewById(R.id.icon);
                TextView tv = view.findViewById(R.id.value);
                ImageLoader.loadImage(logo, topInfoItemBean.logo);
                tv.setText(topInfoItemBean.name);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_player_base_top_item;
            }
        };
        binding.topList.setAdapter(topInfoAdapter);
    }

    @Override
    public void setUp(PlayInfoBean teamBean) {
        if (PatchProxy.proxy(new Object[]{teamBean}, this, changeQuickRedirect, false, 10253, new Class[]{PlayInfoBean.class}, Void.TYPE).isSupported)
            return;
        // A null bean hides the whole block; the VISIBLE call below undoes that for a later
        // non-null bean.
        if (teamBean == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // A new flow adapter is made on each call and given strings in order: every nationality
        // logo entry, then the nationality name last; two logos and a name give three items.
        BaseListAdapter2<String> countryFlowAdapter = new PlayerCountryItemAdapter();
        List<String> data = new ArrayList<>();
        PlayInfoBean.Nationality nationality = teamBean.nationality;
        if (nationality != null) {
            if (!CollectionUtils.isEmpty(nationality.logo)) {
                data.addAll(teamBean.nationality.logo);
            }
            if (!TextUtils.isEmpty(teamBean.nationality.name)) {
                data.add(teamBean.nationality.name);
            }
        }
        countryFlowAdapter.setItems(data);
        binding.countryFlow.setAdapter(countryFlowAdapter);
        binding.countryFlow.setVisibility(
                countryFlowAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        // A null middle list is swapped for an empty one, so getDataCount yields 0 and the row is
        // hidden.
        topInfoAdapter.setData(teamBean.middle == null ? new ArrayList<>() : teamBean.middle);
        topInfoAdapter.notifyDataSetChanged();
        binding.topList.setVisibility(
                topInfoAdapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
        // Only the top padding changes: it is 0 when the flag flow is shown and 7dp when it is
        // hidden, while left, right and bottom keep their current values.
        binding.topList.setPadding(binding.topList.getPaddingLeft()
                , binding.countryFlow.getVisibility() == View.VISIBLE ? 0 :
                        ScreenUtils2.dpToPx(getContext(), 7)
                , binding.topList.getPaddingRight(), binding.topList.getPaddingBottom());

        // Uses url_night when the saved theme is night mode and url otherwise, or null when
        // strong_ft_or_hd is missing; a null or empty URL hides the icon below.
        String handFootUrl = teamBean.strong_ft_or_hd != null ?
                AppThemeModeManager.getInstance().isNightModeSaved()
                        ? teamBean.strong_ft_or_hd.url_night
                        : teamBean.strong_ft_or_hd.url
                : null;
        ImageLoader.loadImage(binding.handFootIcon, handFootUrl);
        binding.handFootIcon.setVisibility(
                TextUtils.isEmpty(handFootUrl) ? View.GONE : View.VISIBLE);
        // count is 1 if the flag list has any string, plus the number of row items. For example,
        // one flag and two items give 3, so the icon's bottom aligns to ll_top_list, while a count
        // of 0 or 1 ties it to the guide line instead.
        int count = (data.size() > 0 ? 1 : 0) + topInfoAdapter.getDataCount();
        ConstraintLayout.LayoutParams handFootIconLP = (ConstraintLayout.LayoutParams)
                binding.handFootIcon.getLayoutParams();
        handFootIconLP.bottomToBottom = count >= 2 ? R.id.ll_top_list : R.id.hand_foot_guide_line;
        binding.handFootIcon.setLayoutParams(handFootIconLP);
        // The guide line is shown or hidden together with the icon.
        binding.handFootGuideLine.setVisibility(binding.handFootIcon.getVisibility());
    }
}
