/*
 * Renders the header of a basketball team page. initView inflates the layout, sets up a
 * four-column grid of bottom entries and listens for taps on the forum plate label. bind later
 * fills the names, logo, court line, plate and grid from one NewBasketballTeamHomeBean. The bean
 * passed to bind is kept, so a grid tap resolves against the same bottom list the adapter shows,
 * and the plate's link is kept for the label's click. setTopHeight pushes the top block down by a
 * given height, and every method first lets PatchProxy supply a replacement result before running
 * its own body.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BbsBean;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.NewBasketballTeamHomeBean;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.adapter.DataBottomViewHolder;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

/**
 * 篮球球队资料页头部
 */
public class NewNBATeamHomeHead extends RelativeLayout implements View.OnClickListener, HeaderView<NewBasketballTeamHomeBean>, HFAdapter.OnItemClickListener {
    /**
     * Read by each PatchProxy.proxy call in this class. When a call reports isSupported, its
     * result is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView logoImage;
    private RelativeLayout topLayout;
    private TextView nameText;
    private TextView enNameText;
    private TextView plateText;
    /**
     * Link for the forum plate. It is assigned only when bind shows the plate, and onClick opens
     * it.
     */
    private String plateUrl;
    private Context context;
    private TextView courtText;
    private RecyclerView bottomList;
    private BaseRecyclerViewAdapter<BottomBean, BaseViewHolder> bottomAdapter;
    /**
     * Bean from the last bind. onItemClick reads its bottom list, so grid taps need bind to have
     * run first.
     */
    private NewBasketballTeamHomeBean teamBean;

    public NewNBATeamHomeHead(Context context) {
        super(context);
        this.initView(context);
    }

    public NewNBATeamHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10172, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Passing this as root attaches the inflated layout as children of this RelativeLayout, so
        // the lookups below search that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.header_new_nba_team_home, this);
        topLayout = view.findViewById(R.id.rl_top);
        nameText = view.findViewById(R.id.tv_name);
        enNameText = view.findViewById(R.id.tv_en_name);
        plateText = view.findViewById(R.id.tv_team_plate);
        courtText = view.findViewById(R.id.tv_team_court);
        logoImage = view.findViewById(R.id.iv_logo);
        bottomList = view.findViewById(R.id.rv_bottom);
        // Four columns, so nine bottom entries, for example, fill two full rows plus one cell of a
        // third.
        bottomList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        bottomAdapter = new BaseRecyclerViewAdapter<BottomBean, BaseViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10181, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                } else {
                    // Every view type gets a DataBottomViewHolder, so the grid has a single cell
                    // kind.
                    return new DataBottomViewHolder(parent);
                }
            }
        };
        // Grid taps come back to onItemClick with the tapped position.
        bottomAdapter.setOnItemClickListener(this);
        bottomList.setAdapter(bottomAdapter);
        initListeners();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        plateText.setOnClickListener(this);
    }

    @Override
    public void bind(NewBasketballTeamHomeBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10174, new Class[]{NewBasketballTeamHomeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.teamBean = data;
        NewBasketballTeamHomeBean.MyInfoBean info = data.getInfo();
        nameText.setText(info.getName_cn());
        enNameText.setText(info.getName_en());
        courtText.setText(formatCourt(info));
        // The court text is formatted even when it will be hidden. It shows only if hasStadium
        // finds a stadium name.
        courtText.setVisibility(hasStadium(info) ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(logoImage.getContext(), logoImage, info.getLogo(), ImageLoader.getDefaultSetting(), null, null);
        final BbsBean bbs = data.getBbs();
        // The plate shows only when status is 1, with its name followed by " >". Any other status,
        // or a null bbs, hides it and leaves plateUrl unchanged.
        if (bbs != null && bbs.getStatus() == 1) {
            plateText.setVisibility(View.VISIBLE);
            plateText.setText(bbs.getData().getName() + " >");
            plateUrl = bbs.getData().getUrl();
        } else {
            plateText.setVisibility(View.GONE);
        }
        List<BottomBean> bottom = data.getBottom();
        // The same list backs the grid and teamBean.getBottom(), so a grid position is directly an
        // index into it.
        bottomAdapter.setDataList(bottom);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10176, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.tv_team_plate) {
            // A null or empty URL makes the tap do nothing.
            if (!TextUtils.isEmpty(plateUrl)) {
                WebToAppPage.openLocalPage(context, plateUrl, "篮球球队资料页");
            }
        }
    }

    @Override
    public void onItemClick(HFAdapter recyclerView, RecyclerView.ViewHolder view, int position) {
        if (PatchProxy.proxy(new Object[]{recyclerView, view, new Integer(position)}, this, changeQuickRedirect, false, 10180, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is the grid index and is used as an index into the bottom list from the last
        // bind.
        BottomBeanNavigator.navigate(getContext(), teamBean.getBottom(), position, true);
    }

    @Override
    public void setTopHeight(int statusHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusHeight)}, this, changeQuickRedirect, false, 10175, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires rl_top's parent in the layout to be a ConstraintLayout; any other
        // parent type throws ClassCastException here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        // For example, a height of 72 px moves the top block 72 px down, and its other constraints
        // stay as they are.
        params.topMargin = statusHeight;
        topLayout.setLayoutParams(params);
    }

    /**
     * Performs the same margin update as setTopHeight, outside the HeaderView interface and under
     * its own patch slot.
     */
    public void setTopHight(int statusHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusHeight)}, this, changeQuickRedirect, false, 10177, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        params.topMargin = statusHeight;
        topLayout.setLayoutParams(params);
    }

    /**
     * 格式化体育场
     */
    public String formatCourt(NewBasketballTeamHomeBean.MyInfoBean info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10178, new Class[]{NewBasketballTeamHomeBean.MyInfoBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Substitutes the stadium name into the data_court_no_people format string.
            return String.format(context.getString(R.string.data_court_no_people), info.getStadium());
        }
    }

    /**
     * 查询是否有体育场馆
     */
    public boolean hasStadium(NewBasketballTeamHomeBean.MyInfoBean check) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{check}, this, changeQuickRedirect, false, 10179, new Class[]{NewBasketballTeamHomeBean.MyInfoBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Returns false for a null info or a null or empty stadium name, and true otherwise.
            return !(check == null || TextUtils.isEmpty(check.getStadium()));
        }
    }
}
