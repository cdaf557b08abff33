package com.xg.smalldog.presenter.inter;

/**
 * Presenter of HomeFragment: home info (banner, notices, buyer accounts), the task list with its
 * filters, taking a task, the server clock, the priority account check and the version check.
 */
public interface HomeFragmentInterface {
    void Banben(String type, String versionName);

    void LoadHome();

    void getPHPTime();

    void LoadTask(String plat_id, String trade_type, int goods_price_sort, int reward_point_sort,
                  String goods_price_interval, int page, int is_plus, String account_id);

    void getTask(String trade_id, String account_id, String plat_id, String trade_type);

    void checkAccountFirst(String account_id);
}
