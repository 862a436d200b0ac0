package com.alrivel.leistime.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the result string of the Alipay SDK, resultStatus={9000};memo={...};result={...}, into its
 * parts. A part that is missing stays null.
 */
public class PayResult {
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher m = PART.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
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
