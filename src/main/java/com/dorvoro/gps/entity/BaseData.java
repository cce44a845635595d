package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * Common reply of the service: errCode 0 means success, errMsg explains a failure.
 */
public class BaseData implements Serializable {
    public int errCode;
    public String errMsg;
}
