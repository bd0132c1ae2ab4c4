/*
 * Static helpers that turn number text into numeric values: one strips commas, and three parse to
 * float, double or int, returning the caller's default instead of throwing when the text is empty
 * or unparseable.
 */
package com.briratec.humanchain.utils;

import android.text.TextUtils;

/**
 * 转换类型工具类
 */
public class ConvertUtil {
    /**
     * 去掉数字字符串中的逗号
     */
    public static String formatNumString(String sNum) {
        // sNum must not be null, because contains is called on it directly; for example,
        // "1,234,567" becomes "1234567".
        if (sNum.contains(",")) {
            return sNum.replace(",", "");
        } else
            return sNum;
    }

    /**
     * 转浮点型，为空或无法解析时返回默认值
     */
    public static float convertToFloat(String sNum, float defaultf) {
        if (TextUtils.isEmpty(sNum)) {
            return defaultf;
        }
        try {
            return Float.parseFloat(sNum);
        } catch (Exception e) {
            return defaultf;
        }
    }

    /**
     * 转换Double，为空或无法解析时返回默认值
     */
    public static double convertToDouble(String sNum, double defaultnum) {
        if (TextUtils.isEmpty(sNum)) {
            return defaultnum;
        }
        try {
            return Double.parseDouble(sNum);
        } catch (Exception e) {
            return defaultnum;
        }
    }

    /**
     * 转换int类型，为空或无法解析时返回默认值
     */
    public static int convertToInt(String sNum, int defaultnum) {
        if (TextUtils.isEmpty(sNum)) {
            return defaultnum;
        }
        // Integer.parseInt rejects commas and values outside the int range, so "1,000" and
        // "3000000000" both return defaultnum; passing "1,000" through formatNumString first gives
        // 1000.
        try {
            return Integer.parseInt(sNum);
        } catch (Exception e) {
            return defaultnum;
        }
    }
}
