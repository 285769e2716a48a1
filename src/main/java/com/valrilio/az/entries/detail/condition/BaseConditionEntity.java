/*
 * Common abstract base for detail-page condition sections, giving them one type that
 * ConditionEntityUtils.verify accepts.
 */
package com.valrilio.az.entries.detail.condition;

import com.valrilio.az.entries.detail.BaseVerifyEntity;

public abstract class BaseConditionEntity extends BaseVerifyEntity {

}
