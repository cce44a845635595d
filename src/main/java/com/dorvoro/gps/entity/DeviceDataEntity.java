/*
 * Wraps one device record together with a list of devices in a region.
 */
package com.dorvoro.gps.entity;

import java.util.List;

/**
 * 设备数据
 */
public class DeviceDataEntity {

    public DeviceEntity data;
    /**
     * 区域内的设备列表
     */
    public List<DeviceEntity> regionDeviceData;
}
