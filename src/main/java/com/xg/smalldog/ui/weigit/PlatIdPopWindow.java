package com.xg.smalldog.ui.weigit;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.adapter.ScanMissionPlatPopWindowAdapter;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficIndexBean;
import com.xg.smalldog.ui.activity.scanmission.presenter.IScanMissionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the platforms on the browse-task screen. Picking one shows its title, stores
 * its id and account type in the screen (plat_id "4" = JD accounts, type 2; any other = Taobao
 * accounts, type 1), selects the first account of that type and reloads the task list; with no
 * account of that type the account button offers "+ 新增账号" and the list is emptied.
 */
public class PlatIdPopWindow extends PopupWindow {

    private final ScanMissionActivity activity;
    private final List<TrafficIndexBean.PlatListBean> listPlat;
    private final List<Boolean> listCheck = new ArrayList<>();
    private final ScanMissionPlatPopWindowAdapter adapter;

    public PlatIdPopWindow(final ScanMissionActivity activity,
                           final List<TrafficIndexBean.PlatListBean> listPlat,
                           final TextView platLabel,
                           final TextView accountLabel,
                           final List<TrafficIndexBean.AccountTaobaoBean> listTaobao,
                           final List<TrafficIndexBean.AccountJdBean> listJd,
                           final AccoutIdPopWindow accoutIdPopWindow,
                           final IScanMissionPresenter presenter) {
        super(activity);
        this.activity = activity;
        this.listPlat = listPlat;
        View view = View.inflate(activity, R.layout.popwindow_scan_mission, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background lets outside touches and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);

        refreshChecks();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.scan_mission_popwindow_recycleview);
        adapter = new ScanMissionPlatPopWindowAdapter(activity, listPlat, listCheck);
        adapter.setOnMyItemClickListener(new ScanMissionPlatPopWindowAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View v, int position) {
                dismiss();
                if (accoutIdPopWindow != null && accoutIdPopWindow.isShowing()) {
                    accoutIdPopWindow.dismiss();
                }
                TrafficIndexBean.PlatListBean plat = listPlat.get(position);
                String platId = plat.getPlat_id();
                platLabel.setText(plat.getPlat_title());
                activity.setPlatId(platId);
                int type = "4".equals(platId) ? 2 : 1;
                activity.setType(type);

                String accountId = null;
                String accountName = null;
                if (type == 2 && listJd.size() > 0) {
                    accountId = listJd.get(0).getAccount_id();
                    accountName = listJd.get(0).getAccount_name();
                } else if (type == 1 && listTaobao.size() > 0) {
                    accountId = listTaobao.get(0).getAccount_id();
                    accountName = listTaobao.get(0).getAccount_name();
                }
                if (accountId != null) {
                    accountLabel.setText(accountName);
                    activity.setAccoutId(accountId);
                    presenter.getTrafficLists(platId, accountId);
                } else {
                    accountLabel.setText("+ 新增账号");
                    activity.setAccoutId("");
                    // No account on this platform: show an empty task list.
                    activity.getTrafficListsResult("{\"data\":[]}");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /** Ticks the platform the screen currently uses. */
    private void refreshChecks() {
        listCheck.clear();
        for (TrafficIndexBean.PlatListBean plat : listPlat) {
            listCheck.add(plat.getPlat_id() != null && plat.getPlat_id().equals(activity.getPlatId()));
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The tick follows the platform the screen uses when the popup is shown.
        refreshChecks();
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }
}
