/*
 * Wraps a single list of strings in the field aaa.
 */
package com.dorvoro.gps.entity;

import java.util.List;

public class SendSmsntity {
    public List<String> aaa;
}
