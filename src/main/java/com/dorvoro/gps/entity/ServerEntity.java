/*
 * Names a server host and tracks whether it is checked; the flag starts false and changes only
 * through setCheck.
 */
package com.dorvoro.gps.entity;

import java.io.Serializable;

public class ServerEntity implements Serializable {
    public String name;
    public String host;
    private boolean isCheck=false;

    public ServerEntity(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
