package com.dorvoro.gps.event;

/**
 * Posted after a successful top-up or payment, so the wallet screen reloads its balance.
 */
public class WalletEvent {
}
