/*
 * Holds a payment alert as a text message plus a list of buttons, each of which pairs its own
 * label text with a click_type string. The class only stores and returns these values through
 * getters and setters.
 */
package com.valrilio.az.entries.wallet;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ZbbPayAlert {
    /**
     * Robust hot-fix hook field. Instrumented methods consult it to run patched code, but these
     * accessors only read and write their fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text;
    private List<ButtonItem> btn_list;

    public List<ButtonItem> getBtn_list() {
        return btn_list;
    }

    public String getText() {
        return text;
    }

    public void setBtn_list(List<ButtonItem> btn_list) {
        this.btn_list = btn_list;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class ButtonItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String text;
        private String click_type;

        public String getClick_type() {
            return click_type;
        }

        public String getText() {
            return text;
        }

        public void setClick_type(String click_type) {
            this.click_type = click_type;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
