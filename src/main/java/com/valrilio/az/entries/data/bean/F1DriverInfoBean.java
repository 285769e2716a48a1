package com.valrilio.az.entries.data.bean;

import java.util.List;

/** An F1 driver's info page: the info rows and the career totals (title and rows). */
public class F1DriverInfoBean {
    private List<F1CommonInfo> info;
    private CareerTotal career_total;

    public List<F1CommonInfo> getInfo() {
        return info;
    }

    public CareerTotal getCareer_total() {
        return career_total;
    }

    public static class CareerTotal {
        private String title;
        private List<F1CommonInfo> list;

        public String getTitle() {
            return title;
        }

        public List<F1CommonInfo> getList() {
            return list;
        }
    }
}
