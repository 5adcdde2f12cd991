/*
 * Fills one withdrawal-record row from a TiXianRecordEntity: the amount, the payout type, a partly
 * hidden account, the date and a failure reason. convert picks the account text by getWay, masking
 * the phone for codes "0" and "1" and showing the card tail otherwise. Any empty field shows a
 * fallback text.
 */
package com.quadevan.common.myinfo;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevan.bean.TiXianRecordBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;

import java.util.List;

/**
 * 名称:提现记录的适配器
 */
public class TiXianRecordAdapter extends CommonAdapter<TiXianRecordBean.TiXianRecordEntity>{

public TiXianRecordAdapter(Context context, List<TiXianRecordBean.TiXianRecordEntity> data) {
        super(context, data, R.layout.item_records);
        }

@Override
public void convert(ViewHolder holder, TiXianRecordBean.TiXianRecordEntity item) {
        TextView money=holder.getView(R.id.item_records_money);
        TextView account_type=holder.getView(R.id.item_records_account_type);
        TextView account=holder.getView(R.id.item_records_account);
        TextView time=holder.getView(R.id.item_records_time);
        LinearLayout resonLayout=holder.getView(R.id.faile_reason_layout);
        TextView tvReason=holder.getView(R.id.item_records_faile_reason);
        String state=item.getState();
        if (!TextUtils.isEmpty(state)){
            // State "2" shows the reason row, and any other non-empty state hides it; an empty
            // state leaves its visibility untouched here. The remarks check at the end can still
            // hide the row.
            if ("2".equals(state)){//显示原因
                resonLayout.setVisibility(View.VISIBLE);
            }else {
                resonLayout.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(item.getPrice())){
            // The amount is rendered as HTML so that only the price is red. A price of 100 shows
            // as ￥100 in red after the label.
            money.setText(Html.fromHtml("申请金额："+"<font color='#ff4d4d'>￥"+item.getPrice()+"</font>"));
        }else {
            money.setText(Html.fromHtml("申请金额："+"<font color='#ff4d4d'>￥0</font>"));
        }
        if (!TextUtils.isEmpty(item.getGetWay())){
            if ("0".equals(item.getGetWay())){//0-支付宝，1-微信，2-银联
                account_type.setText("账号类型：支付宝");
            }else if ("1".equals(item.getGetWay())){
                account_type.setText("账号类型：微信");
            }else {//进入else说明为银行卡
                // Any non-empty code other than "0" or "1" is treated as a bank card and shows the
                // bank name.
                account_type.setText("账号类型："+item.getBank());//其它的为银行卡
            }
        }else {
            account_type.setText("账号类型："+"未知");
        }
        // An empty or unknown getWay falls to the card branch below, not the phone branch.
        if("0".equals(item.getGetWay()) || "1".equals(item.getGetWay())){//0支付宝 1微信
            String account_phone=item.getPhone();
            if (!TextUtils.isEmpty(account_phone)){
                String s;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < account_phone.length(); i++) {
                    char a = account_phone.charAt(i);
                    // Indexes 3 to 6 become asterisks, so 13812345678 shows as 138****5678. A
                    // phone shorter than four characters is shown unchanged.
                    if (i > 2 && i < 7) {
                        a = '*';
                        sb.append(a);
                    } else {
                        sb.append(a);
                    }
                }
                s = sb.toString();
                account.setText("提现账号："+s);
            }else {
                account.setText("提现账号："+"未知");
            }
        }else {
            String account_bank=item.getBankCard();
            if (!TextUtils.isEmpty(account_bank)){
                //只显示卡号后6位
                String s=account_bank.substring(account_bank.length()-6,account_bank.length());
                // Only the last six characters are shown, so 6222021234567890 shows as 567890.
                account.setText("提现账号："+s);
            }else {
                account.setText("提现账号："+"未知");
            }
        }
        if (!TextUtils.isEmpty(item.getCreateDate())){
            time.setText("提现时间："+item.getCreateDate());
        }else {
            time.setText("提现时间："+"未知");
        }
        // Empty remarks hide the reason row even when the state is "2".
        if (!TextUtils.isEmpty(item.getRemarks())){
            tvReason.setText(item.getRemarks());
        }else {
            resonLayout.setVisibility(View.GONE);
        }
        }
        }
