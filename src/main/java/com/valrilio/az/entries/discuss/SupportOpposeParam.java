/*
 * Serializable bag of settings for like and dislike buttons: for each side an icon before the tap,
 * an animation to play on tap and an icon after it, plus a switch that turns off the dislike side.
 * Callers fill it through the setters and read it through the getters; no method here checks or
 * derives any value.
 */
package com.valrilio.az.entries.discuss;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 赞踩通用参数
 */
public class SupportOpposeParam implements Serializable {
    /**
     * Hook field for the Robust hot-patch framework; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * up点后的动画url
     */
    private String upAnimationCode;
    /**
     * up前的图标
     */
    private String upBeforeIcon;
    /**
     * up后的图标
     */
    private String upAfterIcon;
    /**
     * down点赞之前的图标
     */
    private String downBeforeIcon;
    /**
     * down点击后动画url
     */
    private String downAnimationCode;
    /**
     * down之后的图标
     */
    private String downAfterIcon;
    /**
     * 禁用点踩
     */
    private boolean isDisableStep;

    public String getDownAfterIcon() {
        return downAfterIcon;
    }

    public String getDownAnimationCode() {
        return downAnimationCode;
    }

    public String getDownBeforeIcon() {
        return downBeforeIcon;
    }

    public String getUpAfterIcon() {
        return upAfterIcon;
    }

    public String getUpAnimationCode() {
        return upAnimationCode;
    }

    public String getUpBeforeIcon() {
        return upBeforeIcon;
    }

    /**
     * Uses the field's own name rather than a getIsDisableStep form.
     */
    public boolean isDisableStep() {
        return isDisableStep;
    }

    public void setDisableStep(boolean disableStep) {
        isDisableStep = disableStep;
    }

    public void setDownAfterIcon(String downAfterIcon) {
        this.downAfterIcon = downAfterIcon;
    }

    public void setDownAnimationCode(String downAnimationCode) {
        this.downAnimationCode = downAnimationCode;
    }

    public void setDownBeforeIcon(String downBeforeIcon) {
        this.downBeforeIcon = downBeforeIcon;
    }

    public void setUpAfterIcon(String upAfterIcon) {
        this.upAfterIcon = upAfterIcon;
    }

    public void setUpAnimationCode(String upAnimationCode) {
        this.upAnimationCode = upAnimationCode;
    }

    public void setUpBeforeIcon(String upBeforeIcon) {
        this.upBeforeIcon = upBeforeIcon;
    }
}
