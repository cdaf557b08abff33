/*
 * Adapts a single title string to the CustomTabEntity contract of the tab layout library.
 */
package com.xg.smalldog.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab (no icons) for a CommonTabLayout, as on the home task-type tabs.
 */
public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is never a valid resource id, so both icon getters report that the tab has no icon.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
