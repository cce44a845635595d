/*
 * Collects home-view counts and rates, every one kept as a String, so callers must parse them
 * before doing arithmetic and must handle null or empty values.
 */
package com.dorvoro.gps.entity;

/**
 * 首页视图
 */

public class HomeEntity {

    public String chuWeiLan;
    public String fallOffCount;
    public String recentAddedCount;//近期新添加的车辆
    public String simExpiredCount;
    public String jinJi;
    public String dieLuo;
    public String cutOffCount;
    public String pianLiLuXian;
    public String lowBatteryCount;
    public String overOfflineCount;
    public String regionCount;//围栏数目
    public String onlineRate;
    public String chaoSu;
    public String chaiJi;
    public String youLiangYiChangXiaJiang;
    public String pengZhuang;
    public String LowVoltageCount;
    public String jianXian;
    public String duanDian;
}
