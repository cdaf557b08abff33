/*
 * Holds a tab's title and two drawable resource ids for CommonTabLayout. The CustomTabEntity
 * getters return them unchanged.
 */
package com.xg.smalldog.ui.weigit;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab with a title and two icons for a CommonTabLayout. The icons are given as
 * (unselected, selected), the order MainActivity passes them in.
 */
public class MyTabEntity implements CustomTabEntity {
    private String title;
    private int unSelectedIcon;
    private int selectedIcon;

    /**
     * The arguments come unselected first, then selected, the reverse of the getter order below.
     * Passing them swapped swaps the icons shown.
     */
    public MyTabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
