/*
 * Mutable bean that carries the fields of one push payload: sixteen String fields and one boolean,
 * sound, each with a plain getter and setter. Nothing is checked, derived or given a default.
 * Whatever fills the object is handed back unchanged, and a String that was never set comes back
 * as null.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

public class Zhibo8PushEntity {
    /**
     * Static hook field for the Robust patch library. None of this class's methods read it, and
     * because it is static it belongs to no instance's state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Field names stay in snake_case exactly as written; renaming one changes the name that any
     * reflection-based serializer reads or writes for it.
     */
    private String ios_content;
    private String ios_title;
    private String maintab;
    private String match_id;
    private String message_id;
    private String mode;
    private String module_name;
    private String module_no;
    private String notice_id;
    private String saikuang_url;
    /**
     * Primitive boolean, so it reads false when never set, while the String fields read null.
     */
    private boolean sound;
    private String source;
    private String subtab;
    private String toptab;
    private String type;
    private String url;
    private String webviewtype;

    public String getIos_content() {
        return this.ios_content;
    }

    public String getIos_title() {
        return this.ios_title;
    }

    public String getMaintab() {
        return this.maintab;
    }

    public String getMatch_id() {
        return this.match_id;
    }

    public String getMessage_id() {
        return this.message_id;
    }

    public String getMode() {
        return this.mode;
    }

    public String getModule_name() {
        return this.module_name;
    }

    public String getModule_no() {
        return this.module_no;
    }

    public String getNotice_id() {
        return this.notice_id;
    }

    public String getSaikuang_url() {
        return this.saikuang_url;
    }

    public String getSource() {
        return this.source;
    }

    public String getSubtab() {
        return this.subtab;
    }

    public String getToptab() {
        return this.toptab;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWebviewtype() {
        return this.webviewtype;
    }

    /**
     * The accessor follows the isX convention rather than getX, which is how bean-style tools find
     * the sound property.
     */
    public boolean isSound() {
        return this.sound;
    }

    /**
     * Setters store exactly what is passed, including null and empty strings, with no trimming or
     * checks.
     */
    public void setIos_content(String ios_content) {
        this.ios_content = ios_content;
    }

    public void setIos_title(String ios_title) {
        this.ios_title = ios_title;
    }

    public void setMaintab(String maintab) {
        this.maintab = maintab;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_no(String module_no) {
        this.module_no = module_no;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setSaikuang_url(String saikuang_url) {
        this.saikuang_url = saikuang_url;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtab(String subtab) {
        this.subtab = subtab;
    }

    public void setToptab(String toptab) {
        this.toptab = toptab;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebviewtype(String webviewtype) {
        this.webviewtype = webviewtype;
    }
}
