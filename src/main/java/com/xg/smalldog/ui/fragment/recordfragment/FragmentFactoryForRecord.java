/*
 * Maps a record-tab position to a fragment: 0 for principal, 1 for commission, 2 for cash
 * withdrawal and 3 for VIP. A new instance is created only while the static field checked for that
 * case is null; this class never assigns those fields.
 */
package com.xg.smalldog.ui.fragment.recordfragment;

import com.xg.smalldog.base.BaseFragment;

public class FragmentFactoryForRecord {

    private static BenjingFragment benjingFragment;
    private static GlodFragment glodFragment;
    private static VipFragment vipFragment;

    /**
     * 根据下标返回对应的fragment
     *
     * @return fragment
     */
    public static BaseFragment getFragment(int position) {
        // Stays null for positions outside 0 to 3, and also when the checked static field is set.
        BaseFragment fragment = null;
        switch (position) {
            case 0://本金
                if (benjingFragment == null) {
                    fragment = new BenjingFragment();
                }
                break;
            case 1://佣金
                if (glodFragment == null) {
                    fragment = new GlodFragment();
                }

                break;
            // This case checks vipFragment but creates a CashFragment.
            case 2://现金提现
                if (vipFragment == null) {
                    fragment = new CashFragment();
                }

                break;
            case 3:
                if (vipFragment == null) {
                    fragment = new VipFragment();
                }

                break;
        }
        return fragment;
    }

}
