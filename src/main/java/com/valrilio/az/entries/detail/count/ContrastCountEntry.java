/*
 * Describes a two-sided comparison view made of three parts. A style holds a font colour. A
 * navigation bar holds a background colour and left, center and right items, each with a label and
 * a url. A list holds rows, each with a label, a logo, and left and right items carrying value,
 * color and rate strings. Every constructor fills its fields with empty strings, fresh nested
 * objects or an empty list, so a newly built tree can be read through its getters without null
 * checks. Setters store references as given and accept null, which drops that guarantee for the
 * replaced field.
 */
package com.valrilio.az.entries.detail.count;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ContrastCountEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ContrastStyleBean style;
    private ContrastNavBean nav;
    private List<ContrastListBean> list;

    /**
     * The list starts as an empty ArrayList, so callers can add rows through getList() without
     * first calling setList.
     */
    public ContrastCountEntry() {
        style = new ContrastStyleBean();
        nav = new ContrastNavBean();
        list = new ArrayList<>();
    }

    public List<ContrastListBean> getList() {
        return list;
    }

    public ContrastNavBean getNav() {
        return nav;
    }

    public ContrastStyleBean getStyle() {
        return style;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up here, and a null
     * argument is kept as null.
     */
    public void setList(List<ContrastListBean> list) {
        this.list = list;
    }

    public void setNav(ContrastNavBean nav) {
        this.nav = nav;
    }

    public void setStyle(ContrastStyleBean style) {
        this.style = style;
    }

    /**
     * Wraps a single CountColorBean for text colour. The constructor creates an empty one whose
     * color and ncolor start null.
     */
    public static class ContrastStyleBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CountColorBean font;

        public ContrastStyleBean() {
            font = new CountColorBean();
        }

        public CountColorBean getFont() {
            return font;
        }

        public void setFont(CountColorBean font) {
            this.font = font;
        }

    }

    /**
     * All four parts are created up front, and left, center and right share the
     * ContrastNavItemBean shape.
     */
    public static class ContrastNavBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CountColorBean background;
        private ContrastNavItemBean left;
        private ContrastNavItemBean center;
        private ContrastNavItemBean right;

        public ContrastNavBean() {
            this.background = new CountColorBean();
            this.left = new ContrastNavItemBean();
            this.center = new ContrastNavItemBean();
            this.right = new ContrastNavItemBean();
        }

        public CountColorBean getBackground() {
            return background;
        }

        public ContrastNavItemBean getCenter() {
            return center;
        }

        public ContrastNavItemBean getLeft() {
            return left;
        }

        public ContrastNavItemBean getRight() {
            return right;
        }

        /**
         * Replaces the background object outright, so a null argument makes getBackground return
         * null.
         */
        public void setBackground(CountColorBean background) {
            this.background = background;
        }

        public void setCenter(ContrastNavItemBean center) {
            this.center = center;
        }

        public void setLeft(ContrastNavItemBean left) {
            this.left = left;
        }

        public void setRight(ContrastNavItemBean right) {
            this.right = right;
        }

    }

    /**
     * One comparison row. label and logo start as empty strings, and left and right as empty
     * items, until a setter changes them.
     */
    public static class ContrastListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String label;
        private ContrastListItemBean left;
        private String logo;
        private ContrastListItemBean right;

        public ContrastListBean() {
            this.label = "";
            this.logo = "";
            this.left = new ContrastListItemBean();
            this.right = new ContrastListItemBean();
        }

        public String getLabel() {
            return label;
        }

        public ContrastListItemBean getLeft() {
            return left;
        }

        public String getLogo() {
            return logo;
        }

        public ContrastListItemBean getRight() {
            return right;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLeft(ContrastListItemBean left) {
            this.left = left;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setRight(ContrastListItemBean right) {
            this.right = right;
        }

    }

    /**
     * label and url begin as "", so an unset item reads as empty text rather than null.
     */
    public static class ContrastNavItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String label;
        private String url;

        public ContrastNavItemBean() {
            label = "";
            url = "";
        }

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * value, color and rate are plain strings with "" defaults. Nothing here parses rate or checks
     * the colour format.
     */
    public static class ContrastListItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String value;
        private String color;
        private String rate;

        public ContrastListItemBean() {
            value = "";
            color = "";
            rate = "";
        }

        public String getColor() {
            return color;
        }

        public String getRate() {
            return rate;
        }

        public String getValue() {
            return value;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
