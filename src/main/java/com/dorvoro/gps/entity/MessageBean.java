/*
 * Stores a right and a left content string behind getters and setters; both are null until set.
 */
package com.dorvoro.gps.entity;

public class MessageBean {
    private String rightcontent;
    private String leftcontent;
    public String getRightcontent() {
        return rightcontent;
    }
    public void setRightcontent(String rightcontent) {
        this.rightcontent = rightcontent;
    }
    public String getLeftcontent() {
        return leftcontent;
    }
    public void setLeftcontent(String leftcontent) {
        this.leftcontent = leftcontent;
    }
}
