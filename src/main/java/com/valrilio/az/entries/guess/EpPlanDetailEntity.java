/*
 * Holds one plan's detail: title, publish time, an evaluation, its scheme list and the expert's
 * profile, reusing types from sibling entities.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class EpPlanDetailEntity {
    public String title;
    public String pubdate;

    public GuessRecommendDetailEntry.EvaluationEntity evaluation;

    public List<GuessRecommendDetailEntry.DataBean.SchemeBean> list;

    public EpPlanCenterEntity.UserBean user;
}
