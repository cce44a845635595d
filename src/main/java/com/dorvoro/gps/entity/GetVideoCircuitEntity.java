/*
 * Wraps a single videoCircuit string with no other fields or logic.
 */
package com.dorvoro.gps.entity;

public class GetVideoCircuitEntity {

    public String videoCircuit;
}
