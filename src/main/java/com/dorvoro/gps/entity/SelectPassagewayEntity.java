/*
 * Pairs a name with a boolean field named type.
 */
package com.dorvoro.gps.entity;

public class SelectPassagewayEntity {

    public String name;
    public boolean type;
}
