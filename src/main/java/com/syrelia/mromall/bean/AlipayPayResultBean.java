package com.syrelia.mromall.bean;

import java.util.Map;

/**
 * The result map that the Alipay SDK's payV2 hands back, read into its three parts:
 * resultStatus ("9000" paid, "6001" cancelled by the user), result and memo.
 */
public class AlipayPayResultBean {

    public String resultStatus;
    public String result;
    public String memo;

    /**
     * A null map leaves all three fields null. Any key it lacks leaves its field null, and unknown
     * keys are ignored.
     */
    public AlipayPayResultBean(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
