/*
 * Contract for a header view that sits below the status bar and binds home data.
 */
package com.valrilio.az.ui.contollers.data.view;

import com.valrilio.az.entries.data.bean.BaseHomeData;

public interface HeaderView<Data extends BaseHomeData> {

    /**
     * 设置顶部view的高度
     */
    void setTopHeight(int statusBarHe);

    /**
     * 绑定数据
     */
    void bind(Data data);
}
