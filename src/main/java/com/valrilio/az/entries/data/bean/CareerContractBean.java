/*
 * Holds a contract entry: a logo, one CommonInfoBean and a list of strings that the bean owns.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

public class CareerContractBean  extends BaseDataBean {

    private String logo;
    private CommonInfoBean mData2;
    private List<String> mList = new ArrayList<>();

    public CommonInfoBean getData2() {
        return mData2;
    }

    public List<String> getList() {
        return mList;
    }

    public String getLogo() {
        return logo;
    }

    public void setData2(CommonInfoBean mData2) {
        this.mData2 = mData2;
    }

    /**
     * Copies the elements into the owned list instead of keeping the argument, so later changes to
     * the caller's list do not show here. Passing null just empties the list.
     */
    public void setList(List<String> mList) {
        this.mList.clear();
        if (mList != null) {
            this.mList.addAll(mList);
        }
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
