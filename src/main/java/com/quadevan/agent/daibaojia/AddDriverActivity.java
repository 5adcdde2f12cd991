/*
 * Collects a driver's name, sex, ID number and phone, plus front and back ID photos, and hands
 * them to AddDriverTwoActivity. A tap on a photo slot records the slot in postion and opens
 * PictureActivity. The callback registered in onResume stores the returned file path in img1str or
 * img2str and shows the bitmap in the matching ImageView. The sex text comes from a bottom dialog
 * whose current pick is tracked in onchoosetv. The next button checks every field and both paths,
 * then forwards them with fromPage and finishes this screen.
 */
package com.quadevan.agent.daibaojia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.bean.DriverListBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.picture.PictureActivity;
import com.yu.utils.ToastUtils;

import java.io.File;

public class AddDriverActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    BaseTitleBar titleBar;
    @Bind(R.id.upload_img1)
    ImageView img1;
    @Bind(R.id.edit_driver_phone)
    EditText editPhone;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.edit_driver_name)
    EditText editName;
    @Bind(R.id.upload_img2)
    ImageView img2;
    @Bind(R.id.edit_driver_code)
    EditText editCode;
    @Bind(R.id.choose_driver_sex)
    TextView chooseSex;
    /**
     * The last option tapped in the sex dialog. It stays set after the dialog closes, so if the
     * dialog is reopened and confirmed without a new tap, the earlier choice's text is reused.
     */
    TextView onchoosetv;
    /**
     * Selects the slot that the next PictureActivity result fills: 1 means img1 and any other
     * value means img2.
     */
    private int postion = 1;
    /**
     * Absolute path of the front photo. It stays null until a result arrives with a non-null file,
     * and getLegalData refuses to continue while it is empty.
     */
    private String img1str;
    private String img2str;
    private DriverListBean.DriverList.ListData data;
    /**
     * Read from the launching intent and passed on unchanged to the next step.
     */
    private String fromPage = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_add_driver;
    }

    @Override
    public void initData() {
        titleBar.setTitle("司机信息填写");
        setImmerseLayout(titleBar.layout_title);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle that holds fromPage.
        Bundle bundle = getIntent().getExtras();
        fromPage = bundle.getString("fromPage");
    }

    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        super.addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PictureActivity keeps one static callback; registering on each resume takes it back from
        // AddDriverTwoActivity when the user comes back here.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                // If a result arrives with a null file, the bitmap is still shown but the stored
                // path is left as it was, so the slot stays unfilled unless an earlier pick set
                // it.
                if (postion == 1) {
                    if (file != null) {
                        img1str = file.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(AddDriverActivity.this, R.drawable.icon_sfz_zhengmian, bitmap, img1);
                } else {
                    if (file != null) {
                        img2str = file.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(AddDriverActivity.this, R.drawable.icon_sfz_fanmian, bitmap, img2);
                }
            }

            // A failed pick changes nothing: the slot keeps its previous image and path.
            @Override
            public void onHanlderFailure(String errorMsg) {

            }
        });
    }

    /**
     * Single handler for the four clicks wired by the view binder; the view id picks the branch.
     */
    @OnClick({R.id.tv_next, R.id.upload_img1, R.id.upload_img2, R.id.choose_driver_sex})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                getLegalData();
                break;
            case R.id.choose_driver_sex:
                showDialogSex();
                break;
            case R.id.upload_img1:
                // postion is set before PictureActivity opens so that the shared callback writes
                // the result into this slot.
                postion = 1;
                Bundle bundle = new Bundle();
                // Both photo slots send the same values, 3 and 2, under the keys 宽 and 高.
                bundle.putInt("宽", 3);
                bundle.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle);
                break;
            case R.id.upload_img2:
                postion = 2;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("宽", 3);
                bundle1.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle1);
                break;
        }
    }

    /**
     * Appending "" turns each Editable into a String. The checks run in a fixed order: the four
     * text fields, then the front photo, then the back photo. The first gap found shows a toast
     * and returns. Example: with all text filled and only img1str set, the user sees the
     * back-photo toast and nothing is forwarded.
     */
    private void getLegalData() {
        String name = editName.getText() + "";
        // The sex value is the TextView's current text, which the sex dialog's confirm button
        // sets.
        String sex = chooseSex.getText() + "";
        String code = editCode.getText() + "";
        String phone = editPhone.getText() + "";
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sex) || TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请完善信息", 100);
            return;
        }
        if (TextUtils.isEmpty(img1str)) {
            ToastUtils.showToast("请上传身份证正面", 100);
            return;
        }
        if (TextUtils.isEmpty(img2str)) {
            ToastUtils.showToast("请上传身份证反面", 100);
            return;
        }
        // These keys must match the getString calls in AddDriverTwoActivity: name, sex, idCard,
        // phone, img1 and img2 in myClick, and fromPage in initData.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("sex", sex);
        bundle.putString("idCard", code);
        bundle.putString("phone", phone);
        bundle.putString("img1", img1str);
        bundle.putString("img2", img2str);
        bundle.putString("fromPage", fromPage);
        mystartActivity(AddDriverTwoActivity.class, bundle);
        // Finishing here takes this screen off the stack, so going back from the second step does
        // not return to it.
        finish();
    }

    /**
     * Builds a bottom dialog with two options. A tap highlights one option, confirm copies the
     * highlighted text into chooseSex, and close dismisses the dialog without a change.
     */
    private void showDialogSex() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show runs first so the AlertDialog installs its own content before setContentView
        // replaces it with the custom layout.
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_gongzuozhuangtai);
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, anchored to the bottom of the screen by the gravity set
        // above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView close = (TextView) window.findViewById(R.id.dialog_choose_type_close);
        TextView sure = (TextView) window.findViewById(R.id.dialog_choose_type_sure);
        final TextView one = (TextView) window.findViewById(R.id.dialog_choose_type_one);
        final TextView two = (TextView) window.findViewById(R.id.dialog_choose_type_two);
        one.setText("男");
        two.setText("女");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming before any option has been tapped just closes the dialog and leaves
                // chooseSex unchanged.
                if (onchoosetv != null) {
                    chooseSex.setText(onchoosetv.getText());
                }
                dialog.dismiss();
            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onchoosetv != null) {
                    // The previous pick is set back to the dark color before the new one turns
                    // blue, so only one option looks selected at a time.
                    onchoosetv.setTextColor(Color.parseColor("#292929"));
                    onchoosetv = one;
                    onchoosetv.setTextColor(Color.parseColor("#40a3fe"));
                } else {
                    onchoosetv = one;
                    onchoosetv.setTextColor(Color.parseColor("#40a3fe"));
                }
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onchoosetv != null) {
                    onchoosetv.setTextColor(Color.parseColor("#292929"));
                    onchoosetv = two;
                    onchoosetv.setTextColor(Color.parseColor("#40a3fe"));
                } else {
                    onchoosetv = two;
                    onchoosetv.setTextColor(Color.parseColor("#40a3fe"));
                }
            }
        });
    }
}
