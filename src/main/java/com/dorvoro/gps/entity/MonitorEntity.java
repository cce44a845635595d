package com.dorvoro.gps.entity;

/**
 * An entry of the map screen's menu: its label and icon.
 */
public class MonitorEntity {
    private String name;
    private int image;

    public MonitorEntity(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
