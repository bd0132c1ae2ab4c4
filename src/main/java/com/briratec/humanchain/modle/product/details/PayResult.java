/*
 * Splits the raw Alipay string at semicolons and keeps the text between "key={" and the last "}"
 * of the resultStatus and result parts. For example, "resultStatus={9000}" gives "9000". An empty
 * input leaves both fields null, and other parts such as memo are dropped.
 */
package com.briratec.humanchain.modle.product.details;

import android.text.TextUtils;

/**
 * The result string that Alipay's PayTask hands back, split into its parts:
 * resultStatus={9000};result={...};memo={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Checked before result because "resultStatus" also starts with "result".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private String valueOf(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
