package com.xg.smalldog.config;

public class Constants {
    public final static String Zero = "0";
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
    public final static String RESPOSE_SUCESSFUL = "0001";
    public final static String ISFIRSTCOMEAPP = "isfirstcomeapp";
    public final static String UUID="uuid";
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
}
