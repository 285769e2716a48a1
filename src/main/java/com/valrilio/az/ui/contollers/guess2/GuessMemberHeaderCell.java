/*
 * Concrete member header. It inflates layout_guess_member_header, runs init2 and overrides three
 * base methods: the goods adapter, a coupon adapter bound to item_guess_member_coupon2, and the
 * member state text.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.adapters.guess.BaseGuessMemberCouponAdapter;
import com.valrilio.az.ui.adapters.guess.BaseGuessMemberGoodsAdapter;
import com.valrilio.az.ui.adapters.guess.GuessMemberCouponAdapter;
import com.valrilio.az.ui.adapters.guess.GuessMemberGoodsAdapter;

public class GuessMemberHeaderCell extends BaseGuessMemberHeaderCell {
    public GuessMemberHeaderCell(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.layout_guess_member_header, this);
        init2();
    }

    /**
     * The RecyclerView argument is not used here.
     */
    @Override
    public BaseGuessMemberGoodsAdapter createGoodsAdapter(Context context, RecyclerView recyclerView) {
        return new GuessMemberGoodsAdapter(context);
    }

    @Override
    public BaseGuessMemberCouponAdapter createCouponAdapter(Context context) {
        return new GuessMemberCouponAdapter(context, R.layout.item_guess_member_coupon2);
    }

    /**
     * With vipInfo present, a non-member gets "未开通", and a member gets "关闭自动续费" when the inherited
     * isVip flag is set. A null vipInfo, or a member with isVip false, falls through to the base
     * text.
     */
    @Override
    public String getMemberStateText(GuessMemberEntity.VipInfo vipInfo) {
        if(vipInfo != null){
            if(!vipInfo.is_vip){
                return "未开通";
            }
            if(isVip){
                return "关闭自动续费";
            }
        }
        return super.getMemberStateText(vipInfo);
    }
}
