/*
 * Shows a bottom popup with three linked wheels for province, city and district, filled from a
 * JSON asset that is parsed once during construction, and reports the chosen names through a
 * callback when the confirm button is tapped. The constructor runs init, initView and initData in
 * that order. initData builds a province list plus maps of cities per province and districts per
 * city, which updateCities and updateAreas read using the current wheel positions. The current
 * names are kept in fields shared by the wheel listener, the click handler and getTwoTaobao, which
 * can preselect and lock the province and city wheels. Showing dims the host activity and
 * dismissing restores its saved alpha.
 */
package com.xg.smalldog.ui.weigit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.CityInfo;
import com.xg.smalldog.utils.Assetsutils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.wheelview.ArrayWheelAdapter;
import com.xg.smalldog.wheelview.OnWheelChangedListener;
import com.xg.smalldog.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义三级城市弹窗
 */
public class CityThreePopWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {


    /**
     * 选择结果回调
     **/
    public MyCityPopWindowInterface mMyCityPopWindowInterface;


    private Activity mActivity;
    private Window window;
    /**
     * Window alpha captured in init before any dimming, written back in dismiss.
     */
    private float alphaOld;
    /**
     * Mode set by getTwoTaobao; when it is 2, updateAreas reports "其他区" for a city whose district
     * list has a single entry, otherwise the first district name is used.
     */
    private int index = 1;

    private List<CityInfo> cityList;
    private String[] pro;

    /**
     * Values stored by getTwoTaobao; of the three, only region is read later, in onClick, to
     * refuse confirming that district.
     */
    private String province = "";
    private String city = "";
    private String region = "";

    private TextView item_no;
    private TextView item_yes;
    private WheelView item_wheelview_1;
    private WheelView item_wheelview_2;
    private WheelView item_wheelview_3;


    /**
     * Province names in JSON order, so index i here, in pro and in cityList all refer to the same
     * province.
     */
    private List<String> mProvinceModelList = new ArrayList<>();

    /**
     * Keyed by province name; mDistrictDatasMap is keyed by city name alone, so a later city whose
     * name was already seen replaces the earlier district entry.
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();

    private String mCurrentProviceName;//当前省的名称
    private String mCurrentCityName;//当前市的名称
    private String mCurrentDistrictName;//当前区的名称


    public CityThreePopWindow(Context context) {
        super(context);
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // throws ClassCastException here.
        mActivity = (Activity) context;
        init();
    }

    private void init() {

        View view = View.inflate(mActivity, R.layout.item_popwindou_city_three, null);
        setContentView(view);

        // An empty ColorDrawable gives the popup a background without visible color, which
        // PopupWindow needs on older Android releases for outside touches to dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager windowManager = (WindowManager) mActivity.getSystemService(mActivity.WINDOW_SERVICE);
        Point screenPoint = new Point();
        windowManager.getDefaultDisplay().getSize(screenPoint);
        // Height is a quarter of the screen height with integer division, e.g. 1920 px tall gives
        // 480 px.
        setHeight(screenPoint.y * 1 / 4);

        setFocusable(true);//可获取焦点，按返回键可关闭此popwindow
        setOutsideTouchable(true);//设置点击外部消失
        setAnimationStyle(R.style.main_menu_animstyle);

        //记录原始透明度，用于设置阴影后恢复
        window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        alphaOld = lp.alpha;

        // The content view must be inflated and set before initView looks up the buttons and
        // wheels inside it.
        initView(view);

    }

    private void initView(View view) {


        item_no = (TextView) view.findViewById(R.id.item_no);
        item_yes = (TextView) view.findViewById(R.id.item_yes);


        item_wheelview_1 = (WheelView) view.findViewById(R.id.item_wheelview_1);
        item_wheelview_2 = (WheelView) view.findViewById(R.id.item_wheelview_2);
        item_wheelview_3 = (WheelView) view.findViewById(R.id.item_wheelview_3);

        item_no.setOnClickListener(this);
        item_yes.setOnClickListener(this);

        item_wheelview_1.addChangingListener(this);
        item_wheelview_2.addChangingListener(this);
        item_wheelview_3.addChangingListener(this);


        initData();

    }


    private void initData() {

        // The asset is expected to be a list of provinces, each with a name and city list, each
        // city with a name and an optional list of district strings.
        String text = Assetsutils.getJson("provinces_new.json");
        cityList = (List<CityInfo>) JsonUtil.parseJsonToList(text, new TypeToken<List<CityInfo>>() {
        }.getType());

        for (int i = 0; i < cityList.size(); i++) {
            String mProviceName = cityList.get(i).getName();
            mProvinceModelList.add(mProviceName);//添加省
            List<CityInfo.CityBean> prvinveiodel = cityList.get(i).getCity();
            // One array per province is created and put into the map on every inner pass; it is
            // the same array each time, so the map ends up holding the filled array. A province
            // with no cities never gets an entry, and updateCities then falls back to a single
            // empty name.
            String[] cityNames = new String[prvinveiodel.size()];
            for (int j = 0; j < prvinveiodel.size(); j++) {

                String cityName = prvinveiodel.get(j).getName();
                cityNames[j] = cityName;
                mCitisDatasMap.put(mProviceName, cityNames);//添加市


                try {
                    String[] distrinctNameArray;
                    // Cities with district data get that list; cities with a null or empty list
                    // get their own name as the only district, e.g. city "X" yields ["X"].
                    if (prvinveiodel.get(j).getArea() != null && prvinveiodel.get(j).getArea().size() != 0) {
                        List<String> areaInfo = prvinveiodel.get(j).getArea();

                        distrinctNameArray = new String[areaInfo.size()];
                        for (int k = 0; k < areaInfo.size(); k++) {
                            distrinctNameArray[k] = areaInfo.get(k);
                        }
                        mDistrictDatasMap.put(cityName, distrinctNameArray);//添加县（区）
                        if (prvinveiodel.get(j).getArea() == null) {
                            return;
                        }
                    } else {
                        // 没有区的数据时，用市名作为唯一的区
                        distrinctNameArray = new String[1];
                        for (int k = 0; k < 1; k++) {
                            distrinctNameArray[k] = prvinveiodel.get(j).getName();
                        }
                        mDistrictDatasMap.put(cityName, distrinctNameArray);
                    }

                } catch (Exception e) {
                    // A failure while reading one city's districts is printed and that city is
                    // skipped; the loops continue.
                    e.printStackTrace();
                }


            }

        }


        //初始滚轮省的数据
        pro = new String[mProvinceModelList.size()];
        for (int i = 0; i < mProvinceModelList.size(); i++) {
            //遍历所有的省
            String provice = mProvinceModelList.get(i);
            //把遍历到的省的名称,放到数组中
            pro[i] = provice;
        }

        item_wheelview_1.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, pro));
        // 设置可见条目数量
        item_wheelview_1.setVisibleItems(7);
        item_wheelview_2.setVisibleItems(7);
        item_wheelview_3.setVisibleItems(7);
        // updateCities must run first because updateAreas looks up cities by mCurrentProviceName,
        // which updateCities sets.
        updateCities();
        updateAreas();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // The province wheel index indexes pro directly, which assumes the JSON held at least one
        // province.
        int pCurrent = item_wheelview_1.getCurrentItem();
        mCurrentProviceName = pro[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        item_wheelview_2.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, cities));
        // Any province change resets the city wheel to its first entry.
        item_wheelview_2.setCurrentItem(0);
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = item_wheelview_2.getCurrentItem();
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // The city wheel position indexes the current province's city array; with no array the
        // city name becomes an empty string.
        mCurrentCityName = cities != null ? cities[pCurrent] : "";
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }

        item_wheelview_3.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, areas));
        item_wheelview_3.setCurrentItem(0);

        // Wheel 3 was just reset to 0, so both branches normally pick the first district. In mode
        // 2 a one-element list, such as a city standing in as its own district, gives "其他区"
        // instead.
        if (index == 2) {
            if (areas != null && areas.length != 0) {

                if (areas.length <= 1) {
                    // 证明没有第三级城市,传递默认值
                    mCurrentDistrictName = "其他区";
                } else {
                    mCurrentDistrictName = areas[item_wheelview_3.getCurrentItem()];

                }
            } else {
                areas = new String[1];
                areas[0] = "";
                mCurrentDistrictName = "其他区";
            }
        } else {
            if (areas != null && areas.length != 0) {
                mCurrentDistrictName = areas[item_wheelview_3.getCurrentItem()];
            } else {
                areas = new String[1];
                areas[0] = "";
                mCurrentDistrictName = "";

            }
        }

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // A province change cascades to city and district, a city change only to district, and a
        // district change just reads the new name from the current city's district array.
        if (wheel == item_wheelview_1) {
            updateCities();
            updateAreas();
        } else if (wheel == item_wheelview_2) {
            updateAreas();
        } else if (wheel == item_wheelview_3) {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // 弹出popwindow时，底部半透明
        WindowManager.LayoutParams params = window.getAttributes();
        // The activity window is dimmed to 30% opacity only through this overload; other show
        // methods are not overridden and leave the window undimmed.
        params.alpha = 0.3f;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // 销毁popwindow时，恢复原样
        WindowManager.LayoutParams params = window.getAttributes();
        // Restores the alpha saved in init so the activity is no longer dimmed.
        params.alpha = alphaOld;
        window.setAttributes(params);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.item_no:
                // Cancel clears the chosen names and closes without calling the callback.
                mCurrentDistrictName = "";
                mCurrentCityName = "";
                mCurrentProviceName = "";
                dismiss();
                break;
            case R.id.item_yes:


                // When getTwoTaobao supplied a region longer than one character, confirming that
                // same district shows a toast and returns, leaving the popup open and the callback
                // uncalled.
                if (region != null && region != "" && region.length() > 1) {
                    if (mCurrentDistrictName.equals(region)) {
                        Toast.makeText(mActivity, "抱歉您不能选择" + mCurrentDistrictName, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // The callback is optional; the popup closes after confirming whether or not one
                // is set.
                if (mMyCityPopWindowInterface != null) {
                    mMyCityPopWindowInterface.onpopChoiceClickListener(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);

                }
                dismiss();
                break;
        }


    }


    /**
     * 接口回调
     */
    public interface MyCityPopWindowInterface {
        /**
         * Receives the chosen names; district may be the city's own name when it had no district
         * data, or "其他区" in mode 2.
         */
        void onpopChoiceClickListener(String provice, String city, String district);
    }


    public void setmMyCityPopWindowInterface(MyCityPopWindowInterface mMyCityPopWindowInterface) {
        this.mMyCityPopWindowInterface = mMyCityPopWindowInterface;
    }


    /**
     * Should be called after construction, since it relies on pro and cityList built by initData.
     * When province is longer than one character, the matching province and city wheels are
     * selected and locked, then updateAreas refreshes districts under the new mode.
     */
    public void getTwoTaobao(int index, String province, String city, String region) {
        this.index = index;
        this.province = province;
        this.city = city;
        this.region = region;
        if (province != null && province != "" && province.length() > 1) {
            for (int i = 0; i < mProvinceModelList.size(); i++) {

                // A province matches either by its full name or by its name minus the last
                // character, e.g. "广东省" also matches "广东".
                String mProvice = pro[i].substring(0, pro[i].length() - 1);
                if (province.equals(pro[i]) || mProvice.equals(province)) {
                    item_wheelview_1.setCurrentItem(i);
                    item_wheelview_1.setFocusable(false);
                    item_wheelview_1.setClickable(false);
                    // Removing this listener stops later changes on the province wheel from
                    // cascading through onChanged.
                    item_wheelview_1.removeChangingListener(this);

                    item_wheelview_1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {

                        }
                    });
                    //设置滚动不能被触摸
                    item_wheelview_1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Returning true consumes every touch, so the user can no longer
                            // scroll this wheel.
                            return true;

                        }
                    });

                    // The same index i picks the province's cities from cityList, because both
                    // lists share JSON order.
                    List<CityInfo.CityBean> prvinveiodel = cityList.get(i).getCity();
                    for (int j = 0; j < prvinveiodel.size(); j++) {

                        String mCity = prvinveiodel.get(j).getName().substring(0, prvinveiodel.get(j).getName().toString().length() - 1);
                        // Cities are matched by full name; each match is selected and locked like
                        // the province wheel.
                        if (city.equals(prvinveiodel.get(j).getName()) || city.equals("c")) {
                            item_wheelview_2.setCurrentItem(j);
                            item_wheelview_2.setFocusable(false);
                            item_wheelview_2.setClickable(false);
                            item_wheelview_2.removeChangingListener(this);
                            item_wheelview_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {

                                }
                            });
                            //设置滚动不能被触摸
                            item_wheelview_2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                        }

                    }

                }
            }
            // Runs only when a usable province was given, so the district wheel and
            // mCurrentDistrictName follow the preselected city and the new index.
            updateAreas();
        }


    }

}
