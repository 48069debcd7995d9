/*
 * Converts an integer cent amount given as a string to a two-decimal yuan string, e.g. "-1234"
 * gives "-12.34" and "5" gives "0.05".
 */
package com.ixmeto.sdk.util;

import java.math.BigDecimal;

//将分转化为元 的自定义工具类
public class MoneyFormatter {

    public static String formatAmount(String amount) throws Exception {

        if (!amount.matches("\\-?[0-9]+")) {
            throw new Exception("金额格式有误");
        }

        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
    }
}
