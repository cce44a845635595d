package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * One search condition of a paged query: PropertyName compared with Value by Operation.
 */
public class Filter implements Serializable {
    public String PropertyName;
    public String Value;
    public int Operation;
}
