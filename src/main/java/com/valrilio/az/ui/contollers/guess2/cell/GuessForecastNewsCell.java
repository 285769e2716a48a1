/*
 * Renders a news block with an icon, a title, a list of items and an optional bottom bar whose
 * button reports a pay click. init2 inflates the layout and binds the views. setUp stores the
 * entity and builds a new list adapter on each call. onClick passes the stored entity's vip info
 * to a listener registered through setOnPayClickListener. The bottom bar appears only when the vip
 * info does not mark the user as VIP and the text list has content.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.az.entries.guess.GuessForecastNewsEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastNewsAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class GuessForecastNewsCell extends BaseViewCell<GuessForecastNewsEntity> implements View.OnClickListener {
    private ImageView logoView;
    private TextView titleView;
    private RecyclerView contentRecycler;
    private TextView bottomTitleView;
    private TextView bottomBtn;
    private ViewGroup bottomLayout;

    /**
     * Kept from the latest setUp so onClick can reach its vip info. It is null after a null bind.
     */
    private GuessForecastNewsEntity entity;


    public GuessForecastNewsCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastNewsCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastNewsCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        // Inflation happens here rather than in a constructor, so the view lookups below must
        // follow it.
        FrameLayout.inflate(getContext(), R.layout.cell_guess_forecast_news, this);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentRecycler = (RecyclerView) findViewById(R.id.rv_content);
        bottomTitleView = (TextView) findViewById(R.id.tv_bottom_title);
        bottomBtn = (TextView) findViewById(R.id.tv_bottom_btn);
        bottomLayout = (ViewGroup) findViewById(R.id.layout_bottom);

        // The cell itself handles the click, and onClick checks which view was the source.
        bottomBtn.setOnClickListener(this);

        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void setUp(GuessForecastNewsEntity entity) {
        // Stored before the null check, so a null bind also clears what onClick would use.
        this.entity = entity;

        if (entity == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            titleView.setText(entity.getTitle());
            ImageLoader.loadImage(logoView, entity.getIcon());
            // A new adapter is built on every bind from the entity's list and vip info.
            contentRecycler.setAdapter(new GuessForecastNewsAdapter(entity.getList(), entity.getVip()));

            BaseGuessForecastEntity.VipInfo vipInfo = entity.getVip();
            List<String> text = entity.getText();

            // The bar hides when the vip info reports is_vip or when text is null or empty. A null
            // vipInfo with non-empty text shows the bar.
            if ((vipInfo != null && vipInfo.isIs_vip())
                    || CollectionUtils.isEmpty(text)) {
                bottomLayout.setVisibility(GONE);
            } else {
                bottomLayout.setVisibility(VISIBLE);

                // Index 0 of text is the bar title and index 1 the button label. With a single
                // entry the title is set, then get(1) throws and is caught, so the button keeps
                // its previous label.
                try {
                    bottomTitleView.setText(text.get(0));
                    bottomBtn.setText(text.get(1));
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bottomBtn) {
            // Nothing happens when no listener is set or nothing has been bound. The vip info
            // passed on may itself be null.
            if (payClickListener != null && entity != null) {
                payClickListener.onPayClick(entity.getVip());
            }
        }
    }

    private OnPayClickListener payClickListener;

    public void setOnPayClickListener(OnPayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    /**
     * Receives the vip info of the bound entity when the bottom button is tapped.
     */
    public interface OnPayClickListener {
        void onPayClick(BaseGuessForecastEntity.VipInfo vipInfo);
    }
}
