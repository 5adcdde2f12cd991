/*
 * Collects the first part of a driver's profile and passes it on to InfoPicActivity in a Bundle.
 * The data is name, phone, ID number, company, a two-part address, and front and back ID photos,
 * all validated first. Photos come from PictureActivity through a static callback, and isZheng,
 * set just before the picker opens, decides whether a result fills img1 and idZheng or img2 and
 * idFan. The region half of the address is picked with CitypickerHelper and the detail half is
 * typed.
 */
package com.quadevan.logisticsdriver.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.picture.PictureActivity;
import com.yu.utils.ToastUtils;
import com.yu.utils.Verify;

import java.io.File;

import kankan.wheel.widget.citypickerview.CitypickerHelper;

public class InfoActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_idcard)
    EditText editIdCard;
    @Bind(R.id.edit_company_name)
    EditText edit_company_name;
    @Bind(R.id.choose_tv_address)
    TextView tvAddress;
    @Bind(R.id.edit_address)
    EditText editAddress;
    @Bind(R.id.edit_phone)
    EditText edit_phone;

    @Bind(R.id.upload_id_zheng)
    ImageView idZheng;

    @Bind(R.id.upload_id_fan)
    ImageView idFan;

    // true while the front side of the ID card is being picked, false for the back side
    private boolean isZheng = true;

    /**
     * Absolute path of the front-side photo; it is null until the picker returns a file and is
     * required before moving on.
     */
    private String img1;

    /**
     * Absolute path of the back-side photo, filled the same way and sent under the img2 key.
     */
    private String img2;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_info;
    }

    @Override
    public void initData() {
        titlebar.setTitle("完善个人资料");
        setImmerseLayout(titlebar.layout_title);
        // The title bar's back area is hidden on this screen.
        titlebar.setLeftLayoutVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume sets this screen's callback again every time it returns to the
        // foreground.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File bitmapFile) {
                // If bitmapFile is null, the preview changes but the stored path keeps its earlier
                // value; for example, it is still null after a first pick.
                if (isZheng) {
                    if (bitmapFile != null) {
                        img1 = bitmapFile.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(InfoActivity.this,
                            R.drawable.icon_sfz_zhengmian, bitmap, idZheng);
                } else {
                    if (bitmapFile != null) {
                        img2 = bitmapFile.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(InfoActivity.this,
                            R.drawable.icon_sfz_fanmian, bitmap, idFan);
                }
            }

            @Override
            public void onHanlderFailure(String message) {
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.upload_id_zheng, R.id.upload_id_fan, R.id.address_layout})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String tvAddress1 = tvAddress.getText() + "";
                String edAddress = editAddress.getText() + "";
                String edname = edit_name.getText().toString();
                String phone = edit_phone.getText().toString();
                // Region and detail are joined with no separator, so "A B C" plus "No. 5" gives "A
                // B CNo. 5". This local also hides the tvAddress field for the rest of the case.
                String tvAddress = tvAddress1 + edAddress;
                String idCard = editIdCard.getText() + "";
                String companyName = edit_company_name.getText() + "";
                // The validation order decides which message appears: empty fields first, then the
                // front photo, the back photo, and finally the phone format via
                // Verify.isMobileNum.
                if (TextUtils.isEmpty(tvAddress1) || TextUtils.isEmpty(edAddress)
                        || TextUtils.isEmpty(edname) || TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(companyName)) {
                    ToastUtils.showToast("请完善信息", 100);
                    return;
                }
                if (TextUtils.isEmpty(img1)) {
                    ToastUtils.showToast("请上传身份证正面", 100);
                    return;
                }
                if (TextUtils.isEmpty(img2)) {
                    ToastUtils.showToast("请上传身份证反面", 100);
                    return;
                }
                if (!Verify.isMobileNum(phone)) {
                    ToastUtils.showToast("请输入正确的手机号码！", 100);
                    return;
                }
                // The keys in this Bundle are what the next screen reads; the combined address is
                // sent, not its two parts.
                Bundle bundle = new Bundle();
                bundle.putString("address", tvAddress);
                bundle.putString("idCard", idCard);
                bundle.putString("name", edname);
                bundle.putString("phone", phone);
                bundle.putString("img1", img1);
                bundle.putString("img2", img2);
                bundle.putString("companyName", companyName);
                mystartActivity(InfoPicActivity.class, bundle);
                break;
            case R.id.upload_id_zheng:
                isZheng = true;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("宽", 3);
                bundle1.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle1);
                break;
            case R.id.upload_id_fan:
                isZheng = false;
                Bundle bundle2 = new Bundle();
                bundle2.putInt("宽", 3);
                bundle2.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle2);
                break;
            case R.id.address_layout:
                showCity(view);
                break;
        }
    }

    private void showCity(View view) {
        // A new picker is built on every tap. Its OK listener writes the chosen text into the
        // tvAddress field, which the next button later checks for emptiness.
        CitypickerHelper citypickerHelper = new CitypickerHelper(this);
        citypickerHelper.setOnClickOkListener(new CitypickerHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String address) {
                tvAddress.setText(address);
            }
        });
        citypickerHelper.show(view);
    }
}
