/*
 * BaseHomeData with its type argument fixed to BaseHomeData.InfoBean.
 */
package com.valrilio.az.entries.data.bean;

public class CoachHomeData extends BaseHomeData<BaseHomeData.InfoBean>  {
}
