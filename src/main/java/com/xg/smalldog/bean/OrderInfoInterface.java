package com.xg.smalldog.bean;

public interface OrderInfoInterface {
    String getOrder_id();
    String getSecond_start_time();
}
