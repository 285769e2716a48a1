/*
 * Player-rating section with private fields and accessors, valid only when it carries rating data.
 */
package com.valrilio.az.entries.detail.condition;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.PlayerRatingDetail;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;

public class ConditionTopicPlayerEntity extends BaseConditionEntity {

    private String name;
    private PlayerRatingTabBean.PlayerRating data;
    private PlayerRatingDetail.Tip tip;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PlayerRatingTabBean.PlayerRating getData() {
        return data;
    }

    public void setData(PlayerRatingTabBean.PlayerRating data) {
        this.data = data;
    }

    public PlayerRatingDetail.Tip getTip() {
        return tip;
    }

    public void setTip(PlayerRatingDetail.Tip tip) {
        this.tip = tip;
    }

    @Override
    public boolean verify() {
        // Only data is tested, so name and tip may still be null when this returns true. No
        // PatchProxy call is made here, unlike in ConditionHeaderEntity.
        return data != null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
