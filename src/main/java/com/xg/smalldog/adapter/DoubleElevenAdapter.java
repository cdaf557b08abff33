/*
 * Binds a list of task records into RecyclerView rows built from item_double_eleven. Each row
 * shows the task type, the item title, a commission line, the advance amount and an optional image
 * loaded with Picasso. The commission line is the sum of the base and phone rewards, with "+extra"
 * appended when an additional reward is present and non-zero. Tapping a row reads the saved
 * account id at that moment and, if one exists, asks the presenter passed to the constructor to
 * fetch that row's task. The list is held by reference, so what the caller puts in it is what gets
 * counted and bound.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.homebean.HomeListInfo;
import com.xg.smalldog.ui.fragment.doubleeleven.presenter.IDoubleElevenChildPresenter;
import com.xg.smalldog.ui.fragment.doubleeleven.view.IDoubleElevenChildView;
import com.xg.smalldog.utils.BigDecimalUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;

import java.text.DecimalFormat;
import java.util.List;

public class DoubleElevenAdapter extends RecyclerView.Adapter<DoubleElevenAdapter.MyViewHolder> implements IDoubleElevenChildView {
    private List<HomeListInfo.ListDataBean> list;
    /**
     * Overwritten on every row tap with the value read from SharedPreferenceUtil, so it only ever
     * holds the account id of the most recent tap.
     */
    private String account_id = "";
    private Context context;
    /**
     * Created on the first bind and then reused for every later row, so every row uses the same
     * number pattern.
     */
    private DecimalFormat mTwoFractionDigitsFormat;
    private IDoubleElevenChildPresenter iDoubleElevenChildPresenter;

    /**
     * The list is stored as given rather than copied, so the caller must call the adapter's notify
     * methods after changing it.
     */
    public DoubleElevenAdapter(IDoubleElevenChildPresenter iDoubleElevenChildPresenter, Context context, List<HomeListInfo.ListDataBean> list) {
        this.list = list;
        this.context = context;
        this.iDoubleElevenChildPresenter = iDoubleElevenChildPresenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the root's layout params are resolved.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_double_eleven, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HomeListInfo.ListDataBean info = list.get(position);
        holder.item_home_type.setText(info.getTrade_type_des());
        holder.item_home_shopname.setText(info.getItem_title());
        if (mTwoFractionDigitsFormat == null) {
            // Groups the integer part in threes and always prints two decimals, e.g. 1234.5
            // becomes "1,234.50" and 0 becomes "0.00".
            mTwoFractionDigitsFormat = new DecimalFormat("###,###,###,##0.00");
        }
        //佣金 = 基础佣金 + 手机端佣金
        String robShouldBonus_ = "佣金：¥" + mTwoFractionDigitsFormat.format(BigDecimalUtils.addDoubleInStringFormat(info.getBase_reward(), info.getPhone_reward()));

        // Null or empty text means no bonus; non-numeric text throws NumberFormatException.
        Double add_reward = TextUtils.isEmpty(info.getAdd_reward()) ? null : Double.valueOf(info.getAdd_reward());
        // A zero bonus is handled like a missing one, so the row never shows a "+0.00" suffix.
        if (add_reward != null && add_reward == 0.0d) {
            add_reward = null;
        }
        // With add_reward "1.5" the suffix becomes "+1.50", so the row reads "佣金：¥<sum>+1.50";
        // with no bonus the suffix stays empty.
        String add_reward_ = "";
        if (add_reward != null) {
            add_reward_ = mTwoFractionDigitsFormat.format(add_reward);
            add_reward_ = "+" + add_reward_;
        }
        holder.item_home_money.setText(robShouldBonus_ + add_reward_);
        // The total fee is inserted as it arrives, without the two-decimal formatting used for the
        // commission.
        holder.item_home_money_df.setText("垫付：" + info.getTotal_fee() + "元");
        // Picasso is only called when the URL is neither null nor empty.
        if (!TextUtils.isEmpty(info.getImg_url())) {
            Picasso.with(context).load(info.getImg_url()).into(holder.item_home_icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account id is read when the tap happens, not when the row is bound, so
                // choosing another account takes effect without rebinding the list.
                account_id = SharedPreferenceUtil.getAccountId(context);
                Log.d("test", account_id);
                // Any exception thrown by the presenter call is printed and swallowed, so a
                // failing request does not crash the tap handler.
                try {
                    // Without a saved account id the user gets a toast and no task request is
                    // sent.
                    if (TextUtils.isEmpty(account_id)) {
                        Toast.makeText(context, "请检查是否选择了购买账号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The info captured for this bind is sent, so the request uses the trade id
                    // and trade type of the row that was tapped.
                    iDoubleElevenChildPresenter.getTask(info.getTrade_id(), account_id, "1", info.getTrade_type());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void getOrderListResult(String res) {
    }

    @Override
    public void getTaskResult(int status, String res, String trade_id) {
    }

    /**
     * Looks up each child view once per inflated row so binding only sets values and does not
     * search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_home_icon;
        TextView item_home_type;
        TextView item_home_shopname;
        TextView item_home_money;
        TextView item_home_money_df;
        TextView item_home_gettask;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_home_icon = (ImageView) itemView.findViewById(R.id.item_home_icon);
            item_home_type = (TextView) itemView.findViewById(R.id.item_home_type);
            item_home_shopname = (TextView) itemView.findViewById(R.id.item_home_shopname);
            item_home_money = (TextView) itemView.findViewById(R.id.item_home_money);
            item_home_money_df = (TextView) itemView.findViewById(R.id.item_home_money_df);
            item_home_gettask = (TextView) itemView.findViewById(R.id.item_home_gettask);
        }
    }

}
