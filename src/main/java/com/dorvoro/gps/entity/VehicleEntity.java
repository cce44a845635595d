/*
 * Describes one vehicle's identity, status and mileage figures, with boolean flags for focus,
 * alarm, online and vip.
 */
package com.dorvoro.gps.entity;

public class VehicleEntity {

    public String userBeanId; //ID区别车辆唯一标识
    public String desc;//描述
    public boolean isFocus;//是否关注
    public boolean isAlarm;//是否报警
    public boolean isOnline;//是否在线
    public boolean isVip;//是否是vip


    public int HoldID;
    public int ObjectID;
    public int VehicleID;
    public String VehicleName;
    public String TrackerTypeName;
    public int Status;
    public String GPSTime;
    public double Mileage;
    public double Speed;//速度
    public double Temperature;//温度
    public int TypeID;
    public int TrackerType;
    public String SIM;
    public String SIM2;
    public double DayMile;//今日里程
    public String RcvTime;
    public String videoCircuit;

    /**
     * Only VehicleName is set; numbers default to 0, flags to false and the other strings to null.
     */
    public VehicleEntity(String name) {
        this.VehicleName = name;
    }


}
