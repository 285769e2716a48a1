/*
 * Control flags in two groups, fn and dtl, both created eagerly; only e_s_2 defaults to 1, the
 * rest to 0.
 */
package com.valrilio.az.entries.config;

public class Ctl {
    public Fn fn = new Fn();
    public Dtl dtl = new Dtl();

    /**
     * 赛事详情的控制配置
     */
    public static class Dtl {
        public int h_njc_s;
    }

    public static class Fn {
        public int vs;

        public int e_s;

        public int e_s_2 = 1;

        public int g_s;

        public int b_c_s;
    }
}
