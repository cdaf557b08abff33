/*
 * Hosts the campaign screen: a title bar, a row showing the chosen buyer account with a switch
 * button, and a two-tab pager whose pages are DoubleElevenChildFragment instances for tab indexes
 * 0 and 1. onViewCreated asks the presenter for the account list, and initSerVerDataResult turns
 * the reply into labels, shows the first and stores its id through SharedPreferenceUtil. Picking
 * an account in the dialog stores that id and replaces the child fragments and the pager adapter.
 * A tab listener and a page listener keep CommonTabLayout and ViewPager on the same position.
 */
package com.xg.smalldog.ui.fragment.doubleeleven;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.bean.AccountInfo;
import com.xg.smalldog.ui.fragment.doubleeleven.presenter.DoubleElevenCompl;
import com.xg.smalldog.ui.fragment.doubleeleven.presenter.IDoubleElevenPresenter;
import com.xg.smalldog.ui.fragment.doubleeleven.view.IDoubleElevenView;
import com.xg.smalldog.ui.weigit.MyTabEntity;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class DoubleElevenFragment extends BaseFragment implements IDoubleElevenView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CommonTabLayout commonTabLayout;
    private ViewPager viewPager;

    private IDoubleElevenPresenter persenter;

    TextView double_eleven_accout_change,double_eleven_accout;
    LinearLayout double_eleven_accout_ll;
    //淘宝账号列表
    List<AccountInfo.TaobaoAccountInfo> list_account = new ArrayList<>();
    /**
     * One label per account, in the same order as list_account, so a single dialog index selects
     * both the label and the account.
     */
    String[] array_name = null;
    String account_id="";
    /**
     * Index preselected when the dialog opens; each pick updates it so the dialog reopens on the
     * current account.
     */
    int checkItem=0;
    MyAdapter adapter = null;
    /**
     * Child pages that MyAdapter reads; their count follows titles.length.
     */
    List<Fragment> list = new ArrayList<>();

    /**
     * Its length sets the number of tabs and child pages; the icon arrays hold three entries, but
     * only the first two are read.
     */
    private String[] titles = {"6.1狂欢●定金任务","6.1狂欢●定金 + 尾款任务"};
    private int[] icon_select = {
            R.drawable.double_eleven_icon,
            R.drawable.ic_task_normal_press,
            R.drawable.double_eleven_icon
    };
    private int[] icon_unselect = {
            R.drawable.double_eleven_icon,
            R.drawable.ic_task_normal_press,
            R.drawable.double_eleven_icon
    };
    private RelativeLayout mRelativeLayoutTitle;

    public DoubleElevenFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments Bundle so they survive recreation; neither is read
     * elsewhere in this class.
     */
    public static DoubleElevenFragment newInstance(String param1, String param2) {
        DoubleElevenFragment fragment = new DoubleElevenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_double_eleven, container, false);
        return view;
    }

    @Override
    protected void onLoading() {

    }

    @Override
    protected int getSuccessView() {
        return 0;
    }

    /**
     * 获取淘宝账号信息
     * @param json json结果
     */
    @Override
    public void initSerVerDataResult(String json) {
        if(!TextUtils.isEmpty(json)){
            // The parsed list replaces list_account, which keeps label indexes and account indexes
            // aligned.
            list_account= JsonUtil.parseJsonToBean(json, AccountInfo.class).getList();
            Logger.d(json);
            // With no accounts, the row's visibility and label stay as the layout sets them, and
            // array_name is not rebuilt.
            if(list_account.size()>0){
                double_eleven_accout_ll.setVisibility(View.VISIBLE);
                array_name=new String[list_account.size()];
                for(int i=0;i<list_account.size();i++){
                    // Example: an account named A with 3 tasks left gives the label
                    // 当前买号:A(可接任务数:3).
                    array_name[i]="当前买号:"+list_account.get(i).getAccount_name()+"(可接任务数:"+list_account.get(i).getSurplus_brush_num()+")";
                }
                double_eleven_accout.setText(array_name[0]);
                // The first account becomes the stored default until the user picks another one in
                // the dialog.
                SharedPreferenceUtil.setAccountId(getActivity(),list_account.get(0).getAccount_id());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        persenter=new DoubleElevenCompl(getActivity(),this);
        persenter.initSerVerData("1","1");
        //初始化Fragment
        if(list.isEmpty()){
            for(int i=0;i<titles.length;i++){
                DoubleElevenChildFragment fragment= DoubleElevenChildFragment.newInstance("","",i);
                list.add(fragment);
            }
        }
        double_eleven_accout_ll=view.findViewById(R.id.double_eleven_accout_ll);
        double_eleven_accout_change=view.findViewById(R.id.double_eleven_accout_change);
        double_eleven_accout=view.findViewById(R.id.double_eleven_accout);
        double_eleven_accout_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
                builder.setTitle("选择淘宝账号");
                //    指定下拉列表的显示数据
                //    设置一个下拉的列表选择项
                builder.setSingleChoiceItems(array_name, checkItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Label, stored id and preselection all use the same index i, relying on
                        // array_name and list_account being aligned.
                        checkItem=i;
                        String account_name=array_name[i];
                        double_eleven_accout.setText(account_name);
                        account_id=list_account.get(i).getAccount_id();
                        SharedPreferenceUtil.setAccountId(getActivity(),account_id);
                        dialogInterface.dismiss();
                        // The existing pages are replaced with new instances for the same tab
                        // indexes, a new MyAdapter is set on the pager, and the first tab is
                        // selected.
                        list.clear();
                        for(int j=0;j<titles.length;j++){
                            DoubleElevenChildFragment fragment= DoubleElevenChildFragment.newInstance("","",j);
                            list.add(fragment);
                        }
                        adapter=null;
                        adapter=new MyAdapter(getChildFragmentManager(),list);
                        viewPager.setAdapter(adapter);
                        commonTabLayout.setCurrentTab(0);
                    }
                });
                builder.create().show();
            }
        });
        //绑定控件
        commonTabLayout = view.findViewById(R.id.double_eleven_tablayout);
        viewPager=view.findViewById(R.id.double_eleven_viewpager);
        mRelativeLayoutTitle = (RelativeLayout) view.findViewById(R.id.relt_title);
        // mActivity comes from BaseFragment; the top padding equals the status bar height so the
        // title row starts below the status bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(mActivity), 0, 0);
        TextView titleCenter = (TextView) view.findViewById(R.id.tv_title_center);
        titleCenter.setText("天猫6.18");
        ImageView img = (ImageView) view.findViewById(R.id.iv_title_left);
        img.setVisibility(View.GONE);
        //设置适配器
        adapter=new MyAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        //添加Tabtitle数据
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (int i = 0;i<titles.length;i++) {
            // Each tab gets its title with an unselected and a selected icon taken from the same
            // index.
            customTabEntities.add(new MyTabEntity(titles[i],icon_unselect[i],icon_select[i]));
        }
        commonTabLayout .setTabData(customTabEntities);
        //设置监听
        commonTabLayout .setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks drive the pager, and the page listener below drives the tabs back, so
                // either control moves both.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //viewPager与tablayout绑定
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //ViewPager和CommonTabLayout绑定
                try {
                    commonTabLayout.setCurrentTab(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * getItem and getCount read the enclosing fragment's list field, not the constructor argument,
     * so clearing and refilling list changes what every adapter instance returns.
     */
    class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);

        }
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
