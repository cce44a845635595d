package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A record of an undercover visit (QueryLendDetail): who, which vehicle, what happened and the
 * photos (ImageName, comma-separated).
 */
public class SecretlyEntity implements Serializable {
    public String VehicleName;
    public String PeopleName;
    public String EventPeopleName;
    public String EventType;
    public String EventTime;
    public int EventScoreType;
    public String EventContent;
    public String ImageName;

    /**
     * The score type as shown: 1 good, 2 fair, anything else poor.
     */
    public String getEventScoreTypeValue() {
        switch (EventScoreType) {
            case 1:
                return "好";
            case 2:
                return "一般";
            default:
                return "差";
        }
    }
}
