/*
 * Pairs a piece of text content with a selection flag that starts false.
 */
package com.dorvoro.gps.entity;

public class BluetoothHistoryEntity {

    public boolean check = false;
    public String content;
}
