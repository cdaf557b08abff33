/*
 * Adds two decimal numbers given as strings in BigDecimal, then converts the sum to double. For
 * example, "0.1" and "0.2" give 0.3, not the 0.30000000000000004 of double addition.
 */
package com.xg.smalldog.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {
    /**
     * 两个字符串类型数据相加，获得相加的结果
     * @param strValue1
     * @param strValue2
     * @return
     */
    public static Double addDoubleInStringFormat(String strValue1, String strValue2) {
        // A null or non-numeric string makes the constructor throw; the message is logged and 0.0
        // is returned.
        try {
            BigDecimal db1 = new BigDecimal(strValue1); // 用String来够造BigDecimal
            BigDecimal db2 = new BigDecimal(strValue2);
            return db1.add(db2).doubleValue();
        } catch (Exception e) {
            MyLog.e("TAG", e.getMessage());
        }
        return 0.0;
    }
}
