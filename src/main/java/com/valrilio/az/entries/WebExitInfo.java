/*
 * Holds a title, a message, a list of WebDialogBtn entries (each an act and a txt string) and an
 * ImgGuide with ration and imgUrl strings. All of it is plain data with getters and setters and no
 * checks.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class WebExitInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String msg;
    /**
     * btn and imgGuide start null and stay null until set, so anything reading getBtn or
     * getImgGuide has to handle null.
     */
    private List<WebDialogBtn> btn;
    private ImgGuide imgGuide;

    public List<WebDialogBtn> getBtn() {
        return btn;
    }

    public ImgGuide getImgGuide() {
        return imgGuide;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn(List<WebDialogBtn> btn) {
        this.btn = btn;
    }

    public void setImgGuide(ImgGuide imgGuide) {
        this.imgGuide = imgGuide;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class   WebDialogBtn {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String act;
        private String txt;

        public String getAct() {
            return act;
        }

        public String getTxt() {
            return txt;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

    /**
     * Unlike the other types here, exposes public fields with no accessors.
     */
    public static class   ImgGuide{

        public String ration;
        public String imgUrl;
    }

}
