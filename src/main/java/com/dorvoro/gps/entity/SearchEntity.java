package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A customer found by name (WxSpeical_SearchUser2): its node id, its parent's id and its name.
 */
public class SearchEntity implements Serializable {
    public String id;
    public String parentHoldId;
    public String value;
}
