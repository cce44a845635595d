package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A renewal option: its label (years, e.g. "一年") and its number of years (num), which the price
 * is multiplied by.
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
