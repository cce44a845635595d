/*
 * Holds an int status and a list of string data items.
 */
package com.dorvoro.gps.entity;

import java.util.List;

/**获取路数
 *
 */

public class RealVideoEntity {

    public int Status;
    public List<String> Data;


}
