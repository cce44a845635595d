package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A renewal option: a number of years and its price.
 */
public class SimEntity implements Serializable {
    private int num;
    private String years;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
