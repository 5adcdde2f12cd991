/*
 * Turns each card entry into one item_bank_card row showing its type and its number; CommonAdapter
 * receives the list and layout and calls convert for each row.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.content.Context;
import android.widget.TextView;

import com.quadevan.common.bean.CardBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;

import java.util.List;

public class MyBankCardAdapter extends CommonAdapter<CardBean.CardData.CardObj> {

    public TextView bankName;
    public TextView bankCode;

    public MyBankCardAdapter(Context context, List<CardBean.CardData.CardObj> mdatas) {
        super(context, mdatas, R.layout.item_bank_card);
    }

    @Override
    public void convert(ViewHolder holder, CardBean.CardData.CardObj obj) {

        holder.setText(R.id.item_bank_card_name, obj.getCardType());
        // The prefix is joined to the stored number unchanged, so the row shows exactly the digits
        // the server sent.
        holder.setText(R.id.item_bank_card_code, "尾号" + obj.getCardNum());
    }
}
