/*
 * Carries a success flag and one PayItem with order number, name, remark, time and two money
 * amounts as doubles.
 */
package com.dorvoro.gps.entity;

import java.io.Serializable;

/**充值传递数据
 *
 */

public class PayEntity implements Serializable {
    public boolean isSuccess;
    public PayItem item;

    public class PayItem implements Serializable {

        public String OrderNO;
        public String OccurName;
        public String Remark;
        public String CreateTime;
        public double OccurRealMoney;
        public double OccurGiftMoney;

    }


}
