/*
 * Renders a shoe's basic information as key/value rows plus a free-text introduction, and shows
 * the empty state only when both are missing. Base info is rendered before the introduction
 * because the introduction's divider appears only if the base-info title ended up visible.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentShoesInfoBinding;
import com.valrilio.az.entries.data.bean.PlayerShoesHomeBean;
import com.valrilio.az.entries.data.bean.ShoesInfoBean;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.CollectionUtils;

public class ShoesInfoFragment extends ShoesBaseFragment<FragmentShoesInfoBinding, ShoesInfoBean> {

    /**
     * The URL is stored only as the "url" fragment argument; nothing in this class reads it back.
     */
    public static ShoesInfoFragment newInstance(String url) {
        ShoesInfoFragment fragment = new ShoesInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView() {
        return binding.scrollView;
    }

    @Override
    public boolean isReady() {
        // Returns true only while the scroll view has a vertical offset of 0, meaning it is at its
        // top.
        return binding.scrollView.getScrollY() == 0;
    }

    @Override
    public FragmentShoesInfoBinding createBinding() {
        return FragmentShoesInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDataReceived(ShoesInfoBean data) {
        // Info counts as present only with at least one tab row, and intro only with non-empty
        // value text; a title alone is not enough for either.
        ShoesInfoBean.Info info = data.getInfo();
        ShoesInfoBean.Intro intro = data.getIntro();
        //有一个不为空即可显示
        if ((info == null || CollectionUtils.isEmpty(info.getTab()))
                && (intro == null || TextUtils.isEmpty(intro.getValue()))) {
            showEmpty();
            return;
        }
        // showInfo must run first because showIntro reads tvTitleBaseInfo's visibility to decide on
        // its divider.
        showInfo(info);
        showIntro(intro);
    }

    private void showIntro(ShoesInfoBean.Intro intro) {
        if (intro == null || TextUtils.isEmpty(intro.getValue())) {
            binding.tvTitleIntro.setVisibility(View.GONE);
            binding.tvIntro.setVisibility(View.GONE);
        } else {
            binding.tvTitleIntro.setVisibility(View.VISIBLE);
            binding.tvIntro.setVisibility(View.VISIBLE);
            binding.tvTitleIntro.setText(intro.getTitle());
            binding.tvIntro.setText(intro.getValue());
            // The divider sits between the two sections, so it is needed only when the base-info
            // block above is visible.
            if (binding.tvTitleBaseInfo.getVisibility() == View.VISIBLE) {
                binding.divider.setVisibility(View.VISIBLE);
            } else {
                binding.divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each KeyValue tab entry becomes one item_shoes_base_info row, with the key in tv_title and
     * the value in tv_value. A null info or empty tab hides both the title and the list.
     */
    private void showInfo(ShoesInfoBean.Info info) {
        if (info == null || CollectionUtils.isEmpty(info.getTab())) {
            binding.tvTitleBaseInfo.setVisibility(View.GONE);
            binding.lvlBaseInfo.setVisibility(View.GONE);
        } else {
            binding.tvTitleBaseInfo.setVisibility(View.VISIBLE);
            binding.lvlBaseInfo.setVisibility(View.VISIBLE);
            binding.tvTitleBaseInfo.setText(info.getTitle());
            LinearAdapter2<PlayerShoesHomeBean.KeyValue> adapter = new LinearAdapter2<PlayerShoesHomeBean.KeyValue>(getContext()) {
                @Override
                public void bindView(int pos, PlayerShoesHomeBean.KeyValue data, View convertView) {
                    TextView tvTitle = convertView.findViewById(R.id.tv_title);
                    TextView tvValue = convertView.findViewById(R.id.tv_value);
                    tvTitle.setText(data.getKey());
                    tvValue.setText(data.getValue());
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_shoes_base_info;
                }
            };
            adapter.setData(info.getTab());
            binding.lvlBaseInfo.setAdapter(adapter);
        }
    }
}
