/*
 * Shows a list of bound shopping accounts, one row each, and turns each account's flags into a
 * status label, an explanation text and optional contact and order-count lines. initData replaces
 * the backing list and asks the list view to redraw; getCount and getView then read that list by
 * position. getView inflates a row only when none is offered for reuse, keeps its child views in a
 * ViewHoder stored as the row's tag, and passes the holder and account to initView. Because rows
 * are reused, initView has to set or reset every view it touches on each call.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.AccountInfo;
import com.xg.smalldog.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BoundTaobaoAccountViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own list: initData copies the caller's elements into it, so later changes to
     * the caller's list object do not reach the adapter until initData runs again.
     */
    private List<AccountInfo.TaobaoAccountInfo> mList=new ArrayList<>();
    public BoundTaobaoAccountViewAdapter(Context context) {
        this.context=context;
    }

    /**
     * Replaces rather than appends, so an empty list empties the view; a null list makes addAll
     * throw.
     */
    public void initData(List<AccountInfo.TaobaoAccountInfo> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Positions passed to getView come from this count, so mList.get(position) in getView
        // stays in range.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        // A null convertView means no row can be reused, so a row is inflated and its children
        // looked up once; otherwise the holder saved with setTag is reused and the findViewById
        // calls are skipped.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_accountnumber, null);
            hoder.mTv_accountNumber_accountName = (TextView) convertView.findViewById(R.id.mTv_accountNumber_accountName);//淘宝账号id
            hoder.mTvAccountStatus = (TextView) convertView.findViewById(R.id.mTvAccountStatus);//账号状态
            hoder.mTv_accountNumber_address = (TextView) convertView.findViewById(R.id.mTv_accountNumber_address);//所在地址
            hoder.mTv_accountNumber_phone = (TextView) convertView.findViewById(R.id.mTv_accountNumber_phone);//联系方式
            hoder.mTv_accountNumber_name = (TextView) convertView.findViewById(R.id.mTv_accountNumber_name);//姓名
            hoder.mTvAccountExceptionReason = (TextView) convertView.findViewById(R.id.mTvAccountExceptionReason);//异常原因
            hoder.mTv_bottomAvailableOrderCount = (TextView) convertView.findViewById(R.id.mTv_bottomAvailableOrderCount);//可接单量
            hoder.mTvFrozenTime = (TextView) convertView.findViewById(R.id.mTvFrozenTime);//冻结时间
            hoder.mTv_accountNumber_address_ll = (LinearLayout) convertView.findViewById(R.id.mTv_accountNumber_address_ll);//所在地址
            hoder.mTv_accountNumber_phone_ll = (LinearLayout) convertView.findViewById(R.id.mTv_accountNumber_phone_ll);//联系方式
            hoder.mTv_accountNumber_contact_ll= (LinearLayout) convertView.findViewById(R.id.mTv_accountNumber_contact_ll);//联系人
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so every value shown must be written by initView.
        initView(hoder,mList.get(position));
        return convertView;
    }
    private void initView(ViewHoder hoder, AccountInfo.TaobaoAccountInfo accountInfo){
        hoder.mTv_accountNumber_accountName.setText(accountInfo.getAccount_name());
        // Province, city and region are joined with no separator, so "A", "B" and "C" give "ABC".
        hoder.mTv_accountNumber_address.setText(accountInfo.getProvince()+accountInfo.getCity()+accountInfo.getRegion());
        hoder.mTv_accountNumber_phone.setText(accountInfo.getReceive_mobile());
        hoder.mTv_accountNumber_name.setText(accountInfo.getReceive_name());

        // Any is_order other than "0" shows the three contact lines again, which undoes a hide
        // left over from a recycled row.
        if (accountInfo.getIs_order().equals("0")){
            hoder.mTv_accountNumber_address_ll.setVisibility(View.GONE);
            hoder.mTv_accountNumber_phone_ll.setVisibility(View.GONE);
            hoder.mTv_accountNumber_contact_ll.setVisibility(View.GONE);


        }else{
            hoder.mTv_accountNumber_address_ll.setVisibility(View.VISIBLE);
            hoder.mTv_accountNumber_phone_ll.setVisibility(View.VISIBLE);
            hoder.mTv_accountNumber_contact_ll.setVisibility(View.VISIBLE);
        }



        // Resets the optional lines, status label and status colour before the branches below.
        // Each branch only turns on what it needs, so without this reset a recycled row would
        // show another account's status, frozen time or reason.
        hoder.mTv_bottomAvailableOrderCount.setVisibility(View.GONE);
        hoder.mTvFrozenTime.setVisibility(View.GONE);
        hoder.mTvAccountExceptionReason.setVisibility(View.GONE);
        hoder.mTvAccountStatus.setTextColor(Color.parseColor("#279fe6"));
        hoder.mTvAccountStatus.setText("");
        Log.d("status",accountInfo.getFrozen_status());

        // The checks run in this order and only the first match applies, so an account that is
        // both blacklisted and frozen takes this branch; both branches render the same text.
        if (accountInfo.isInBlackList()){//如果黑名单
            hoder.mTvAccountStatus.setText("冻结");
            hoder.mTvFrozenTime.setVisibility(View.VISIBLE);
            hoder.mTvAccountExceptionReason.setVisibility(View.VISIBLE);
            hoder.mTvAccountExceptionReason.setText("冻结原因:\n" + accountInfo.getFrozenReason());
            // Start and end times are each formatted by TimeUtils.stringToTimeXiahuaxian and
            // joined with "-".
            hoder.mTvFrozenTime.setText("账户冻结时间："
                    + TimeUtils.stringToTimeXiahuaxian(accountInfo.getFrozen_start_time()) + "-" + TimeUtils.stringToTimeXiahuaxian(accountInfo
                    .getFrozen_end_time()));
        }else if (accountInfo.isFrozen()){//如果冻结
            hoder.mTvAccountStatus.setText("冻结");
            hoder.mTvFrozenTime.setVisibility(View.VISIBLE);
            hoder.mTvAccountExceptionReason.setVisibility(View.VISIBLE);
            hoder.mTvAccountExceptionReason.setText("冻结原因:\n" + accountInfo.getFrozenReason());
            hoder.mTvFrozenTime.setText("账户冻结时间："
                    + TimeUtils.stringToTimeXiahuaxian(accountInfo.getFrozen_start_time()) + "-" + TimeUtils.stringToTimeXiahuaxian(accountInfo
                    .getFrozen_end_time()));
        } else if (accountInfo.isVerified()){//如果是已经认证
            // Only account_status "1" writes anything; a verified account with another status
            // keeps the empty label from the reset.
            if (accountInfo.getAccount_status().equals("1")){
                // With is_order "0" the address lines are hidden, so no address check is made and
                // the count comes from surplus_traffic_num.
                if (accountInfo.getIs_order().equals("0")) {
                    hoder.mTvAccountExceptionReason.setTextColor(Color.BLACK);
                    hoder.mTvAccountExceptionReason.setTextSize(14);
                    hoder.mTvAccountStatus.setText("通过");
                    hoder.mTvAccountExceptionReason.setVisibility(View.VISIBLE);
                    hoder.mTvAccountExceptionReason.setText("注意事项:\n买号审核通过后，请按照任务要求操作；\n如有违反，会有不同程度的处罚哦；\n" +
                            "希望大家赚钱愉快，有任何问题联系我们在线客服。\n");
                    hoder.mTv_bottomAvailableOrderCount.setVisibility(View.VISIBLE);
                    hoder.mTv_bottomAvailableOrderCount.setText("今日可接单数：" + accountInfo.getSurplus_traffic_num());
                }else{
                    // All six fields must be non-empty, including address, which this row never
                    // displays; if any is empty the row shows the same red failure label as a
                    // rejected account, with a prompt to complete the address.
                    if (accountInfo.getCity().length()!=0 && accountInfo.getProvince().length()!=0 && accountInfo.getAddress()
                            .length()
                            !=0 && accountInfo.getReceive_name().length()!=0 && accountInfo.getReceive_mobile().length
                            ()!=0 &&
                            accountInfo.getRegion().length()!=0) {
                        hoder.mTvAccountExceptionReason.setTextColor(Color.BLACK);
                        hoder.mTvAccountExceptionReason.setTextSize(14);
                        hoder.mTvAccountStatus.setText("通过");
                        hoder.mTvAccountExceptionReason.setVisibility(View.VISIBLE);
                        hoder.mTvAccountExceptionReason.setText("注意事项:\n买号审核通过后，请按照任务要求操作；\n" +
                                "如有违反，会有不同程度的处罚哦；\n" +
                                "希望大家赚钱愉快，有任何问题联系我们在线客服。\n");
                        hoder.mTv_bottomAvailableOrderCount.setVisibility(View.VISIBLE);
                        // This path shows surplus_brush_num, not the surplus_traffic_num used when
                        // is_order is "0".
                        hoder.mTv_bottomAvailableOrderCount.setText("今日可接单数：" + accountInfo.getSurplus_brush_num());
                    }else{
                        hoder.mTvAccountStatus.setTextColor(Color.parseColor("#fa0619"));
                        hoder.mTvAccountStatus.setText("审核不过,点击修改");
                        hoder.mTvAccountExceptionReason.setVisibility(View.VISIBLE);
                        hoder.mTvAccountExceptionReason.setText("失败原因:\n地址信息不完善,请点击去完善地址信息");
                    }
                }
            }
        }else if(accountInfo.isBeingVerifying()){//正在审核
            hoder.mTvAccountExceptionReason.setTextColor(Color.BLACK);
            hoder.mTvAccountExceptionReason.setTextSize(14);
            hoder.mTvAccountExceptionReason.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the <br/> tags into line breaks.
            hoder.mTvAccountExceptionReason.setText(Html.fromHtml("快速审核买号通道：<br/>" +
                    "您已经成功提交买号目前需要您联系管理员帮您审核买号，审核买号请加QQ公众号" +
                    "100200300，进行快速审核处理哦，发送注册的手机号即可" +
                    " <br/>请注意不联系客服QQ公众号100200300处理的，买号将不予审核哦！！！<br/>" +
                    "请注意不联系客服QQ公众号100200300处理的，买号将不予审核哦！！！<br/>" +
                    "请注意不联系客服QQ公众号100200300处理的，买号将不予审核哦！！！<br/>"));
            // LinkMovementMethod makes links inside the formatted text respond to taps.
            hoder.mTvAccountExceptionReason.setMovementMethod(LinkMovementMethod.getInstance());
            hoder.mTvAccountStatus.setText("待审核");

        }else if (accountInfo.verifyFailed()) { //账户审核失败
            // Same red label as the incomplete-address case, but the reason text comes from
            // getNotPassedReason.
            hoder.mTvAccountStatus.setTextColor(Color.parseColor("#fa0619"));
            hoder.mTvAccountStatus.setText("审核不过,点击修改");
            hoder.mTvAccountExceptionReason.setVisibility(View.VISIBLE);
            hoder.mTvAccountExceptionReason.setText("失败原因:\n" + accountInfo.getNotPassedReason());
        }

    }

    /**
     * Child views of one row, found once per inflated row and kept as the row's tag.
     */
    class ViewHoder {
        TextView mTv_accountNumber_address,mTv_accountNumber_phone,mTv_accountNumber_name;
        TextView mTvAccountStatus;
        TextView mTv_accountNumber_accountName;
        TextView mTvAccountExceptionReason;
        TextView mTv_bottomAvailableOrderCount;
        TextView mTvFrozenTime;
        LinearLayout mTv_accountNumber_address_ll,mTv_accountNumber_phone_ll,mTv_accountNumber_contact_ll;
    }
}
