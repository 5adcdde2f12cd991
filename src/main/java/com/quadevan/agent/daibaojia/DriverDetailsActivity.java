/*
 * Shows one driver's profile from a ListData object passed in the launching intent. initData reads
 * that object and hands it to getDriverDetailsData, which fills each bound view. Before display,
 * it converts the sex code to a label, substitutes a placeholder for a missing standby phone, and
 * masks part of the ID number.
 */
package com.quadevan.agent.daibaojia;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.bean.DriverListBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.imageload.GlideImageLoadUtils;

public class DriverDetailsActivity extends BaseActivity {
    @Bind(R.id.driver_head_img)
    ImageView headImg;
    @Bind(R.id.driver_sex)
    TextView tvSex;
    @Bind(R.id.driver_chechang)
    TextView tvCarLength;
    @Bind(R.id.driver_phone)
    TextView tvPhone;
    @Bind(R.id.driver_chexing)
    TextView tvCarType;
    @Bind(R.id.driver_beiyong_phone)
    TextView beiyongPhone;
    @Bind(R.id.driver_details_titlebar)
    TextView titleBar;
    @Bind(R.id.driver_chejiahao)
    TextView tvChejiahao;
    @Bind(R.id.driver_chepaihao)
    TextView tvChePaiHao;
    @Bind(R.id.driver_name)
    TextView tvName;
    @Bind(R.id.driver_idcard)
    TextView tvIdCard;
    /**
     * Set once in initData from the intent and not changed afterward.
     */
    private DriverListBean.DriverList.ListData dirverList;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_driver_details;
    }
    @Override
    public void initData() {
        super.initData();
        setImmerseLayout();
        // The intent must carry extras holding a ListData under the key "dirverList". Otherwise
        // the extras lookup or the later field reads fail.
        dirverList = (DriverListBean.DriverList.ListData) getIntent().getExtras().getSerializable("dirverList");
        getDriverDetailsData(dirverList);
    }
    private void getDriverDetailsData(DriverListBean.DriverList.ListData entity) {
        titleBar.setText(entity.getName());
        // The photo value is appended to a fixed server base path, and the circle logo drawable is
        // passed alongside it.
        GlideImageLoadUtils.showImageViewToCircle(this,R.drawable.icon_circle_logo, "https://203.0.113.14:8080/tywl/" + entity.getPhoto(), headImg);
        tvName.setText(entity.getName());

        String sex = entity.getSex();
        // Only the exact code "0" selects the first label; any other value, including null,
        // selects the second.
        if ("0".equals(sex)) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }

        tvPhone.setText(entity.getPhone());
        // A null or empty standby phone shows the placeholder text instead.
        if (!TextUtils.isEmpty(entity.getStandyPhone())) {
            beiyongPhone.setText(entity.getStandyPhone());
        } else {
            beiyongPhone.setText("暂无备用电话");
        }
        // Mask the middle digits of the ID card number
        String idCard = entity.getIdCard();
        StringBuilder stringBuilder =new StringBuilder();
        for (int i = 0; i < idCard.length(); i++) {
            char letter = idCard.charAt(i);
            // Characters at indexes 4 through 14 are masked. For an 18-character value
            // "ABCDEFGHIJKLMNOPQR", this gives "ABCD***********PQR". Values of four characters or
            // fewer pass through unchanged, and a null ID throws at length().
            if (i > 3 && i < 15) {
                stringBuilder.append('*');
            } else {
                stringBuilder.append(letter);
            }
        }
        tvIdCard.setText(stringBuilder.toString());
        tvChejiahao.setText(entity.getCarVin());
        tvChePaiHao.setText(entity.getCarLicence());
        tvCarType.setText(entity.getCarTypeName());
        tvCarLength.setText(entity.getCarNumName());
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        // This reuses the binder's left title button, which leaves through onBackPressed.
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}
