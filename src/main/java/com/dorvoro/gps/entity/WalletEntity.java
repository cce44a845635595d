package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A customer's wallet (QueryWalletInfo): balance and the yearly prices of a renewal.
 */
public class WalletEntity implements Serializable {
    public double TotalBalance;
    public int key_price;
    public int key_price2;
}
