package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A top-up choice: a title, a line of detail and the amount paid.
 */
public class TopUpEntity implements Serializable {
    public String title;
    public String detail;
    public int payMoney;

    public TopUpEntity(String title, String detail, int payMoney) {
        this.title = title;
        this.detail = detail;
        this.payMoney = payMoney;
    }
}
