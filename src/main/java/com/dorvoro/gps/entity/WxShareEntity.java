package com.dorvoro.gps.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A device's location share (GetShareUser): the share link with its time range, and the users it
 * is shared with.
 */
public class WxShareEntity implements Serializable {
    public Share share;
    public List<ShareUser> list;

    public static class Share implements Serializable {
        public String Link;
        /**
         * Start and end of the share as "yyyy-MM-dd HH:mm:ss".
         */
        public List<String> TimeRange;
    }

    public static class ShareUser implements Serializable {
        public String NickName;
        public String HeadImgUrl;
        public String CreateTime;
    }
}
