/*
 * Carries no data, so a receiver reacts to the event's type alone.
 */
package com.dorvoro.gps.event;

public class UpEvent  {

    public UpEvent() {
    }
}
