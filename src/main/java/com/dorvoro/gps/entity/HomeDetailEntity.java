package com.dorvoro.gps.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Named counts of one home-page statistic, drawn as a pie or as bars.
 */
public class HomeDetailEntity implements Serializable {
    public List<Detail> data;

    public static class Detail implements Serializable {
        public String name;
        public float count;
    }
}
