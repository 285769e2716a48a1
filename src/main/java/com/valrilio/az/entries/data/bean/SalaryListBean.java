/*
 * Groups six SalaryValue entries, each a name with a value string. SalaryValue can also turn that
 * string into a double.
 */
package com.valrilio.az.entries.data.bean;

/**
 * 薪资预算
 */

public class SalaryListBean {
    /**
     * Any of these six may be null when not set; the getters return them as they are.
     */
    private SalaryValue cap;
    private SalaryValue luxury_tax;
    private SalaryValue ltt;
    private SalaryValue space;
    private SalaryValue total;
    private SalaryValue minimum;


    public SalaryValue getCap() {
        return cap;
    }

    public SalaryValue getLtt() {
        return ltt;
    }

    public SalaryValue getLuxury_tax() {
        return luxury_tax;
    }

    public SalaryValue getMinimum() {
        return minimum;
    }

    public SalaryValue getSpace() {
        return space;
    }

    public SalaryValue getTotal() {
        return total;
    }

    public void setCap(SalaryValue cap) {
        this.cap = cap;
    }

    public void setLtt(SalaryValue ltt) {
        this.ltt = ltt;
    }

    public void setLuxury_tax(SalaryValue luxury_tax) {
        this.luxury_tax = luxury_tax;
    }

    public void setMinimum(SalaryValue minimum) {
        this.minimum = minimum;
    }

    public void setSpace(SalaryValue space) {
        this.space = space;
    }

    public void setTotal(SalaryValue total) {
        this.total = total;
    }

    public static class SalaryValue {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Parses value with Double.parseDouble: "12.5" gives 12.5, while text such as "N/A" throws
         * NumberFormatException, which is caught and its trace printed before 0.0 is returned. A
         * result of 0.0 therefore does not tell a real zero from unparseable text.
         */
        public double getValueNum() {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return 0.0d;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
