/*
 * Describes one device in full detail: who created it, who last modified it, who holds it, the
 * device record itself, and two lists of selectable items. CreateInfoBean, ModifyInfoBean and
 * HoldInfoBean carry the same two fields, an int HoldID and a Name. DeviceInfo nests
 * PersonInfoEntity and ArtInfoEntity, so person and item data come with the device. No method
 * touches the fields, and every member is public and read or written directly.
 */
package com.dorvoro.gps.entity;

import java.util.List;

public class DeviceDetailEntity {

    public CreateInfoBean createInfo;
    public ModifyInfoBean modifyInfo;
    public DeviceInfo device;
    public HoldInfoBean holdInfo;
    public List<Type> TypeList;
    public List<Model> objectTypeList;

    /**
     * Same shape as ModifyInfoBean and HoldInfoBean; the three stay separate types but hold
     * identical fields.
     */
    public static class CreateInfoBean {

        public int HoldID;
        public String Name;
    }

    public static class ModifyInfoBean {

        public int HoldID;
        public String Name;
    }

    public static class DeviceInfo {

        /**
         * ObjectID, MDTTypeID and MDTModel are doubles here, while TaskDeviceEntity and
         * VehicleEntity hold ObjectID as an int, so convert before comparing them.
         */
        public double ObjectID;
        public String HoldID;
        public int VehicleID;
        public int ObjectType;
        public int TypeID;
        public double MDTTypeID;
        public double MDTModel;
        /**
         * Fields typed as Object have no compile-time type; check the runtime type before casting.
         */
        public Object MDTSerial;
        public Object MDTPwd;
        public Object ObjectCode;
        public String VehicleNum;
        public String SIM;
        public String SIM2;
        public String CompanyAddress;
        public Object CompanyLon;
        public Object CompanyLat;
        public String HomeAddress;
        public Object HomeLon;
        public Object HomeLat;
        public String AlldayTel;
        public String AlldayContacter;
        public Object EMail;
        public String PayEndDate;
        public String ServiceEndDate;
        public int CreateUser;
        public String CreateTime;
        public int Modifier;
        public String UpdateTime;
        public int VehicleTypeID;
        public String EngineNo;
        public String QueryPwd;
        public String Remark;
        public String FrameNo;
        public int TrackerType;
        public Object InstallTime;
        public String InstallPosition;
        public Object InstallPeopleID;
        public String ImgUrl;
        public double TimeZone;
        public Object MileAgeParam;
        public Object MileageOilParam;
        public Object AuthCode;
        public int LedTypeID;
        public PersonInfoEntity Person;
        public ArtInfoEntity ArtInfo;
        public boolean isVip;
        public String VehicleNumBackColor;
        public Object EnterNetTime;
        public String PhotoName;
        public String VideoCircuit;
        public Object isDeleted;
        public Object SeatNum;
        public Object UserIDStr;
        public String Color;
        public Object TObjectID;
    }

    public static class HoldInfoBean {

        public int HoldID;
        public String Name;
    }

    public static class Type {

        public int ItemID;
        public String ItemName;
        public int DictID;
        public String Remark;
        public String ImgUrl;
    }

    /**
     * Matches Type field for field except that it has no ImgUrl.
     */
    public static class Model {

        public int ItemID;
        public String ItemName;
        public int DictID;
        public String Remark;
    }
}
