package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * State of a user's location share: its link and token.
 */
public class ShareEntity implements Serializable {
    public String Link;
    public String Token;
}
