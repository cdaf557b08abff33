/*
 * Loads province and city names once at construction. The first wheel holds the provinces, and the
 * second wheel's adapter is swapped for the cities of the current province. Both wheels report
 * changes to onChanged. A province change rebuilds the city wheel at its first city, and a city
 * change records the name. This keeps mCurrentProviceName and mCurrentCityName matching the
 * wheels. Confirm passes those two names to mMyCityPopWindowInterface and closes the pop-up. Every
 * close goes through dismiss, which undoes the dimming done in showAtLocation.
 */
package com.xg.smalldog.ui.weigit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.CityInfo;
import com.xg.smalldog.utils.Assetsutils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.wheelview.ArrayWheelAdapter;
import com.xg.smalldog.wheelview.OnWheelChangedListener;
import com.xg.smalldog.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义二级城市弹窗: bottom pop-up with a province wheel and a city wheel, filled from
 * assets/provinces_new.json (the two-level form of CityThreePopWindow). Confirm reports the
 * province and city names; cancel reports nothing.
 */
public class CityPopWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

    /**
     * 选择结果回调
     **/
    public MyCityPopWindowInterface mMyCityPopWindowInterface;

    private Activity mActivity;
    private Window window;
    private float alphaOld;

    private WheelView item_wheelview_1;
    private WheelView item_wheelview_2;

    /** Province names, in asset order. */
    private String[] pro;
    /** City names of each province, same index as pro; a province without cities has {""}. */
    private List<String[]> cities = new ArrayList<>();

    private String mCurrentProviceName = "";//当前省的名称
    private String mCurrentCityName = "";//当前市的名称

    public CityPopWindow(Context context) {
        super(context);
        // The context must be an Activity: the pop-up dims its window.
        mActivity = (Activity) context;
        // init reads mActivity, so it must run after the cast. A context that is not an Activity
        // fails at the cast with a ClassCastException.
        init();
    }

    private void init() {
        View view = View.inflate(mActivity, R.layout.item_popwindou_city, null);
        setContentView(view);

        // A non-null background lets outside touches and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Point screenPoint = new Point();
        windowManager.getDefaultDisplay().getSize(screenPoint);
        // A third of the screen: room for the buttons and seven wheel rows.
        setHeight(screenPoint.y / 3);

        setFocusable(true);//可获取焦点，按返回键可关闭此popwindow
        setOutsideTouchable(true);//设置点击外部消失
        setAnimationStyle(R.style.main_menu_animstyle);

        window = mActivity.getWindow();
        // Saved before any dimming, so dismiss can restore the host's own alpha.
        alphaOld = window.getAttributes().alpha;

        TextView item_no = (TextView) view.findViewById(R.id.item_no);
        TextView item_yes = (TextView) view.findViewById(R.id.item_yes);
        item_wheelview_1 = (WheelView) view.findViewById(R.id.item_wheelview_1);
        item_wheelview_2 = (WheelView) view.findViewById(R.id.item_wheelview_2);
        item_no.setOnClickListener(this);
        item_yes.setOnClickListener(this);
        item_wheelview_1.addChangingListener(this);
        item_wheelview_2.addChangingListener(this);

        // Runs after the wheel lookups above, because it fills both wheels.
        initData();
    }

    private void initData() {
        String text = Assetsutils.getJson("provinces_new.json");
        List<CityInfo> cityList = JsonUtil.parseJsonToList(text, new TypeToken<List<CityInfo>>() {
        }.getType());
        // A null result from the parser is treated as an empty list. That leads to the blank
        // placeholder further down.
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        pro = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            pro[i] = cityList.get(i).getName();
            List<CityInfo.CityBean> cityBeans = cityList.get(i).getCity();
            String[] names;
            // A single empty name keeps every city array non-empty. updateCities can then always
            // read names[0], and the city wheel shows one blank row.
            if (cityBeans == null || cityBeans.isEmpty()) {
                names = new String[]{""};
            } else {
                names = new String[cityBeans.size()];
                for (int j = 0; j < cityBeans.size(); j++) {
                    names[j] = cityBeans.get(j).getName();
                }
            }
            cities.add(names);
        }
        // With no provinces at all, one blank province with one blank city is added. Index 0 from
        // getCurrentItem still hits both pro and cities, and confirm reports two empty strings.
        if (pro.length == 0) {
            pro = new String[]{""};
            cities.add(new String[]{""});
        }

        item_wheelview_1.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, pro));
        // 设置可见条目数量
        item_wheelview_1.setVisibleItems(7);
        item_wheelview_2.setVisibleItems(7);
        // Fills the city wheel for whichever province the first wheel shows, and sets both stored
        // names.
        updateCities();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = item_wheelview_1.getCurrentItem();
        // pro and cities share indexes, so pCurrent picks the province name and its city array
        // together. Example: moving the first wheel to index 3 shows cities.get(3) and stores its
        // first city.
        mCurrentProviceName = pro[pCurrent];
        String[] names = cities.get(pCurrent);
        item_wheelview_2.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, names));
        // The old city index may not exist in the new province's list. The second wheel is
        // therefore reset to 0, together with the stored name.
        item_wheelview_2.setCurrentItem(0);
        mCurrentCityName = names[0];
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == item_wheelview_1) {
            updateCities();
        } else if (wheel == item_wheelview_2) {
            // Looks up the city array of the current province. The bounds check ignores an index
            // outside it, so the last valid name is kept.
            String[] names = cities.get(item_wheelview_1.getCurrentItem());
            if (newValue >= 0 && newValue < names.length) {
                mCurrentCityName = names[newValue];
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // 弹出popwindow时，底部半透明
        WindowManager.LayoutParams params = window.getAttributes();
        // Only this way of showing dims the host to 0.3.
        params.alpha = 0.3f;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 销毁popwindow时，恢复原样
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alphaOld;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_no:
                dismiss();
                break;
            case R.id.item_yes:
                if (mMyCityPopWindowInterface != null) {
                    // Reports the names last stored by updateCities or onChanged, not values read
                    // from the wheels at this moment.
                    mMyCityPopWindowInterface.onpopChoiceClickListener(mCurrentProviceName, mCurrentCityName);
                }
                dismiss();
                break;
        }
    }

    /**
     * 接口回调
     */
    public interface MyCityPopWindowInterface {
        void onpopChoiceClickListener(String provinceName, String cityName);
    }

    public void setmMyCityPopWindowInterface(MyCityPopWindowInterface mMyCityPopWindowInterface) {
        this.mMyCityPopWindowInterface = mMyCityPopWindowInterface;
    }
}
