/*
 * Holds one compared statistic: a subject, left and right display texts, two float values and an
 * int status. The floats and the status read 0 until they are set. Nothing here ties the texts to
 * the numbers, so the two can disagree.
 */
package com.valrilio.az.entries.detail.count.basketball;

public class CommonProgressBean {
    private String subject;
    private String left;
    private String right;
    private float leftValue;
    private float rightValue;
    private int status;

    public String getLeft() {
        return left;
    }

    public float getLeftValue() {
        return leftValue;
    }

    public String getRight() {
        return right;
    }

    public float getRightValue() {
        return rightValue;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Renders all six fields, quoting the strings but not the numbers, so a bean with only
     * leftValue set to 0.5f gives {subject='null', left='null', right='null', leftValue=0.5,
     * rightValue=0.0, status=0}.
     */
    public String getString() {
        return "{" +
                "subject='" + subject + '\'' +
                ", left='" + left + '\'' +
                ", right='" + right + '\'' +
                ", leftValue=" + leftValue +
                ", rightValue=" + rightValue +
                ", status=" + status +
                '}';
    }

    public String getSubject() {
        return subject;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setLeftValue(float leftValue) {
        this.leftValue = leftValue;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setRightValue(float rightValue) {
        this.rightValue = rightValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
