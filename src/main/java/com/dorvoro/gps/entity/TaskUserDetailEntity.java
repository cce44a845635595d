/*
 * Gson fields of one customer record wrapped in hold; the field names are the reply's keys, so
 * renaming one loses its value.
 */
package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A customer (hold) with its details (QueryHoldDetail); ModifyHold takes hold back.
 */
public class TaskUserDetailEntity implements Serializable {
    public HoldBean hold;

    public static class HoldBean implements Serializable {
        public int HoldID;
        public String Name;
        public String UserName;
        public String UserPassword;
        public String Contacter;
        public String ServiceEndDate;
        public String Tel;
        public String Addr;
        public String Remark;
        /**
         * Integer rather than int, so a record without a parent keeps null instead of becoming 0.
         */
        public Integer ParentHoldID;
        public String ParentHoldName;
        public int UserID;
    }
}
