/*
 * Holds a row count as a string and a list of track points, each with position, time, speed,
 * status and mileage strings. Detail is an inner class, so creating one needs an enclosing
 * TrackEntity instance.
 */
package com.dorvoro.gps.entity;

import java.util.List;

public class TrackEntity {

    public String RowCount;
    public List<Detail> List;

    public class Detail {

        public String LocationDes;//位置描述
        public String GPSTime;//GPS时间
        public String Lon;//经度
        public String Lat;//纬度
        public String Direct;//方向角
        public String DirectDes;//方向说明
        public String Speed;//速度
        public String Alarm;
        public String Status;
        public String StatusDes;//状态描述
        public String Mileage;//里程
        public String RcvTime;//接收时间
        public String GPSFlag;//GPS状态
        public String Reversal;
        public String rLat;
        public String rLon;
        public int IsOnline;
    }
}
