package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A sub-customer (hold) in a node's customer list (QueryHold).
 */
public class TaskUserEntity implements Serializable {
    public int HoldID;
    public String Name;
    public String Contacter;
    public String Tel;
    public String ServiceEndDate;
}
