/*
 * Renders a single-pass forecast card with a header icon and title, up to three odds boxes, the
 * team-state and chance sub-views, and an optional bottom row whose button is forwarded to a
 * pay-click listener. init2 inflates the layout and caches the views, and it must run before
 * setUp. setUp binds an entity, hides the whole cell for null, and keeps the entity for the click
 * handler. setupOdds fills the host, visit and draw boxes from odds positions 0, 1 and 2. A click
 * on the bottom button passes the entity's vip value to the listener registered through
 * setOnPayClickListener.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutForecastSinglePassBinding;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class GuessSinglePassCell extends BaseViewCell<GuessModelDetailEntity>  implements View.OnClickListener{
    LayoutForecastSinglePassBinding binding;
    private TextView   hostDescView;
    private TextView   hostLabelView;
    private TextView   visitDescView;
    private TextView   visitLabelView;
    private TextView   drawDescView;
    private TextView   drawLabelView;
    private ViewGroup  hostItemLayout;
    private ViewGroup  visitItemLayout;
    private ViewGroup  drawItemLayout;
    private View oddsLayout;
    /**
     * Set through setOnPayClickListener; while it is null, bottom-button clicks do nothing.
     */
    private GuessForecastNewsCell.OnPayClickListener payClickListener;
    /**
     * Last non-null entity passed to setUp; onClick reads its vip value.
     */
    private GuessModelDetailEntity entity;

    public GuessSinglePassCell(@NonNull Context context) {
        super(context);
    }

    public GuessSinglePassCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessSinglePassCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        // Inflated with attachToParent true, so the layout's views become children of this cell;
        // that is why plain findViewById finds them below.
        binding =LayoutForecastSinglePassBinding.inflate(LayoutInflater.from(getContext()),this,true);

        oddsLayout = findViewById(R.id.odds_sl);
        hostDescView = findViewById(R.id.tv_host_desc);
        hostLabelView = findViewById(R.id.tv_host_label);
        visitDescView = findViewById(R.id.tv_visit_desc);
        visitLabelView = findViewById(R.id.tv_visit_label);
        drawDescView = findViewById(R.id.tv_draw_desc);
        drawLabelView = findViewById(R.id.tv_draw_label);
        hostItemLayout = findViewById(R.id.layout_host_item);
        visitItemLayout = findViewById(R.id.layout_visit_item);
        drawItemLayout = findViewById(R.id.layout_draw_item);
        // Only the bottom button gets this listener, and onClick also checks the view identity.
        binding.tvBottomBtn.setOnClickListener(this);
    }

    @Override
    public void setUp(GuessModelDetailEntity guessNewInfoEntity) {
        // A null entity hides the cell but leaves the previously stored entity in place.
        if (guessNewInfoEntity == null) {
            this.setVisibility(GONE);
            return;
        }
        this.entity = guessNewInfoEntity;

        this.setVisibility(VISIBLE);
        ImageLoader.loadImage(binding.ivLogo, guessNewInfoEntity.icon);
        binding.tvTitle.setText(guessNewInfoEntity.title);

        setupOdds(guessNewInfoEntity);

        // 胜负情况
        binding.flTeamState.setUp(guessNewInfoEntity);

        binding.flChance.setUp(guessNewInfoEntity);

        // text holds the bottom title at index 0 and the button label at index 1. With a
        // one-element list the title is set and the button label is cleared.
        if(!CollectionUtils.isEmpty(guessNewInfoEntity.text)){
            binding.layoutBottom.setVisibility(VISIBLE);
            try{
                binding.tvBottomTitle.setText(guessNewInfoEntity.text.get(0));
                binding.tvBottomBtn.setText(guessNewInfoEntity.text.size() > 1 ? guessNewInfoEntity.text.get(1) : "");
            }catch (Exception ignored){}
        }else{
            binding.layoutBottom.setVisibility(GONE);
        }


    }

    /**
     * Converts an odds item's selected code to marker text. "1" and "3" each map to their own
     * label, and any other value, including null, gives "", which the callers treat as not
     * selected.
     */
    private String mapSelectedLabel(String rawLabel) {
        if (TextUtils.equals(rawLabel, "1")) {
            return "荐";
        } else if (TextUtils.equals(rawLabel, "3")) {
            return "次";
        }
        return "";
    }

    private void setupOdds(GuessModelDetailEntity model) {
        List<GuessModelDetailEntity.OddsBean> odds = model.getOdds();
        // An empty odds list hides the whole odds area and skips every box.
        if (CollectionUtils.isEmpty(odds)) {
            oddsLayout.setVisibility(GONE);
            return;
        }
        oddsLayout.setVisibility(VISIBLE);

        // 主
        GuessModelDetailEntity.OddsBean hostOddsBean = odds.get(0);
        String hostLabel = mapSelectedLabel(hostOddsBean.getSelected());
        // Box text puts the odd and the title on two lines, e.g. odd 1.85 with title X gives
        // "1.85\nX". The selected flag sets the selected state of both the item layout and its
        // text, and the marker label is visible only when the item is selected.
        hostDescView.setText(hostOddsBean.getOdd() + "\n" + hostOddsBean.getTitle());
        boolean isHostSelected = !TextUtils.isEmpty(hostLabel);
        hostItemLayout.setSelected(isHostSelected);
        hostLabelView.setText(hostLabel);
        hostLabelView.setVisibility(isHostSelected ? View.VISIBLE : View.GONE);
        hostDescView.setSelected(isHostSelected);

        // Box visibility follows the list size. One item shows only the host box, two items add
        // the visit box, and three or more show all three; items after index 2 are ignored.
        visitItemLayout.setVisibility(odds.size() > 1 ? View.VISIBLE : View.GONE);
        drawItemLayout.setVisibility(odds.size() > 2 ? View.VISIBLE : View.GONE);

        if (odds.size() > 1) { // 客
            GuessModelDetailEntity.OddsBean visitOddsBean = odds.get(1);
            String visitLabel = mapSelectedLabel(visitOddsBean.getSelected());
            visitDescView.setText(visitOddsBean.getOdd() + "\n" + visitOddsBean.getTitle());
            boolean isVisitSelected = !TextUtils.isEmpty(visitLabel);
            visitItemLayout.setSelected(isVisitSelected);
            visitLabelView.setText(visitLabel);
            visitLabelView.setVisibility(isVisitSelected ? View.VISIBLE : View.GONE);
            visitDescView.setSelected(isVisitSelected);
        }
        if (odds.size() > 2) { // 平
            GuessModelDetailEntity.OddsBean drawOddsBean = odds.get(2);
            String drawLabel = mapSelectedLabel(drawOddsBean.getSelected());
            drawDescView.setText(drawOddsBean.getOdd() + "\n" + drawOddsBean.getTitle());
            boolean isDrawSelected = !TextUtils.isEmpty(drawLabel);
            drawItemLayout.setSelected(isDrawSelected);
            drawLabelView.setText(drawLabel);
            drawLabelView.setVisibility(isDrawSelected ? View.VISIBLE : View.GONE);
            drawDescView.setSelected(isDrawSelected);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only for the bottom button, and only when a listener, a bound entity and its vip
        // value are all present; otherwise the click does nothing.
        if (v == binding.tvBottomBtn && payClickListener != null && entity != null && entity.vip != null) {
            payClickListener.onPayClick(entity.vip);
        }
    }

    public void setOnPayClickListener(GuessForecastNewsCell.OnPayClickListener listener) {
        this.payClickListener = listener;
    }
}
