package com.dorvoro.gps.entity;

/**
 * One line of the Bluetooth chat: a received (left) or a sent (right) text.
 */
public class ChatBean {
    private String leftname;
    private String rightname;

    public String getLeftname() {
        return leftname;
    }

    public void setLeftname(String leftname) {
        this.leftname = leftname;
    }

    public String getRightname() {
        return rightname;
    }

    public void setRightname(String rightname) {
        this.rightname = rightname;
    }
}
