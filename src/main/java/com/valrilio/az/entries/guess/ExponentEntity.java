/*
 * Carries seven string values, each behind a plain getter and setter, and can be Java-serialized
 * as a unit; no method here reads one value to produce another.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 指数 Entity
 */
public class ExponentEntity implements Serializable {
    /**
     * Static, so Java serialization skips it. Because no serialVersionUID is declared, Java
     * derives one from the class structure, and adding or removing a field changes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String e;
    private String e_r;
    private String h;
    private String h_r;
    private String t;
    private String v;
    private String v_r;

    public String getE() {
        return e;
    }

    public String getE_r() {
        return e_r;
    }

    public String getH() {
        return h;
    }

    public String getH_r() {
        return h_r;
    }

    public String getT() {
        return t;
    }

    public String getV() {
        return v;
    }

    public String getV_r() {
        return v_r;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setE_r(String e_r) {
        this.e_r = e_r;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setH_r(String h_r) {
        this.h_r = h_r;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setV_r(String v_r) {
        this.v_r = v_r;
    }
}
