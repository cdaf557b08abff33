package com.xg.smalldog.config;

public class C {
    public final static String Zeor = "0";
    public final static String One = "1";
    public final static String Two = "2";
    public final static String Three = "3";
    public final static int ZEOR = 0;
    public final static int ONE = 1;
    public final static int TWO = 2;
    public final static int THREE = 3;
    public final static int FOUR = 4;
    public final static int FIVE = 5;
    public final static int SIX = 6;
    //不同的时间戳
    public final static String DIFFERENTTIME = Zeor;
    //三时间戳   淘宝的HF，VIP首评
    public final static String TAOBAOTASKTIMEHF = "180";
    public final static String TAOBAOTASKTIMEHFTWO = "100";
    //京东首评
    public final static String JDTASKTIMEPT = "150";
    //淘宝的PT
    public final static String TAOBAOTASKTIMEPT = "200";
    //负2
    public final static String FUTWO = "-2";
    //淘宝回访标识
    public final static String TAOBAOHF = "12";
    //淘宝的PT
    public final static String TAOBAOPT = "11";
    //京东首评
    public final static String JDZP = "13";
}
