// Stand-in for the FlycoTabLayout library (not served): one tab's title and icons
// (drawable resource ids; 0 means no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
