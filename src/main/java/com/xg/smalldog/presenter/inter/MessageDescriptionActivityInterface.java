package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of MessageDescriptionActivity: loads one message by its id.
 */
public interface MessageDescriptionActivityInterface {
    void loadData(String anno_id);
}
