/*
 * Groups a person's name, age, sex, ID card, picture path, type and phone.
 */
package com.dorvoro.gps.entity;

public class PersonInfoEntity {

    public int Age;
    public String PersonName;
    public int Sex;
    public String IDCard;
    public String PicPath;
    public int PersonTypeID;
    public String PersonTypeName;
    public String Phone;

}
