/*
 * Builds a popup list of browse accounts for one platform from the index lists and ticks the
 * current account. A tap on a row first sets the label TextView, then the screen's account id,
 * then asks the presenter to reload the task list, and finally dismisses the popup. The add row
 * leaves the screen for the binding list.
 */
package com.xg.smalldog.ui.weigit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.adapter.ScanMissionAccountPopWindowAdapter;
import com.xg.smalldog.ui.activity.BoundJingDongListActivity;
import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficIndexBean;
import com.xg.smalldog.ui.activity.scanmission.presenter.IScanMissionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the browse accounts of the current platform (type 1 Taobao, 2 JD) on the
 * browse-task screen. Picking one shows its name, stores its id in the screen and reloads the task
 * list for it; the last row opens the account binding list (browse mode) like the screen's own
 * "+ 新增账号" button.
 */
public class AccoutIdPopWindow extends PopupWindow {

    /**
     * Only the list for type is read: type 1 needs listTaobao non-null and type 2 needs listJd
     * non-null; a null accountId ticks nothing.
     */
    public AccoutIdPopWindow(final ScanMissionActivity activity,
                             final List<TrafficIndexBean.AccountTaobaoBean> listTaobao,
                             final List<TrafficIndexBean.AccountJdBean> listJd,
                             final int type,
                             final TextView accountLabel,
                             final String platId,
                             final IScanMissionPresenter presenter,
                             String accountId) {
        super(activity);
        View view = View.inflate(activity, R.layout.popwindow_scan_mission, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background lets outside touches and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);

        // One check flag per shown account: the current account is ticked.
        List<Boolean> listCheck = new ArrayList<>();
        // Types other than 1 and 2 leave listCheck empty.
        if (type == 1) {
            for (TrafficIndexBean.AccountTaobaoBean bean : listTaobao) {
                // The null test avoids calling equals on a missing id, and such an account counts
                // as not ticked.
                listCheck.add(bean.getAccount_id() != null && bean.getAccount_id().equals(accountId));
            }
        } else if (type == 2) {
            for (TrafficIndexBean.AccountJdBean bean : listJd) {
                listCheck.add(bean.getAccount_id() != null && bean.getAccount_id().equals(accountId));
            }
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.scan_mission_popwindow_recycleview);
        // listCheck entries line up with the positions of the list chosen by type.
        ScanMissionAccountPopWindowAdapter adapter = new ScanMissionAccountPopWindowAdapter(activity, listTaobao, listJd, type, listCheck);
        adapter.setOnMyItemClickListener(new ScanMissionAccountPopWindowAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View v, int position) {
                String id;
                String name;
                // Only type 2 reads the JD list here; every other type falls back to Taobao,
                // unlike the tick loop above, which skips other types.
                if (type == 2) {
                    id = listJd.get(position).getAccount_id();
                    name = listJd.get(position).getAccount_name();
                } else {
                    id = listTaobao.get(position).getAccount_id();
                    name = listTaobao.get(position).getAccount_name();
                }
                accountLabel.setText(name);
                activity.setAccoutId(id);
                // Reloads with the platId given at construction and the new id; the screen's own
                // id was updated just before.
                presenter.getTrafficLists(platId, id);
                // Dismissed after the reload is requested; the reply arrives through the
                // presenter's view, not through this popup.
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        TextView add = (TextView) view.findViewById(R.id.scan_mission_popwindow_add);
        // The add row is made visible here, so it shows in every popup built by this class.
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the screen finishes so the popup isn't left attached to a
                // closing window.
                dismiss();
                // Same as the screen's own path without accounts: bind list in browse mode
                // (is_order "2"), and this screen closes so it reloads when opened again.
                Intent intent;
                if (type == 2) {
                    intent = new Intent(activity, BoundJingDongListActivity.class);
                    // Only the JD list gets plat_id; the Taobao list is started without it.
                    intent.putExtra("plat_id", platId);
                } else {
                    intent = new Intent(activity, BoundTaoBaoListActivity.class);
                }
                intent.putExtra("is_order", "2");
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
