package com.dorvoro.gps.entity;

/**
 * How a position was fixed: satellite, cell tower or Wi-Fi.
 */
public enum LocationMode {
    GPS, LBS, WIFI
}
