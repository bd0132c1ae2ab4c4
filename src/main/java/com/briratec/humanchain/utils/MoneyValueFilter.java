/*
 * Limits typed input to a non-negative decimal amount with at most `digits` fraction digits. The
 * digit listener first strips characters it does not accept (no minus sign, one point allowed).
 * The remaining text is then checked against three rules: a point may not come first, nothing but
 * a point may follow a lone zero, and the fraction part may not grow past the limit.
 */
package com.briratec.humanchain.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 对输入金额的限制
 */

public class MoneyValueFilter extends DigitsKeyListener {
    private static final String TAG = "MoneyValueFilter";
    /**
     * Maximum number of digits after the decimal point; setDigits changes it and returns this, so
     * calls can be chained.
     */
    private int digits = 2; //小数的位数
    public MoneyValueFilter(){
        super(false, true);
    }

    public MoneyValueFilter setDigits(int d){
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A non-null result means the digit listener removed characters, so the checks below run
        // on that filtered text, from 0 to its length.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) return source;

        // A point typed at the very start becomes "0.", so "." turns into "0.".
        if(source.toString().equals(".") && dstart == 0){ //第一个字符不能为小数点
            return "0.";
        }

        // This applies wherever the cursor is: when the field holds only "0", any non-point input
        // is rejected.
        if(!source.toString().equals(".") && dest.toString().equals("0")){ //第一个字符为0 只能为"."
            return "";
        }

        int dlen = dest.length();
        //查找小数点
        for (int i = 0; i < dstart; i++){
            if(dest.charAt(i) == '.'){
                return (dlen - (i + 1) + len) > digits ? "" : new SpannableStringBuilder(source, start, end);
            }
        }

        //小数点不存在时，不能输入超过指定位数的输入
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // When the inserted text contains the point, the digits after it are the dest
                // characters after dend plus the source characters after the point. For example,
                // inserting "." at position 2 of "12345" gives 5 - 2 + 0 = 3, which is over 2 and
                // rejected.
                int di = dest.length() - dend + (end - (i + 1));
                if (di > digits) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
