/*
 * Root of the equipment entities: each subclass says through verify whether its own data is
 * usable, and is Serializable so it can be passed along as a whole.
 */
package com.valrilio.az.entries.equipment;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 装备功能实体基类
 */
public abstract class BaseEquipmentEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 校验数据是否合法（方便实体解释了，还处理数据，组件找到错误去后台看看，到底哪里出错了）
     *
     * @return 数据是否合法
     */
    public abstract boolean verify();
}
