/*
 * A skill-build row that shows rates, a flow layout of skill icons whose width is set from the
 * icon count, and an arrow that expands LOLHeroSkillDetailItemView rows built on demand.
 * setUp(item, index) records the row's position and then calls setUp(item), which resets
 * expansion, fills the text, chooses the icon list and hides the arrow when there are no details.
 * Expanding a row whose index is above 1 posts a LOLHeroNestedScrollViewEvent tagged "skill" with
 * the row's top. init2 calls setUp(null), so the view starts hidden.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokSkillEntity;
import com.valrilio.az.entries.event.LOLHeroNestedScrollViewEvent;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.adapter.lpl.HeroSkillImageAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 技能加点项
 */
public class LOLHeroSkillItemTabView extends BaseViewCell<LOLHeroHanbokSkillEntity.SkillItem> {

    private TextView showTitle;
    private TextView showRateValue;
    private TextView winRateTitle;
    private TextView winRateValue;

    private AdapterFlowLayout flowLayout;
    private View arrow;

    private LinearVerticalLayout detailLayout;

    /**
     * Used only to gate the scroll event, so rows 0 and 1 never post it; it stays 0 if only
     * setUp(item) is called.
     */
    private int index;

    private boolean expanded;
    /**
     * Assigned only when a non-null item is bound.
     */
    private LOLHeroHanbokSkillEntity.SkillItem item;

    public LOLHeroSkillItemTabView(@NonNull Context context) {
        super(context);
    }

    public LOLHeroSkillItemTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_lol_hanbok_skill_item2, this);
        showTitle = findViewById(R.id.tv_show_title);
        showRateValue = findViewById(R.id.tv_show_rate);
        winRateTitle = findViewById(R.id.tv_win_rate_title);
        winRateValue = findViewById(R.id.tv_win_rate);
        arrow = findViewById(R.id.iv_arrow);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    expanded = !expanded;
                    v.setSelected(expanded);
                    setExpanded(expanded);
                }
            }
        });

        flowLayout = findViewById(R.id.flow_img);
        detailLayout = findViewById(R.id.ll_detail);

        setUp(null);
    }

    /**
     * Sets index before binding, because setUp(item) ends with setExpanded, which reads it.
     */
    public void setUp(LOLHeroHanbokSkillEntity.SkillItem item, int index) {
        this.index = index;
        setUp(item);
    }

    public LOLHeroSkillItemTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpanded(boolean expanded) {
        detailLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Detail rows are built on the first expand and then kept until setUp binds a new item.
        if (expanded && detailLayout.getChildCount() == 0) {
            if (item != null && ListUtils.getSize(item.details) > 0) {
                for (LOLHeroHanbokSkillEntity.SkillDetailItem item : item.details) {
                    LOLHeroSkillDetailItemView view = new LOLHeroSkillDetailItemView(getContext());

                    view.setUp(item);
                    detailLayout.addView(view);
                }
            }
        }
        // For example, a row at index 2 with two details posts the event on expand, while the same
        // row at index 1 does not.
        if (expanded && detailLayout.getChildCount() > 0 && index > 1) {
            EventBus.getDefault().post(new LOLHeroNestedScrollViewEvent(getTop(), "skill"));
        }
    }

    @Override
    public void setUp(LOLHeroHanbokSkillEntity.SkillItem item) {
        expanded = false;
        arrow.setSelected(false);
        // A null item only hides the view; text, icons and the stored item are left as they were.
        if (item == null) {
            setVisibility(GONE);
        } else {
            this.item = item;
            detailLayout.removeAllViews();
            setVisibility(VISIBLE);
            showTitle.setText(item.show_rate_text);
            showRateValue.setText(item.show_rate != null ? item.show_rate.rate : null);
            winRateTitle.setText(item.win_rate_text);
            winRateValue.setText(item.win_rate);

            // list_object is preferred; when it is null or empty, each list_string URL is wrapped
            // in an ImgObject with only image set.
            List<LOLHeroHanbokOverall.ImgObject> list_object = item.list_object;
            if (list_object == null || list_object.size() == 0) {
                if (item.list_string != null && item.list_string.size() > 0) {
                    list_object = new ArrayList<>();
                    for (String url : item.list_string) {
                        LOLHeroHanbokOverall.ImgObject imgObject = new LOLHeroHanbokOverall.ImgObject();
                        imgObject.image = url;
                        list_object.add(imgObject);
                    }
                }
            }
            // Only the exact string "1" turns arrow mode on; it is passed to the adapter and
            // widens each icon slot.
            boolean showArrow = TextUtils.equals(item.show_arrow, "1");
            int size = list_object != null ? list_object.size() : 0;
            ViewGroup.LayoutParams layoutParams = flowLayout.getLayoutParams();
            // Each icon slot is 56 dp in arrow mode and 46 dp otherwise.
            int iconWidth = showArrow ? 29 + 27 : 46;
            // With three or more icons the width caps at two slots plus 36 dp, which is 148 dp in
            // arrow mode. Fewer icons get one slot each, so two plain icons get twice the pixel
            // width of 46 dp, and zero icons get width 0.
            if (size >= 3) {
                layoutParams.width = ScreenUtils2.dpToPx(getContext(), iconWidth * 2 + 36);
            } else {
                layoutParams.width = ScreenUtils2.dpToPx(getContext(), iconWidth) * size;
            }
            flowLayout.setLayoutParams(layoutParams);
            // A new adapter is built on every bind, and list_object may still be null or empty
            // here.
            HeroSkillImageAdapter adapter = new HeroSkillImageAdapter(list_object, showArrow);
            flowLayout.setAdapter(adapter);

            // INVISIBLE keeps the arrow's space in the layout when there are no details to expand.
            arrow.setVisibility(item == null || ListUtils.getSize(item.details) <= 0 ? View.INVISIBLE : View.VISIBLE);
            // Collapses the details; since they were removed above, the next expand rebuilds them
            // from this item.
            setExpanded(expanded);
        }
    }
}
