package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * One trip of an object, as GetTripData (VDFApi.loadTripList) answers. No screen makes that call,
 * so nothing reads a trip's fields and none is declared.
 */
public class TripEntity implements Serializable {
}
