/*
 * Shows a hero-versus-hero restraint comparison card. init2 inflates the layout, lets the subclass
 * fill the header stub, caches the child views and hides the card until data arrives. setUp copies
 * the list into items, shows the card and binds only its first bean through bindBean. bindBean
 * loads both avatars, marks which side is bigger and fills a LinearVerticalLayout with one row per
 * comparison Item via RestraintItemAdapter. Tapping the right avatar hands the bound bean's
 * vs_hero_id and the from tag to the subclass's openHeroDetail.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseHeroRestraintBean;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.ui.callback.BaseViewCell;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 英雄克制详情
 */
public abstract class BaseHeroRestraintView extends BaseViewCell<List<BaseHeroRestraintBean>> implements View.OnClickListener {
    private ImageView leftAvatar;
    private View leftLine;
    private View leftArrow;
    private View middleIcon;
    private View rightLine;
    private View rightArrow;
    private ImageView rightAvatar;

    private TextView heroName;
    private TextView vsHeroName;

    private TextView rate;
    private TextView vsRate;
    private TextView middleTitle;
    private LinearVerticalLayout detailContent;

    /**
     * Source tag forwarded to openHeroDetail; it stays null until setFrom is called.
     */
    protected String from;
    /**
     * Copy of the last non-empty list given to setUp; a null or empty list leaves the previous
     * contents in place.
     */
    protected List<BaseHeroRestraintBean> items = new ArrayList<>();
    /**
     * The bean on screen: the first element of the last non-empty setUp list, or null if none has
     * arrived.
     */
    protected BaseHeroRestraintBean currentBean;

    public abstract void openHeroDetail(Context context, String heroId, String from);
    public abstract void initHeaderStub(ViewStub viewStub);


    public BaseHeroRestraintView(@NonNull Context context) {
        super(context);
    }

    public BaseHeroRestraintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHeroRestraintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_base_hero_restraint, this);
        // Called before the other lookups, so the subclass handles the header stub before the rest
        // of the layout is bound.
        initHeaderStub(findViewById(R.id.viewStub_header));
        leftAvatar = findViewById(R.id.iv_left);
        leftLine = findViewById(R.id.left_line);
        leftArrow = findViewById(R.id.iv_left_arrow);
        middleIcon = findViewById(R.id.iv_middle);
        rightLine = findViewById(R.id.right_line);
        rightArrow = findViewById(R.id.iv_right_arrow);
        rightAvatar = findViewById(R.id.iv_right);
        rightAvatar.setOnClickListener(this);
        heroName = findViewById(R.id.tv_name);
        vsHeroName = findViewById(R.id.tv_vs_right_name);
        rate = findViewById(R.id.tv_rate);
        vsRate = findViewById(R.id.tv_vs_rate);
        middleTitle = findViewById(R.id.tv_middle_title);
        detailContent = findViewById(R.id.ll_detail_content);
        // 无数据时先隐藏
        setUp(null);
    }

    @Override
    public void onClick(View v) {
        // Only the right avatar has this listener. The click is ignored when no bean is bound or
        // when its vs_hero_id is empty.
        if (v == rightAvatar) {
            if (currentBean != null) {
                if (!TextUtils.isEmpty(currentBean.vs_hero_id)) {

                    openHeroDetail(getContext(), currentBean.vs_hero_id, from);
                }

            }
        }

    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public void setUp(List<BaseHeroRestraintBean> data) {
        // Null or empty data hides the whole card and leaves the previous items and currentBean
        // untouched.
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(View.GONE);
            return;
        }

        items.clear();
        items.addAll(data);
        setVisibility(View.VISIBLE);
        // Only the first entry is displayed: for a three-entry list, items holds all three, but
        // bindBean sees only data.get(0).
        currentBean = data.get(0);
        bindBean(currentBean);
    }

    public void bindBean(BaseHeroRestraintBean bean) {
        ImageLoader.loadImage(leftAvatar, bean.avatar);
        ImageLoader.loadImage(rightAvatar, bean.vs_avatar);
        // Any exception from the bigger-or-equal checks is swallowed, so the name, rate and list
        // binding below still runs. Views not reached in this block keep their previous state.
        try {
            leftLine.setSelected(bean.isLeftBigger());
            leftArrow.setVisibility(bean.isLeftBigger() ? View.VISIBLE : View.GONE);
            // The middle icon is selected whenever the two sides differ, whichever one is bigger.
            middleIcon.setSelected(!bean.isEqualVs());
            rightLine.setSelected(bean.isRightBigger());
            rightArrow.setVisibility(bean.isRightBigger() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }


        heroName.setText(bean.hero_name);
        vsHeroName.setText(bean.vs_hero_name);
        rate.setText(bean.rate);
        vsRate.setText(bean.vs_rate);
        middleTitle.setText(bean.list_title);

        // A new adapter is created on each bind, so the rows reflect only this bean's list.
        RestraintItemAdapter adapter = new RestraintItemAdapter(getContext());
        adapter.setData(bean.list);
        detailContent.setAdapter(adapter);
    }

    public  static final class RestraintItemAdapter extends LinearAdapter2<BaseHeroRestraintBean.Item> {

        public RestraintItemAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(List<BaseHeroRestraintBean.Item> list) {
            // A null list becomes an empty one, so a bean without items yields no rows instead of
            // passing null to the base adapter.
            super.setData(list == null ? new ArrayList<BaseHeroRestraintBean.Item>() : list);

        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_lol_hero_restraint_item;
        }

        @Override
        public void bindItemView(int position, BaseHeroRestraintBean.Item holder, View itemView) {
            TextView leftValue = itemView.findViewById(R.id.tv_left_value);
            TextView centerValue = itemView.findViewById(R.id.tv_middle_value);
            TextView rightValue = itemView.findViewById(R.id.tv_right_value);
            leftValue.setText(holder.value);
            // Each side's value uses the first color attribute when the opposite side is bigger
            // and the second one otherwise; when neither side is bigger, both use the second.
            leftValue.setTextColor(ThemeResolver.getThemeColor(itemView.getContext(), holder.isRightBigger() ? R.attr.text_color_999fac_73ffffff : R.attr.text_color_333333_d9ffffff));
            centerValue.setText(holder.name);
            // Only the start and end drawable slots are set. The left-direction drawable appears
            // when left is bigger, the right-direction one when right is bigger, and none when
            // neither is bigger.
            centerValue.setCompoundDrawablesWithIntrinsicBounds(holder.isLeftBigger() ? ThemeResolver.getThemeDrawableOrNull(itemView.getContext(), R.attr.attr_data_hero_restraint_direction_left) : null, null, holder.isRightBigger() ? ThemeResolver.getThemeDrawableOrNull(itemView.getContext(), R.attr.attr_data_hero_restraint_direction_right) : null, null);
            rightValue.setText(holder.vs_value);
            rightValue.setTextColor(ThemeResolver.getThemeColor(itemView.getContext(), holder.isLeftBigger() ? R.attr.text_color_999fac_73ffffff : R.attr.text_color_333333_d9ffffff));

        }
    }

}
