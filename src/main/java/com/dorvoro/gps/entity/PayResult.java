package com.dorvoro.gps.entity;

import java.util.Map;

/**
 * The result map of an Alipay payment; the callers read its result (the signed order reply).
 */
public class PayResult {
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            result = rawResult.get("result");
        }
    }

    public String getResult() {
        return result;
    }
}
