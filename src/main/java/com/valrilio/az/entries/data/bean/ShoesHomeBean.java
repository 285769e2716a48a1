/*
 * Specializes BaseHomeData with MyInfoBean, which adds logo and brand fields to InfoBean. It also
 * falls back to getName when name_cn is empty.
 */
package com.valrilio.az.entries.data.bean;

import android.text.TextUtils;

/**
 * 球鞋详情
 */
public class ShoesHomeBean extends BaseHomeData<ShoesHomeBean.MyInfoBean> {

    public static class MyInfoBean extends BaseHomeData.InfoBean {
        private String logo;
        private String brand_id;
        private String brand_name;
        private String brand_logo;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getLogo() {
            return logo;
        }

        @Override
        public String getName_cn() {
            // TextUtils.isEmpty treats null and "" alike. So a null or "" name_cn returns
            // getName(), while "X" returns "X"; getName itself may still be null.
            String name_cn = super.getName_cn();
            return TextUtils.isEmpty(name_cn)?super.getName():name_cn;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
