/*
 * Groups an item's number, name, type and color with its length, width, height and weight as
 * doubles.
 */
package com.dorvoro.gps.entity;

public class ArtInfoEntity {

    public String ArtNo;
    public String ArtName;
    public String ArtTypeName;
    public int ArtTypeID;
    public String Color;
    public double Length;
    public double Width;
    public double Height;
    public double Weight;

}
