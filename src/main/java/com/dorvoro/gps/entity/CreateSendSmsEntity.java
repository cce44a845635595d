/*
 * Carries an error code, its message and a url as plain fields.
 */
package com.dorvoro.gps.entity;

public class CreateSendSmsEntity {

    public int errCode;
    public String errMsg;
    public String url;
}
