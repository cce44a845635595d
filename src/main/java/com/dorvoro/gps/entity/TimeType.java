package com.dorvoro.gps.entity;

/**
 * Which end of a time range a picker sets.
 */
public enum TimeType {
    START, END
}
