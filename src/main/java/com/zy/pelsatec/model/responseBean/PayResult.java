/*
 * Picks the three known keys out of the raw pay result map into fields and ignores any other key.
 * A null map leaves all three fields null. toString joins them into one line.
 */
package com.zy.pelsatec.model.responseBean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" paid, "6001" cancelled, others failed),
 * result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals accepts null, so an entry with a null key matches none of the three
        // names and is skipped instead of throwing.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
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

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; for example, a null map gives
        // resultStatus={null};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
