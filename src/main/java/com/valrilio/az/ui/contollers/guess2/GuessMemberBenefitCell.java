/*
 * Renders the member-benefit block from a GuessMemberEntity.Config. The constructor inflates the
 * layout and init2 caches its views, then setUp fills up to five sections from config.gold_rights.
 * Each of big_more, discount, match and chat, when non-null, gets a fresh adapter and layout
 * manager on its RecyclerView and its section layout is shown, while a null list hides that
 * section. The match list goes to one of two RecyclerViews chosen by config.isVipNoAd(), and the
 * other entry fills a title, description and icon row.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberPrivilegeAdapter;
import com.valrilio.az.ui.adapters.guess.GuessMemberTopCouponAdapter;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * Description：会员特权：大图会员特权福利、折扣比分专属优惠券、赛事分析会员特权、聊球会员特权
 */
public class GuessMemberBenefitCell extends BaseGuessMemberBenefitCell {

    /**
     * Kept from the constructor so setUp can build adapters and layout managers with it.
     */
    private final Context context;

    public GuessMemberBenefitCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberBenefitCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Inflating must come before init2, because its findViewById
     * lookups search the inflated children and would return null without them.
     */
    public GuessMemberBenefitCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_guess_member_benefit, this);
        init2();
    }

    private TextView benefitTitle;

    private RecyclerView bigRecycler;// 大图会员特权福利
    private View bigLayout;

    private RecyclerView couponRecycler;// 折扣比分专属优惠券
    private View couponLayout;

    private View noAdMatchLayout;       // 无广告时，显示赛事分析会员特权
    private RecyclerView noAdMatchRecycler;// 赛事分析会员特权

    private View matchLayout;           // 有广告时，显示赛事分析会员特权
    private RecyclerView matchRecycler;// 赛事分析会员特权

    private View chatLayout;
    private RecyclerView chatRecycler;      // 聊球会员特权

    private View otherLayout;
    private TextView titleView;
    private TextView descView;
    private ImageView wxIconView;

    /**
     * Caches every child view once. setUp calls methods on all of these, so each id must exist in
     * layout_guess_member_benefit.
     */
    @Override
    public void init2() {
        benefitTitle = findViewById(R.id.tv_benefit_title);

        noAdMatchRecycler = findViewById(R.id.mMatchRecyclerViewNoAd);
        bigRecycler = findViewById(R.id.big_recycle_view);
        couponRecycler = findViewById(R.id.mRecyclerView);
        matchRecycler = findViewById(R.id.mMatchRecyclerView);
        chatRecycler = findViewById(R.id.mChatRecyclerView);

        noAdMatchLayout = findViewById(R.id.ly_match_no_ad);
        bigLayout = findViewById(R.id.ly_big);
        couponLayout = findViewById(R.id.ly_coupon);
        matchLayout = findViewById(R.id.ly_match);
        chatLayout = findViewById(R.id.ly_chat);
        otherLayout = findViewById(R.id.ly_other);

        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        wxIconView = findViewById(R.id.iv_vx);
    }

    /**
     * Rebinds the whole cell on every call. Each section's visibility is set in both branches, so
     * a section shown for an earlier config is hidden when the new config lacks it. Adapters and
     * layout managers are replaced, not reused.
     */
    @Override
    public void setUp(GuessMemberEntity.Config config) {
        // The early return hides only the outer view and leaves the inner sections as they were.
        if (config == null || config.gold_rights == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        //会员权益
        benefitTitle.setText(config.isVipNoAd() ? "无广告会员特权" : "准球会员特权");

        // Feeds the big privilege list into a two-column vertical grid.
        if (config.gold_rights.big_more != null) {
            final GuessMemberPrivilegeAdapter privilegeAdapter = new GuessMemberPrivilegeAdapter(context, false, true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            // View type 0 takes the full two-column row and every other type takes one column. For
            // example, types [0,1,1,1] lay out as a full-width row, then a row of two, then a row
            // holding one item.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 0 takes the whole row
                    if(privilegeAdapter.getItemViewType(position) == 0){
                        return 2;
                    }
                    return 1;
                }
            });

            bigRecycler.setLayoutManager(layoutManager);
            bigRecycler.setAdapter(privilegeAdapter);
            privilegeAdapter.setBenefits(config.gold_rights.big_more);
            bigLayout.setVisibility(VISIBLE);

        } else {
            bigLayout.setVisibility(GONE);
        }

        // The discount list is a plain single-column vertical list, and its adapter is filled with
        // setDiscounts rather than setBenefits.
        if (config.gold_rights.discount != null) {
            couponRecycler.setLayoutManager(new LinearLayoutManager(context));
            final GuessMemberTopCouponAdapter topCouponAdapter = new GuessMemberTopCouponAdapter(context);
            couponRecycler.setAdapter(topCouponAdapter);
            topCouponAdapter.setDiscounts(config.gold_rights.discount);
            couponLayout.setVisibility(VISIBLE);

        } else {
            couponLayout.setVisibility(GONE);
        }

        // One adapter and grid are built and attached to whichever match RecyclerView fits the ad
        // mode. The two match layouts are toggled as a pair, so exactly one of them is visible.
        if (config.gold_rights.match != null) {

            GuessMemberPrivilegeAdapter privilegeAdapter;
            privilegeAdapter = new GuessMemberPrivilegeAdapter(context, true, false);
            // p2 is the same adapter instance, and the span lookup queries it, so the full-width
            // rule follows this adapter's view types.
            final GuessMemberPrivilegeAdapter p2 = privilegeAdapter;
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(p2.getItemViewType(position) == 0){
                        return 2;
                    }
                    return 1;
                }
            });

            if(config.isVipNoAd()){
                noAdMatchRecycler.setLayoutManager(layoutManager);
                noAdMatchRecycler.setAdapter(privilegeAdapter);
                noAdMatchLayout.setVisibility(VISIBLE);
                matchLayout.setVisibility(GONE);
            }
            else{
                matchRecycler.setLayoutManager(layoutManager);
                matchRecycler.setAdapter(privilegeAdapter);
                matchLayout.setVisibility(VISIBLE);
                noAdMatchLayout.setVisibility(GONE);
            }
            // Data is set after the adapter is attached, whichever branch ran.
            privilegeAdapter.setBenefits(config.gold_rights.match);
        } else {
            // Without match data both match layouts are hidden, whatever the ad mode.
            noAdMatchLayout.setVisibility(GONE);
            matchLayout.setVisibility(GONE);
        }

        // Chat uses the same two-column grid with full-width type-0 rows as the other privilege
        // lists, with both adapter flags false.
        if (config.gold_rights.chat != null) {
            final GuessMemberPrivilegeAdapter privilegeAdapter = new GuessMemberPrivilegeAdapter(context, false, false);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(privilegeAdapter.getItemViewType(position) == 0){
                        return 2;
                    }
                    return 1;
                }
            });
            chatRecycler.setLayoutManager(layoutManager);
            chatRecycler.setAdapter(privilegeAdapter);
            privilegeAdapter.setBenefits(config.gold_rights.chat);
            chatLayout.setVisibility(VISIBLE);

        } else {
            chatLayout.setVisibility(GONE);
        }

        // The local is used for the null check and the title, while desc and icon are read through
        // the config path; both refer to the same object.
        GuessMemberEntity.BenefitBean other = config.gold_rights.other;
        if (other != null) {
            titleView.setText(other.title);
            descView.setText(config.gold_rights.other.desc);
            ImageLoader.loadImage(wxIconView, config.gold_rights.other.icon);
            otherLayout.setVisibility(VISIBLE);
        } else {
            otherLayout.setVisibility(GONE);
        }
    }

}
