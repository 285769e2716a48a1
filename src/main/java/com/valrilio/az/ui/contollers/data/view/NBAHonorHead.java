/*
 * Header for a basketball player's honors: an optional Hall of Fame row with a title, and a grid
 * of MVP entries. Each constructor inflates the layout into this vertical LinearLayout, looks up
 * the child views and calls setUp(null, null), so the header starts hidden until data arrives. The
 * two-argument setUp shows each part according to which input is present. The one-argument setUp
 * shows only the Hall of Fame row with the given title and hides the grid.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerInfoBean;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewPersonalHonorHeadAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class NBAHonorHead extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewGroup hofContainer;
    TextView hofTitleView;
    RecyclerView mvpList;
    ImageView imageView, bgImageView;

    public NBAHonorHead(Context context) {
        super(context);
        initView(context);
    }

    public NBAHonorHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NBAHonorHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10119, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_nba_player_honor_head, this, true);
        hofContainer = findViewById(R.id.ll_hof);
        imageView = findViewById(R.id.iv_img);
        bgImageView = findViewById(R.id.iv_bg);
        hofTitleView = findViewById(R.id.tv_hof_title);
        mvpList = findViewById(R.id.rv_mvp);
        // Both arguments null, so the header stays GONE until a caller supplies data.
        setUp(null, null);
    }

    public void setUp(NewBasketballPlayerInfoBean.HonorBean.HallOfFame hof, List<NewBasketballPlayerInfoBean.HonorBean.BasketMVP> mvpList) {
        if (PatchProxy.proxy(new Object[]{hof, mvpList}, this, changeQuickRedirect, false, 10120, new Class[]{NewBasketballPlayerInfoBean.HonorBean.HallOfFame.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole header is hidden only when both parts are missing; below, each part is shown
        // or hidden on its own.
        if (hof == null && (mvpList == null || mvpList.isEmpty())) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        if (hof != null) {
            hofContainer.setVisibility(VISIBLE);
            hofTitleView.setText(hof.honor);
        } else {
            hofContainer.setVisibility(GONE);
        }
        if (mvpList != null && !mvpList.isEmpty()) {
            this.mvpList.setVisibility(VISIBLE);
            // The span count equals the number of MVP entries, so all entries sit in a single row:
            // 3 entries give 3 columns, each a third of the width.
            GridLayoutManager manager = new GridLayoutManager(getContext(), mvpList.size(), GridLayoutManager.VERTICAL, false);
            this.mvpList.setLayoutManager(manager);
            // A new adapter is attached on every call and its items are set after it is attached.
            BaseCommonExpandMoreAdapter<NewBasketballPlayerInfoBean.HonorBean.BasketMVP> adapter = new NewPersonalHonorHeadAdapter();
            this.mvpList.setAdapter(adapter);

            adapter.setItems(mvpList);
        } else {
            this.mvpList.setVisibility(GONE);
        }

    }

    public void setUp(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10121, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null title hides the whole header and leaves the children as they were.
        if (TextUtils.isEmpty(title)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        hofContainer.setVisibility(VISIBLE);
        ((MarginLayoutParams) hofContainer.getLayoutParams()).bottomMargin = ScreenUtils2.dpToPx(getContext(), 7);
        hofTitleView.setText(title);
        this.mvpList.setVisibility(GONE);
    }
}
