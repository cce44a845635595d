/*
 * Holds one page of alarm records: total and row counts as strings, plus a list of per-object
 * alarm details.
 */
package com.dorvoro.gps.entity;

import java.util.List;

public class AlarmEntity {

    public String TotalCount;
    public String RowCount;
    public List<AlarmDetail> List;

    public static class AlarmDetail {

        public String RcvTime;
        public String ObjectName;
        public String ObjectID;
        public String TypeID;
        public String ObjectType;
        public String AlarmType;
    }
}
