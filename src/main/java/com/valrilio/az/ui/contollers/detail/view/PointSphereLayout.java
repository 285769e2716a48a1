/*
 * Shows the penalty-shootout state of both sides as rows of ball icons in two 7-column grids, each
 * with a count beside it. A LiveItem arrives through onItemChanged, and its round title and
 * per-side lists drive the title, the counts, the grid height and the adapters. The view hides
 * when both lists are empty or when the detail params mark the page as a recorded video. Each list
 * entry picks the icon for its ball: STATE_INACTIVE red, STATE_ACTIVE green, anything else gray.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.databinding.LayoutPointShpereBinding;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnLiveItemListener;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 点球比分展示
 */
public class PointSphereLayout extends ConstraintLayout implements OnLiveItemListener {

    /**
     * List entries are compared as strings against these two values; the count shown beside each
     * grid counts only STATE_ACTIVE entries.
     */
    private static final String STATE_INACTIVE = "0";
    private static final String STATE_ACTIVE = "1";
    /**
     * Columns per grid, and also the length at which adjustHeight switches to the larger height.
     */
    private static final int COLUMN_COUNT = 7;

    /**
     * Pixel heights converted from 22dp and 36dp in setupViews.
     */
    private int smallSphereSize;
    private int largeSphereSize;

    /**
     * These come from theme attributes and may be null, in which case a ball shows no image.
     */
    private Drawable redDrawable;
    private Drawable greenDrawable;
    private Drawable grayDrawable;

    private PointSphereAdapter leftAdapter;
    private PointSphereAdapter rightAdapter;

    private LayoutPointShpereBinding binding;

    public PointSphereLayout(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public PointSphereLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public PointSphereLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // The layout must be inflated before bind, because the binding looks up the inflated
        // children of this view.
        inflate(getContext(), R.layout.layout_point_shpere, this);

        smallSphereSize = ScreenUtils2.dpToPx(App.getContext(), 22);
        largeSphereSize = ScreenUtils2.dpToPx(App.getContext(), 36);

        redDrawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.data_ic_dianqiured_nor);
        greenDrawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.data_ic_dianqiugreen_nor);
        grayDrawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.data_ic_dianqiugray_nor);

        binding = LayoutPointShpereBinding.bind(this);

        // With 7 columns, an 8th entry starts a second row, while the list height stays whatever
        // adjustHeight sets.
        GridLayoutManager leftLayoutManager = new GridLayoutManager(App.getContext(), COLUMN_COUNT, GridLayoutManager.VERTICAL, false);
        binding.sphereLeftList.setLayoutManager(leftLayoutManager);
        leftAdapter = new PointSphereAdapter();
        binding.sphereLeftList.setAdapter(leftAdapter);

        GridLayoutManager rightLayoutManager = new GridLayoutManager(App.getContext(), COLUMN_COUNT, GridLayoutManager.VERTICAL, false);
        binding.sphereRightList.setLayoutManager(rightLayoutManager);
        rightAdapter = new PointSphereAdapter();
        binding.sphereRightList.setAdapter(rightAdapter);

        // Hidden until updateScores receives at least one non-empty side.
        setVisibility(GONE);
    }

    @Override
    public void onItemChanged(LiveItem item) {
        // 仅更新点球比分
        if (item == null) {
            return;
        }
        // Only the penalty data of the item is used; other fields of the LiveItem are ignored
        // here.
        updateScores(item.penalty_round, item.left.p_scores, item.right.p_scores);
    }

    private void updateScores(String round, List<String> leftData, List<String> rightData) {
        // When only one side is empty, the view still shows, with the empty side counted as 0.
        if (CollectionUtils.isEmpty(leftData) && CollectionUtils.isEmpty(rightData)) {
            setVisibility(GONE);
            return;
        }

        // 如果是录像，点球比分不显示
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(getContext());
        // When no detail params are found, the recorded-video check is skipped and the scores are
        // shown.
        if (paramsModel != null) {
            DetailParam params = paramsModel.getDetailParam();
            if (null != params && params.isRecordVideoType()) {
                setVisibility(GONE);
                return;
            }
        }

        setVisibility(VISIBLE);

        binding.title.setText(round);
        // Null sides become empty lists so size and setDataList work; for example, a null left
        // side and 3 right entries give maxLength 3.
        if (leftData == null) {
            leftData = new ArrayList<>();
        }
        if (rightData == null) {
            rightData = new ArrayList<>();
        }

        // The longer side sets the height of both grids, so they stay aligned.
        int maxLength = Math.max(leftData.size(), rightData.size());

        adjustHeight(maxLength);

        showCount(binding.sphereLeftText, leftData);
        showCount(binding.sphereRightText, rightData);

        leftAdapter.setDataList(leftData);
        rightAdapter.setDataList(rightData);
    }

    /**
     * 显示球的个数
     */
    private void showCount(SpecialTextView textView, List<String> list) {
        // An empty list shows 0 without scanning.
        if (CollectionUtils.isEmpty(list)) {
            textView.setText("0");
            return;
        }

        int count = 0;

        for (int i = 0, len = list.size(); i < len; i++) {
            // For example, ["1","0","1"] gives a count of 2.
            if (TextUtils.equals(list.get(i), STATE_ACTIVE)) {
                count++;
            }
        }

        textView.setText(String.valueOf(count));
    }

    /**
     * 当点球个数不足{@link #COLUMN_COUNT}个时，点球区块高度缩小
     */
    private void adjustHeight(int maxLength) {
        ViewGroup.LayoutParams leftParams = binding.sphereLeftList.getLayoutParams();
        ViewGroup.LayoutParams rightParams = binding.sphereRightList.getLayoutParams();

        // For example, 7 or more entries use the 36dp height; 5 entries use the 22dp height.
        if (maxLength >= COLUMN_COUNT) {
            leftParams.height = largeSphereSize;
            rightParams.height = largeSphereSize;
        } else {
            leftParams.height = smallSphereSize;
            rightParams.height = smallSphereSize;
        }

        // Setting the params again is what makes the new height take effect in layout.
        binding.sphereLeftList.setLayoutParams(leftParams);
        binding.sphereRightList.setLayoutParams(rightParams);
    }

    public class PointSphereAdapter extends BaseRecyclerViewAdapter<String, PointSphereViewHolder> {

        /**
         * Only this layout can create the adapter.
         */
        private PointSphereAdapter() {}

        @Override
        public PointSphereViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
            return new PointSphereViewHolder(R.layout.item_point_shpere, parent);
        }
    }

    /**
     * An inner class, so bindData can read the drawables loaded by the enclosing layout.
     */
    public class PointSphereViewHolder extends BaseViewHolder<String> {

        public PointSphereViewHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        public void bindData(String data, int position) {
            ImageView sphereView = (ImageView) getView(R.id.iv_point_sphere);
            if (TextUtils.equals(data, STATE_INACTIVE)) {
                sphereView.setImageDrawable(redDrawable);
            } else if (TextUtils.equals(data, STATE_ACTIVE)) {
                sphereView.setImageDrawable(greenDrawable);
            } else {
                sphereView.setImageDrawable(grayDrawable);
            }
        }
    }
}
